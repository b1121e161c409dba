package com.briravel.zgt.ui.gesture;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;
import com.iflytek.oshall.biometric.wst.customview.dialog.FingerCertifyDialog;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivityFingerCertifyBinding;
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
 * 指纹验证页面（应用解锁）
 */
public class FingerCertifyActivity extends ScBaseActivity implements View.OnClickListener {

    private Activity activity;

    private Handler handler;

    ActivityFingerCertifyBinding binding;

    private FingerCertifyDialog fingerCertifyDialog;

    private BiometricPromptManager mManager;

    private boolean isFirst = true;

    @Override
    public View getInflater() {
        binding = ActivityFingerCertifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        handler = new Handler();
        binding.layoutTitle.appTitleName.setText("指纹解锁");
        binding.layoutTitle.appBack.setVisibility(View.GONE);
        binding.finger.setOnClickListener(this);
        binding.fingerCertifyIv.setOnClickListener(this);
        binding.login.setOnClickListener(this);

        String phone = SpUtil.getInstance().decodeString(SysCode.USER_phone);
        binding.userPhone.setText(CommUtil.hideString(phone, 3, 4));

        String headImgUrl = SpUtil.getInstance().decodeString(SysCode.USER_headImgUrl);
        ScImageLoadUtil.create(activity)
                .setPath(headImgUrl)
                .setRadius(360)
                .setPlaceholder(R.mipmap.mine_head_default)
                .load(binding.gestureHeadIcon);
    }

    @Override
    public void initData() {
        mManager = new BiometricPromptManager(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //指纹认证
            case R.id.finger:
            case R.id.finger_certify_iv:
                if (ClickCountUtil.isClickAllowed()) {
                    if (isLogin(true)) {
                        startFingerCertify();
                    }
                }
                break;
            case R.id.login:
                if (ClickCountUtil.isClickAllowed()) {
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
                                    reLogin();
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
     * 弹出指纹验证框。指纹不可用时改用手势（已开启手势时）；上次失败后 30 秒内不再验证。
     */
    private void startFingerCertify() {
        String userId = SpUtil.getInstance().decodeString(SysCode.USER_userId);
        if (!mManager.isBiometricPromptEnable()) {
            if (SpUtil.getInstance().decodeBoolean(userId + "gesture_switch", false)) {
                ScToastUtil.showCenterToast(activity, "指纹不可用，请使用手势密码解锁");
                ScActivityUtil.startWithFinish(activity, GestureCertifyActivity.class);
            } else {
                ScToastUtil.showCenterToast(activity, "您的设备指纹不可用，请重新登录");
            }
            return;
        }
        long errorTime = SpUtil.getInstance().decodeLong(userId + "finger_error_time");
        if (System.currentTimeMillis() - errorTime < 30 * 1000) {
            ScToastUtil.showCenterToast(activity, "指纹验证失败次数过多，请稍后再试");
            return;
        }
        if (fingerCertifyDialog == null) {
            fingerCertifyDialog = new FingerCertifyDialog(activity);
        }
        if (fingerCertifyDialog.isShowing()) {
            return;
        }
        fingerCertifyDialog.setIsHomeCertify("home").starFingerCertify(new FingerCertifyDialog.FingerCallBack() {
            @Override
            public void cancel() {
            }

            @Override
            public void success() {
                SpUtil.getInstance().encode(userId + "finger_error_num", 0);
                SpUtil.getInstance().encode(userId + "finger_home_certify_result", true);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void failed() {
                SpUtil.getInstance().encode(userId + "finger_error_time", System.currentTimeMillis());
                int num = SpUtil.getInstance().decodeInt(userId + "finger_error_num") + 1;
                SpUtil.getInstance().encode(userId + "finger_error_num", num);
                if (num >= 5) {
                    showFingerNotice();
                }
            }
        });
    }

    private void showFingerNotice() {
        if (fingerCertifyDialog != null && fingerCertifyDialog.isShowing()) {
            fingerCertifyDialog.dismiss();
        }
        CommonThreeDialog.create(activity)
                .setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("您已验证错误5次，请选择其他解锁方式或重新登录帐号")
                .setButtonTwoText("重新登录", "确定")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View v) {
                        reLogin();
                    }

                    @Override
                    public void onOkClick(View v) {
                    }
                })
                .build();
    }

    /**
     * 解绑设备、清除登录状态后进入登录页
     */
    private void reLogin() {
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
        SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_error_num", 0);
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
    protected void onRestart() {
        super.onRestart();
        isFirst = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirst && hasFocus) {
            isFirst = false;
            if (isLogin(false)) {
                startFingerCertify();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (fingerCertifyDialog != null && fingerCertifyDialog.isShowing()) {
            fingerCertifyDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //屏蔽系统返回键事件
    }
}
