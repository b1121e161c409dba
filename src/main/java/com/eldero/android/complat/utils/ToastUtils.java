/*
 * Shows short toasts by posting to the main looper, so any thread may call it. The resource-id
 * overload resolves its text on the caller's thread and then takes the same path.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so every posted toast runs on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UtilsInit.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showShort(int resId) {
        showShort(UtilsInit.getApp().getString(resId));
    }
}
