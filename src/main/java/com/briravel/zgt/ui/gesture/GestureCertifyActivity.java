/*
 * Gates the app behind the user's saved gesture pattern: each drawing is compared with the
 * per-user password stored in SpUtil under keys prefixed by the current user id. Each wrong
 * drawing lowers a remaining-attempts counter, which is saved with the time of the error so that
 * onWindowFocusChanged can restore it, or reset it to five, when the screen is shown again. A
 * correct drawing writes verification flags and finishes with RESULT_OK, while reaching zero
 * attempts opens a dialog whose only active choice is logging out. Results from screens started
 * for a result (codes 20003, 20004 and 20005) can also close this screen, and the system back key
 * is ignored.
 */
package com.briravel.zgt.ui.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.iflytek.oshall.biometric.wst.customview.popwindow.CertifyMoreWindow;
import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivityGestureCertifyBinding;
import com.briravel.zgt.entity.BindBean;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.WstRestClient;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * 手势验证页面
 */
public class GestureCertifyActivity extends ScBaseActivity implements View.OnClickListener {

    /**
     * Set to this in initView and used as the context for dialogs, toasts, image loading and
     * navigation.
     */
    private Activity activity;

    /**
     * Created in initView with no callback of its own, and passed as the target of the
     * device-unbind request.
     */
    private Handler handler;

    /**
     * Assigned in getInflater; every view access in this class goes through it.
     */
    ActivityGestureCertifyBinding binding;

    /**
     * 已配置密码
     */
    private String mPassword;
    /**
     * 剩余验证次数
     */
    private int mLocalErrorMAX = 5;
    /**
     * 更多认证方式弹窗
     */
    private CertifyMoreWindow certifyMoreWindow;

    /**
     * Loaded in initData from the per-user finger_switch flag; it decides which option list
     * getOtherCertifyType returns.
     */
    private boolean isFinger = false; //是否开启指纹，默认没有

    /**
     * Makes onWindowFocusChanged run its attempt-restoring check only on the first focus gain
     * after the activity starts or restarts.
     */
    private boolean isFirst = true;

