/*
 * Loading spinner tracked per Context in a static WeakHashMap. show first prunes entries whose
 * dialog is not showing or whose activity is destroyed. It then creates a dialog with a rotating
 * image, which outside touches cannot cancel, only if none is showing for that context. dismiss
 * removes the entry and closes the dialog unless its activity is destroyed.
 */
package com.iflytek.scmpframebase.customview.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.iflytek.scmpframebase.R;
import com.iflytek.scmpframebase.databinding.LayoutDialogLoadingBinding;
import com.iflytek.scmpframebase.utils.GrayModeUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载中弹窗。每个Context至多一个，show与dismiss须传同一个Context
 */
public class ScLoading {

    private static final Map<Context, Dialog> dialogs = new WeakHashMap<>();

    /**
     * 显示加载框；该Context已有显示中的加载框或页面正在关闭时不做任何事
     */
    public static void show(Context context) {
        if (context == null) {
            return;
        }
        // A finishing activity cannot host a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Pruning drops stale entries so that show can create a new spinner for that context. An
        // example is a dialog closed by the back key, which setCanceledOnTouchOutside(false) does
        // not block.
        Iterator<Map.Entry<Context, Dialog>> it = dialogs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Context, Dialog> entry = it.next();
            Context key = entry.getKey();
            if (!entry.getValue().isShowing()
                    || (key instanceof Activity && ((Activity) key).isDestroyed())) {
                // Removing through the iterator avoids ConcurrentModificationException during the
                // loop.
                it.remove();
            }
        }
        Dialog dialog = dialogs.get(context);
        // After pruning, any remaining entry was showing, so returning here keeps one context from
        // stacking two spinners.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LayoutDialogLoadingBinding binding = LayoutDialogLoadingBinding.inflate(LayoutInflater.from(context));
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        GrayModeUtil.applyToWindow(dialog.getWindow());
        // A full turn around the image's center every 1000 ms, repeating indefinitely at constant
        // speed.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        binding.ivImage.startAnimation(rotate);
        dialogs.put(context, dialog);
        dialog.show();
    }

    /**
     * 关闭该Context的加载框
     */
    public static void dismiss(Context context) {
        if (context == null) {
            return;
        }
        // Removed first, so the entry is gone even when the dialog is not dismissed below.
        Dialog dialog = dialogs.remove(context);
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // A destroyed activity's window is already gone, so dismissing there is skipped.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }
}
