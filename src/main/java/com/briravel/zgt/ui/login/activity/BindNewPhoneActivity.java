/*
 * Lets a user enter a new phone number, request an SMS code for it and submit the change together
 * with the certifyId passed in by the caller. On success the new number is returned to the caller.
 * Each network call goes through WstRestClient with this activity's Handler and a request code,
 * and handleMessage switches on that code to show toasts, set the result and finish. When the
 * change request fails with error code 106002, a merge dialog opens. merge then uses
 * PhoneAccountMergePolicy to decide whether to send the pending login token or the certifyId, and
 * a successful merge finishes with EXTRA_ACCOUNT_MERGED set.
 */
package com.briravel.zgt.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityBindNewPhoneBinding;
import com.briravel.zgt.ui.login.PhoneAccountMergePolicy;
import com.briravel.zgt.ui.login.dialog.AccountMergeFragment;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AlipayMiniLoginHelper;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定新手机号
 */
public class BindNewPhoneActivity extends ScBaseActivity implements Handler.Callback {
    /**
     * View binding created in getInflater; every view access in this class goes through it.
     */
    ActivityBindNewPhoneBinding binding;

    /**
     * Built with this activity as its Callback and passed to every WstRestClient request, so each
     * reply is handled in handleMessage.
     */
    private Handler handler;

    private Intent intent;

    /**
     * initData overwrites these with getStringExtra results, which are null when an extra is
     * absent; this is why sendMsg null-checks oldPhone before comparing.
     */
    private String credentNo = "", openId = "", certifyId = "", oldPhone = "";

    private CountDownTimer timer;

    /**
     * Chooses which no-login update endpoint updatePhone posts to.
     */
    private boolean usingZgtFace;

    /**
     * When true, sendMsg does not reject a number equal to oldPhone, and the success toast uses
     * the bind wording instead of the change wording.
     */
    private boolean secondFactorBind;

    /**
     * Passed to PhoneAccountMergePolicy.resolve in merge to pick the merge mode.
     */
    private boolean secondFactorLogin;

    /**
     * Sent as "token" in PENDING_LOGIN_TOKEN merge mode; if it is blank there, merge aborts and
     * closes the screen.
     */
    private String pendingLoginToken = "";

