/*
 * Receives a mini-program callback deep link, passes it on to a native page and closes at once
 * without showing anything. A first launch goes through initData and a reused instance goes
 * through onNewIntent; both call dispatchCallback. dispatchCallback checks the scheme, host and
 * required query parameters. It routes face_verify to VerifyActivity. For register it routes to
 * LoginActivity or PersonalRegisterActivity, chosen by AlipayMiniLoginHelper.consumeLoginPending.
 * Every path ends in finish.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.ui.login.activity.PersonalRegisterActivity;
import com.briravel.zgt.utils.AlipayMiniLoginHelper;

/**
 * 支付宝小程序回跳深链中转页。
 *
 * 只负责把 szgxzgt://backfromalipay 转给原生页面处理，处理后立即关闭。
 */
public class AlipayMiniCallbackActivity extends ScBaseActivity {
    private static final String TAG = "AlipayMiniCallback";
    private static final String CALLBACK_SCHEME = "szgxzgt";
    private static final String CALLBACK_HOST = "backfromalipay";
    private static final String TYPE_REGISTER = "register";
    private static final String TYPE_FACE_VERIFY = "face_verify";

    @Override
    protected View getInflater() {
        // 无界面，不绑定 viewbinding
        return new View(this);
    }

    @Override
    protected void initView() {
        // 本页只做深链分发，initData 承担全部逻辑。
    }

    @Override
    protected void initData() {
        dispatchCallback(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest link instead of the one that
        // first launched this page.
        setIntent(intent);
        dispatchCallback(intent);
    }

    /**
     * 只接收 backfromalipay 深链。
     */
    private void dispatchCallback(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        // A null intent, no data, or a wrong scheme or host all get the same missing-parameter
        // toast as absent query values.
        if (!isAlipayMiniCallbackUri(uri)) {
            ScToastUtil.showCenterToast(getActivity(), "回跳参数缺失");
            finish();
            return;
        }
        String type = uri.getQueryParameter("type");
        String zgtId = uri.getQueryParameter("zgt_id");
        String certifyId = uri.getQueryParameter("certifyId");
        ScLogUtil.i(TAG, "callback uri=" + uri + ", type=" + type + ", zgt_id=" + zgtId + ", certifyId=" + certifyId);

        // type and zgt_id are required; certifyId is optional and is forwarded even when null.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(zgtId)) {
            ScToastUtil.showCenterToast(getActivity(), "回跳参数缺失");
            finish();
            return;
        }

        if (TYPE_FACE_VERIFY.equals(type)) {
            dispatchFaceVerify(zgtId, certifyId);
        } else if (TYPE_REGISTER.equals(type)) {
            // For register callbacks, a true result from AlipayMiniLoginHelper.consumeLoginPending
            // routes to login; a false result routes to registration.
            if (consumeAlipayMiniLoginPending()) {
                dispatchLogin(uri, zgtId, certifyId);
            } else {
                dispatchRegister(uri, zgtId, certifyId);
            }
        } else {
            // An unknown type only toasts; execution still reaches finish below.
            ScToastUtil.showCenterToast(getActivity(), "不支持的回跳类型");
        }
        finish();
    }

    private boolean isAlipayMiniCallbackUri(Uri uri) {
        // equals compares exactly, so a scheme or host that differs only in letter case is
        // rejected.
        return uri != null
                && CALLBACK_SCHEME.equals(uri.getScheme())
                && CALLBACK_HOST.equals(uri.getHost());
    }

    /**
     * zgtCertifyId 字段传 zgt_id，certifyId 字段传回跳中的 certifyId。
     */
    private void dispatchFaceVerify(String zgtId, String certifyId) {
        Intent verifyIntent = new Intent(getActivity(), VerifyActivity.class);
        verifyIntent.putExtra("EXTRA_ALIPAY_MINI_CALLBACK_ZGT_ID", zgtId);
        verifyIntent.putExtra("EXTRA_ALIPAY_MINI_CALLBACK_CERTIFY_ID", certifyId);
        verifyIntent.putExtra("zgtCertifyId", zgtId);
        verifyIntent.putExtra("ONLY_ALIPAY", false);
        verifyIntent.putExtra("FORCE_FACE_CONFIRM_PAGE", true);
        startActivity(verifyIntent);
    }

    private boolean consumeAlipayMiniLoginPending() {
        return AlipayMiniLoginHelper.consumeLoginPending();
    }

    private void dispatchLogin(Uri uri, String zgtId, String certifyId) {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing LoginActivity in the task has the activities
        // above it closed and receives the intent through onNewIntent instead of being created
        // again.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The full link is passed as a string alongside the parsed fields, so the target page can
        // read any extra query parameters itself.
        loginIntent.putExtra("EXTRA_ALIPAY_LOGIN_CALLBACK_URI", uri.toString());
        loginIntent.putExtra("EXTRA_ALIPAY_LOGIN_CALLBACK_TYPE", TYPE_REGISTER);
        loginIntent.putExtra("EXTRA_ALIPAY_LOGIN_CALLBACK_ZGT_ID", zgtId);
        loginIntent.putExtra("EXTRA_ALIPAY_LOGIN_CALLBACK_CERTIFY_ID", certifyId);
        startActivity(loginIntent);
    }

    /**
     * 把完整 URI 交给注册页处理。
     */
    private void dispatchRegister(Uri uri, String zgtId, String certifyId) {
        Intent registerIntent = new Intent(getActivity(), PersonalRegisterActivity.class);
        // Same flag pair as dispatchLogin, so an open PersonalRegisterActivity is reused instead
        // of a second copy being stacked.
        registerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        registerIntent.putExtra("EXTRA_ALIPAY_REGISTER_CALLBACK_URI", uri.toString());
        registerIntent.putExtra("EXTRA_ALIPAY_REGISTER_CALLBACK_TYPE", TYPE_REGISTER);
        registerIntent.putExtra("EXTRA_ALIPAY_REGISTER_CALLBACK_ZGT_ID", zgtId);
        registerIntent.putExtra("EXTRA_ALIPAY_REGISTER_CALLBACK_CERTIFY_ID", certifyId);
        startActivity(registerIntent);
    }
}
