/*
 * Configurable dialog fragment built with chained setters for the layout resource, listener,
 * fragment manager, tag, dim amount and outside-cancel flag; show() then uses the stored manager.
 * onCreateView inflates the layout and passes the new view to ViewListener.bindView before
 * returning it. The overridden getters feed the stored values into BaseDialogFragment.onStart.
 */
package com.iflytek.scmpframebase.customview.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * 以布局资源为内容的弹窗，视图通过ViewListener交给调用方绑定
 */
public class BottomDialogFragment extends BaseDialogFragment {

    private FragmentManager mFragmentManager;

    /**
     * These defaults are copied from the base getters at construction: true for outside cancel,
     * the base tag and a dim of 0.5.
     */
    private boolean mIsCancelOutside = super.getCancelOutside();

    private String mTag = super.getFragmentTag();

    private float mDimAmount = super.getDimAmount();

    private int mLayoutRes;

    private ViewListener mViewListener;

    public BottomDialogFragment() {
        // The framework re-creates fragments through this no-argument constructor, which always
        // yields BOTTOM.
        this(Local.BOTTOM);
    }

    public BottomDialogFragment(Local local) {
        setLocal(local);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // mLayoutRes must be set before the view is created; with the default 0, inflate throws.
        // attachToRoot is false because the fragment adds the view itself.
        View v = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            // bindView receives the view before it is attached, so listeners and text can be set
            // up in advance.
            mViewListener.bindView(v);
        }
        return v;
    }

    public BottomDialogFragment setFragmentManager(FragmentManager manager) {
        mFragmentManager = manager;
        return this;
    }

    public BottomDialogFragment setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialogFragment setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialogFragment setCancelOutside(boolean cancel) {
        mIsCancelOutside = cancel;
        return this;
    }

    public BottomDialogFragment setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BottomDialogFragment setDimAmount(float dim) {
        mDimAmount = dim;
        return this;
    }

    /**
     * true时宽度铺满屏幕，false时随内容
     */
    public BottomDialogFragment setWithMax(boolean withMax) {
        // Only the width changes; the height stays WRAP_CONTENT unless setHeight is called.
        setWidth(withMax ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    @Override
    public float getDimAmount() {
        return mDimAmount;
    }

    @Override
    public boolean getCancelOutside() {
        return mIsCancelOutside;
    }

    @Override
    public String getFragmentTag() {
        return mTag;
    }

    public BottomDialogFragment show() {
        // Requires setFragmentManager first; the tag comes from getFragmentTag, which returns
        // mTag.
        show(mFragmentManager);
        return this;
    }

    public void dismissDialogFragment() {
        // A fragment that was never added is skipped; the state-loss variant tolerates a host that
        // has already saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
