/*
 * Runs user registration in two modes: by identity document (registerType "1") or by mobile phone
 * (registerType "2"). It can also register through an Alipay mini program that calls back into the
 * app. Document registration checks the input in PersonalRegisterViewModel. For a resident ID with
 * the face switch on, it first starts VerifyActivity and finishes registering when a
 * RegisterFaceEvent arrives. The view model reports back through LiveData tags handled in
 * observer(). The mini-program callback runs a chain of WstRestClient requests whose replies reach
 * handleMessage by message code: face result, then login by certify id, then user info query. The
 * register-click snapshot fields (registNum, registName, registPhone, registCode) and
 * pendingRegisterZgtId carry state between these asynchronous steps.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonNewThreeBtDialog;
import com.briravel.zgt.customview.CommonWorningDialog;
import com.briravel.zgt.customview.DownShowDialog;
import com.briravel.zgt.databinding.ActivityPersonalRegisterBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.entity.MiniProgramFaceLoginResponse;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.event.ForgetBusEvent;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.RegisterFaceEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.ui.activity.ForgetPwdActivity;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.login.SmsSecondAuthPolicy;
import com.briravel.zgt.ui.login.dialog.SelectNationFragment;
import com.briravel.zgt.ui.login.viewUtil.PersonalRegisterViewUtil;
import com.briravel.zgt.ui.login.vm.PersonalRegisterViewModel;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.ClickCountUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.FaceVerifyMaskMode;
import com.briravel.zgt.utils.OnClickNoRepeatListener;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 用户注册
public class PersonalRegisterActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    private static final String ALIPAY_REGISTER_PAGE = "pages/app-regist/app-regist";
    private static final String ALIPAY_REGISTER_CALLBACK_SCHEME = "szgxzgt://";
    private static final String ALIPAY_REGISTER_CALLBACK_HOST = "backfromalipay";
    private static final String ALIPAY_REGISTER_CALLBACK_URI_SCHEME = "szgxzgt";
    private static final String ALIPAY_REGISTER_CALLBACK_TYPE = "register";
    /**
     * Handler message codes; handleMessage tells the face-result and certify-id-login replies
     * apart by these values, so they must differ from each other and from the user-info code 320.
     */
    private static final int HANDLE_REGISTER_GET_FACE_RESULT = 31283;
    private static final int HANDLE_LOGIN_BY_REGISTER_ZGT_CERTIFY_ID = 31281;
    /**
     * Extra keys that let a callback be delivered as plain intent extras instead of a data URI;
     * isAlipayRegisterCallbackIntent and the getters read them only when the intent has no data
     * URI.
     */
    public static final String EXTRA_ALIPAY_REGISTER_CALLBACK_CERTIFY_ID = "EXTRA_ALIPAY_REGISTER_CALLBACK_CERTIFY_ID";
    public static final String EXTRA_ALIPAY_REGISTER_CALLBACK_TYPE = "EXTRA_ALIPAY_REGISTER_CALLBACK_TYPE";
    public static final String EXTRA_ALIPAY_REGISTER_CALLBACK_URI = "EXTRA_ALIPAY_REGISTER_CALLBACK_URI";
    public static final String EXTRA_ALIPAY_REGISTER_CALLBACK_ZGT_ID = "EXTRA_ALIPAY_REGISTER_CALLBACK_ZGT_ID";
    /**
     * Assigned in getInflater; initView, the observer and every click handler dereference it.
     */
    ActivityPersonalRegisterBinding binding;
    private PersonalRegisterViewModel personalRegisterViewModel;
    /**
     * Certificate-type options for the bottom dialog; onClick clears and refills it before every
     * showing.
     */
    private List<String> idList;
    private Intent intent = null;
    /**
     * Account name passed in by the caller as the LOGIN_NAME extra; used to prefill either the
     * phone or the document field, and later the legal-tab phone field.
     */
    private String registerNum = null;
    private String registerType = "1"; //1：个人，2：法人
    /**
     * Document type code sent with registration: "111" resident ID, "414" passport, "511" Taiwan
     * permit, "516" Hong Kong/Macau permit, as mapped in initView and showDownPup.
     */
    private String idType = "111";
    /**
     * These four hold the personal-tab values read at the register click. The RegisterFaceEvent
     * handler reuses them after face verification, so edits made while verifying do not change
     * what is submitted.
     */
    private String registNum = "";
    private String registName = "";
    private String registPhone = "";
    private String registCode = "";
    /**
     * Single account-exists dialog; showPup checks it so only one is shown at a time.
     */
    private CommonWorningDialog dialog;
    /**
     * Static, so the chosen nationality is shared by all instances and outlives this activity; it
     * is passed as nationCode to validation and registration.
     */
    public static String nationName = "";
    public static String nationCode = "";
    /**
     * Created in initView with this activity as its Callback, so WstRestClient replies run
     * handleMessage.
     */
    private Handler handler;
    /**
     * Set from the callback before the face-result request, because that reply is matched back to
     * the zgt id only through this field when the login-by-certify-id request is built.
     */
    private String pendingRegisterZgtId = "";

    @Override
    protected View getInflater() {
        binding = ActivityPersonalRegisterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Registers the VerifyEvent, ForgetBusEvent and RegisterFaceEvent subscribers below;
        // onDestroy unregisters them.
        EventBus.getDefault().register(this);
        handler = new Handler(this);
        //点击控件
        binding.appBack.setOnClickListener(this);
        binding.rlRegistCard.setOnClickListener(this);
        binding.registCard.setOnClickListener(this);
        binding.rlRegistNation.setOnClickListener(this);
        binding.registNation.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
        binding.checkedBg.setOnClickListener(this);
        binding.registBtn.setOnClickListener(this);
        binding.clearBtn.setOnClickListener(this);
        binding.alipayRegister.setOnClickListener(this);
        binding.rlLegal.setOnClickListener(this);
        binding.rlPerson.setOnClickListener(this);
        binding.nmSend.setOnClickListener(this);
        //获取注册的身份证号或手机号
        try {
            registerNum = getIntent().getStringExtra("LOGIN_NAME");
            // getStringExtra returns null when the extra is absent. The default is kept then,
            // since switching on a null String throws.
            idType = getIntent().getStringExtra("LOGIN_TYPE") != null ? getIntent().getStringExtra("LOGIN_TYPE") : idType;
            //手机号填入手机号栏，否则填入证件号栏
            if (CommUtil.isPhone(registerNum)) {
                binding.registPhone.setText(registerNum);
            } else {
                binding.registNum.setText(registerNum);
            }
            //如果是其他身份跳转过来
            switch (idType) {
                case "111": //身份证
                    binding.registCard.setText("身份证号");
                    binding.rlRegistNation.setVisibility(View.GONE);
                    break;
                case "414": //普通护照
                    binding.registCard.setText("普通护照");
                    binding.rlRegistNation.setVisibility(View.VISIBLE);
                    break;
                case "511": //台湾证
                    binding.registCard.setText("台湾居民往来大陆通行证");
                    binding.rlRegistNation.setVisibility(View.GONE);
                    break;
                case "516": //港澳证
                    binding.registCard.setText("港澳居民往来内地通行证");
                    binding.rlRegistNation.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            // Any failure while prefilling is swallowed, so the screen still opens with empty
            // fields.
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        // Must run first: it assigns personalRegisterViewModel, which the focus listener and click
        // handlers below use.
        observer();
        //证件类型弹窗list
        idList = new ArrayList<>();
        PersonalRegisterViewUtil.setView(getActivity(),binding);
        // Fetched asynchronously; until it succeeds, the register button reads
        // REAL_NAME_REGISTER_FACE with default true, so face verification stays on.
        getFaceConfig();
        // Handles a cold start launched directly by the Alipay callback link; warm deliveries go
        // through onNewIntent.
        handleRegisterMiniProgramCallback(getIntent());

        //绑定离焦事件
        binding.registNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //失去焦点时触发事件
                if (!hasFocus) {
                    //通过viewmodel验证数据流
                    personalRegisterViewModel.checkID(binding.registNum.getText().toString().trim());
                }
            }
        });


    }

    /**
     * 获取实名注册配置
     * */
    private void getFaceConfig() {
        try {
            // Parses the config response and scans the groups in order. It stops after the first
            // group whose name starts with the auth-switch prefix and stores its two switches in
            // SpUtil; other groups are ignored.
            AgileOkUtil.create(this).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onSuccess(String response) {
                    ThirdSpecialResponse thirdSpecialResponse = new Gson().fromJson(response, new TypeToken<ThirdSpecialResponse>() {
                    }.getType());
                    // A false flag or an empty group list leaves the stored switches as they were.
                    if (!thirdSpecialResponse.isFlag()) {
                        return;
                    }
                    if (thirdSpecialResponse.getData() == null || thirdSpecialResponse.getData().getComsSpecialGroup().isEmpty()) {
                        return;
                    }
                    List<ComsSpecialGroup> groupList = thirdSpecialResponse.getData().getComsSpecialGroup();
                    for (int i = 0; i < groupList.size(); i++) {
                        if (groupList.get(i).getGroupName().startsWith("初级认证人脸开关")) {
                            List<ComsSpecialApply> applyList = groupList.get(i).getComsSpecialApply();
                            for (ComsSpecialApply key : applyList) {
                                if ("初级认证升级".equals(key.getApplyName())) {
                                    // A switch is on only when its url equals "1"; any other
                                    // value, including null, stores false. For example url "0"
                                    // turns face verification off for registration.
                                    SpUtil.getInstance().encode(SysCode.AUTH_UPGRADE, "1".equals(key.getUrl()));
                                }
                                if ("实名注册".equals(key.getApplyName())) {
                                    SpUtil.getInstance().encode(SysCode.REAL_NAME_REGISTER_FACE, "1".equals(key.getUrl()));
                                }
                            }
                            break;
                        }
                    }
                }

                @Override
                public void onFailed() {

                }
            }).getThirdSpecialData("", "1748400506687");
        } catch (Exception e) {

        }
    }

    private void observer() {
        // Scoped to this activity through ViewModelProvider, so the same model survives
        // configuration changes while the activity is alive.
        personalRegisterViewModel = new ViewModelProvider(this).get(PersonalRegisterViewModel.class);
        //LiveData数据流
        personalRegisterViewModel.getLiveDataBean().observe(this, new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean data) {
                // Each LiveData value carries a tag naming the event and an untyped payload; the
                // casts below assume the payload type each tag is posted with, and unknown tags
                // are ignored.
                switch (data.getTag()) {
                    //获取验证码按钮是否可点击
                    case "PERSON_REGISTER_CODE_STATUE":
                        binding.btnSend.setClickable((Boolean) data.getData());
                        break;
                    //法人获取验证码按钮是否可点击
                    case "PHONE_REGISTER_CODE_STATUE":
                        binding.nmSend.setClickable((Boolean) data.getData());
                        break;
                    //更新注册获取验证码时按钮中文字
                    case "PERSON_REGISTER_CODE_TXT":
                        binding.btnSend.setText((String) data.getData());
                        break;
                    //法人注册获取验证码时按钮中文字
                    case "PHONE_REGISTER_CODE_TXT":
                        binding.nmSend.setText((String) data.getData());
                        break;
                    //证件号或手机号校验
                    case "CHECK_USER":
                        // A non-null payload means the check returned account data, which leads to
                        // the account-exists dialog for the document field (type "0"); a null
                        // payload does nothing.
                        if (data.getData() != null) {
                            String checkUserResponse = AESUtil.decryptAESV1((String) data.getData());

                            JSONObject jsonObject = JSONObject.parseObject(checkUserResponse);
                            ScLogUtil.i("账号校验:" + checkUserResponse);
                            String phone = "";
                            // The stored phone is read only when the legal-tab phone field holds a
                            // valid mobile number.
                            if (ScStringUtil.isNotBlank(binding.nmPhone.getText().toString().trim()) && CommUtil.isMobilePhone(binding.nmPhone.getText().toString().trim())) {
                                phone = jsonObject.getString("userPhone");
                            }
                            showPup(phone, "0");
                        }
                        break;
                    //手机号校验
                    case "CHECK_PHONE":
                        // The SMS code for phone registration is sent only when the phone check
                        // returns a null payload; a non-null payload shows the account-exists
                        // dialog for the phone field (type "1").
                        if (data.getData() != null) {
                            String checkPhoneResponse = AESUtil.decryptAESV1((String) data.getData());
                            JSONObject.parseObject(checkPhoneResponse);
                            ScLogUtil.i("账号校验:" + checkPhoneResponse);
                            showPup("", "1");
                        } else {
                            personalRegisterViewModel.sendPhoneCode(binding.nmPhone.getText().toString().trim());
                        }
                        break;
                    //注册成功
                    case "REGISTER_SUCCESS":
                        // Unboxed directly, so the payload for this tag must be a non-null
                        // Boolean.
                        boolean isRegisterSuccess = (Boolean) data.getData();
                        if (isRegisterSuccess) {
                            ScToastUtil.showCenterToast(getActivity(), "登录成功");
                            //存储用户信息
                            if ("2".equals(registerType)) {
                                SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, binding.nmPhone.getText().toString().trim());
                                SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, "111");
                            } else {
                                SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, binding.registNum.getText().toString().trim());
                                SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, idType);
                            }
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.setMsg("login_service");
                            // Service type and value are copied into the event only when both are
                            // non-blank; otherwise the event carries just the message.
                            if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE)) &&
                                    ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                                loginEvent.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                                loginEvent.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                            }
                            EventBus.getDefault().post(loginEvent);
                            setResult(RESULT_OK);
                            // LoginActivity.instance may be null or already finished; the catch
                            // keeps that from stopping this activity from finishing.
                            try {
                                LoginActivity.instance.finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        } else {
                            //注册失败，清除登录状态
                            SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                            ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                        }
                        break;
                    case "SUCCESS":
                        // Closes the loading dialog opened before a register request.
                        ScLoading.dismiss(getActivity());
                        break;
                    case "REGISTER_ALIPAY_GUIDE":
                        ScLoading.dismiss(getActivity());
                        // Closes the loading dialog, then offers Alipay registration with the
                        // payload as the failure message.
                        showRegisterAlipayGuideDialog((String) data.getData());
                        break;
                }
            }

            @Override
            public void error(Throwable data) {
                // Errors are only printed; the loading dialog is not dismissed here.
                data.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The label and its surrounding row share one case, so tapping either opens the same
        // picker.
        switch (v.getId()) {
            //返回
            case R.id.app_back:
                finish();
                break;
            //证件类型切换
            case R.id.regist_card:
            case R.id.rlRegistCard:
                // Clearing before adding keeps repeated taps from duplicating entries; the texts
                // must match the switch cases in showDownPup exactly.
                idList.clear();
                //证件类型
                idList.add("居民身份证");
                idList.add("普通护照");
                idList.add("台湾居民往来大陆通行证");
                idList.add("港澳居民往来内地通行证");
                //弹出底部控件
                showDownPup();
                break;
            //注册 者是否通过协议
            case R.id.checkedBg:
                //取反
                binding.checked.setChecked(!binding.checked.isChecked());
                break;
            //获取验证码
            case R.id.btn_send:
                //获取验证码
                personalRegisterViewModel.sendPersonCode(binding.registPhone.getText().toString().trim());
                break;
            //法人获取验证码
            case R.id.nmSend:
                //法人注册验证手机号
                personalRegisterViewModel.checkPhone(binding.nmPhone.getText().toString().trim());
                break;
            //清除
            case R.id.clear_btn:
                // Clears only the fields of the tab currently shown.
                if ("1".equals(registerType)) {
                    PersonalRegisterViewUtil.resetPersonalInfo(binding);
                } else {
                    PersonalRegisterViewUtil.resetLegalInfo(binding);
                }
                break;
            case R.id.alipayRegister:
                launchAlipayRegisterMiniProgram();
                break;
            //注册
            case R.id.regist_btn:
                if ("1".equals(registerType)) {
                    // Snapshot of the personal fields, kept in fields for the later
                    // RegisterFaceEvent.
                    registNum = binding.registNum.getText().toString().trim();
                    registName = binding.registName.getText().toString().trim();
                    registPhone = binding.registPhone.getText().toString().trim();
                    registCode = binding.registCode.getText().toString().trim();

                    boolean result = personalRegisterViewModel.checkPersonalRegisterData(registNum, idType, registName, registPhone, registCode,
                            binding.checked.isChecked(), nationCode);
                    if (result) {
                        // Face verification applies only to resident IDs while the switch is on
                        // (default true). Registration then waits for a RegisterFaceEvent; other
                        // document types register immediately with no certify id.
                        if ("111".equals(idType) && SpUtil.getInstance().decodeBoolean(SysCode.REAL_NAME_REGISTER_FACE, true)) {
                            Intent intent = new Intent(this, VerifyActivity.class);
                            intent.putExtra("source", "3");
                            intent.putExtra("credentNo", registNum);
                            intent.putExtra("user", registName);
                            // Passed as the enum ordinal, so VerifyActivity must map it back with
                            // the same FaceVerifyMaskMode order.
                            intent.putExtra("maskMode", FaceVerifyMaskMode.NONE.ordinal());
                            intent.putExtra("ONLY_ALIPAY", false);
                            ScActivityUtil.start(this, intent);
                        } else {
                            ScLoading.show(getActivity());
                            personalRegisterViewModel.personalRegister(registNum, idType, registName, registPhone, registCode, false, nationCode, "", false);
                        }
                    }
                } else {
                    // Phone registration hands the raw phone, code and agreement state to the view
                    // model; the result returns through the REGISTER_SUCCESS tag.
                    ScLoading.show(getActivity());
                    personalRegisterViewModel.phoneRegister(binding.nmPhone.getText().toString().trim(), binding.nmCode.getText().toString().trim(), binding.checked.isChecked());
                }

                break;

            //法人切换
            case R.id.rl_legal:
                // Switching tabs sets registerType, which decides which fields register, clear,
                // the dialog events and the login-page number use.
                binding.llTab.setBackgroundResource(R.mipmap.personal_register_tab2);
                binding.llPerson.setVisibility(View.GONE);
                binding.llLegal.setVisibility(View.VISIBLE);
                // The legal tab's phone is prefilled only when the account passed in is a phone
                // number.
                if (CommUtil.isPhone(registerNum)) {
                    binding.nmPhone.setText(registerNum);
                }
                registerType = "2";
                break;

            //个人切换
            case R.id.rl_person:
                binding.llTab.setBackgroundResource(R.mipmap.personal_register_tab1);
                binding.llPerson.setVisibility(View.VISIBLE);
                binding.llLegal.setVisibility(View.GONE);
                registerType = "1";
                break;

            case R.id.regist_nation:
            case R.id.rlRegistNation:
                // The callback writes the static nationName and nationCode, so a later passport
                // registration submits the newly chosen code.
                SelectNationFragment.create(getSupportFragmentManager())
                        .setDimAmount(0.5f)
                        .setNationName(nationName)
                        .setSelectNationListener(new SelectNationFragment.SelectNationListener() {
                            @Override
                            public void onCallBack(String nationName, String nationCode) {
                                PersonalRegisterActivity.nationName = nationName;
                                PersonalRegisterActivity.nationCode = nationCode;
                                binding.registNation.setText(nationName);
                            }
                        })
                        .show();
                break;

        }
    }

    private void launchAlipayRegisterMiniProgram() {
        // A blank id stops here with a toast and no launch attempt.
        String alipayId = "YOUR_ALIPAY_APP_ID";
        if (ScStringUtil.isBlank(alipayId)) {
            ScToastUtil.showCenterToast(getActivity(), "支付宝小程序配置缺失");
            return;
        }
        try {
            // Built before any launch; an encoding failure reaches the outer catch and shows the
            // failure toast.
            String schemeUri = buildAlipayRegisterSchemeUri();
            try {
                // Tries the alipays scheme directly. If nothing can handle it
                // (ActivityNotFoundException) or any other error occurs, the same URI is opened
                // through the web redirect instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUri)));
            } catch (ActivityNotFoundException e) {
                openAlipayMiniSchemeInBrowser(schemeUri);
            } catch (Exception e) {
                openAlipayMiniSchemeInBrowser(schemeUri);
            }
        } catch (Exception e) {
            ScToastUtil.showCenterToast(getActivity(), "拉起支付宝小程序失败");
        }
    }

    private String buildAlipayRegisterSchemeUri() throws Exception {
        // Example result: appId, then thirdPartSchema=szgxzgt%3A%2F%2F (the callback scheme
        // URL-encoded), then page=pages/app-regist/app-regist, which is left unencoded.
        return "alipays://platformapi/startapp?appId=" + "YOUR_ALIPAY_APP_ID"
                + "&thirdPartSchema=" + URLEncoder.encode(ALIPAY_REGISTER_CALLBACK_SCHEME, "UTF-8")
                + "&page=" + ALIPAY_REGISTER_PAGE;
    }

    private void showRegisterAlipayGuideDialog(String faceFailMsg) {
        // No dialog is created while the activity is finishing, so none attaches to a window that
        // is going away.
        if (isFinishing()) {
            return;
        }
        // A blank failure message is replaced with the generic authentication-failed text.
        String contentText = ScStringUtil.isNotBlank(faceFailMsg) ? faceFailMsg : "认证失败";
        CommonNewThreeBtDialog dialog = CommonNewThreeBtDialog.create(getActivity());
        // Outside touches do not close it, but setCancelAble(true) still lets back close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelAble(true)
                .setTitleText("注册失败")
                .setContentText(contentText + "，是否试试支付宝一键注册？")
                .setButtonTwoText("取消", "支付宝注册")
                .setButtonTwoListener(new CommonNewThreeBtDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Confirming starts the same mini-program launch as the Alipay register
                        // button.
                        launchAlipayRegisterMiniProgram();
                    }

                    @Override
                    public void onCancelClick(View view) {
                    }
                }).build();
    }

    private void showRegisterFaceFailDialog(String faceFailMsg) {
        // Called for failed face results from RegisterFaceEvent; it shows the Alipay guide dialog.
        showRegisterAlipayGuideDialog(faceFailMsg);
    }

    private void openAlipayMiniSchemeInBrowser(String schemeUri) {
        try {
            // The whole alipays URI is encoded again as a query value, so its already-encoded
            // thirdPartSchema is double-encoded (for example %3A becomes %253A).
            String webSchemeUri = "https://render.alipay.com/p/s/i?scheme=" + URLEncoder.encode(schemeUri, "UTF-8");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webSchemeUri)));
        } catch (Exception ex) {
            ScToastUtil.showCenterToast(getActivity(), "拉起支付宝小程序失败");
        }
    }

    /**
     * Entry for both launch paths. Non-callback intents are ignored. A valid callback saves the
     * zgt id and starts the face-result check, whose reply continues in handleMessage.
     */
    private void handleRegisterMiniProgramCallback(Intent intent) {
        if (!isAlipayRegisterCallbackIntent(intent)) {
            return;
        }
        Uri uri = intent.getData();
        String zgtId = getRegisterCallbackZgtId(intent);
        // certifyId is read only for logging; the requests below send the zgt id.
        String certifyId = getRegisterCallbackCertifyId(intent);
        ScLogUtil.i("PersonalRegisterActivity", "register callback uri=" + getRegisterCallbackUri(intent, uri)
                + ", zgt_id=" + zgtId
                + ", certifyId=" + certifyId);
        if (TextUtils.isEmpty(zgtId)) {
            ScToastUtil.showCenterToast(getActivity(), "回跳参数缺失");
            return;
        }
        pendingRegisterZgtId = zgtId;
        checkRegisterFaceResultByZgtId(zgtId);
    }

    private boolean isAlipayRegisterCallbackIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            return ALIPAY_REGISTER_CALLBACK_URI_SCHEME.equals(uri.getScheme())
                    && ALIPAY_REGISTER_CALLBACK_HOST.equals(uri.getHost())
                    && ALIPAY_REGISTER_CALLBACK_TYPE.equals(uri.getQueryParameter("type"))
                    && ScStringUtil.isNotBlank(uri.getQueryParameter("zgt_id"));
        }
        return ALIPAY_REGISTER_CALLBACK_TYPE.equals(intent.getStringExtra(EXTRA_ALIPAY_REGISTER_CALLBACK_TYPE))
                && ScStringUtil.isNotBlank(intent.getStringExtra(EXTRA_ALIPAY_REGISTER_CALLBACK_ZGT_ID));
    }

    private String getRegisterCallbackZgtId(Intent intent) {
        // Same precedence as the check: a data URI, when present, wins over the extras.
        Uri uri = intent.getData();
        if (uri != null) {
            return uri.getQueryParameter("zgt_id");
        }
        return intent.getStringExtra(EXTRA_ALIPAY_REGISTER_CALLBACK_ZGT_ID);
    }

    private String getRegisterCallbackCertifyId(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            return uri.getQueryParameter("certifyId");
        }
        return intent.getStringExtra(EXTRA_ALIPAY_REGISTER_CALLBACK_CERTIFY_ID);
    }

    private String getRegisterCallbackUri(Intent intent, Uri uri) {
        // Used only in the log line; falls back to the URI extra and then to an empty string.
        if (uri != null) {
            return uri.toString();
        }
        String value = intent.getStringExtra(EXTRA_ALIPAY_REGISTER_CALLBACK_URI);
        return value == null ? "" : value;
    }

    /**
     * Second step: exchanges the encrypted zgt id for a token; the reply arrives as
     * HANDLE_LOGIN_BY_REGISTER_ZGT_CERTIFY_ID.
     */
    private void loginByRegisterZgtCertifyId(String zgtId) {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("certifyId", AESUtil.encryptString2Base64(zgtId, "YOUR_AES_KEY", "YOUR_AES_KEY"));
        WstRestClient.getInstance().apiRequest("/zgt-face-verification/loginByZgtCertifyId", HttpMethod.POST_JSON, map, ResponseType.RESULT_JSON, handler, HANDLE_LOGIN_BY_REGISTER_ZGT_CERTIFY_ID);
    }

    /**
     * First step: asks whether face authentication for this zgt id succeeded; the reply arrives as
     * HANDLE_REGISTER_GET_FACE_RESULT. Loading stays visible until a later step dismisses it.
     */
    private void checkRegisterFaceResultByZgtId(String zgtId) {
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("certifyId", AESUtil.encryptString2Base64(zgtId, "YOUR_AES_KEY", "YOUR_AES_KEY"));
        WstRestClient.getInstance().apiRequest("/userAuth-rest/alipay/getFaceResult", HttpMethod.POST_JSON, map, ResponseType.RESULT_JSON, handler, HANDLE_REGISTER_GET_FACE_RESULT);
    }

    private void loginWithRegisterMiniProgramToken(String token) {
        if (TextUtils.isEmpty(token)) {
            ScToastUtil.showCenterToast(getActivity(), "登录失败");
            return;
        }
        // The token is stored as the login before user info is fetched, so the failure paths later
        // remove LOGIN_TOKEN to undo it.
        MyApplication.myApplication.setLogin(token);
        // Takes the phone from the tab currently shown; it is saved for the login page only if it
        // is a valid mobile number, always with type "111".
        String number = "1".equals(registerType)
                ? binding.registPhone.getText().toString().trim()
                : binding.nmPhone.getText().toString().trim();
        if (CommUtil.isMobilePhone(number)) {
            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, number);
            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, "111");
        }

        Map<String, String> map = new HashMap<>();
        map.put("subjectid", token);
        // Third step: the encrypted user info reply comes back under message code 320 and goes to
        // handleRegisterMiniProgramUserInfo.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 320);
    }

    private void handleRegisterMiniProgramUserInfo(SoapResult soapResult) {
        ScLoading.dismiss(getActivity());
        // Only a successful reply with non-blank data is decrypted. The early return skips the
        // failure toast; a parse or decrypt exception falls through to it and clears the token.
        if (soapResult != null && soapResult.isFlag() && ScStringUtil.isNotBlank(soapResult.getData())) {
            try {
                String userInfo = AESUtil.decryptAESV1(soapResult.getData());
                // Raw decrypted JSON is stored before UserInfoManager processes it, so it stays
                // stored even if processing fails.
                SpUtil.getInstance().encode(SysCode.USER_JSON, userInfo);
                GXUserInfo gxUserInfo = new Gson().fromJson(userInfo, GXUserInfo.class);
                UserInfoManager.getInstance().getUserInfo(gxUserInfo).handleInfo(new UserInfoManager.UserCallBack() {
                    @Override
                    public void onSuccess() {
                        // Flag is set before the login event is posted and the activity finishes.
                        markRegistrationSecondFactorVerified(gxUserInfo);
                        ScToastUtil.showCenterToast(getActivity(), "登录成功");
                        LoginEvent loginEvent = new LoginEvent();
                        loginEvent.setMsg("login_service");
                        if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE)) &&
                                ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                            loginEvent.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                            loginEvent.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                        }
                        EventBus.getDefault().post(loginEvent);
                        if (LoginActivity.instance != null) {
                            LoginActivity.instance.finish();
                        }
                        finish();
                    }

                    @Override
                    public void onFail() {
                        ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                    }
                });
                return;
            } catch (Exception e) {
                ScLogUtil.i("PersonalRegisterActivity", "parse user info error: " + e.getMessage());
            }
        }
        ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
    }

    private void markRegistrationSecondFactorVerified(GXUserInfo userInfo) {
        // Only ID types that SmsSecondAuthPolicy accepts for a device second factor get a flag. It
        // is stored as true under the key built from the user id code, and skipped if that key is
        // blank.
        if (userInfo == null || !SmsSecondAuthPolicy.supportsDeviceSecondFactor(userInfo.getIdcardtype())) {
            return;
        }
        String key = SmsSecondAuthPolicy.markerKey(userInfo.getUseridcode());
        if (ScStringUtil.isNotBlank(key)) {
            SpUtil.getInstance().encode(key, true);
        }
    }

    //弹窗控件
    private void showDownPup() {
        // Freshly inflated, unattached view used only as the anchor that showAtLocation needs.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_personal_register, null);
        DownShowDialog.onCreate(this)
                .setTitle("请选择证件类型")
                .setList(idList)
                .setCancelButton("取消")
                .setClickListener(new DownShowDialog.ClickListener() {
                    @Override
                    public void itemClick(int position, String string) {
                        // The item is applied only when isClickAllowed returns true. checkID runs
                        // with the number before idType is updated.
                        if (ClickCountUtil.isClickAllowed()) {
                            //通过viewmodel验证数据流
                            personalRegisterViewModel.checkID(binding.registNum.getText().toString().trim());
                            // Matches on the displayed text; any other string leaves idType and
                            // the label unchanged.
                            switch (string) {
                                case "居民身份证":
                                    binding.registCard.setText("居民身份证");
                                    idType = "111";
                                    binding.rlRegistNation.setVisibility(View.GONE);
                                    break;
                                case "普通护照":
                                    binding.registCard.setText("普通护照");
                                    idType = "414";
                                    binding.rlRegistNation.setVisibility(View.VISIBLE);
                                    break;
                                case "台湾居民往来大陆通行证":
                                    binding.registCard.setText("台湾居民往来大陆通行证");
                                    idType = "511";
                                    binding.rlRegistNation.setVisibility(View.GONE);
                                    break;
                                case "港澳居民往来内地通行证":
                                    binding.registCard.setText("港澳居民往来内地通行证");
                                    idType = "516";
                                    binding.rlRegistNation.setVisibility(View.GONE);
                                    break;
                            }
                        }
                    }


                    @Override
                    public void cancelClick(View view) {

                    }
                })
                .showAtLocation(rootview, Gravity.NO_GRAVITY, 0, 0);

    }

    /**
     * 弹窗
     */
    private void showPup(String phone, String type) {
        // While the dialog is showing, repeated account checks do nothing, so dialogs do not
        // stack.
        if (null != dialog && dialog.isShowing()) {

        } else {
            //显示中央对话框
            //创建CommonWorningDialog对象
            dialog = new CommonWorningDialog(getActivity(), new OnClickNoRepeatListener() {
                @Override
                public void onClickNoRepeat(View v) {
                    //取消
                    dialog.dismiss();
                }
            }, new OnClickNoRepeatListener() {
                @Override
                public void onClickNoRepeat(View v) {
                    // Carries the identifier of the current tab: the document number with idType,
                    // or the phone with type "111".
                    ForgetBusEvent forgetBusEvent = new ForgetBusEvent();
                    forgetBusEvent.setPosition("RegisterActivity");
                    if ("1".equals(registerType)) {
                        forgetBusEvent.setmMsgType(idType);
                        forgetBusEvent.setmMsg(binding.registNum.getText().toString().trim());
                    } else {
                        forgetBusEvent.setmMsgType("111");
                        forgetBusEvent.setmMsg(binding.nmPhone.getText().toString().trim());

                    }
                    EventBus.getDefault().post(forgetBusEvent);
                    finish();
                }
            }, new OnClickNoRepeatListener() {
                @Override
                public void onClickNoRepeat(View v) {
                    dialog.dismiss();
                    // type "0" comes from CHECK_USER and clears the document number; any other
                    // value (CHECK_PHONE sends "1") clears the phone.
                    if ("0".equals(type)) {
                        binding.registNum.setText("");
                    } else {
                        binding.nmPhone.setText("");
                    }
                }
            });
            //显示
            View rootView = LayoutInflater.from(this).inflate(R.layout.activity_personal_register, null);
            dialog.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VerifyEvent event) {
        //重置密码人脸识别
        if ("true".equals(event.getMsg()) && event.isScene("RESET_PASSWORD")) {
            intent = new Intent(getActivity(), ForgetPwdActivity.class);
            intent.putExtra("credentNo", binding.registNum.getText().toString().trim());
            intent.putExtra("bizCode", event.getCertifyId());
            intent.putExtra("type", "face");
            ScActivityUtil.start(getActivity(), intent);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ForgetBusEvent event) {
        // Re-posts the event under this screen's own position, then finishes. The position check
        // keeps this subscriber from reacting to the event it posts itself.
        if ("ForgetEditActivity".equals(event.getPosition())) {
            ForgetBusEvent forgetBusEvent = new ForgetBusEvent();
            forgetBusEvent.setPosition("RegisterActivity");
            if ("1".equals(registerType)) {
                forgetBusEvent.setmMsgType(idType);
                forgetBusEvent.setmMsg(binding.registNum.getText().toString().trim());

            } else {
                forgetBusEvent.setmMsgType("111");
                forgetBusEvent.setmMsg(binding.nmPhone.getText().toString().trim());

            }
            EventBus.getDefault().post(forgetBusEvent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterFaceEvent event) {
        // A passed face check registers with the snapshot fields from the register click, marks
        // face as done, and passes the certify id. A failure that was not a cancel shows the
        // Alipay guide; a cancel does nothing.
        if (event.isFaceResult()) {
            personalRegisterViewModel.personalRegister(registNum, idType, registName, registPhone, registCode, true, nationCode, event.getCertifyId(), event.isUsingZgtFace());
        } else if (!event.isCanceled()) {
            showRegisterFaceFailDialog(event.getFaceFailMsg());
        }
    }


    /**
     * 从选择国籍后返回
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        intent 携带返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 123 with RESULT_OK update the nationality; the static
        // fields are overwritten from the returned extras.
        if (resultCode == RESULT_OK && requestCode == 123) {
            nationName = data.getStringExtra("nationName");
            nationCode = data.getStringExtra("nationCode");
            binding.registNation.setText(nationName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this callback rather than the launch intent.
        setIntent(intent);
        handleRegisterMiniProgramCallback(intent);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false for every message; the switch routes replies by the code passed to each
        // apiRequest.
        switch (msg.what) {
            case HANDLE_LOGIN_BY_REGISTER_ZGT_CERTIFY_ID:
                try {
                    SoapResult soapResult = (SoapResult) msg.obj;
                    if (soapResult != null && soapResult.isFlag() && soapResult.getResultJson() != null) {
                        MiniProgramFaceLoginResponse response = new Gson().fromJson(soapResult.getResultJson().toString(), MiniProgramFaceLoginResponse.class);
                        // Goes on to the user-info step only when the outer result and the parsed
                        // response both report success and a non-blank token; otherwise it shows
                        // the server message, or a generic failure when that is blank.
                        if (response != null && response.isFlag() && response.getData() != null && ScStringUtil.isNotBlank(response.getData().getToken())) {
                            loginWithRegisterMiniProgramToken(response.getData().getToken());
                        } else {
                            ScLoading.dismiss(getActivity());
                            String message = response != null ? response.getErrMsg() : "";
                            ScToastUtil.showCenterToast(getActivity(), !ScStringUtil.isNotBlank(message) ? "登录失败" : message);
                        }
                    } else {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity(), "登录失败");
                    }
                } catch (Exception e) {
                    ScLoading.dismiss(getActivity());
                    ScToastUtil.showCenterToast(getActivity(), "登录失败");
                }
                break;
            //用户信息查询结果
            case 320:
                handleRegisterMiniProgramUserInfo((SoapResult) msg.obj);
                break;
            case HANDLE_REGISTER_GET_FACE_RESULT:
                try {
                    SoapResult soapResult = (SoapResult) msg.obj;
                    if (soapResult != null && soapResult.isFlag() && soapResult.getResultJson() != null) {
                        JsonObject resultJson = soapResult.getResultJson();
                        // Both fields must agree. A missing or null success counts as false, and a
                        // missing or null code becomes -1. So {"code":200,"success":true}
                        // proceeds, while {"code":200} or {"code":500,"success":true} fails.
                        boolean success = resultJson.has("success")
                                && !resultJson.get("success").isJsonNull()
                                && resultJson.get("success").getAsBoolean();
                        int code = resultJson.has("code")
                                && !resultJson.get("code").isJsonNull()
                                ? resultJson.get("code").getAsInt()
                                : -1;
                        if (code == 200 && success) {
                            loginByRegisterZgtCertifyId(pendingRegisterZgtId);
                        } else {
                            ScLoading.dismiss(getActivity());
                            ScToastUtil.showCenterToast(getActivity(), "认证失败");
                        }
                    } else {
                        ScLoading.dismiss(getActivity());
                        ScToastUtil.showCenterToast(getActivity(), "认证失败");
                    }
                } catch (Exception e) {
                    ScLoading.dismiss(getActivity());
                    ScToastUtil.showCenterToast(getActivity(), "认证失败");
                }
                break;
        }
        return false;
    }

    @Override
    protected void setScreenState(Boolean b1, Boolean b2) {
        // Whatever values are passed in, the base class always receives true and false.
        super.setScreenState(true, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
