/*
 * Records a new gesture pattern by asking for it twice: the first valid drawing is held in
 * mPassword, and the second must equal it. On a match, the pattern, an enabled gesture_switch flag
 * and five attempts are saved under keys prefixed by the current user id, and the screen finishes
 * with RESULT_OK. A mismatch discards the first drawing and starts over. In forget-password mode,
 * set by the gesture_forget_password intent extra, the stored pattern and its error state are
 * wiped first, and both the title back button and the system back key finish with RESULT_CANCELED.
 */
package com.briravel.zgt.ui.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivityGestureSettingBinding;
import com.briravel.zgt.utils.SysCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码
 */
public class GestureSettingActivity extends ScBaseActivity implements View.OnClickListener {


    private Activity activity;
    private Handler mHandler;
    ActivityGestureSettingBinding binding;
    /**
     * 是否忘记密码
     */
    private boolean isForget = false;
    /**
     * 第一次绘制的密码
     */
    private String mPassword;

    private int mLocalErrorMAX = 5;

    private List<String> mRequestKey = new ArrayList<>();

    //当前登陆用户 id
    private final String userId = SpUtil.getInstance().decodeString(SysCode.USER_userId);


    @Override
    public View getInflater() {
        // The binding is created here, so this must run before any view access in initView.
        binding = ActivityGestureSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        binding.layoutTitle.appTitleName.setText("设置手势密码");
        binding.layoutTitle.appBack.setOnClickListener(this);

        // Every completed drawing goes to doWithDrawComplete; unlike the verification screen,
        // there is no login check.
        binding.locusPaasswordLpv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String mPassword) {
                doWithDrawComplete(mPassword);
            }
        });

        binding.loginToast.setText(R.string.please_draw_gestures);
        binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
        // Forget mode wipes the pattern, the switch, the error time and the error count. These
        // zeros make GestureCertifyActivity read num 0 with an error time far more than 24 hours
        // old, which gives five attempts.
        if (isForget) {
            binding.loginToast.setText(R.string.gestures_forget_error);
            binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
            // 忘记手势密码的情况下，先清空SP中的手势密码，在重新设置手势密码
            SpUtil.getInstance().encode(userId + "gesture_password", "");
            SpUtil.getInstance().encode(userId + "gesture_switch", false);
            SpUtil.getInstance().encode(userId + "gesture_error_time", 0);
            SpUtil.getInstance().encode(userId + "gesture_error_num", 0);
        }
    }

    @Override
    public void initData() {
        mHandler = new Handler();

        mLocalErrorMAX = 5;

        Intent intent = getIntent();
        if (intent != null) {
            // isForget stays false unless the launching intent sets gesture_forget_password, as
            // GestureCertifyActivity does for request 20005.
            isForget = intent.getBooleanExtra("gesture_forget_password", false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                // GestureCertifyActivity also closes itself when this screen returns
                // RESULT_CANCELED for request 20005.
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
            default:
        }
    }

    /**
     * 绘制手势解锁密码完毕后进行的操作
     *
     * @param mPassword 绘制的手势密码
     */
    private void doWithDrawComplete(String mPassword) {
        if (ScStringUtil.isBlank(mPassword)) {
            return;
        }

        // A blank this.mPassword means this is the first drawing of a pair. A too-short drawing is
        // rejected and not stored; otherwise it becomes the pattern the second drawing must match.
        // In both cases the view clears after 500 ms.
        if (ScStringUtil.isBlank(this.mPassword)) {
            if (binding.locusPaasswordLpv.isSort()) {
                binding.locusPaasswordLpv.error();
                binding.loginToast.setText("至少连接4个点，请重新绘制");
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
            } else {
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
                binding.loginToast.setText(R.string.please_draw_gestures_again);
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
                this.mPassword = mPassword;
            }
            binding.locusPaasswordLpv.clearPassword(500);
            return;
        }

        // On a match, saving five attempts means the new pattern starts with a full counter.
        if (isValidPassword(mPassword)) {
            SpUtil.getInstance().encode(userId + "gesture_password", mPassword);
            SpUtil.getInstance().encode(userId + "gesture_switch", true);
            SpUtil.getInstance().encode(userId + "gesture_error_num", 5);
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            binding.loginToast.setText(R.string.gestures_repeat_error);
            binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
            // Clearing the first drawing makes the next drawing start a fresh pair rather than
            // retry the second step.
            this.mPassword = "";
            // After 500 ms, the same delay used to clear the pattern, the prompt returns to the
            // first instruction.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    binding.loginToast.setText(R.string.please_draw_gestures);
                    binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
                }
            }, 500);
            gestureDrawError(500);
        }
    }


    private void showGestureNotice() {
        CommonThreeDialog.create(activity)
                .setTitleText("友情提示")
                .setContentText("手势解锁错误次数超过上限，请稍后重试")
                .setButtonOneText("我知道了")
                .setButtonOneListener(new CommonThreeDialog.ButtonOneListener() {
                    @Override
                    public void onButtonClick(View v) {
                    }
                })
                .build();
    }

    /**
     * 验证两次绘制的手势密码是否一致
     *
     * @param mPassword 绘制的手势密码
     * @return 是否与第一次绘制的一致
     */
    public boolean isValidPassword(String mPassword) {
        // True only for a non-blank drawing that equals the held first drawing.
        if (ScStringUtil.isNotBlank(mPassword) && mPassword.equals(this.mPassword)) {
            return true;
        }
        return false;
    }

    private void gestureDrawError(long delayMillis) {
        binding.locusPaasswordLpv.error();
        binding.locusPaasswordLpv.clearPassword(delayMillis);
    }

    @Override
    public void onBackPressed() {
        // Reports a cancel, as the title back button does, before the default back handling
        // finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pattern view's timer after the base teardown.
        if (binding.locusPaasswordLpv != null) {
            binding.locusPaasswordLpv.cancelTimer();
        }
    }
}
