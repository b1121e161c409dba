/*
 * Shows a centred confirmation dialog with cancel, confirm and two links, each of which opens a
 * web page through HydraManager. It is created with a FragmentManager and given a
 * LoginCheckListener via chained setters. Confirm closes the dialog and then calls onCheck; cancel
 * only closes it.
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogNewLoginCheckBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.SysCode;

public class NewLoginCheckFragment extends BaseViewDialogFragment implements View.OnClickListener {

    DialogNewLoginCheckBinding binding;
    private FragmentManager mFragmentManager;
    private LoginCheckListener loginCheckListener;
    private static final String KEY_DIM = "bottom_dim";
    private static final String KEY_HEIGHT = "bottom_height";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";
    private String mTag = super.getFragmentTag();
    private float mDimAmount = super.getDimAmount();


    public NewLoginCheckFragment() {
    }

    public static NewLoginCheckFragment create(FragmentManager FragmentManager) {
        return new NewLoginCheckFragment().setFragmentManager(FragmentManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        // Bundle.getFloat gives 0.0f when KEY_DIM is missing from a restored state.
        if (null != savedInstanceState) mDimAmount = savedInstanceState.getFloat(KEY_DIM);
    }

    @Override
    public View getLayoutRes() {
        binding = DialogNewLoginCheckBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        binding.cancel.setOnClickListener(this);
        binding.ok.setOnClickListener(this);
        binding.yinsi1.setOnClickListener(this);
        binding.yinsi2.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    /**
     * Returns true to the base class's cancel hook; it is the only dialog in this package that
     * does, and the others return false.
     */
    @Override
    protected boolean isCancel() {
        return true;
    }

    public NewLoginCheckFragment setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public NewLoginCheckFragment setFragmentManager(FragmentManager f) {
        mFragmentManager = f;
        return this;
    }

    public NewLoginCheckFragment setLoginCheckListener(LoginCheckListener listener) {
        loginCheckListener = listener;
        return this;
    }

    public NewLoginCheckFragment show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Static helper that closes the dialog through the base class's static dismissDialog.
     */
    public static void dismissDialogFragment() {
        dismissDialog();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cancel:

                dismissDialog();

                break;

            // Here the dialog is dismissed before the listener runs, the reverse of the other
            // dialogs. loginCheckListener must be set, or this throws.
            case R.id.ok:

                dismissDialog();

                loginCheckListener.onCheck();

                break;
            case R.id.yinsi1:

                // The two links differ only in the SysCode page passed to setWebParam.
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached to an activity.
                HydraConfig build = new HydraConfig.Builder().setWebParam(SysCode.YIN_SI_USER, "0", "0", "").create();
                HydraManager.getInstance().init(build).loadWebView(requireActivity());

                break;

            case R.id.yinsi2:

                HydraConfig build1 = new HydraConfig.Builder().setWebParam(SysCode.YIN_SI, "0", "0", "").create();
                HydraManager.getInstance().init(build1).loadWebView(requireActivity());

                break;


        }


    }

    public interface LoginCheckListener {

        void onCheck();
    }
}
