/*
 * Shows toast messages from any thread: each public method runs the work directly on the main
 * thread, or otherwise posts it to a main-looper Handler. Text and resource-id calls both end in
 * show(String, int), which hands the text to an installed IToast proxy if there is one, or else
 * updates and shows a single shared Toast built from the Context given to init. Without init and
 * without a proxy, every call is silently dropped.
 */
package com.jalvimex.chaken.incall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * <p>
 * Toast管理类
 */
public class ToastUtils {

    private static Context context;
    private static Toast toast;
    private static IToast toastProxy;

    private ToastUtils() {
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Only the first non-null Context is kept; later calls are ignored while one is stored, so
        // re-initialising cannot swap it.
        if (ToastUtils.context == null) {
            ToastUtils.context = context;
        }
    }

    public static void showLongToast(final String msg) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            show(msg, Toast.LENGTH_LONG);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, Toast.LENGTH_LONG);
                }
            });
        }
    }

    public static void showShortToast(final String msg) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            show(msg, Toast.LENGTH_SHORT);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(msg, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    public static void showLongToast(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            show(resId, Toast.LENGTH_LONG);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(resId, Toast.LENGTH_LONG);
                }
            });
        }
    }

    public static void showShortToast(final int resId) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            show(resId, Toast.LENGTH_SHORT);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(resId, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * Resolving the id needs the Context, so resource toasts are dropped before init even when a
     * proxy is set.
     */
    private static void show(int resId, int duration) {
        if (context == null) {
            return;
        }
        show(context.getResources().getString(resId), duration);
    }

    private static void show(String msg, int duration) {
        // The proxy gets every message first, including null or empty ones, and the null-Context
        // and empty checks below never run for it.
        if (toastProxy != null) {
            toastProxy.show2(msg, duration);
            return;
        }
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        // One Toast is reused and its text and duration are updated on each call.
        if (toast == null) {
            // Built once, with empty text and the duration of the first call that reaches here.
            toast = Toast.makeText(context, "", duration);
        }
        toast.setDuration(duration);
        toast.setText(msg);
        toast.show();
    }

    /**
     * Passing null returns to the built-in Toast path.
     */
    public static void setToastProxy(IToast toastProxy) {
        ToastUtils.toastProxy = toastProxy;
    }


    public interface IToast {
        void show2(CharSequence text, int duration);
    }

}
