/*
 * Follows connectivity broadcasts through one shared receiver instance and notifies observers only
 * when the network type string from NetworkUtils differs from the last one seen. The observer list
 * lives in that shared instance. registerObserver keeps at most one observer per class, replacing
 * older instances of the same class. Adding observers and registering the receiver with a Context
 * are separate steps, and registerReceiver must be called before any notification can arrive.
 * Every public entry point is static and acts on the holder instance.
 */
package com.iflytek.hydra.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * 广播 监听网络的变化
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateChangeReceiver.class.getSimpleName();
    /**
     * Starts as null, so the first broadcast that yields a type notifies observers.
     */
    private String lastNetworkType;
    private List<NetStateChangeObserver> observers = new ArrayList<NetStateChangeObserver>();

    //静态内部类的线程安全的一次一个单例
    private static class InstanceHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    public interface NetStateChangeObserver {
        //网络已连接
        void onNetConnected(String networkType);

        //网络断开
        void onNetDisconnected();
    }

    private void notifyObservers(String networkType) {
        // "NONE" means disconnected. Any other string counts as a connection and is passed on to
        // observers.
        if ("NONE".equals(networkType)) {
            for (NetStateChangeObserver observer : observers) {
                observer.onNetDisconnected();
            }
        } else {
            for (NetStateChangeObserver observer : observers) {
                observer.onNetConnected(networkType);
            }
        }
    }

    /**
     * 把监听者添加到list，
     */
    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        //同一个插件多次注册，一个个判断是否存在
        boolean sameClass = false;
        // Observers are matched by canonical class name. A new instance of a class already in the
        // list replaces the old one at the same position, so only the latest instance of each
        // class is notified.
        ListIterator<NetStateChangeObserver> li = InstanceHolder.INSTANCE.observers.listIterator();
        while (li.hasNext()) {
            NetStateChangeObserver temp = li.next();
            if (observer.getClass().getCanonicalName().equals(temp.getClass().getCanonicalName())) {
                sameClass = true;
                li.set(observer);
                break;
            }
        }
        //若没有同一个插件的实例，则添加
        if (!sameClass) {
            InstanceHolder.INSTANCE.observers.add(observer);
        }

    }

    /**
     * 注册广播
     */
    public static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(InstanceHolder.INSTANCE, intentFilter);
    }

    /**
     * 注销某个指定网络状态变更
     */
    public static void unRegisterObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        if (InstanceHolder.INSTANCE.observers == null) {
            return;
        }
        // Removal uses equals. An instance that was already replaced by a newer one of its class
        // is simply not found.
        InstanceHolder.INSTANCE.observers.remove(observer);
    }

    /**
     * 注销全部网络状态变更
     */
    public static void unRegisterObservers() {
        if (InstanceHolder.INSTANCE.observers == null) {
            return;
        }
        InstanceHolder.INSTANCE.observers.clear();
    }

    /**
     * 注销广播
     */
    public static void unRegisterReceiver(Context context) {
        //未注册时注销会抛出IllegalArgumentException
        try {
            context.unregisterReceiver(InstanceHolder.INSTANCE);
        } catch (IllegalArgumentException e) {
            UnicLog.w(TAG, e.getMessage());
        }
    }

    /**
     * 进行通知网络变化
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            String networkType = NetworkUtils.getNetworkType(context);
            // For example, repeated WIFI broadcasts notify nobody, while WIFI followed by NONE
            // calls onNetDisconnected once.
            if (!networkType.equals(lastNetworkType)) {
                notifyObservers(networkType);
            }
            lastNetworkType = networkType;
        }
    }
}