    @Override
    public View getInflater() {
        // The binding is created here, so this must run before initView or any listener that
        // touches the views.
        binding = ActivityGestureCertifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        handler = new Handler();
        binding.gesture.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        // Drawings are handled only while the user is still logged in; otherwise isLogin(true)
        // shows a toast and finishes the screen.
        binding.locusPaasswordLpv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
            @Override
            public void onComplete(String mPassword) {
                if (isLogin(true)) {
                    doWithDrawComplete(mPassword);
                }
            }
        });

        String phone = SpUtil.getInstance().decodeString(SysCode.USER_phone);
        binding.userPhone.setText(CommUtil.hideString(phone, 3, 4));

        String headImgUrl = SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl);
        ScImageLoadUtil.create(activity)
                .setPath(headImgUrl)
                .setRadius(360)
                .setPlaceholder(R.mipmap.mine_head_default)
                .load(binding.gestureHeadIcon);

        //指纹开关状态
        boolean finger_switch = SpUtil.getInstance().decodeBoolean(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_switch");
        // The biometric entry is visible only when this user's finger_switch flag is true.
        if (finger_switch) {
            binding.gesture.setVisibility(View.VISIBLE);
        } else {
            binding.gesture.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

        // Starts at five here; onWindowFocusChanged later replaces it with the saved count.
        mLocalErrorMAX = 5;

        // The stored pattern for this user. If it is blank, no drawing can match, because
        // doWithDrawComplete returns early on a blank drawing.
        mPassword = SpUtil.getInstance().decodeString(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_password");

        isFinger = SpUtil.getInstance().decodeBoolean(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_switch");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //生物认证
            case R.id.gesture:
                // Repeated taps are filtered by ClickCountUtil before FingerCertifyActivity
                // replaces this screen.
                if (ClickCountUtil.isClickAllowed()) {
                    if (isLogin(true)) {
                        ScActivityUtil.startWithFinish(activity, FingerCertifyActivity.class);
                    }
                }
                break;
            case R.id.login:
                if (ClickCountUtil.isClickAllowed()) {
                    // Confirmation dialog: cancelling does nothing, and confirming runs the full
                    // logout.
                    CommonThreeDialog.create(activity)
                            .setTitleText("温馨提示")
                            .setContentText("是否退出当前登录状态，重新登录")
                            .setButtonTwoText("取消", "去登录")
                            .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                                @Override
                                public void onCancelClick(View v) {
                                }

                                @Override
                                public void onOkClick(View v) {
                                    //解绑设备
                                    if (SpUtil.getInstance().hasKey(SysCode.DEVICE_TOKEN) && MyApplication.myApplication.isLogin()) {
                                        ScLoading.show(getActivity());
                                        BindBean bindBean = new BindBean();
                                        bindBean.setDeviceId(SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN));
                                        bindBean.setDeviceType("0");
                                        bindBean.setChannelId("YOUR_CHANNEL_ID");
                                        bindBean.setCredentType(SpUtil.getInstance().decodeString(SysCode.USER_type));
                                        bindBean.setCredentNo(AESUtil.encryptString2Base64V1(SpUtil.getInstance().decodeString(SysCode.USER_credentNo)));
                                        WstRestClient.getInstance().apiRequest("/device/unbindV2", HttpMethod.POST_JSON, new Gson().toJson(bindBean), ResponseType.CUSTOM, handler, 16489);
                                    }
                                    // The token is read into the event before clearUserData, so
                                    // the event still carries the session token after the user
                                    // data is wiped.
                                    LoginEvent liveEventBusData = new LoginEvent();
                                    liveEventBusData.setToken(MyApplication.myApplication.getToken());
                                    MyApplication.myApplication.clearUserData();
                                    application.outLogin();
                                    //断开融云链接
                                    RongIM.getInstance().logout();
                                    //注销H5SDK
                                    ElderoJSSDKUtil.LoginOut();
                                    liveEventBusData.setMsg("un_login_service");
                                    // Listeners receive un_login_service only after local, chat
                                    // and web SDK logout have already run.
                                    EventBus.getDefault().post(liveEventBusData);
                                    ScActivityUtil.startWithFinish(activity, LoginActivity.class);
                                }
                            }).build();
                }
                break;
            default:
        }
    }

    /**
     * 是否处于登录状态
     *
     * @param isVerify 未登录时是否提示
     * @return 是否已登录
     */
    private boolean isLogin(boolean isVerify) {
        // When logged out, the screen always finishes with RESULT_OK whatever isVerify is;
        // isVerify only decides whether the toast appears.
        boolean isLogin = MyApplication.myApplication.isLogin();
        if (isLogin) {
            return true;
        }
        if (isVerify) {
            ScToastUtil.showCenterToast(activity, "您好，您还未登录或登录信息已失效，请重新登录");
        }
        setResult(RESULT_OK);
        finish();
        return false;
    }

    /**
     * 点击更多按钮：弹出更多选项框
     */
    private void onClickMore() {
        // A new window is built only when none exists or the old one is hidden, so a visible
        // window is shown again rather than duplicated.
        if (certifyMoreWindow == null || !certifyMoreWindow.isShowing()) {
            String[] mCertifyType = getOtherCertifyType();
            certifyMoreWindow = new CertifyMoreWindow(activity, mCertifyType, new CertifyMoreWindow.ItemClickCallback() {
                @Override
                public void onItemClick(int position, String tab) {
                    switch (tab) {
                        //指纹解锁
                        case "指纹解锁":
                            Intent fingerIntent = new Intent();
                            // The fingerprint choice adds gestureBack=cancel to the result, unlike
                            // the plain RESULT_OK of a correct drawing.
                            fingerIntent.putExtra("gestureBack", "cancel");
                            setResult(Activity.RESULT_OK, fingerIntent);
                            finish();
                            break;
                        default:
                    }
                    certifyMoreWindow.dismiss();
                }
            });
        }
        certifyMoreWindow.showInBottom();
    }

    /**
     * 手势登录的情况下 获取其它方式登录的可用选项
     *
     * @return 可用选项
     */
    private String[] getOtherCertifyType() {
        // Uses certify_3 when fingerprint is enabled and certify_1 otherwise.
        return isFinger ? getResources().getStringArray(R.array.certify_3) : getResources().getStringArray(R.array.certify_1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-arms the check in onWindowFocusChanged so attempts are recalculated each time the
        // user comes back to this screen.
        isFirst = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirst && hasFocus) {
            isFirst = false;
            // isLogin(false) closes the screen without a toast if the session has ended.
            if (isLogin(false)) {
                int num = SpUtil.getInstance().decodeInt(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_num");
                long time = SpUtil.getInstance().decodeLong(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_time");
                long timeDifference = System.currentTimeMillis() - time;
                // Example: num 3 saved 10 minutes ago leaves 3 attempts, and the same num saved 40
                // minutes ago resets to 5. With num 0 the lockout lasts 24 hours from the last
                // error, after which 5 attempts return. A saved time of 0, as the forget-password
                // flow writes, makes the difference exceed 24 hours, so attempts reset to 5.
                if (num > 0) {
                    if (timeDifference <= 30 * 60 * 1000) {
                        mLocalErrorMAX = num;
                    } else {
                        //超过30分钟错误次数自动恢复为5次
                        mLocalErrorMAX = 5;
                    }
                } else {
                    //超过24小时自动恢复为5次
                    if (timeDifference >= 24 * 60 * 60 * 1000) {
                        mLocalErrorMAX = 5;
                    } else {
                        mLocalErrorMAX = num;
                    }
                }


                // A restored count of zero shows the lockout dialog at once instead of waiting for
                // a drawing.
                if (mLocalErrorMAX == 0) {
                    showGestureNotice();
                }
            }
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

        // Drawings that isSort() reports as too short are rejected without using an attempt.
        if (binding.locusPaasswordLpv.isSort()) {
            binding.locusPaasswordLpv.error();
            binding.loginToast.setText("至少连接4个点，请重新绘制");
            binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
            gestureDrawError(500);
            return;
        }

        // When already locked out, every further drawing just reopens the lockout dialog.
        if (mLocalErrorMAX <= 0) {
            showGestureNotice();
            gestureDrawError(500);
            return;
        }

        // Saving five attempts on success means the next focus check takes the num > 0 branch and
        // gives a full counter again.
        if (mPassword.equals(this.mPassword)) {
            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_vertify", "true");
            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_num", 5);
            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_home_certify_result", true);
            setResult(RESULT_OK);
            finish();
            return;
        } else {
            // Example: from 5, a wrong drawing leaves 4 and shows 还剩4次; the fifth wrong drawing in
            // a row reaches 0 and opens the lockout dialog.
            mLocalErrorMAX--;
            if (mLocalErrorMAX <= 0) {
                showGestureNotice();
                gestureDrawError(500);
            } else {
                binding.loginToast.setText("手势密码错误，还剩" + String.valueOf(mLocalErrorMAX) + "次重试机会");
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
                gestureDrawError(500);
            }
        }
        //未配置手势密码时提示已失效
        if (ScStringUtil.isBlank(this.mPassword)) {
            ScToastUtil.showCenterToast(activity, "手势密码验证已失效，请通过其它方式验证");
        } else {
            //把当前错误时间存入到sp
            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_time", System.currentTimeMillis());
            //把当前错误次数存入到sp
            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_num", mLocalErrorMAX);
        }


    }

    /**
     * 验证手势密码是否正确
     *
     * @param mPassword 绘制的手势密码
     * @return 是否与已配置密码一致
     */
    public boolean isValidPassword(String mPassword) {
        // The same comparison as the inline check in doWithDrawComplete, but it also returns false
        // for a blank drawing.
        if (ScStringUtil.isNotBlank(mPassword) && mPassword.equals(this.mPassword)) {
            return true;
        }
        return false;
    }


    private void gestureDrawError(long delayMillis) {
        // Shows the pattern's error state, then clears it after delayMillis so the user can draw
        // again.
        binding.locusPaasswordLpv.error();
        binding.locusPaasswordLpv.clearPassword(delayMillis);
    }

    private void showGestureNotice() {
        // Clears the inline message, then shows a dialog that cannot be cancelled. 重新登录 runs the
        // same logout as the login button, while 确定 only closes the dialog, leaving mLocalErrorMAX
        // at zero so the next drawing reopens it.
        binding.loginToast.setText("");
        CommonThreeDialog.create(activity)
                .setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("您已验证错误5次，请选择其他解锁方式或重新登录帐号")
                .setButtonTwoText("重新登录", "确定")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View v) {
                        //解绑设备
                        if (SpUtil.getInstance().hasKey(SysCode.DEVICE_TOKEN) && MyApplication.myApplication.isLogin()) {
                            ScLoading.show(getActivity());
                            BindBean bindBean = new BindBean();
                            bindBean.setDeviceId(SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN));
                            bindBean.setDeviceType("0");
                            bindBean.setChannelId("YOUR_CHANNEL_ID");
                            bindBean.setCredentType(SpUtil.getInstance().decodeString(SysCode.USER_type));
                            bindBean.setCredentNo(AESUtil.encryptString2Base64V1(SpUtil.getInstance().decodeString(SysCode.USER_credentNo)));
                            WstRestClient.getInstance().apiRequest("/device/unbindV2", HttpMethod.POST_JSON, new Gson().toJson(bindBean), ResponseType.CUSTOM, handler, 16489);
                        }
                        LoginEvent liveEventBusData = new LoginEvent();
                        liveEventBusData.setToken(MyApplication.myApplication.getToken());
                        MyApplication.myApplication.clearUserData();
                        application.outLogin();
                        //断开融云链接
                        RongIM.getInstance().logout();
                        //注销H5SDK
                        ElderoJSSDKUtil.LoginOut();
                        liveEventBusData.setMsg("un_login_service");
                        EventBus.getDefault().post(liveEventBusData);
                        ScActivityUtil.startWithFinish(activity, LoginActivity.class);
                    }

                    @Override
                    public void onOkClick(View v) {
                    }
                })
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 20003: on certifyFlag true, the user draws a new pattern in
                // GestureSettingActivity in forget-password mode, awaited as 20005; on false this
                // screen closes.
                case 20003:
                    if (data != null) {
                        String certifyFlag = data.getStringExtra("certifyFlag");
                        //验证结果成功
                        if ("true".equals(certifyFlag)) {
                            Intent intent = new Intent(this, GestureSettingActivity.class);
                            intent.putExtra("gesture_forget_password", true);
                            startActivityForResult(intent, 20005);
                        } else if ("false".equals(certifyFlag)) {
                            //验证失败
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    break;
                // 20004: on certifyFlag true, the unlock counts as verified and five attempts are
                // restored, as after a correct drawing.
                case 20004:
                    if (data != null) {
                        String certifyFlag = data.getStringExtra("certifyFlag");
                        //验证结果成功
                        if ("true".equals(certifyFlag)) {
                            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_num", 5);
                            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_home_certify_result", true);
                            setResult(RESULT_OK);
                            finish();
                        } else if ("false".equals(certifyFlag)) {
                            //验证失败
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                    break;
                // 20005: this screen closes once the new pattern has been saved.
                case 20005:
                    //finish当前页面
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // Leaving GestureSettingActivity without saving also closes this screen with
                // RESULT_OK.
                case 20005:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the pattern view's timer and closes any open more-options window before the base
        // teardown.
        if (binding != null) {
            binding.locusPaasswordLpv.cancelTimer();
        }
        if (certifyMoreWindow != null && certifyMoreWindow.isShowing()) {
            certifyMoreWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //屏蔽系统返回键事件
    }

}
