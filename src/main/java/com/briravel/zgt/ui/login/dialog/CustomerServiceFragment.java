/*
 * Shows a bottom-sheet dialog with two options and a close button, built through chained setters
 * and opened with show() on the stored FragmentManager. Each option reports a string code to the
 * LoginTypeListener and then closes the dialog; close only dismisses it.
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogFaceVerifyBinding;

public class CustomerServiceFragment extends BaseViewDialogFragment implements View.OnClickListener {


    DialogFaceVerifyBinding binding;
    private LoginTypeListener loginTypeListener;
    private FragmentManager mFragmentManager;
    private static final String KEY_DIM = "bottom_dim";
    private static final String KEY_HEIGHT = "bottom_height";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";
    /**
     * Both fields are filled from the base class getters when the instance is constructed, before
     * onCreate runs.
     */
    private String mTag = super.getFragmentTag();
    private float mDimAmount = super.getDimAmount();
    private String loginName = "";

    private String item1 = "手机验证码";


    public CustomerServiceFragment() {
    }

    public static CustomerServiceFragment create(FragmentManager FragmentManager) {
        return new CustomerServiceFragment().setFragmentManager(FragmentManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        setLocal(Local.BOTTOM);
        super.onCreate(savedInstanceState);
        // Restores the dim amount when the dialog is recreated; Bundle.getFloat returns 0.0f when
        // KEY_DIM is absent, so a bundle lacking it sets mDimAmount to 0.
        if (null != savedInstanceState) mDimAmount = savedInstanceState.getFloat(KEY_DIM);
    }

    @Override
    public View getLayoutRes() {

        binding = DialogFaceVerifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        binding.faceType1.setOnClickListener(this);
        binding.faceType2.setOnClickListener(this);
        binding.close.setOnClickListener(this);


    }

    @Override
    protected void initData() {


    }

    /**
     * Returns false to the base class's cancel hook; NewLoginCheckFragment is the only dialog here
     * that returns true.
     */
    @Override
    protected boolean isCancel() {
        return false;
    }

    public CustomerServiceFragment setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public CustomerServiceFragment setFragmentManager(FragmentManager f) {
        mFragmentManager = f;
        return this;
    }

    public CustomerServiceFragment setLoginTypeListener(LoginTypeListener listener) {
        loginTypeListener = listener;
        return this;
    }

    public CustomerServiceFragment setLoginInfo(String loginName ){

        this.loginName = loginName;

        return this;
    }


    public CustomerServiceFragment setItem1(String item1) {
        this.item1 = item1;
        return this;
    }

    public CustomerServiceFragment show() {

        show(mFragmentManager);
        return this;
    }

    @Override
    public void onClick(View v) {

        // faceType1 reports "0" and faceType2 reports "1". loginTypeListener is dereferenced
        // without a check, so setLoginTypeListener must be called before show(). The callback runs
        // before dismissDialog.
        switch (v.getId()){
            case R.id.face_type1 :

                loginTypeListener.onLoginTypeResult("0");
                dismissDialog();

                break;

            case R.id.face_type2 :

                loginTypeListener.onLoginTypeResult("1");
                dismissDialog();

                break;
            case R.id.close :

                dismissDialog();

                break;

        }

    }

    /**
     * Static helper that closes the dialog through the base class's static dismissDialog, without
     * needing this instance.
     */
    public static void dismissDialogFragment() {

        CustomerServiceFragment.dismissDialog();
    }

    public interface LoginTypeListener{

        void onLoginTypeResult(String type);
    }


}
