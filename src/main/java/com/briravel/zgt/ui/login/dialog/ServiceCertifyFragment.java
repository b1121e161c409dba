/*
 * Runs a centered dialog that collects an ID type, ID number and name (plus a nationality for
 * passports) and submits them for real-name certification. The Done button validates the input;
 * with a second-auth listener it goes straight to upgradeLevel, otherwise getFaceConfig first
 * refreshes stored switch flags and then calls upgradeLevel. upgradeLevel either hands the
 * identity to a listener or posts it to the upgradeLevel endpoint. Replies come back through the
 * Handler into handleMessage; on a normal-path success a user-info request follows. The type
 * field, set by the option rows, and the static nation fields are shared by every step.
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScCode;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.CaDialogServiceCertifyBinding;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.briravel.zgt.ui.login.SmsSecondAuthPolicy;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.AgileOkUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.UserInfoManager;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Handler.Callback for its own Handler, so both request replies are dispatched by
 * their message code into handleMessage.
 */
public class ServiceCertifyFragment extends BaseViewDialogFragment implements View.OnClickListener, Handler.Callback {
    @Override
    protected boolean isCancel() {
        return false;
    }

    /**
     * Bundle key that onCreate reads back into mDimAmount when the dialog is recreated.
     */
    private static final String KEY_DIM = "bottom_dim";
    /**
     * Starts as the base dim amount; setDimAmount replaces it, and a restored bundle value
     * replaces both.
     */
    private float mDimAmount = super.getDimAmount();
    private FragmentManager mFragmentManager;
    private ServiceCertifyListener serviceCertifyListener;
    private SecondAuthCertifyListener secondAuthCertifyListener;
    /**
     * Defaults to empty, which requestSecondAuthCertification treats as an expired session and
     * stops with a toast.
     */
    private String secondAuthToken = "";
    CaDialogServiceCertifyBinding binding;
    private Handler handler;
    private String source;
    /**
     * Card type code sent as userIdType: initData sets "111" and the option rows change it. It
     * also decides whether the ID-number format check runs and which nation value is sent.
     */
    private String type;
    /**
     * Static, so a chosen nation persists across instances of this dialog for the life of the
     * process and is passed back to the picker as the current choice.
     */
    public static String nationName = "";//国家名称
    public static String nationCode = "";//国家地区代码
    /**
     * Three parts of the prompt; the middle one is styled as a span and the first is replaced when
     * source is "2".
     */
    private String PRIVACY_AGREEMENT_1 = "该服务需要",
            PRIVACY_AGREEMENT_2 = "实名认证，",
            PRIVACY_AGREEMENT_3 = "请输入您的证件号码。";

    /**
     * Callbacks for the normal path: onUpgradeLevel for type "111" when the stored upgrade flag is
     * on, onMerge for error code 101121, onCertifyResult after the user info has been processed.
     */
    public interface ServiceCertifyListener {
        void onCertifyResult(boolean isSuccess, String type);

        void onMerge(String name, String idCard);

        void onUpgradeLevel(String name, String idCard);
    }

    /**
     * Callbacks for the second-auth path. Setting one through setSecondAuthContext switches Done,
     * Close/Cancel and result handling to the second-auth branches.
     */
    public interface SecondAuthCertifyListener {
        void onSuccess(String type, String name, String idCard);

        void onMerge(String name, String idCard);

        void onIdentityReadyForFace(String name, String idCard);

        void onFailure(String message);

        void onCancel();
    }

    /**
     * Stores the manager so that the no-argument show() can use it later.
     */
    public static ServiceCertifyFragment create(FragmentManager fragmentManager) {
        ServiceCertifyFragment fragment = new ServiceCertifyFragment();
        fragment.setFragmentManager(fragmentManager);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        // Restores a dim amount saved under KEY_DIM, overriding any value set before recreation.
        if (savedInstanceState != null) {
            mDimAmount = savedInstanceState.getFloat(KEY_DIM);
        }
    }

