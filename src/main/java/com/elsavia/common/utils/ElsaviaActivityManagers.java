/*
 * Keeps a static, process-wide list of weak references to activities in the order they are added,
 * so the last entry is treated as the top. Callers add and remove the same WeakReference objects.
 * exit finishes every activity still alive without emptying the list.
 */
package com.elsavia.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 管理activity的类，可以根据activity比较任意activity，
 * 也可以获取用户正在操作的activity
 */
public class ElsaviaActivityManagers {
    
    /**
     * WeakReference does not override equals, so contains and remove match only the same reference
     * object, not another wrapper around the same activity.
     */
    private static ArrayList<WeakReference<Activity>> actList = new ArrayList<>();
    
    private ElsaviaActivityManagers() { }
    
    /** 注册activity */
    public static void addActivity(WeakReference<Activity> act) {
        if (null != actList && !actList.contains(act)) {
            actList.add(act);
        }
    }
    
    /** 取得栈顶对象 */
    public static WeakReference<Activity> getTop() {
        if (actList != null && actList.size() > 0) {
            return actList.get(actList.size() - 1);
        } else {
            return null;
        }
    }
    
    /**
     * 退出应用
     */
    public static void exit() {
        if (actList != null && actList.size() > 0) {
            try {
                final int actSize = actList.size();
                for (int i = 0; i < actSize; i++) {
                    Activity activity = actList.get(i).get();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                DebugLog.e("ActivityManager", "", e);
            }
        }
    }
    
    /**
     * 移除activity
     */
    public static void removeActivity(WeakReference<Activity> act) {
        if (null != actList && actList.contains(act)) {
            actList.remove(act);
        }
    }
    
    /**
     * Returns the live list itself, so caller changes affect the manager.
     */
    public static ArrayList<WeakReference<Activity>> getActList() {
        return actList;
    }

    
    public static int getStackSize() {
        return null != actList ? actList.size() : 0;
    }
}