    /**
     * Result and input extra keys: EXTRA_PHONE carries the new number back on a normal success,
     * while EXTRA_ACCOUNT_MERGED is set to true instead when a merge succeeded.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_SECOND_FACTOR_BIND = "EXTRA_SECOND_FACTOR_BIND";
    public static final String EXTRA_SECOND_FACTOR_LOGIN = "EXTRA_SECOND_FACTOR_LOGIN";
    public static final String EXTRA_PENDING_LOGIN_TOKEN = "EXTRA_PENDING_LOGIN_TOKEN";
    public static final String EXTRA_ACCOUNT_MERGED = "EXTRA_ACCOUNT_MERGED";
    private static final String TAG = "BindNewPhoneActivity";

    @Override
    protected View getInflater() {
        binding = ActivityBindNewPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        handler = new Handler(this);
        // Reads the bind flag straight from the intent to pick the title: bind wording when set,
        // change wording otherwise.
        binding.layoutTitle.appTitleName.setText(getIntent().getBooleanExtra(EXTRA_SECOND_FACTOR_BIND, false) ? "绑定手机号" : "更换新号码");
        binding.layoutTitle.appBack.setOnClickListener(new MyClick());
        binding.btnSend.setOnClickListener(new MyClick());
        binding.sureBtn.setOnClickListener(new MyClick());
    }

    @Override
    protected void initData() {
        credentNo = getIntent().getStringExtra("credentNo");
        certifyId = getIntent().getStringExtra("certifyId");
        oldPhone = getIntent().getStringExtra("oldPhone");
        pendingLoginToken = getIntent().getStringExtra(EXTRA_PENDING_LOGIN_TOKEN);
        usingZgtFace = getIntent().getBooleanExtra("usingZgtFace", false);
        secondFactorBind = getIntent().getBooleanExtra(EXTRA_SECOND_FACTOR_BIND, false);
        secondFactorLogin = getIntent().getBooleanExtra(EXTRA_SECOND_FACTOR_LOGIN, false);
        // Shows the ID number from the intent only in the form masked by CommUtil.hideString.
        binding.registName.setText(CommUtil.hideString(credentNo, 1, 1));
    }

    /**
     * 点击事件
     */
    private class MyClick extends OnClickNoRepeatListener {
        @Override
        public void onClickNoRepeat(View v) {
            switch (v.getId()) {
                case R.id.app_back://关闭
                    finish();
                    break;
                case R.id.btn_send://发送验证码
                    sendMsg();
                    break;
                case R.id.sure_btn:
                    updatePhone();
                    break;
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendMsg() {
        if (ScStringUtil.isBlank(binding.registPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "手机号不能为空！");
            return;
        }
        if (!secondFactorBind && oldPhone != null && oldPhone.equals(binding.registPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "不能与旧手机号相同");
            return;
        }
        if (!CommUtil.isMobilePhone(binding.registPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        sendMessage(binding.registPhone.getText().toString().trim());
        // The button stays unclickable for the whole countdown, whether or not the SMS request
        // succeeds.
        binding.btnSend.setClickable(false);
        // Runs 60000 ms with 10 ms ticks, and integer division truncates the label, so 59990 ms
        // left reads 59 seconds.
        timer = new CountDownTimer(60000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnSend.setText("倒计时" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                binding.btnSend.setText("重新发送");
                binding.btnSend.setClickable(true);
            }
        }.start();
    }

    private void sendMessage(String phone) {
        // The loading dialog shown here is dismissed in handleMessage when the reply for request
        // code 311 arrives.
        ScLoading.show(getActivity());
        Map<String, String> param = new HashMap<String, String>();
        param.put("phone", AESUtil.encryptString2Base64(
                phone,
                "YOUR_AES_KEY_16B",
                "YOUR_AES_KEY_16B"));
        param.put("bizType", String.valueOf(1003));
        WstRestClient.getInstance().apiRequest(
                "/gxrz-rest/sms/sendMessageDencrypt",
                HttpMethod.POST_FORM,
                param,
                ResponseType.CUSTOM,
                handler,
                311);
    }

    /**
     * 添加修改手机号码
     */
    private void updatePhone() {
        // Only the number format and a non-blank code are checked here; the blank and same-as-old
        // checks from sendMsg are not repeated.
        if (!CommUtil.isMobilePhone(binding.registPhone.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的手机号");
            return;
        }
        if (ScStringUtil.isBlank(binding.registCode.getText().toString().trim())) {
            ScToastUtil.showCenterToast(getActivity(), "请输入您的手机号验证码");
            return;
        }
        ScLoading.show(getActivity());
        Map<String, String> param = new HashMap<String, String>();
        // The new number is encrypted with encryptString2Base64V1, a different AESUtil method from
        // the one sendMessage uses for the SMS request.
        param.put("newPhone", AESUtil.encryptString2Base64V1(binding.registPhone.getText().toString().trim()));
        param.put("verificationCode", binding.registCode.getText().toString().trim());
        // The certifyId from the intent is sent unchanged.
        param.put("certifyId", certifyId);
        String path = usingZgtFace
                ? "/newUser/updatePhoneWithNoLoginUsingZgtFace"
                : "/gxrz-rest/newUser/updatePhoneWithNoLogin";
        WstRestClient.getInstance().apiRequest(
                path,
                HttpMethod.POST_FORM,
                param,
                ResponseType.CUSTOM,
                handler,
                360);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismisses the loading dialog for every reply before branching, which closes the dialog
        // shown by each request.
        ScLoading.dismiss(getActivity());
        // In cases 311 and 360, a null result throws inside the try block and ends in the generic
        // retry toast.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 311://发送短信
                try {
                    // On success the server's data text itself is the toast; otherwise its error
                    // name is shown, and nothing appears when both are blank.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getData());
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case 360://更换手机号
                try {
                    // A change counts as successful only when the flag is set and data is
                    // non-blank; the typed number is then returned to the caller.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        ScToastUtil.showCenterToast(getActivity(), secondFactorBind ? "绑定成功" : "更换成功");
                        intent = new Intent();
                        intent.putExtra(EXTRA_PHONE, binding.registPhone.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else if ("106002".equals(result.getErrorCode())) {
                        AccountMergeFragment.create(getSupportFragmentManager()).setTitle("账号合并提示")
                                .isChangePhone(true)
                                .setClickListener(new AccountMergeFragment.ClickListener() {

                                    @Override
                                    public void onClick() {
                                        merge(certifyId, binding.registPhone.getText().toString().trim());
                                    }
                                }).show();
                    } else if (ScStringUtil.isNotBlank(result.getErrorName())) {
                        ScToastUtil.showCenterToast(getActivity(), result.getErrorName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            // Both merge reply codes share this branch; the code value only decides which
            // MergeMode is written to the failure log.
            case 20489://账号合并
            case 20496:
                try {
                    if (result != null && result.isFlag()) {
                        intent = new Intent();
                        intent.putExtra(EXTRA_ACCOUNT_MERGED, true);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // The failure log handles a null result by passing null error code and
                        // name, then a merge-failure dialog is shown and the screen stays open.
                        ScLogUtil.e(TAG, PhoneAccountMergePolicy.buildFailureLog(
                                msg.what == 20496
                                        ? PhoneAccountMergePolicy.MergeMode.PENDING_LOGIN_TOKEN
                                        : PhoneAccountMergePolicy.MergeMode.FACE_CERTIFY_ID,
                                result == null ? null : result.getErrorCode(),
                                result == null ? null : result.getErrorName()));
                        AlipayMiniLoginHelper.showAccountMergeFailureDialog(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    private void merge(String certifyId, String phone) {
        // PENDING_LOGIN_TOKEN sends the token to mergeAndLogOut with reply code 20496. The other
        // mode sends certifyId to mergeAndLogOutV2 with reply code 20489.
        PhoneAccountMergePolicy.MergeMode mergeMode = PhoneAccountMergePolicy.resolve(secondFactorLogin);
        // Token mode cannot proceed without a token, so the user is told to log in again and the
        // screen closes before any request is sent.
        if (mergeMode == PhoneAccountMergePolicy.MergeMode.PENDING_LOGIN_TOKEN
                && ScStringUtil.isBlank(pendingLoginToken)) {
            ScToastUtil.showCenterToast(getActivity(), "登录状态已失效，请重新登录");
            finish();
            return;
        }
        ScLoading.show(getActivity());

        Map<String, String> param = new HashMap<String, String>();
        if (mergeMode == PhoneAccountMergePolicy.MergeMode.PENDING_LOGIN_TOKEN) {
            param.put("token", pendingLoginToken);
        } else {
            param.put("certifyId", certifyId);
        }
        param.put("userPhone", AESUtil.encryptString2Base64V1(phone));
        WstRestClient.getInstance().apiRequest(
                mergeMode == PhoneAccountMergePolicy.MergeMode.PENDING_LOGIN_TOKEN
                        ? "/gxrz-rest/newUser/mergeAndLogOut"
                        : "/gxrz-rest/newUser/mergeAndLogOutV2",
                HttpMethod.POST_FORM,
                param,
                ResponseType.CUSTOM,
                handler,
                mergeMode == PhoneAccountMergePolicy.MergeMode.PENDING_LOGIN_TOKEN ? 20496 : 20489);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick no longer updates the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
