/*
 * Shows a bottom-sheet dialog with three login options (face, phone code and number) and enables
 * each one from the loginName and idType passed to setLoginInfo. initData applies three
 * independent checks. Face needs idType "111" and a loginName that CommUtil.checkIdcard accepts.
 * Phone code needs a loginName that CommUtil.isMobilePhone accepts. Number needs an idType equal
 * to the HZ, TW or HK code of IdType. A tap on an option sends its code to LoginTypeListener and
 * closes the dialog.
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.CaDialogLoginTypeBinding;
import com.briravel.zgt.ui.login.viewUtil.IdType;
import com.briravel.zgt.utils.CommUtil;

public class LoginTypeFragment extends BaseViewDialogFragment implements View.OnClickListener {


    CaDialogLoginTypeBinding binding;
    private LoginTypeListener loginTypeListener;
    private FragmentManager mFragmentManager;
    private static final String KEY_DIM = "bottom_dim";
    private static final String KEY_HEIGHT = "bottom_height";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";
    private String mTag = super.getFragmentTag();
    private float mDimAmount = super.getDimAmount();
    /**
     * idType defaults to "111", the only value for which initData can enable the face option.
     */
    private String loginName = "", idType = "111";


    public LoginTypeFragment() {
    }

    public static LoginTypeFragment create(FragmentManager FragmentManager) {
        return new LoginTypeFragment().setFragmentManager(FragmentManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setLocal(Local.BOTTOM);
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) mDimAmount = savedInstanceState.getFloat(KEY_DIM);
    }

    @Override
    public View getLayoutRes() {
        binding = CaDialogLoginTypeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.loginFace.setOnClickListener(this);
        binding.loginCode.setOnClickListener(this);
        binding.loginNumber.setOnClickListener(this);
        binding.close.setOnClickListener(this);
    }

    @Override
    protected void initData() {


        // Example: setLoginInfo(name, "111") with a name that checkIdcard accepts gives a black,
        // clickable face row with the second line hidden. Any other idType, or a rejected name,
        // leaves the row grey and unclickable with the second line shown.
        if ("111".equals(idType)) {

            if (CommUtil.checkIdcard(loginName)) {

                // Only the first text is recoloured in this branch; the second keeps the colour
                // from the layout, since it is hidden.
                binding.loginFaceText1.setTextColor(getResources().getColor(R.color.comm_black));

                //人脸识别可以点
                binding.loginFaceText2.setVisibility(View.GONE);
                binding.loginFace.setClickable(true);


            } else {

                binding.loginFaceText1.setTextColor(getResources().getColor(R.color.color_999999));
                binding.loginFaceText2.setTextColor(getResources().getColor(R.color.color_999999));

                //人脸识别禁止
                binding.loginFaceText2.setVisibility(View.VISIBLE);
                binding.loginFace.setClickable(false);

            }

        } else {

            binding.loginFaceText1.setTextColor(getResources().getColor(R.color.color_999999));
            binding.loginFaceText2.setTextColor(getResources().getColor(R.color.color_999999));

            //人脸识别禁止
            binding.loginFaceText2.setVisibility(View.VISIBLE);
            binding.loginFace.setClickable(false);

        }

        // The phone-code option depends only on loginName, whatever the idType.
        if (CommUtil.isMobilePhone(loginName)) {

            binding.tvLoginCode.setTextColor(getResources().getColor(R.color.comm_black));
            binding.loginCode.setClickable(true);

        } else {

            binding.tvLoginCode.setTextColor(getResources().getColor(R.color.color_999999));
            binding.loginCode.setClickable(false);

        }

        // idType must be non-null. "111".equals above tolerates null, but idType.equals here would
        // throw NullPointerException.
        if (idType.equals(IdType.HZ.getCode()) || idType.equals(IdType.TW.getCode()) || idType.equals(IdType.HK.getCode())) {

            binding.loginNumber.setClickable(true);
            binding.tvLoginNumber.setTextColor(getResources().getColor(R.color.comm_black));

        } else {

            binding.tvLoginNumber.setTextColor(getResources().getColor(R.color.color_999999));
            binding.loginNumber.setClickable(false);

        }
    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    public LoginTypeFragment setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public LoginTypeFragment setFragmentManager(FragmentManager f) {
        mFragmentManager = f;
        return this;
    }

    public LoginTypeFragment setLoginTypeListener(LoginTypeListener listener) {
        loginTypeListener = listener;
        return this;
    }

    public LoginTypeFragment setLoginInfo(String loginName, String idType) {

        this.loginName = loginName;
        this.idType = idType;

        return this;
    }

    public LoginTypeFragment show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Codes: loginFace sends "0", loginCode "1" and loginNumber "2"; the listener comment
        // covers only 0 and 1. These differ from JudgeTypeFragment, where face is "1" and phone
        // code is "0". loginTypeListener must be set before any tap.
        switch (v.getId()) {

            case R.id.loginFace:
                loginTypeListener.onLoginTypeResult("0");
                dismissDialog();
                break;
            case R.id.loginCode:
                loginTypeListener.onLoginTypeResult("1");
                dismissDialog();
                break;
            case R.id.loginNumber:
                loginTypeListener.onLoginTypeResult("2");
                dismissDialog();
                break;
            case R.id.close:
                dismissDialog();
                break;
        }

    }

    /**
     * Static helper that closes the dialog through the base class's static dismissDialog.
     */
    public static void dismissDialogFragment() {
        dismissDialog();
    }

    public interface LoginTypeListener {

        //0 人脸识别  1 手机验证码
        void onLoginTypeResult(String type);
    }
}
