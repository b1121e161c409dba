/*
 * View-based dialog fragment that tracks instances in static fields. show records the instance as
 * currentDialog for the static dismissDialog, and onStart publishes its Dialog in the protected
 * static dialog field. onDestroy clears each field only if it still refers to this instance, so a
 * newer dialog's entries survive when an older one is destroyed. isCancel controls cancelation by
 * both the back key and outside touches.
 */
package com.iflytek.scmpframebase.customview.dialog.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * 以View（通常为ViewBinding的getRoot()）为内容的弹窗。视图创建后依次调用initView()、initData()；
 * isCancel()决定返回键与点击外部能否关闭。最近一次显示的弹窗可用静态的dismissDialog()关闭
 */
public abstract class BaseViewDialogFragment extends BaseDialogFragment {

    private static BaseViewDialogFragment currentDialog;

    /** The window of the most recently started dialog, for subclasses' isShowing checks. */
    protected static Dialog dialog;

    private Dialog startedDialog;

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Recorded before super.show. A later show from any instance replaces it, so dismissDialog
        // reaches only the newest dialog.
        currentDialog = this;
        super.show(manager, tag);
    }

    /**
     * 关闭最近一次显示的弹窗
     */
    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isAdded()) {
            // The state-loss variant still works after the host has saved its state.
            currentDialog.dismissAllowingStateLoss();
        }
        // Cleared even when nothing was dismissed, such as when the dialog was not yet added.
        currentDialog = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if this is still the current dialog; a dialog shown since then owns the
        // field.
        if (currentDialog == this) {
            currentDialog = null;
        }
        // startedDialog records which Dialog this instance published, so the shared field is
        // cleared only while it still holds that one.
        if (dialog == startedDialog) {
            dialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has configured the window.
        dialog = getDialog();
        startedDialog = dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable(false) also blocks the back key; getCancelOutside below reuses isCancel
        // for outside touches.
        setCancelable(isCancel());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflater and container go unused; the subclass builds the view in getLayoutRes.
        return getLayoutRes();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both hooks run once the view exists, with initView first.
        initView();
        initData();
    }

    @Override
    public boolean getCancelOutside() {
        return isCancel();
    }

    /**
     * 弹窗内容
     */
    public abstract View getLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    protected boolean isCancel() {
        return true;
    }
}
