/*
 * Collects a certificate type and number, a name, a phone number and an SMS code, checks them
 * through PersonalRegisterViewModel and submits a personal registration. initView registers for
 * EventBus and wires the click handlers. initData creates the view model with its observer,
 * prefills the phone and builds the agreement links. For an ID card that passes the check,
 * register opens face verification instead of submitting, and the RegisterFaceEvent handler later
 * submits with the face result. The observer reacts to view-model tags by updating the SMS button,
 * dismissing the loading indicator, or finishing login on REGISTER_SUCCESS.
 */
package com.briravel.zgt.ui.login.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.bean.LiveDataBean;
import com.iflytek.scmpframebase.callback.ScObserver;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.DownShowDialog;
import com.briravel.zgt.databinding.ActivityTrustedRegisterBinding;
import com.briravel.zgt.event.LoginEvent;
import com.briravel.zgt.event.RegisterFaceEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.activity.VerifyActivity;
import com.briravel.zgt.ui.login.viewUtil.IdType;
import com.briravel.zgt.ui.login.vm.PersonalRegisterViewModel;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.FaceVerifyMaskMode;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 可信登录页的注册：填写证件、姓名、手机号和短信验证码完成个人注册（与个人注册同一接口），
 * 身份证注册时需先刷脸。
 */
