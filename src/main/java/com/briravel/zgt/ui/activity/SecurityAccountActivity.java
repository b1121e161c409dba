/*
 * Shows the account and security settings screen: it reads the stored user data from SpUtil to
 * label rows and show or hide them, sends row clicks to other screens, and manages three per-user
 * switches (fingerprint, gesture and high-safety). Each switch is held both in a boolean field and
 * in SpUtil under the user id plus a suffix, and every handler updates the field, the checkbox and
 * the stored value together. High-safety can only be turned on while fingerprint or gesture is on,
 * and turning off the last of those also clears it. The face-verification branch of the phone
 * change finishes when a VerifyEvent arrives over EventBus, and gesture setup reports back through
 * onActivityResult.
 */
package com.briravel.zgt.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;

import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;
import com.iflytek.oshall.biometric.wst.customview.dialog.FingerCertifyDialog;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivityAccountSecurityBinding;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.gesture.GestureSettingActivity;
import com.briravel.zgt.ui.login.activity.ChangePhoneDoneActivity;
import com.briravel.zgt.ui.login.activity.ChangePhoneEditActivity;
import com.briravel.zgt.ui.login.dialog.JudgeTypeFragment;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SysCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全
 *
 */
public class SecurityAccountActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * view绑定实体对象
     */
    private ActivityAccountSecurityBinding binding;
    /**
     * Holds the same object as this; dialogs, toasts and screen starts use it as their Context.
     */
    private Activity activity;
    /**
     * Set to true when the phone-change chooser opens, and back to false once a matching
     * VerifyEvent has been handled.
     */
    private boolean isEditPhone = false;
    /**
     * Shared by both phone-change branches and onMessageEvent; each one builds a new Intent before
     * it starts a screen.
     */
    private Intent intent;
    /**
     * Filled from getAuthid() in initData.
     */
    private String authid;
    /**
     * isFinger, isGesture and isHighSafety copy the stored switch values; openHighSafety and the
     * two close dialogs decide from these fields, not from the checkbox states.
     */
    private boolean isFinger = false;
    private boolean isGesture = false;
    private boolean isHighSafety = false;
    /**
     * Created on first use in showFingerDialog and reused for later attempts.
     */
    private FingerCertifyDialog fingerCertifyDialog;
    private BiometricPromptManager mManager;
    private Handler handler;
    /**
     * Static handle to the live screen; onDestroy clears it only if it still points to this
     * instance, so an older instance being destroyed cannot clear a newer one.
     */
    public static SecurityAccountActivity instance;

    @Override
    protected View getInflater() {
        // The binding is assigned only here, and every other method reads it.
        binding = ActivityAccountSecurityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        /*注册*/
        EventBus.getDefault().register(this);
        activity = this;
        // The handler routes messages to handleMessage below.
        handler = new Handler(this);
        instance = this;
        binding.titleLayout.appTitleName.setText("账号与安全");
        // USER_type "1" and "2" each get their own label; any other value, null included, keeps
        // the layout's text.
        if("1".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
            binding.changePhone.setText("修改手机号");
        }else if("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
            binding.changePhone.setText("修改法人手机号");
        }
        binding.titleLayout.appBack.setOnClickListener(this);
        binding.changePasswordLayout.setOnClickListener(this);
        binding.changePhoneLayout.setOnClickListener(this);
        binding.zxGXZhangHao.setOnClickListener(this);
        binding.qyAccountHandle.setOnClickListener(this);
        binding.accountLayout.setOnClickListener(this);
        binding.fingerCb.setOnClickListener(this);
        binding.gestureCb.setOnClickListener(this);
        binding.modifyGesturePwdRl.setOnClickListener(this);
        binding.safetyCb.setOnClickListener(this);

        String credentNo = SpUtil.getInstance().decodeString(SysCode.USER_credentNo);
        // The password row is made visible only for credential numbers that pass checkHK, checkTW
        // or checkHZ, or for a legal user; otherwise it keeps the layout's visibility.
        if (CommUtil.checkHK(credentNo) || CommUtil.checkTW(credentNo) || CommUtil.checkHZ(credentNo) || CommUtil.isLegalUser()) {
            //港澳台用户及法人用户显示密码设置
            binding.changePasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

        // The phone number is read twice, once for the null check and once for use, and is masked
        // with hideString before it is shown.
        if (SpUtil.getInstance().decodeString(SysCode.USER_phone) != null) {
            String phone = SpUtil.getInstance().decodeString(SysCode.USER_phone);
            binding.phoneTv.setText(CommUtil.hideString(phone, 3, 4));
        }
        //子账号
        if("2".equals(SpUtil.getInstance().decodeString(SysCode.USER_type))){
            binding.accountLayout.setVisibility(View.GONE);
            binding.qyAccount.setText("子账号管理");
        }
        //指纹相关
        try {
            mManager = new BiometricPromptManager(this);
            if (mManager.isHardwareDetected()){
                binding.settingFingerRl.setVisibility(View.VISIBLE);
                // Per-user key: the user id followed by "finger_switch".
                isFinger = SpUtil.getInstance().decodeBoolean(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_switch");
                binding.fingerCb.setChecked(isFinger);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Has to run before the check below, because it sets isGesture.
        initGestureCB();
        authid = getAuthid();

        // Defaults to false when the key is absent.
        isHighSafety = SpUtil.getInstance().decodeBoolean(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "high_safety_ceritfy", false);
        // With neither unlock method on, the box is shown unchecked but the stored high-safety
        // value is left as it is.
        if (!isGesture && !isFinger){
            binding.safetyCb.setChecked(false);
        }else {
            binding.safetyCb.setChecked(isHighSafety);
        }
    }
    @Override
    public void onClick(View v) {
        // Every branch of the switch runs only when this gate allows the click.
        if (ScClickCountUtil.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.app_back:
                    finish();
                    break;
                case R.id.accountLayout:
                    ScActivityUtil.start(activity, AccountActivity.class);
                    break;
                case R.id.change_phone_layout:
                    // Role "4" is blocked with a toast, and no chooser opens.
                    if (SpUtil.getInstance().decodeString(SysCode.USER_role).equals("4")) {
                        ScToastUtil.showCenterToast(getActivity(), "游客请完成认证后使用");
                    } else {
                        isEditPhone = true;
                        JudgeTypeFragment.create(getSupportFragmentManager())
                                .setDimAmount(0.5f)
                                .setTitle("修改手机号")
                                .setItem1("原手机号验证码")
                                .setLoginInfo(SpUtil.getInstance().decodeString(SysCode.USER_credentNo))
                                .setLoginTypeListener(new JudgeTypeFragment.LoginTypeListener() {
                                    @Override
                                    public void onLoginTypeResult(String loginType) {
                                        // "0" opens the edit screen with the current phone; "1"
                                        // starts verification; any other value does nothing.
                                        switch (loginType) {
                                            // 原手机号验证码
                                            case "0":
                                                intent = new Intent(getActivity(), ChangePhoneEditActivity.class);
                                                intent.putExtra("phone", SpUtil.getInstance().decodeString(SysCode.USER_phone));
                                                ScActivityUtil.start(getActivity(), intent);
                                                break;
                                            // 身份核验
                                            case "1":
                                                intent = new Intent(getActivity(), VerifyActivity.class);
                                                // The result of this branch returns as a VerifyEvent
                                                // with scene USER_INFO_EDIT_PHONE and is handled in
                                                // onMessageEvent.
                                                intent.putExtra("source", "2");
                                                intent.putExtra("EXTRA_VERIFY_SCENE", "USER_INFO_EDIT_PHONE");
                                                intent.putExtra("credentNo", SpUtil.getInstance().decodeString(SysCode.USER_credentNo));
                                                intent.putExtra("ONLY_ALIPAY", false);
                                                ScActivityUtil.start(getActivity(), intent);
                                                break;
                                        }
                                    }
                                }).show();
                    }
                    break;
                case R.id.change_password_layout:
                    ScActivityUtil.start(activity, ResetPwdActivity.class);
                    break;
                case R.id.zxGXZhangHao:
                    ScActivityUtil.start(activity, DeleteAccountActivity.class);
                    break;
                case R.id.qyAccountHandle:
                    if (SpUtil.getInstance().decodeString(SysCode.USER_role).equals("4")) {
                        ScToastUtil.showCenterToast(getActivity(), "游客请完成认证后使用");
                    } else {
                        ScActivityUtil.start(activity, EnterpriseManageActivity.class);
                    }
                    break;
                case R.id.finger_cb:
                    // Because of the && short-circuit, changeFinger (and its dialog) runs only if
                    // ClickCountUtil allows the click; if either check fails, the box is flipped
                    // back.
                    if (ClickCountUtil.isClickAllowed() && changeFinger()) {
                        // By now the click has already toggled the box, so unchecked means the
                        // user is turning fingerprint off.
                        if (!binding.fingerCb.isChecked()) {
                            showFingerCloseNotice();
                        } else {
                                //距上次验证失败是否已超过30秒
                                long time = System.currentTimeMillis() - SpUtil.getInstance().decodeLong(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_error_time");
                                if (time > 30_000L) {
                                    showFingerDialog();
                                } else {

                                    // Worked example: time = 12000 gives 30 - 12000/1000 = 18
                                    // seconds left; integer division drops the fraction.
                                    ScToastUtil.showCenterToast(activity, "多次验证不通过，请" + (30 - time  / 1000) + "秒后再试或请前往手机系统设置重设指纹");
                                    binding.fingerCb.setChecked(false);
                                }

                        }
                    } else {
                        // Undoes the toggle the rejected click made.
                        binding.fingerCb.setChecked(!binding.fingerCb.isChecked());
                    }
                    break;

                case R.id.gesture_cb:
                    if (ClickCountUtil.isClickAllowed()) {
                        // Turning the box off asks for confirmation; turning it on starts gesture
                        // setup with request code 20008, and onActivityResult settles the box.
                        if (!binding.gestureCb.isChecked()) {
                            showGestureCloseNotice();
                        } else {
                            Intent intent = new Intent(activity, GestureSettingActivity.class);
                            startActivityForResult(intent, 20008);
                        }
                    } else {
                        binding.gestureCb.setChecked(!binding.gestureCb.isChecked());
                    }
                    break;
                case R.id.modify_gesture_pwd_rl:
                    if (ClickCountUtil.isClickAllowed()) {
                        Intent intent = new Intent(activity, GestureSettingActivity.class);
                        // Request code 20009 marks a change to an existing gesture; only a toast
                        // follows.
                        startActivityForResult(intent, 20009);
                    }
                    break;
                case R.id.safety_cb:
                    if (ClickCountUtil.isClickAllowed()) {
                        // openHighSafety decides from the fields and sets the box itself,
                        // overriding the toggle the click made.
                        openHighSafety();
                    } else {
                        binding.safetyCb.setChecked(!binding.safetyCb.isChecked());
                    }
                    break;

            }
        } else if (v instanceof CompoundButton) {
            // A rejected click still flipped the box, so the flip is undone.
            ((CompoundButton) v).toggle();
        }
    }

    /**
     * 修改手机号身份验证回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        // Acts only on a successful verification for the edit-phone scene; other events are
        // ignored.
        if ("true".equals(event.getMsg())) {
            if (event.isScene("USER_INFO_EDIT_PHONE")) {
                // Moves on to the final phone-change step with the face result's certify id and
                // the usingZgtFace flag.
                intent = new Intent(getActivity(), ChangePhoneDoneActivity.class);
                intent.putExtra("phone", SpUtil.getInstance().decodeString(SysCode.USER_phone));
                intent.putExtra("type", "face");
                intent.putExtra("bizCode", event.getCertifyId());
                intent.putExtra("usingZgtFace", event.isUsingZgtFace());
                ScActivityUtil.start(getActivity(), intent);
                isEditPhone = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static only if this instance is the one stored.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Needs a stored user id of at least 24 characters: "w" plus characters 8 to 23, lowercased,
     * so a 24-character id gives a 17-character result; otherwise "".
     */
    private String getAuthid(){
        return SpUtil.getInstance().hasKey(SysCode.USER_userId) && SpUtil.getInstance().decodeString(SysCode.USER_userId).length() >= 24 ?
                "w" + SpUtil.getInstance().decodeString(SysCode.USER_userId).substring(8,24).toLowerCase() :
                "";
    }

    /**
     * 初始化手势开关
     */
    private void initGestureCB(){
        // Per-user key: the user id followed by "gesture_switch".
        isGesture = SpUtil.getInstance().decodeBoolean(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_switch");
        binding.gestureCb.setChecked(isGesture);
        // This only ever shows the modify row; closing gesture hides it again.
        if (isGesture){
            binding.modifyGesturePwdRl.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 手势解锁 开关按钮
     */
    private void showGestureCloseNotice() {

        CommonThreeDialog.create(activity)
                .setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("是否确定关闭手势解锁？")
                .setButtonTwoText("取消", "确定")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // Cancel restores the checkbox that the click had cleared.
                        binding.gestureCb.setChecked(true);
                    }

                    @Override
                    public void onOkClick(View view) {
                        binding.gestureCb.setChecked(false);
                        isGesture = false;
                        // High-safety is cleared only when fingerprint is also off, since it needs
                        // at least one unlock method.
                        if (!isFinger){
                            isHighSafety = false;
                            binding.safetyCb.setChecked(false);
                            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "high_safety_ceritfy", false);
                        }
                        SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_switch", false);
                        // Clearing the stored gesture password and resetting its error time and
                        // count means a later enable starts from a fresh state.
                        SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_password", "");
                        SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_time", 0);
                        SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_error_num", 0);
                        binding.modifyGesturePwdRl.setVisibility(View.GONE);
                    }
                })
                .build();
    }

    /**
     * 指纹对话框
     */
    private void showFingerDialog(){
        // Created once and kept, so later attempts reuse the same dialog.
        if (fingerCertifyDialog == null){
            fingerCertifyDialog = new FingerCertifyDialog(activity);
        }
        // Skips a second start while the dialog is already on screen.
        if(!fingerCertifyDialog.isShowing()){
            fingerCertifyDialog.setIsHomeCertify("set").starFingerCertify(new FingerCertifyDialog.FingerCallBack() {
                @Override
                public void success() {
                    // The field, the checkbox and the stored switch are all set on; the error
                    // count is reset to 0.
                    binding.fingerCb.setChecked(true);
                    isFinger = true;
                    SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_switch",true);
                    SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_home_certify_result",true);
                    SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_error_num", 0);
                    ScToastUtil.showCenterToast(activity,"指纹开启成功");
                }

                @Override
                public void cancel() {
                    // Inverts whatever the box shows; when coming from the enable path the box is
                    // checked, so cancel unchecks it.
                    boolean b = binding.fingerCb.isChecked();
                    binding.fingerCb.setChecked(!b);

                }

                @Override
                public void failed() {
                    // Stores the failure time that the finger_cb branch uses for its 30-second
                    // wait.
                    SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_error_time", System.currentTimeMillis());
                }

            });
        }

    }

    /**
     * 是否录入过指纹
     */
    private boolean changeFinger() {
        // With no fingerprints enrolled, it shows a dialog that offers the system settings and
        // returns false, so the caller reverts the box.
        if (!mManager.hasEnrolledFingerprints()) {
            CommonThreeDialog.create(activity)
                    .setCancelAble(false)
                    .setTitleText("未录入指纹")
                    .setContentText("您的设备当前未录入指纹，请先录入")
                    .setButtonTwoText("取消", "确定")
                    .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                        @Override
                        public void onCancelClick(View view) {
                        }

                        @Override
                        public void onOkClick(View view) {
                            // Opens the generic system settings screen, not a fingerprint-specific
                            // one.
                            startActivity(new Intent("android.settings.SETTINGS"));
                        }
                    })
                    .build();
            return false;
        }

        return true;

    }

    /**
     * 指纹解锁 开关按钮
     */
    private void showFingerCloseNotice() {

        CommonThreeDialog.create(activity)
                .setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("是否确定关闭指纹解锁？")
                .setButtonTwoText("取消", "确定")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        binding.fingerCb.setChecked(true);
                    }

                    @Override
                    public void onOkClick(View view) {
                        binding.fingerCb.setChecked(false);
                        isFinger = false;
                        // Mirrors the gesture close: high-safety is cleared only when gesture is
                        // also off.
                        if (!isGesture){
                            isHighSafety = false;
                            binding.safetyCb.setChecked(false);
                            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "high_safety_ceritfy", false);
                        }
                        SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "finger_switch", false);
                    }
                })
                .build();
    }

    /**
     * 开启高安全认证
     */
    private void openHighSafety(){
        // First branch: no unlock method is on, so the switch is refused; otherwise the
        // isHighSafety field is flipped and saved, with a toast for each direction.
        if (!isFinger && !isGesture){
            isHighSafety = false;
            binding.safetyCb.setChecked(false);
            ScToastUtil.showCenterToast(activity,"请先开启一种解锁方式，再开启高安全验证模式");
        }else if (isHighSafety){
            isHighSafety = false;
            binding.safetyCb.setChecked(false);
            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "high_safety_ceritfy", false);
            ScToastUtil.showCenterToast(activity,"已关闭\n将降低解锁验证频率");
        }else {
            isHighSafety = true;
            binding.safetyCb.setChecked(true);
            SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "high_safety_ceritfy", true);
            ScToastUtil.showCenterToast(activity,"已开启\n将提高解锁验证频率");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of RESULT_OK turns gesture on and saves it; a canceled setup (20008)
        // unchecks the box, and a canceled modify (20009) changes nothing.
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case 20008:
                    binding.gestureCb.setChecked(true);
                    ScToastUtil.showCenterToast(activity,"手势设置成功");
                    binding.modifyGesturePwdRl.setVisibility(View.VISIBLE);
                    isGesture = true;
                    SpUtil.getInstance().encode(SpUtil.getInstance().decodeString(SysCode.USER_userId) + "gesture_switch", true);
                    break;
                case 20009:
                    ScToastUtil.showCenterToast(activity,"手势修改成功");
                    break;
            }
        }else {
            if (requestCode == 20008){
                binding.gestureCb.setChecked(false);
            }
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks the message as not handled here, so the Handler's own
        // handleMessage runs next.
        return false;
    }

}
