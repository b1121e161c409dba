/*
 * Shows a centered dialog that asks the user to accept a face-recognition agreement and then runs
 * a face certification for a given name and ID number. A caller builds it with create, sets the
 * user info and a result listener, then calls show. initData checks the ID number and builds the
 * agreement text. The done button posts a request whose reply comes back through the Handler to
 * handleMessage, which extracts a certify id and URL and passes them to startVerify. startVerify
 * reports the outcome to the listener and closes the dialog, so setUserInfo and
 * setServiceCertifyListener must be called before the dialog is shown.
 */
package com.briravel.zgt.ui.login.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityVerifyBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.VerifyUtil;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.Map;

public class VerifyFragment extends BaseViewDialogFragment implements View.OnClickListener, Handler.Callback {
    private static final String KEY_DIM = "bottom_dim";
    ActivityVerifyBinding binding;
    private FragmentManager mFragmentManager;
    /**
     * Starts from the base class's dim amount; onCreate replaces it with the saved value on
     * recreation, and setDimAmount replaces it for callers.
     */
    private float mDimAmount = super.getDimAmount();
    private String userName;
    private String cardNo;
    private Handler handler;
    /**
     * Holds the last certify id taken from a reply; a reply without one leaves the previous value,
     * which is empty until the first reply carries an id.
     */
    private String certifyId = "";
    private ServiceCertifyListener serviceCertifyListener;
    /**
     * Filled only in initData, after the ID number passes validation.
     */
    private String PRIVACY_AGREEMENT_1 = "";
    private final String PRIVACY_AGREEMENT_2 = "《人脸识别功能协议》";

    /**
     * Stores the manager that show() later passes to the base show; without it show() would
     * receive null.
     */
    public static VerifyFragment create(FragmentManager fragmentManager) {
        VerifyFragment f = new VerifyFragment();
        f.setFragmentManager(fragmentManager);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Bundle.getFloat returns 0 when KEY_DIM is absent from the saved state.
            mDimAmount = savedInstanceState.getFloat(KEY_DIM);
        }
    }

    @Override
    public View getLayoutRes() {
        // binding is assigned only here, so every other method that touches binding depends on
        // this having already run.
        binding = ActivityVerifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public VerifyFragment setDimAmount(float mDimAmount) {
        this.mDimAmount = mDimAmount;
        return this;
    }

    public VerifyFragment setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
        return this;
    }

    public VerifyFragment show() {
        super.show(mFragmentManager);
        return this;
    }

    public VerifyFragment setUserInfo(String userName, String cardNo) {
        this.userName = userName;
        this.cardNo = cardNo;
        return this;
    }

    public VerifyFragment setServiceCertifyListener(ServiceCertifyListener serviceCertifyListener) {
        this.serviceCertifyListener = serviceCertifyListener;
        return this;
    }

    /**
     * Static, so it can close the dialog through the base class without holding an instance.
     */
    public static void dismissDialogFragment() {
        dismissDialog();
    }

    @Override
    protected void initView() {
        // cancel and close both just dismiss, while done starts verification (see onClick).
        binding.cancel.setOnClickListener(this);
        binding.close.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.pop.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        // A null or invalid ID number shows a toast, disables done and returns before the
        // agreement text is built, so the user can only cancel or close the dialog.
        if (!CommUtil.checkIdcard(cardNo)) {
            ScToastUtil.showCenterToast(requireActivity(), "请输入正确的身份证号");
            binding.done.setEnabled(false);
            return;
        }
        PRIVACY_AGREEMENT_1 = "为保障您的账号隐私与信息安全，“智桂通”将获取您的人脸信息进行实人认证，请阅读并同意";
        SpannableString privacyAgreementSpan2 = new SpannableString(PRIVACY_AGREEMENT_2);
        // Tapping the agreement title opens a web page configured with SysCode.VERIFY through the
        // HydraManager singleton.
        ClickableSpan privateClickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HydraConfig config = new HydraConfig.Builder()        // 创建配置项
                        .setWebParam(SysCode.VERIFY, "0", "0", "")   // 设置浏览器参数
                        .create();
                HydraManager.getInstance()   // 初始化配置
                        .init(config)
                        .loadWebView(getActivity());

            }

            // Colors the link text with the agreement color and drops the default link underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole title; EXCLUSIVE_EXCLUSIVE keeps text added next to it from
        // becoming part of the link.
        privacyAgreementSpan2.setSpan(privateClickSpan2, 0, privacyAgreementSpan2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.content1.setText(PRIVACY_AGREEMENT_1);
        binding.content1.append(privacyAgreementSpan2);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.content1.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected boolean isCancel() {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel || id == R.id.close) {
            dismiss();
        } else if (id == R.id.done) {
            verify();
        }
    }

    private void verify() {
        // The loading indicator shown here is closed in handleMessage when the reply arrives.
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>(2);
        map.put("userName", userName);
        // userName is sent as is, while cardNo is sent encrypted and Base64-encoded by AESUtil;
        // the map's capacity of 2 matches these two entries.
        map.put("cardNo", AESUtil.encryptString2Base64(cardNo, "AES_KEY_16BYTES_", "AES_KEY_16BYTES_"));

        // The reply is posted to this fragment's handler with what = 0X4101, the only value
        // handleMessage acts on.
        WstRestClient.getInstance().apiRequest("/gxrz-rest/alipay/openFaceCertifyV3", HttpMethod.POST_BODY, map, ResponseType.CUSTOM, handler, 0X4101);
    }

    /**
     * Hands the certify id and URL to VerifyUtil. A callback code of "9000" reports true to the
     * listener; any other code reports false and shows a failure toast. Both paths then dismiss
     * the dialog, and both need serviceCertifyListener to be set.
     */
    private void startVerify(String id, String url) {
        VerifyUtil.getInstance().setContext(getActivity()).setCertifyId(id).setCertifyUrl(url).startService(new VerifyUtil.UserCallBack() {
            @Override
            public void onResponse(String code, String msg) {
                if ("9000".equals(code)) {
                    serviceCertifyListener.onCertifyResult(true);
                    dismiss();
                } else {
                    serviceCertifyListener.onCertifyResult(false);
                    ScToastUtil.showCenterToast(getActivity(), "认证失败");
                    dismiss();
                }
            }
        });

    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The loading indicator is closed before msg.what is checked, so any message closes it.
        ScLoading.dismiss(requireActivity());
        // A null obj casts to null; the resulting NullPointerException from sr.isFlag() is thrown
        // inside the try and handled by the catch.
        SoapResult sr = (SoapResult) msg.obj;
        if (msg.what == 0X4101) {
            try {
                // Only a successful flag with non-null data is parsed. A missing certifyUrl leaves
                // url as "", and a missing certifyId keeps the previous certifyId.
                if (sr.isFlag() && sr.getData() != null) {
                    JSONObject jsonObject = JSONObject.parseObject(sr.getData());
                    String url = "";
                    if (jsonObject.get("certifyId") != null) {
                        certifyId = jsonObject.get("certifyId").toString();
                    }
                    if (jsonObject.get("certifyUrl") != null) {
                        url = jsonObject.get("certifyUrl").toString();
                    }
                    startVerify(certifyId, url);
                } else {
                    ScToastUtil.showCenterToast(getActivity(), sr.getErrorName());
                    dismiss();
                }
            } catch (Exception e) {
                ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                dismiss();
            }
        }
        // Returning false lets the Handler continue to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

    /**
     * Receives true only when the certification callback returns code "9000", and false otherwise.
     */
    public interface ServiceCertifyListener {
        void onCertifyResult(boolean flag);
    }
}
