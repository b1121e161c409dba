/*
 * Runs a face check through the Alipay app or an Alipay mini-program and reports the outcome once
 * over EventBus. initData reads the caller's extras and then does one of two things. On a return
 * from the mini-program it queries the result at once; otherwise it shows the masked name and ID
 * and picks a default channel. Start, once the agreement box is ticked, either asks the server for
 * a certifyId and URL for VerifyUtil, or opens the mini-program and finishes. Server replies
 * arrive in handleMessage; a pass goes through onFaceSuccess, which may first upgrade the level,
 * and every exit goes through postResult or postCancel, guarded by resultPosted.
 */
package com.briravel.zgt.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityVerifyBinding;
import com.briravel.zgt.event.RegisterFaceEvent;
import com.briravel.zgt.event.VerifyEvent;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.AESUtil;
import com.briravel.zgt.utils.CommUtil;
import com.briravel.zgt.utils.SoapResult;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.VerifyUtil;
import com.briravel.zgt.utils.WstRestClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 实人认证（刷脸）页。
 * <p>
 * source：1 登录，2 业务核验，3 注册。EXTRA_VERIFY_SCENE 原样带回 VerifyEvent；注册（source 3）
 * 的结果以 RegisterFaceEvent 返回。渠道：支付宝刷脸（face_type1）、支付宝小程序刷脸（face_type3，
 * 需要 zgtCertifyId，回跳后由 HomeActivity/AlipayMiniCallbackActivity 带 EXTRA_ALIPAY_MINI_CALLBACK_ZGT_ID 再次打开本页）。
 */
