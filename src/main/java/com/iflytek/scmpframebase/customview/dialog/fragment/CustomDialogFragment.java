/*
 * Confirmation dialog configured through chained setters on an instance from create. create stores
 * the manager, centers the dialog and records it in the static mDialogFragment for
 * dismissDialogFragment. The setters only store values until the view exists;
 * BaseViewDialogFragment.onViewCreated then calls initView, which applies them to the binding
 * built in getLayoutRes. onDismiss clears the static if it still refers to this instance, then
 * notifies the FinishListener.
 */
package com.iflytek.scmpframebase.customview.dialog.fragment;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.databinding.ViewCustomDialogBinding;
import com.iflytek.scmpframebase.utils.ScStringUtil;

/**
 * 居中的确认弹窗：标题、内容、取消和确定按钮。最近一次create()的弹窗可用dismissDialogFragment()关闭
 */
public class CustomDialogFragment extends BaseViewDialogFragment {

    /**
     * Set at create time, unlike the base class's currentDialog, which is set at show time; both
     * can refer to this instance.
     */
    private static CustomDialogFragment mDialogFragment;

    /**
     * Created in getLayoutRes and null before that, so initView depends on running after
     * getLayoutRes.
     */
    private ViewCustomDialogBinding binding;

    private FragmentManager mFragmentManager;

    private String title;
    private String content;
    private String cancelContent;
    private String okContent;
    /**
     * Boxed so that null can mean "keep the layout's color".
     */
    private Integer okColor;
    private Integer cancelColor;
    /**
     * Read through isCancel in onCreate and onStart, so it must be set before show.
     */
    private boolean cancelOutside = true;
    private View.OnClickListener cancelListener;
    private View.OnClickListener okListener;
    private FinishListener finishListener;

    public static CustomDialogFragment create(FragmentManager fragmentManager) {
        CustomDialogFragment fragment = new CustomDialogFragment();
        // Assigned directly because there is no setter; show() relies on it.
        fragment.mFragmentManager = fragmentManager;
        fragment.setLocal(Local.CENTER);
        // A later create replaces this reference, so dismissDialogFragment closes only the newest
        // instance.
        mDialogFragment = fragment;
        return fragment;
    }

    /**
     * 关闭最近一次create()的弹窗
     */
    public static void dismissDialogFragment() {
        if (mDialogFragment != null && mDialogFragment.isAdded()) {
            // The state-loss variant still works after the host has saved its state.
            mDialogFragment.dismissAllowingStateLoss();
        }
        mDialogFragment = null;
    }

    @Override
    public View getLayoutRes() {
        // Inflated with the fragment's own inflater; the binding is kept for initView.
        binding = ViewCustomDialogBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // 空白的文字保留布局中的默认值；没有取消文字时只显示确定按钮
        if (ScStringUtil.isNotBlank(title)) {
            binding.tvTitle.setText(title);
        }
        if (ScStringUtil.isNotBlank(content)) {
            binding.tvContent.setText(content);
        }
        if (ScStringUtil.isNotBlank(okContent)) {
            binding.tvOk.setText(okContent);
        }
        if (ScStringUtil.isNotBlank(cancelContent)) {
            binding.tvCancel.setText(cancelContent);
        } else {
            binding.tvCancel.setVisibility(View.GONE);
            binding.viewLineLeft.setVisibility(View.GONE);
        }
        // tvOther and viewLineRight are hidden unconditionally, so at most two buttons show.
        binding.tvOther.setVisibility(View.GONE);
        binding.viewLineRight.setVisibility(View.GONE);
        if (okColor != null) {
            // setTextColor takes a resolved color int, not a resource id.
            binding.tvOk.setTextColor(okColor);
        }
        if (cancelColor != null) {
            binding.tvCancel.setTextColor(cancelColor);
        }
        // 未设置监听时点击只关闭弹窗
        binding.tvOk.setOnClickListener(okListener != null ? okListener : v -> dismissAllowingStateLoss());
        // A custom listener replaces the default dismiss, so it must close the dialog itself if
        // the dialog should close.
        binding.tvCancel.setOnClickListener(cancelListener != null ? cancelListener : v -> dismissAllowingStateLoss());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isCancel() {
        // Feeds both setCancelable in onCreate and outside-touch cancelation in onStart.
        return cancelOutside;
    }

    public CustomDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialogFragment setContent(String content) {
        this.content = content;
        return this;
    }

    public CustomDialogFragment setCancelContent(String cancelContent) {
        this.cancelContent = cancelContent;
        return this;
    }

    public CustomDialogFragment setOkContent(String okContent) {
        this.okContent = okContent;
        return this;
    }

    /**
     * Expects a resolved color int; a resource id passed here would be used as a raw color.
     */
    public CustomDialogFragment setOkColor(int okColor) {
        this.okColor = okColor;
        return this;
    }

    public CustomDialogFragment setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public CustomDialogFragment setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public CustomDialogFragment setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public CustomDialogFragment setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    /**
     * 弹窗关闭（任何方式）时回调
     */
    public CustomDialogFragment setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public CustomDialogFragment show() {
        // Uses the manager from create and the base tag.
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared only if no newer create has replaced this instance.
        if (mDialogFragment == this) {
            mDialogFragment = null;
        }
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public interface FinishListener {
        void onFinish();
    }
}
