/*
 * Shows a bottom-sheet dialog offering the two choices named in the listener comment: face
 * recognition and phone code. The caller passes loginName, item1 and title through chained setters
 * before show(). initData runs CommUtil.checkIdcard on loginName to decide whether the face option
 * is enabled or greyed out, and it writes item1 and title to the views. A tap on an option passes
 * that option's code to LoginTypeListener and closes the dialog.
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogJudgeTypeBinding;
import com.briravel.zgt.utils.CommUtil;

public class JudgeTypeFragment extends BaseViewDialogFragment implements View.OnClickListener {


    DialogJudgeTypeBinding binding;
    private LoginTypeListener loginTypeListener;
    private FragmentManager mFragmentManager;
    private static final String KEY_DIM = "bottom_dim";
    private static final String KEY_HEIGHT = "bottom_height";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";
    private String mTag = super.getFragmentTag();
    private float mDimAmount = super.getDimAmount();
    private String loginName = "";

    private String title = "请选择验证方式";

    private String item1 = "手机验证码";


    public JudgeTypeFragment() {
    }

    public static JudgeTypeFragment create(FragmentManager FragmentManager) {
        return new JudgeTypeFragment().setFragmentManager(FragmentManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        setLocal(Local.BOTTOM);
        super.onCreate(savedInstanceState);
        // On recreation the dim amount comes back from the saved state; Bundle.getFloat yields
        // 0.0f if KEY_DIM is missing.
        if (null != savedInstanceState) mDimAmount = savedInstanceState.getFloat(KEY_DIM);
    }

    @Override
    public View getLayoutRes() {

        binding = DialogJudgeTypeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {

        binding.loginFace.setOnClickListener(this);
        binding.loginCode.setOnClickListener(this);
        binding.close.setOnClickListener(this);


    }

    @Override
    protected void initData() {

        // Face is enabled only when checkIdcard accepts loginName. When enabled, both texts are
        // blue and the second line is hidden; when disabled, both are grey and that line is shown.
        if (CommUtil.checkIdcard(loginName)) {

            binding.loginFaceText1.setTextColor(getResources().getColor(R.color.search_blue));
            binding.loginFaceText2.setTextColor(getResources().getColor(R.color.search_blue));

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

        // item1 and title are applied here, so setItem1 and setTitle only change the view if they
        // are called before initData runs.
        binding.item1.setText(item1);

        binding.title.setText(title);


    }

    @Override
    protected boolean isCancel() {
        return false;
    }

    public JudgeTypeFragment setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public JudgeTypeFragment setFragmentManager(FragmentManager f) {
        mFragmentManager = f;
        return this;
    }

    public JudgeTypeFragment setLoginTypeListener(LoginTypeListener listener) {
        loginTypeListener = listener;
        return this;
    }

    public JudgeTypeFragment setLoginInfo(String loginName ){

        this.loginName = loginName;

        return this;
    }


    public JudgeTypeFragment setItem1(String item1) {
        this.item1 = item1;
        return this;
    }

    public JudgeTypeFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public JudgeTypeFragment show() {

        show(mFragmentManager);
        return this;
    }

    @Override
    public void onClick(View v) {

        // Codes follow the listener comment: loginFace sends "1" and loginCode sends "0".
        // LoginTypeFragment uses the opposite mapping, so keep each caller's handling matched to
        // its own dialog. The listener must be set before the user can tap.
        switch (v.getId()) {
            case R.id.loginFace:

                loginTypeListener.onLoginTypeResult("1");
                dismissDialog();

                break;

            case R.id.loginCode:

                loginTypeListener.onLoginTypeResult("0");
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

        //0 手机验证码 1 人脸识别
        void onLoginTypeResult(String type);
    }


}