public class TrustedRegisterActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityTrustedRegisterBinding binding;
    private PersonalRegisterViewModel personalRegisterViewModel;
    /**
     * Holds the selected certificate code. The starting code is shown in initData through
     * IdType.fromCode and is replaced when the user picks from the certificate dialog. Both
     * register and the face-result handler read it.
     */
    private String idType = "111";
    /**
     * These four are set by register from the trimmed inputs. They are kept so the face-result
     * handler, which runs after VerifyActivity, submits the same values. registNum is also saved
     * as the login-page number on success.
     */
    private String registNum = "";
    private String registName = "";
    private String registPhone = "";
    private String registCode = "";
    /**
     * Labels for the certificate dialog. The list is cleared and refilled each time the dialog
     * opens, so entries never pile up.
     */
    private final List<String> idList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityTrustedRegisterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Pairs with unregister in onDestroy. It must be registered before VerifyActivity can post
        // the RegisterFaceEvent this class handles.
        EventBus.getDefault().register(this);
        binding.appBack.setOnClickListener(this);
        binding.certTypeContainer.setOnClickListener(this);
        binding.btnSendSms.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        // Only the ID number, phone and SMS code fields get SpaceFilter. The name field has no
        // filter, although register trims it.
        binding.etIdNo.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.etPhone.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.etSmsCode.setFilters(new InputFilter[]{new SpaceFilter()});
    }

    @Override
    protected void initData() {
        // Must run first: it creates the view model that the click handlers later call.
        observer();
        // A non-blank phone extra fills both the login account and the registration phone fields.
        // A missing or blank extra leaves them empty.
        String phone = getIntent().getStringExtra("phone");
        if (ScStringUtil.isNotBlank(phone)) {
            binding.etLoginAccount.setText(phone);
            binding.etPhone.setText(phone);
        }
        binding.tvCertType.setText(IdType.fromCode(idType).getDescription());
        setupAgreementText();
    }

    private void observer() {
        personalRegisterViewModel = new ViewModelProvider(this).get(PersonalRegisterViewModel.class);
        personalRegisterViewModel.getLiveDataBean().observe(this, new ScObserver<LiveDataBean>() {
            @Override
            public void changed(LiveDataBean data) {
                // Tags not listed in this switch are ignored.
                switch (data.getTag()) {
                    case PersonalRegisterViewModel.PERSON_REGISTER_CODE_STATUE:
                        // The view model drives whether the send-code button can be tapped and
                        // what it says.
                        binding.btnSendSms.setClickable((Boolean) data.getData());
                        break;
                    case PersonalRegisterViewModel.PERSON_REGISTER_CODE_TXT:
                        binding.btnSendSms.setText((String) data.getData());
                        break;
                    case PersonalRegisterViewModel.SUCCESS:
                        ScLoading.dismiss(getActivity());
                        break;
                    case PersonalRegisterViewModel.REGISTER_ALIPAY_GUIDE:
                        ScLoading.dismiss(getActivity());
                        // Shows the view model's message, or "认证失败" when that message is blank.
                        ScToastUtil.showCenterToast(getActivity(), ScStringUtil.isNotBlank((String) data.getData())
                                ? (String) data.getData() : "认证失败");
                        break;
                    case PersonalRegisterViewModel.REGISTER_SUCCESS:
                        // On true, saves the number and idType for the login page and posts a
                        // "login_service" LoginEvent. The event carries the stored service type
                        // and value only when both are non-blank; otherwise it is posted without
                        // them.
                        if ((Boolean) data.getData()) {
                            ScToastUtil.showCenterToast(getActivity(), "登录成功");
                            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_NUMBER, registNum);
                            SpUtil.getInstance().encode(SysCode.LOGIN_PAGE_TYPE, idType);
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.setMsg("login_service");
                            if (ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE))
                                    && ScStringUtil.isNotBlank(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE))) {
                                loginEvent.setType(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_TYPE));
                                loginEvent.setValue(SpUtil.getInstance().decodeString(SysCode.LOGIN_SERVICE_VALUE));
                            }
                            EventBus.getDefault().post(loginEvent);
                            setResult(RESULT_OK);
                            // Closes the login screen through its static instance, when one
                            // exists, before this activity finishes.
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                            finish();
                        } else {
                            // On false, drops the stored login token and asks the user to log in
                            // again.
                            SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                            ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                        }
                        break;
                }
            }

            @Override
            public void error(Throwable data) {
                // Errors are only printed; the UI state is left as it was.
                data.printStackTrace();
            }
        });
    }

    /**
     * Builds "我已阅读并同意《用户服务协议》和《隐私政策》" with two clickable titles. LinkMovementMethod is needed for
     * taps on a ClickableSpan to reach its onClick.
     */
    private void setupAgreementText() {
        binding.tvAgreement.setText("我已阅读并同意");
        binding.tvAgreement.append(agreementLink("《用户服务协议》", SysCode.YIN_SI_USER));
        binding.tvAgreement.append("和");
        binding.tvAgreement.append(agreementLink("《隐私政策》", SysCode.YIN_SI));
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The label as a link without underline that opens the agreement page named by webParam.
     */
    private SpannableString agreementLink(String label, String webParam) {
        SpannableString link = new SpannableString(label);
        // The span covers the whole label. A tap builds a Hydra config from webParam and opens the
        // web view. The draw state drops the underline and applies the agreement color.
        link.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HydraConfig config = new HydraConfig.Builder()
                        .setWebParam(webParam, "0", "0", "").create();
                HydraManager.getInstance().init(config).loadWebView(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
            }
        }, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appBack:
                finish();
                break;
            case R.id.cert_type_container:
                showCertTypePup();
                break;
            case R.id.btn_send_sms:
                // Sends the code to the trimmed phone number. Any validation of the number happens
                // in the view model.
                personalRegisterViewModel.sendPersonCode(binding.etPhone.getText().toString().trim());
                break;
            case R.id.btn_register:
                // isClickAllowed throttles repeated taps so a double tap does not submit twice.
                if (ScClickCountUtil.isClickAllowed()) {
                    register();
                }
                break;
        }
    }

    private void register() {
        registNum = binding.etIdNo.getText().toString().trim();
        registName = binding.etName.getText().toString().trim();
        registPhone = binding.etPhone.getText().toString().trim();
        registCode = binding.etSmsCode.getText().toString().trim();
        // A false result from the view model's check stops registration. The check also receives
        // the agreement checkbox state.
        if (!personalRegisterViewModel.checkPersonalRegisterData(registNum, idType, registName, registPhone, registCode,
                binding.checkBoxView.isChecked(), "")) {
            return;
        }
        // Face verification is required only when all three hold: the type is the ID-card code,
        // CommUtil.checkIdcard accepts the number, and the stored REAL_NAME_REGISTER_FACE flag is
        // true (it defaults to true when absent). VerifyActivity receives source "3", the number,
        // the name, no mask and ONLY_ALIPAY false. Its outcome comes back as a RegisterFaceEvent.
        if (IdType.ID_CARD_OR_PHONE.getCode().equals(idType) && CommUtil.checkIdcard(registNum)
                && SpUtil.getInstance().decodeBoolean(SysCode.REAL_NAME_REGISTER_FACE, true)) {
            Intent intent = new Intent(this, VerifyActivity.class);
            intent.putExtra("source", "3");
            intent.putExtra("credentNo", registNum);
            intent.putExtra("user", registName);
            intent.putExtra("maskMode", FaceVerifyMaskMode.NONE.ordinal());
            intent.putExtra("ONLY_ALIPAY", false);
            ScActivityUtil.start(this, intent);
        } else {
            // Without face verification, submits directly with the face flag false and an empty
            // certify id.
            ScLoading.show(getActivity());
            personalRegisterViewModel.personalRegister(registNum, idType, registName, registPhone, registCode, false, "", "", false);
        }
    }

    /**
     * Position 0 shows "居民身份证" and falls to the default case, which sets the ID-card code. For
     * example, tapping position 2 shows the TW description in tvCertType and sets idType to
     * IdType.TW's code.
     */
    private void showCertTypePup() {
        idList.clear();
        idList.add("居民身份证");
        idList.add(IdType.HZ.getDescription());
        idList.add(IdType.TW.getDescription());
        idList.add(IdType.HK.getDescription());
        // This inflated view serves only as the anchor for showAtLocation.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_trusted_register, null);
        DownShowDialog.onCreate(this)
                .setTitle("请选择证件类型")
                .setList(idList)
                .setCancelButton("取消")
                .setClickListener(new DownShowDialog.ClickListener() {
                    @Override
                    public void itemClick(int position, String string) {
                        binding.tvCertType.setText(string);
                        switch (position) {
                            case 1:
                                idType = IdType.HZ.getCode();
                                break;
                            case 2:
                                idType = IdType.TW.getCode();
                                break;
                            case 3:
                                idType = IdType.HK.getCode();
                                break;
                            default:
                                idType = IdType.ID_CARD_OR_PHONE.getCode();
                                break;
                        }
                    }

                    // Cancelling leaves both idType and the label unchanged.
                    @Override
                    public void cancelClick(View view) {
                    }
                })
                .showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Delivered on the main thread, so the loading indicator and toasts can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterFaceEvent event) {
        // On a face success, submits with the saved regist* values, the face flag true, the
        // event's certify id and its isUsingZgtFace flag. On failure, shows the event's message or
        // "认证失败". A cancellation shows nothing.
        if (event.isFaceResult()) {
            ScLoading.show(getActivity());
            personalRegisterViewModel.personalRegister(registNum, idType, registName, registPhone, registCode, true, "",
                    event.getCertifyId(), event.isUsingZgtFace());
        } else if (!event.isCanceled()) {
            ScToastUtil.showCenterToast(getActivity(), ScStringUtil.isNotBlank(event.getFaceFailMsg())
                    ? event.getFaceFailMsg() : "认证失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