public class VerifyActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Message codes for the three requests. Each reply arrives in handleMessage under the code
     * passed with its request.
     */
    private static final int HANDLE_OPEN_FACE_CERTIFY = 0X4101;
    private static final int HANDLE_UPGRADE_LEVEL = 0X4102;
    private static final int HANDLE_MINI_FACE_RESULT = 0X4103;
    /**
     * Values held in channel. "zfbapp" is also compared with the cached FACE_ORDER preference.
     */
    private static final String CHANNEL_ZFB = "zfb";
    private static final String CHANNEL_ZFB_APP = "zfbapp";
    private static final String ALIPAY_FACE_PAGE = "pages/app-face/app-face";
    private static final String ALIPAY_CALLBACK_SCHEME = "szgxzgt://";

    ActivityVerifyBinding binding;
    private Handler handler;
    private String source = "";
    private String scene = "";
    private String credentNo = "";
    private String userName = "";
    private String zgtCertifyId = "";
    /**
     * When non-blank, sent instead of the app token for the level upgrade.
     */
    private String pendingAuthToken = "";
    /**
     * True only when the "isUpgradeLevel" extra is the string "true", not a boolean extra.
     */
    private boolean upgradeLevel;
    /**
     * When true, the mini-program channel is never offered.
     */
    private boolean onlyAlipay;
    private String channel = CHANNEL_ZFB;
    /**
     * Holds the id of a passed check so that the upgrade reply can put it in the posted event.
     */
    private String certifyId = "";
    private boolean usingZgtFace;
    /**
     * 结果只上报一次
     */
    private boolean resultPosted;
    /**
     * 拉起小程序时记下的来源与场景，回跳重开本页时沿用
     */
    private static String miniSource = "";
    /**
     * Static, so these outlive the page that opened the mini-program. They are overwritten on each
     * launch and are never cleared.
     */
    private static String miniScene = "";
    private static String miniCredentNo = "";
    private static boolean miniUpgradeLevel;

    @Override
    protected View getInflater() {
        binding = ActivityVerifyBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Created with this as the Callback, so every request reply reaches handleMessage on the
        // main thread.
        handler = new Handler(this);
        binding.titleTv.setText("实人认证");
        binding.backLayout.setOnClickListener(this);
        binding.btnStart.setOnClickListener(this);
        binding.faceConCancel.setOnClickListener(this);
        binding.faceType1.setOnClickListener(this);
        binding.faceType2.setOnClickListener(this);
        binding.faceType3.setOnClickListener(this);
        binding.pop.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // valueOf turns missing extras into "", so the later equals and isBlank checks never meet
        // null.
        source = valueOf(intent.getStringExtra("source"));
        scene = valueOf(intent.getStringExtra("EXTRA_VERIFY_SCENE"));
        credentNo = valueOf(intent.getStringExtra("credentNo"));
        userName = valueOf(intent.getStringExtra("user"));
        zgtCertifyId = valueOf(intent.getStringExtra("zgtCertifyId"));
        pendingAuthToken = valueOf(intent.getStringExtra("EXTRA_PENDING_AUTH_TOKEN"));
        upgradeLevel = "true".equals(intent.getStringExtra("isUpgradeLevel"));
        onlyAlipay = intent.getBooleanExtra("ONLY_ALIPAY", false);

        // 支付宝小程序刷脸回跳：直接查询结果
        String callbackZgtId = intent.getStringExtra("EXTRA_ALIPAY_MINI_CALLBACK_ZGT_ID");
        if (ScStringUtil.isNotBlank(callbackZgtId)) {
            // The saved values are used only when the reopening intent has neither a source nor a
            // scene. Otherwise the intent's own values win. The early return skips all channel
            // setup.
            if (ScStringUtil.isBlank(source) && ScStringUtil.isBlank(scene)) {
                source = miniSource;
                scene = miniScene;
                credentNo = miniCredentNo;
                upgradeLevel = miniUpgradeLevel;
            }
            binding.faceConfirmation.setVisibility(View.GONE);
            queryMiniFaceResult(callbackZgtId);
            return;
        }

        // Falls back to the cached name when the caller sent none.
        if (ScStringUtil.isBlank(userName)) {
            userName = valueOf(SpUtil.getInstance().decodeString(SysCode.USER_name));
        }
        binding.tvName.setText(ScStringUtil.isNotBlank(userName) ? CommUtil.hideString(userName, 0, 1) : "");
        binding.tvId.setText(ScStringUtil.isNotBlank(credentNo) ? CommUtil.hideString(credentNo, 3, 4) : "");
        // Start is disabled only when both values are blank. With only zgtCertifyId the
        // mini-program can still run, while openFaceCertify would reject the blank ID number.
        if (ScStringUtil.isBlank(credentNo) && ScStringUtil.isBlank(zgtCertifyId)) {
            binding.errorTips.setVisibility(View.VISIBLE);
            binding.tvInfoError.setText("证件信息缺失，无法进行实人认证");
            binding.btnStart.setEnabled(false);
        } else {
            binding.errorTips.setVisibility(View.GONE);
        }

        // 渠道：支付宝刷脸默认开启；小程序刷脸需已有 zgtCertifyId；云从渠道本页不提供
        boolean alipay = SpUtil.getInstance().decodeBoolean(SysCode.FACE_ALIPAY, true);
        boolean alipayMini = !onlyAlipay && ScStringUtil.isNotBlank(zgtCertifyId);
        binding.faceType1.setVisibility(alipay || !alipayMini ? View.VISIBLE : View.GONE);
        binding.faceType2.setVisibility(View.GONE);
        binding.faceType3.setVisibility(alipayMini ? View.VISIBLE : View.GONE);
        if (alipayMini && (!alipay || CHANNEL_ZFB_APP.equals(SpUtil.getInstance().decodeString(SysCode.FACE_ORDER))
                || ScStringUtil.isBlank(credentNo))) {
            selectChannel(CHANNEL_ZFB_APP);
        } else {
            selectChannel(CHANNEL_ZFB);
        }
        setAgreement();
    }

    private void setAgreement() {
        // The span covers the whole title and opens the agreement in a Hydra web view. The span
        // only receives taps because of the LinkMovementMethod set below.
        SpannableString agreement = new SpannableString("《人脸识别功能协议》");
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HydraConfig config = new HydraConfig.Builder()
                        .setWebParam(SysCode.VERIFY, "0", "0", "")
                        .create();
                HydraManager.getInstance().init(config).loadWebView(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        }, 0, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvAgreement.setText("我已阅读并同意");
        binding.tvAgreement.append(agreement);
        binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stores the choice used by the start button and highlights the matching row.
     */
    private void selectChannel(String channel) {
        this.channel = channel;
        binding.ivFaceType1.setSelected(CHANNEL_ZFB.equals(channel));
        binding.ivFaceType3.setSelected(CHANNEL_ZFB_APP.equals(channel));
        binding.tvFaceType1.setTextColor(getResources().getColor(CHANNEL_ZFB.equals(channel) ? R.color.search_blue : R.color.color_333333));
        binding.tvFaceType3.setTextColor(getResources().getColor(CHANNEL_ZFB_APP.equals(channel) ? R.color.search_blue : R.color.color_333333));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
            // Both report a cancel before closing, so the caller always hears back.
            case R.id.face_con_cancel:
                postCancel();
                finish();
                break;
            case R.id.face_type1:
                selectChannel(CHANNEL_ZFB);
                break;
            case R.id.face_type3:
                selectChannel(CHANNEL_ZFB_APP);
                break;
            case R.id.btn_start:
                // The agreement box must be ticked before either channel starts.
                if (!binding.checkBoxView.isChecked()) {
                    ScToastUtil.showCenterToast(getActivity(), "请阅读并同意《人脸识别功能协议》");
                    return;
                }
                if (CHANNEL_ZFB_APP.equals(channel)) {
                    launchAlipayMiniFace();
                } else {
                    openFaceCertify();
                }
                break;
        }
    }

    /**
     * 支付宝刷脸：取得 certifyId 和认证地址后拉起支付宝
     */
    private void openFaceCertify() {
        // The ID number is checked locally before any request. The loading dialog shown next is
        // dismissed in handleMessage.
        if (!CommUtil.checkIdcard(credentNo)) {
            ScToastUtil.showCenterToast(getActivity(), "请输入正确的身份证号");
            return;
        }
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>(2);
        map.put("userName", userName);
        map.put("cardNo", AESUtil.encryptString2Base64(credentNo, "AES_KEY_16BYTES_", "AES_KEY_16BYTES_"));
        WstRestClient.getInstance().apiRequest("/gxrz-rest/alipay/openFaceCertifyV3", HttpMethod.POST_BODY, map,
                ResponseType.CUSTOM, handler, HANDLE_OPEN_FACE_CERTIFY);
    }

    /**
     * The check passes only on code "9000". Any other code posts a failure. The id may be "" when
     * the server reply lacked certifyId.
     */
    private void startVerify(String id, String url) {
        VerifyUtil.getInstance().setContext(getActivity()).setCertifyId(id).setCertifyUrl(url).startService(new VerifyUtil.UserCallBack() {
            @Override
            public void onResponse(String code, String msg) {
                if ("9000".equals(code)) {
                    onFaceSuccess(id, false);
                } else {
                    ScToastUtil.showCenterToast(getActivity(), "认证失败");
                    postResult(false, "", false, "认证失败");
                }
            }
        });
    }

    /**
     * 支付宝小程序刷脸，完成后回跳 szgxzgt://backfromalipay
     */
    private void launchAlipayMiniFace() {
        // The callback scheme and the page path with its zgt_id query are each URL-encoded. An
        // encoding error aborts with a toast and the page stays open.
        String schemeUri;
        try {
            schemeUri = "alipays://platformapi/startapp?appId=" + "YOUR_ALIPAY_APP_ID"
                    + "&thirdPartSchema=" + URLEncoder.encode(ALIPAY_CALLBACK_SCHEME, "UTF-8")
                    + "&page=" + URLEncoder.encode(ALIPAY_FACE_PAGE + "?zgt_id=" + zgtCertifyId, "UTF-8");
        } catch (Exception e) {
            ScToastUtil.showCenterToast(getActivity(), "拉起支付宝小程序失败");
            return;
        }
        try {
            // Stored before starting, so the page reopened by the callback can recover the
            // caller's context even after this one finishes.
            miniSource = source;
            miniScene = scene;
            miniCredentNo = credentNo;
            miniUpgradeLevel = upgradeLevel;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(schemeUri)));
        } catch (ActivityNotFoundException e) {
            try {
                String web = "https://render.alipay.com/p/s/i?scheme=" + URLEncoder.encode(schemeUri, "UTF-8");
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
            } catch (Exception ex) {
                ScToastUtil.showCenterToast(getActivity(), "拉起支付宝小程序失败");
                return;
            }
        }
        // Finishes without posting a result. The reopened page queries the outcome and posts it.
        finish();
    }

    private void queryMiniFaceResult(String zgtId) {
        // Kept so that a later pass reuses this id as the certifyId.
        certifyId = zgtId;
        ScLoading.show(getActivity());
        Map<String, String> map = new HashMap<>();
        map.put("certifyId", AESUtil.encryptString2Base64(zgtId, "YOUR_AES_KEY_16B", "YOUR_AES_KEY_16B"));
        // Sent as JSON and read back as RESULT_JSON, so the reply is found in getResultJson rather
        // than getData.
        WstRestClient.getInstance().apiRequest("/userAuth-rest/alipay/getFaceResult", HttpMethod.POST_JSON, map,
                ResponseType.RESULT_JSON, handler, HANDLE_MINI_FACE_RESULT);
    }

    /**
     * 刷脸通过；需要升级认证等级时先升级再上报
     */
    private void onFaceSuccess(String id, boolean zgtFace) {
        certifyId = id;
        usingZgtFace = zgtFace;
        if (!upgradeLevel) {
            postResult(true, id, zgtFace, "认证成功");
            return;
        }
        String token = ScStringUtil.isNotBlank(pendingAuthToken) ? pendingAuthToken : MyApplication.myApplication.getToken();
        ScLoading.show(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("userIdcardNum", AESUtil.encryptString2Base64V1(credentNo));
        params.put("certifyId", id);
        WstRestClient.getInstance().apiRequestWithToken(
                zgtFace ? "/newUser/upgradeLevelUsingZgtFace" : "/gxrz-rest/newUser/upgradeLevel",
                HttpMethod.POST_JSON, params, ResponseType.CUSTOM, handler, HANDLE_UPGRADE_LEVEL, token);
    }

    /**
     * Does not finish the page; its callers do. Registration (source "3") gets a cancelled
     * RegisterFaceEvent, and every other source gets a failed VerifyEvent carrying the scene.
     */
    private void postCancel() {
        if (resultPosted) {
            return;
        }
        resultPosted = true;
        if ("3".equals(source)) {
            RegisterFaceEvent event = new RegisterFaceEvent();
            event.setFaceResult(false);
            event.setCanceled(true);
            EventBus.getDefault().post(event);
        } else {
            VerifyEvent event = new VerifyEvent();
            event.setMsg(VerifyEvent.RESULT_FAILURE);
            event.setScene(scene);
            event.setCertifyId("");
            event.setResultMsg("用户取消");
            EventBus.getDefault().post(event);
        }
    }

    private void postResult(boolean success, String id, boolean zgtFace, String resultMsg) {
        // Maps the boolean to the success or failure code of VerifyEvent.
        postResult(success ? VerifyEvent.RESULT_SUCCESS : VerifyEvent.RESULT_FAILURE, id, zgtFace, resultMsg);
    }

    /**
     * The first call wins, and any later postResult or postCancel does nothing. The id is kept
     * only for success or account merge; other outcomes send "". Registration events get a fail
     * message only on failure. The page always finishes.
     */
    private void postResult(String msg, String id, boolean zgtFace, String resultMsg) {
        if (resultPosted) {
            return;
        }
        resultPosted = true;
        if ("3".equals(source)) {
            RegisterFaceEvent event = new RegisterFaceEvent();
            event.setFaceResult(VerifyEvent.RESULT_SUCCESS.equals(msg));
            event.setCertifyId(id);
            event.setUsingZgtFace(zgtFace);
            if (!VerifyEvent.RESULT_SUCCESS.equals(msg)) {
                event.setFaceFailMsg(resultMsg);
            }
            EventBus.getDefault().post(event);
        } else {
            VerifyEvent event = new VerifyEvent();
            event.setMsg(msg);
            event.setScene(scene);
            event.setCertifyId(VerifyEvent.RESULT_SUCCESS.equals(msg)
                    || VerifyEvent.RESULT_ACCOUNT_MERGE.equals(msg) ? id : "");
            event.setUsingZgtFace(zgtFace);
            event.setResultMsg(resultMsg);
            EventBus.getDefault().post(event);
        }
        finish();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Dismissed before the switch, since each of the three requests showed the loading dialog.
        ScLoading.dismiss(getActivity());
        SoapResult sr = (SoapResult) msg.obj;
        switch (msg.what) {
            case HANDLE_OPEN_FACE_CERTIFY:
                try {
                    // A malformed body is caught and shows "请稍后再试". Missing keys become "" before
                    // startVerify is called.
                    if (sr.isFlag() && sr.getData() != null) {
                        JSONObject jsonObject = JSONObject.parseObject(sr.getData());
                        String id = "";
                        String url = "";
                        if (jsonObject.get("certifyId") != null) {
                            id = jsonObject.get("certifyId").toString();
                        }
                        if (jsonObject.get("certifyUrl") != null) {
                            url = jsonObject.get("certifyUrl").toString();
                        }
                        startVerify(id, url);
                    } else {
                        ScToastUtil.showCenterToast(getActivity(), sr.getErrorName());
                    }
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "请稍后再试");
                }
                break;
            case HANDLE_UPGRADE_LEVEL:
                if (sr != null && sr.isFlag()) {
                    postResult(true, certifyId, usingZgtFace, "认证成功");
                } else if (sr != null && "101121".equals(sr.getErrorCode())) {
                    // 证件号已被其它账号使用，交由调用方合并账号
                    postResult(VerifyEvent.RESULT_ACCOUNT_MERGE, certifyId, usingZgtFace, sr.getErrorName());
                } else {
                    // Falls back to "认证失败" when the reply is null or has no error name.
                    String error = sr != null && ScStringUtil.isNotBlank(sr.getErrorName()) ? sr.getErrorName() : "认证失败";
                    ScToastUtil.showCenterToast(getActivity(), error);
                    postResult(false, "", usingZgtFace, error);
                }
                break;
            case HANDLE_MINI_FACE_RESULT:
                try {
                    if (sr != null && sr.isFlag() && sr.getResultJson() != null) {
                        JsonObject resultJson = sr.getResultJson();
                        // Both fields must be present, with success true and code 200. For example
                        // {"success":true,"code":200} passes, while {"success":true} gets code -1
                        // and fails.
                        boolean success = resultJson.has("success") && !resultJson.get("success").isJsonNull()
                                && resultJson.get("success").getAsBoolean();
                        int code = resultJson.has("code") && !resultJson.get("code").isJsonNull()
                                ? resultJson.get("code").getAsInt() : -1;
                        if (code == 200 && success) {
                            onFaceSuccess(certifyId, true);
                            // Leaves the switch so the failure report below is skipped.
                            break;
                        }
                    }
                    ScToastUtil.showCenterToast(getActivity(), "认证失败");
                    postResult(false, "", true, "认证失败");
                } catch (Exception e) {
                    ScToastUtil.showCenterToast(getActivity(), "认证失败");
                    postResult(false, "", true, "认证失败");
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onBackPressed() {
        // A no-op when a result has already been posted, because of resultPosted.
        postCancel();
        super.onBackPressed();
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }
}
