/*
 * Shows a blocking loading dialog with a Lottie animation and an optional tip line, built on a
 * weakly held activity. The AlertDialog is built lazily on the first show, and the tip text's
 * emptiness picks one of two layouts. When that emptiness flips, setTips(String) throws the built
 * dialog away so the next show rebuilds it with the other layout. Each show that makes the dialog
 * visible posts a timeout on the tip view. dismiss stops the animation and hides the dialog but
 * keeps it for reuse.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.meetingsdk.R;

import java.lang.ref.WeakReference;

public class IflyProgressDialog {
    /**
     * Held weakly so this helper does not keep a finished activity alive; get() supplies the
     * context for building, for the finishing check and for the timeout toast.
     */
    private WeakReference<Activity> mWeakReference;
    private TextView mTipsTxt;
    private String tipStr = "";
    private String textColor="#4E5B75";
    /**
     * Null until the first show, and null again after setTips(String) switches between the empty
     * and non-empty layouts.
     */
    private AlertDialog dialog;
    private LinearLayout layout_item;
    private int backResId = 0;
    private LottieAnimationView mLottieAnimationView;
    /**
     * The most recently queued timeout; older runnables compare themselves against it and quit.
     */
    private Runnable mTimeoutTask;

    private IflyProgressDialog(WeakReference<Activity> weakReference) {
        this.mWeakReference = weakReference;
    }

    public static IflyProgressDialog getProgressDialog(WeakReference<Activity> weakReference) {
        return new IflyProgressDialog(weakReference);
    }

    private AlertDialog getDialog() {
        dialog = null;
        AlertDialog alertDialog = new AlertDialog.Builder(mWeakReference.get(), R.style.ifly_loading_dialog)
                .create();
        dialog = alertDialog;
        // Calling show and then dismiss runs the dialog's creation once, installing the
        // AlertDialog's own content now. The custom view set below is then not replaced when the
        // dialog is shown later.
        dialog.show();
        dialog.dismiss();
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        View view;
        if (TextUtils.isEmpty(tipStr)) {
            view = LayoutInflater.from(mWeakReference.get()).inflate(R.layout.ifly_progress_dialog_pri, null);
        } else {
            view = LayoutInflater.from(mWeakReference.get()).inflate(R.layout.ifly_progress_dialog2, null);
        }
        alertDialog.setContentView(view);
        alertDialog.setCancelable(false);
        mTipsTxt = view.findViewById(R.id.tips);
        mTipsTxt.setTextColor(Color.parseColor(textColor));
        mTipsTxt.setVisibility(TextUtils.isEmpty(tipStr) ? View.GONE : View.VISIBLE);
        layout_item = view.findViewById(R.id.layout_item);
        // A backResId of 0 removes the background.
        layout_item.setBackgroundResource(backResId);
        mLottieAnimationView = view.findViewById(R.id.lottie_loading);
        return alertDialog;
    }

    /**
     * Only stores the values. A dialog that is already built keeps its background until it is
     * rebuilt; the text is applied on the next show.
     */
    public void setTips(String tipsStr, int backResId) {
        this.tipStr = tipsStr;
        this.backResId = backResId;
    }

    public boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Does nothing while the activity is finishing. Each visible show queues a 5000 ms timer, and
     * only the latest one acts. If the dialog is still showing when it fires, a failure toast
     * appears, and the dialog is then dismissed either way.
     */
    public void show() {
        if (mWeakReference.get().isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = getDialog();
        }
        // The text is set on each show.
        mTipsTxt.setText(tipStr);
        if (!dialog.isShowing()) {
            dialog.show();
            mTimeoutTask = new Runnable() {
                @Override
                public void run() {
                    // Example: show at 0 ms, dismiss, then show again at 2000 ms. The first timer
                    // fires at 5000 ms, finds a newer task stored and returns, leaving the one due
                    // at 7000 ms to act.
                    if (mTimeoutTask != this) {
                        return;
                    }
                    if (dialog != null && dialog.isShowing()){
                        ToastUtils.showShort(mWeakReference.get(), "操作失败，请重试");
                    }
                    IflyProgressDialog.this.dismiss();
                }
            };
            // Posted on the tip view, so it runs on that view's UI thread; dismiss never removes
            // it, so it still fires later and the identity check decides whether it acts.
            mTipsTxt.postDelayed(mTimeoutTask, 5000);
            if (!mLottieAnimationView.isAnimating()) {
                mLottieAnimationView.playAnimation();
            }
        }
    }

    public void setTips(String tipsStr) {
        // True only when exactly one of the old and new texts is empty. Going from "" to "Loading"
        // drops the dialog. Going from "A" to "B" keeps it, and only the text changes on the next
        // show.
        if ((TextUtils.isEmpty(tipsStr) && !TextUtils.isEmpty(this.tipStr))
                || (!TextUtils.isEmpty(tipsStr) && TextUtils.isEmpty(this.tipStr))) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        this.tipStr = tipsStr;
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        // Stops the animation before the window goes away.
        if(mLottieAnimationView.isAnimating()){
            mLottieAnimationView.pauseAnimation();
            mLottieAnimationView.cancelAnimation();
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
