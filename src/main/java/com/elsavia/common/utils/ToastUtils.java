/*
 * Shows a centered toast built from a custom layout, with at most one on screen at a time.
 * showLong and showShort hand the work to runOnUiThread, which runs it at once on the main thread
 * or posts it to a main-looper handler from any other thread. makeText then cancels the toast kept
 * in the shared static field before building and showing the new one.
 */
package com.elsavia.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavia.common.R;

public class ToastUtils {
    /**
     * Last toast shown; it is only touched inside runnables passed through runOnUiThread, so its
     * reads and writes happen on the main thread.
     */
    private static Toast mToastNew;
    private static final Handler UTIL_HANDLER = new Handler(Looper.getMainLooper());

    public ToastUtils() {
    }

    public static void showLong(final Context applicationContext, final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.makeText(applicationContext, msg, Toast.LENGTH_LONG);
            }
        });
    }

    public static void showShort(final Context applicationContext, final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils.makeText(applicationContext, msg, Toast.LENGTH_SHORT);
            }
        });
    }


    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            UTIL_HANDLER.post(runnable);
        }
    }


    private static void makeText(Context context, String msg, int length) {
        if (mToastNew != null) {
            mToastNew.cancel();
        }

        // Built from the application context, so the static field keeps no reference to the
        // caller's context.
        mToastNew = Toast.makeText(context.getApplicationContext(), msg, length);
        View inflate = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ifly_custom_toast, null);
        TextView customTitle = inflate.findViewById(R.id.custom_toast_title);
        customTitle.setText(msg);
        mToastNew.setView(inflate);
        mToastNew.setGravity(Gravity.CENTER, 0, 0);
        mToastNew.show();
    }
}