    @Override
    public View getLayoutRes() {
        // Every other method reads views through binding, so they depend on this inflation having
        // run first.
        binding = CaDialogServiceCertifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public ServiceCertifyFragment setDimAmount(float mDimAmount) {
        this.mDimAmount = mDimAmount;
        return this;
    }

    public ServiceCertifyFragment setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
        return this;
    }

    /**
     * Uses the manager given to create or setFragmentManager, so one of them must be called first.
     */
    public ServiceCertifyFragment show() {
        show(mFragmentManager);
        return this;
    }

    public ServiceCertifyFragment setServiceCertifyListener(ServiceCertifyListener serviceCertifyListener) {
        this.serviceCertifyListener = serviceCertifyListener;
        return this;
    }

    public ServiceCertifyFragment setSecondAuthContext(String secondAuthToken, SecondAuthCertifyListener secondAuthCertifyListener) {
        this.secondAuthToken = secondAuthToken;
        this.secondAuthCertifyListener = secondAuthCertifyListener;
        return this;
    }

    public ServiceCertifyFragment setSource(String source) {
        this.source = source;
        return this;
    }

    public static void dismissDialogFragment() {
        dismissDialog();
    }

    @Override
    protected void initView() {
        // Close and Cancel share one branch in onClick.
        binding.close.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.cardType.setOnClickListener(this);
        binding.nation.setOnClickListener(this);
        binding.sfz.setOnClickListener(this);
        binding.hz.setOnClickListener(this);
        binding.ga.setOnClickListener(this);
        binding.tw.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        // Source "2" changes the title and the prompt's lead-in before the prompt is assembled
        // below.
        if ("2".equals(source)) {
            binding.title.setText("认证提示");
            PRIVACY_AGREEMENT_1 = "如果需要";
        } else if ("3".equals(source)) {
            binding.verify.setText("高级认证");
        }
        SpannableString privacyProtocol = new SpannableString(PRIVACY_AGREEMENT_2);
        // The span is used only for drawing: it takes the privacy_agreement_content color and
        // drops the underline, and its onClick does nothing.
        ClickableSpan clickableRealName = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false); //去除超链接的下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
            }
        };
        privacyProtocol.setSpan(clickableRealName, 0, privacyProtocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // setText followed by two appends builds first part + span + third part, for example
        // "该服务需要实名认证，请输入您的证件号码。" with the default parts.
        binding.verify.setText(PRIVACY_AGREEMENT_1);
        binding.verify.append(privacyProtocol);
        binding.verify.append(PRIVACY_AGREEMENT_3);

        // Preselects the ID card type so the code and label match the sfz row before any choice is
        // made.
        type = "111";
        binding.cardType.setText("居民身份证");


        // Replaces any existing filters with a single SpaceFilter on both the number and the name
        // field.
        binding.cardNum.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.name.setFilters(new InputFilter[]{new SpaceFilter()});
        // The value 2 is InputType.TYPE_CLASS_NUMBER, so a numeric keyboard is requested.
        binding.cardNum.setRawInputType(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            case R.id.close:
                // Hides the type list before cancelling; the second-auth listener is told of the
                // cancel before the dialog dismisses.
                binding.selectBg.setVisibility(View.GONE);
                if (secondAuthCertifyListener != null) {
                    secondAuthCertifyListener.onCancel();
                }
                dismiss();
                break;
            case R.id.cardType://选择证件类型
                showTypePop();
                break;
            case R.id.done:
                // Validation runs first; the second-auth path skips the remote flag refresh and
                // submits at once.
                binding.selectBg.setVisibility(View.GONE);
                //输入证件信息后
                if (checkUpgradeLevelData()) {
                    if (null != secondAuthCertifyListener) {
                        upgradeLevel();
                    } else {
                        getFaceConfig();
                    }

                }
                break;
            case R.id.nation://国家以及地区名称
                // Opens the nation picker; its callback writes the static name and code and
                // updates the label, and the code is sent only for type "414".
                SelectNationFragment
                        .create(requireActivity().getSupportFragmentManager())
                        .setDimAmount(0.5f)
                        .setNationName(nationName)
                        .setSelectNationListener(new SelectNationFragment.SelectNationListener() {
                            @Override
                            public void onCallBack(String name, String code) {
                                nationName = name;
                                nationCode = code;
                                binding.nation.setText(nationName);
                            }
                        }).show();
                break;
            case R.id.sfz:
                // Each option row closes the list and sets both the code and its label; only the
                // passport row ("414") shows the nation row.
                binding.selectBg.setVisibility(View.GONE);
                type = "111";
                binding.cardType.setText("居民身份证");
                binding.nationBg.setVisibility(View.GONE);
                break;
            case R.id.hz:
                binding.selectBg.setVisibility(View.GONE);
                type = "414";
                binding.cardType.setText("普通护照");
                binding.nationBg.setVisibility(View.VISIBLE);
                break;
            case R.id.ga:
                binding.selectBg.setVisibility(View.GONE);
                type = "516";
                binding.cardType.setText("港澳居民往来内地通行证");
                binding.nationBg.setVisibility(View.GONE);
                break;
            case R.id.tw:
                binding.selectBg.setVisibility(View.GONE);
                type = "511";
                binding.cardType.setText("台湾居民往来大陆通行证");
                binding.nationBg.setVisibility(View.GONE);
                break;
        }
    }

    private void getFaceConfig() {
        // Both callbacks end in upgradeLevel, so a failed or flagless response still submits,
        // using whatever flags were stored earlier.
        ScLoading.show(getContext());
        // An exception raised while starting the request only dismisses the loading dialog.
        try {
            AgileOkUtil.create(getContext()).setLoadCallBack(new AgileOkUtil.LoadCallBack() {
                @Override
                public void onFailed() {
                    upgradeLevel();
                }

                @Override
                public void onSuccess(String object) {
                    // The response body is parsed into ThirdSpecialResponse; a false flag skips
                    // the flag update and submits immediately.
                    ThirdSpecialResponse thirdSpecialResponse = new Gson().fromJson(object,
                            new TypeToken<ThirdSpecialResponse>() {
                            }.getType());
                    if (!thirdSpecialResponse.isFlag()) {
                        upgradeLevel();
                        return;
                    }
                    // Only the first group whose name starts with "初级认证人脸开关" is read, and the
                    // break ignores any later ones. Each apply entry stores true only when its url
                    // is exactly "1", so an apply "初级认证升级" with url "1" stores AUTH_UPGRADE true,
                    // and any other url stores false.
                    if (thirdSpecialResponse.getData() != null && !thirdSpecialResponse.getData().getComsSpecialGroup().isEmpty()) {
                        List<ComsSpecialGroup> comsSpecialGroupList = thirdSpecialResponse.getData().getComsSpecialGroup();
                        for (int i = 0; i < comsSpecialGroupList.size(); i++) {
                            if (comsSpecialGroupList.get(i).getGroupName().startsWith("初级认证人脸开关")) {
                                List<ComsSpecialApply> comsSpecialApplyList = comsSpecialGroupList.get(i).getComsSpecialApply();
                                for (ComsSpecialApply comsSpecialApply : comsSpecialApplyList) {
                                    if ("初级认证升级".equals(comsSpecialApply.getApplyName())) {
                                        SpUtil.getInstance().encode(SysCode.AUTH_UPGRADE,
                                                "1".equals(comsSpecialApply.getUrl()));
                                    }
                                    if ("实名注册".equals(comsSpecialApply.getApplyName())) {
                                        SpUtil.getInstance().encode(SysCode.REAL_NAME_REGISTER_FACE,
                                                "1".equals(comsSpecialApply.getUrl()));
                                    }
                                }
                                break;
                            }
                        }

                    }
                    upgradeLevel();
                }
            }).getThirdSpecialData("", "1748400506687");
        } catch (Exception e) {
            e.printStackTrace();
            ScLoading.dismiss(getContext());
        }

    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns false: card type
     * label, ID number, ID-card format (type "111" only), then name. All values are trimmed.
     */
    private boolean checkUpgradeLevelData() {
        if (ScStringUtil.isBlank(binding.cardType.getText().toString().trim())) {
            ScToastUtil.showCenterToast(requireActivity(), "请选择证件类型");
            return false;
        }
        if (ScStringUtil.isBlank(binding.cardNum.getText().toString().trim())) {
            ScToastUtil.showCenterToast(requireActivity(), "请输入真实的证件号");
            return false;
        }
        if ("111".equals(type) && !CommUtil.checkIdcard(binding.cardNum.getText().toString().trim())) {
            ScToastUtil.showCenterToast(requireActivity(), "请输入正确的身份证号");
            return false;
        }
        if (ScStringUtil.isBlank(binding.name.getText().toString().trim())) {
            ScToastUtil.showCenterToast(requireActivity(), "请输入姓名");
            return false;
        }
        return true;

    }

    /**
     * 升级认证
     */
    private void upgradeLevel() {
        // In second-auth mode SmsSecondAuthPolicy decides, by type, whether to hand the identity
        // over for the face step and dismiss, or to certify directly.
        if (null != secondAuthCertifyListener) {
            if (SmsSecondAuthPolicy.requiresHighLevelUpgradeAfterRealName(type)) {
                secondAuthCertifyListener.onIdentityReadyForFace(
                        binding.name.getText().toString().trim(),
                        binding.cardNum.getText().toString().trim()
                );
                dismiss();
                return;
            }
            requestSecondAuthCertification();
            return;
        }
        // AUTH_UPGRADE defaults to true when never stored, so type "111" goes to onUpgradeLevel
        // unless getFaceConfig stored false.
        if ("111".equals(type) && SpUtil.getInstance().decodeBoolean(SysCode.AUTH_UPGRADE, true)) {
            serviceCertifyListener.onUpgradeLevel(binding.name.getText().toString().trim(), binding.cardNum.getText().toString().trim());
            dismiss();
        } else {
            // Body for the normal path: the app token, the type code, the ID number encrypted by
            // AESUtil, the name, and a nation of nationCode for "414" or "CHN" for every other
            // type. The reply is tagged 16644 for handleMessage.
            Map<String, String> paras = new HashMap<>();
            paras.put("token", MyApplication.myApplication.getToken());
            paras.put("userIdType", type);
            paras.put("userIdcardNum", AESUtil.encryptString2Base64V1(binding.cardNum.getText().toString().trim()));
            paras.put("userName", binding.name.getText().toString().trim());
            if ("414".equals(type)) {//护照
                paras.put("nation", nationCode);
            } else {
                paras.put("nation", "CHN");
            }
            WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/upgradeLevel", HttpMethod.POST_JSON, paras,
                    ResponseType.CUSTOM, handler, 16644);
        }
    }

    private void requestSecondAuthCertification() {
        // A blank token stops the request with a toast and leaves the dialog open.
        if (ScStringUtil.isBlank(secondAuthToken)) {
            ScToastUtil.showCenterToast(requireActivity(), "登录状态已失效，请重新获取验证码");
            return;
        }
        Map<String, String> paras = new HashMap<>();
        paras.put("token", secondAuthToken);
        paras.put("userIdType", type);
        paras.put("userIdcardNum", AESUtil.encryptString2Base64V1(binding.cardNum.getText().toString().trim()));
        paras.put("userName", binding.name.getText().toString().trim());
        //        if 护照
        if ("414".equals(type)) {
            paras.put("nation", nationCode);
        } else {
            paras.put("nation", "CHN");
        }
        // Sends the same body as the normal path, with the second-auth token both in the body and
        // as the request token; the reply is also tagged 16644.
        WstRestClient.getInstance().apiRequestWithToken("/gxrz-rest/newUser/upgradeLevel", HttpMethod.POST_JSON, paras,
                ResponseType.CUSTOM, handler, 16644, secondAuthToken);
    }

    /**
     * 获取人员基本信息
     */
    private void getGXUserInfo() {
        // Sends the app token as subjectid; the reply is tagged 0x140 and handled in
        // handleMessage.
        ScLoading.show(getActivity());
        Map<String, String> paras = new HashMap<>();
        String token = MyApplication.myApplication.getToken();
        paras.put("subjectid", token);
        WstRestClient.getInstance().apiRequest("/gxrz-rest/newUser/queryAllUserInfoAes", HttpMethod.POST_BODY, paras, ResponseType.CUSTOM, handler, 0x140);
    }

    private void showTypePop() {
        // Toggles the card-type list open or closed on each tap.
        if (binding.selectBg.getVisibility() == View.VISIBLE) {
            binding.selectBg.setVisibility(View.GONE);
        } else {
            binding.selectBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The loading dialog is dismissed first for every reply, and msg.obj is read as a
        // SoapResult for both codes.
        ScLoading.dismiss(requireActivity());
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 0x140://获取人员基本信息
                try {
                    // On success the data is decrypted and stored under USER_JSON before parsing,
                    // and UserInfoManager then reports the result and dismisses. A false flag,
                    // blank data or any exception removes LOGIN_TOKEN and shows a toast, and the
                    // dialog stays open.
                    if (result.isFlag() && ScStringUtil.isNotBlank(result.getData())) {
                        String json = AESUtil.decryptAESV1(result.getData());
                        SpUtil.getInstance().encode(SysCode.USER_JSON, json);
                        GXUserInfo gxUserInfo = new Gson().fromJson(json, GXUserInfo.class);
                        ScLogUtil.d(ScLogUtil.TAG, "解析个人信息");
                        UserInfoManager.getInstance().getUserInfo(gxUserInfo).handleInfo(new UserInfoManager.UserCallBack() {
                            @Override
                            public void onSuccess() {
                                serviceCertifyListener.onCertifyResult(true, type);
                                dismiss();
                            }

                            @Override
                            public void onFail() {
                                serviceCertifyListener.onCertifyResult(false, type);
                                dismiss();
                            }
                        });

                    } else {
                        SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                        ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                    }
                } catch (Exception ignored) {
                    SpUtil.getInstance().removeKey(ScCode.LOGIN_TOKEN);
                    ScToastUtil.showCenterToast(getActivity(), "登录异常，请重新登录");
                }
                break;
            // Reply to the certification request from either path.
            case 16644:
                try {
                    // On success the second-auth path reports the trimmed name and number and
                    // closes, while the normal path goes on to fetch user info before reporting.
                    if (result.isFlag()) {
                        if (null != secondAuthCertifyListener) {
                            secondAuthCertifyListener.onSuccess(type, binding.name.getText().toString().trim(),
                                    binding.cardNum.getText().toString().trim());
                            dismiss();
                        } else {
                            ScLoading.show(requireActivity());
                            getGXUserInfo();
                        }
                    } else {
                        // In second-auth mode, error 101121 goes to onMerge and closes; any other
                        // error reports onFailure and shows a toast, keeping the dialog open for
                        // another try.
                        if (null != secondAuthCertifyListener) {
                            if ("101121".equals(result.getErrorCode())) {
                                secondAuthCertifyListener.onMerge(
                                        binding.name.getText().toString().trim(),
                                        binding.cardNum.getText().toString().trim()
                                );
                                dismiss();
                                break;
                            }
                            secondAuthCertifyListener.onFailure(result.getErrorName());
                            ScToastUtil.showCenterToast(requireActivity(), ScStringUtil.isNotBlank(result.getErrorName())
                                    ? result.getErrorName() : "实名认证失败");
                            break;
                        }
                        // On the normal path, 101121 goes to onMerge and any other error shows its
                        // name; both then dismiss.
                        if ("101121".equals(result.getErrorCode())) {
                            //            需要合并初级账户
                            serviceCertifyListener.onMerge(binding.name.getText().toString().trim(), binding.cardNum.getText().toString().trim());
                        } else {
                            ScToastUtil.showCenterToast(requireActivity(), result.getErrorName());
                        }
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(requireActivity(), "请稍后再试");
                    dismiss();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
