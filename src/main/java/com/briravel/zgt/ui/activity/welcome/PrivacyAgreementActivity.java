/*
 * Shows the first-run privacy consent screen and reports the user's choice to the activity that
 * started it. getInflater builds the view binding and initView wires the two buttons. initData
 * fills the consent text with two tappable agreement titles, and each title opens a web page
 * through HydraManager. Agreeing records consent in two stores and returns flag "true"; exiting
 * returns flag "false". Both results use RESULT_OK, so the caller must read the flag extra to tell
 * them apart, and since the back key is swallowed, the buttons are the only way out.
 */
package com.briravel.zgt.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.databinding.ActivityPrivacyAgreementBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.CjAdUtil;
import com.briravel.zgt.utils.SysCode;

public class PrivacyAgreementActivity extends ScBaseActivity implements View.OnClickListener {

    /**
     * Every other method reads its views from this binding, so it stays null until getInflater has
     * run.
     */
    ActivityPrivacyAgreementBinding binding;
    /**
     * The anonymous span callbacks use this reference to pass the activity to loadWebView and to
     * read colour resources.
     */
    private Activity mActivity;

    // 隐私协议弹框文本
    private final String PRIVACY_AGREEMENT_ONE = "感谢您使用智桂通！在您使用服务前，请仔细阅读";
    private final String PRIVACY_AGREEMENT_TWO = "《用户注册协议》";
    private final String PRIVACY_AGREEMENT_TWO_TWO = "《用户隐私政策》";
    private final String PRIVACY_AGREEMENT_THREE = "，以便您能更好地行使个人权利和保护个人信息。为了更好地为您服务，特向您说明如下：";
    private final String HTML_CONTENT = "1、为向您提供各项服务，我们会收集、使用必要的信息；<br/>" +
            "2、为保障您的账号与使用安全，我们需要获取<b>读取本机识别码权限</b>、<b>设备唯一标识</b>；" +
            "为进行日志缓存，或为您提供语音、图片、视频等下载，我们需要<b>获取本机存储权限</b>；" +
            "为使用智能客服和声纹认证功能，我们需要<b>获取本机录音权限</b>；"
            + "为实现地市分局访问和位置周边服务，我们需要<b>获取本机定位信息权限</b>、<b>获取WIFI扫描信息</b>；" +
            "所有获取权限描述和用途在隐私协议中有详细说明；<br/>" +
            "3、我们会采用业界先进的安全措施保护您的信息安全；<br/>" +
            "4、未经您同意，我们不会向第三方提供您的信息；<br/>" +
            "5、您可以查询、更正您的个人信息，我们也提供账号注销的渠道";

    /**
     * The first sure tap sets this, and onClick returns early while it is true.
     */
    private boolean isClick = false;

    @Override
    protected View getInflater() {
        binding = ActivityPrivacyAgreementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        application = MyApplication.myApplication;
        mActivity = this;

        binding.exit.setOnClickListener(this);
        binding.sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // 富文本点击事件
        SpannableString string = new SpannableString(PRIVACY_AGREEMENT_TWO);
        // Tapping the first title opens the page selected by SysCode.YIN_SI_USER. The second span
        // below differs only in using SysCode.YIN_SI.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HydraConfig hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI_USER, "0", "0", "")
                        .create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(mActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link and drops the default underline so the title reads as part of
                // the sentence.
                ds.setColor(mActivity.getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        }, 0, string.length(), 33);

        SpannableString string2 = new SpannableString(PRIVACY_AGREEMENT_TWO_TWO);
        string2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HydraConfig hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI, "0", "0", "")
                        .create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(mActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        }, 0, string2.length(), 33);

        // setText starts the text fresh and each append adds to the end, so the sentence reads:
        // intro, first title, 和, second title, closing sentence. Reordering these calls changes
        // the wording.
        binding.privacyAgreementContent.setText(PRIVACY_AGREEMENT_ONE);
        binding.privacyAgreementContent.append(string);
        binding.privacyAgreementContent.append("和");
        binding.privacyAgreementContent.append(string2);
        binding.privacyAgreementContent.append(PRIVACY_AGREEMENT_THREE);
        // Without LinkMovementMethod the ClickableSpan objects still draw but never receive taps.
        binding.privacyAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns the br tags into line breaks and the b tags into bold spans for the
        // numbered permission list.
        binding.htmlContent.setText(Html.fromHtml(HTML_CONTENT));
    }

    /**
     * Persists consent in two places, the USER_AUTHORIZATION key through SpUtil and isAgree=yes
     * through CjAdUtil, then returns flag "true" before closing.
     */
    private void agreementClick() {
        SpUtil.getInstance().encode("USER_AUTHORIZATION", "authorization");
        CjAdUtil.putObject(this, "isAgree", "yes");
        Intent intent = new Intent();
        intent.putExtra("flag", "true");
        setResult(Activity.RESULT_OK, intent);
        // This stays set through finish() so no later tap can record the agreement again.
        isClick = true;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit:
                // The exit result is sent only when isClickAllowed() returns true. Otherwise the tap
                // is ignored.
                if (ScClickCountUtil.isClickAllowed()) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", "false");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.sure:
                // A repeat tap returns here before agreementClick can write the consent keys a
                // second time.
                if (isClick) {
                    return;
                }
                isClick = true;
                // 同意协议
                agreementClick();
                break;
        }
    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isDarkFont) {
        // Ignores both arguments and always asks the base class for full screen with isDarkFont
        // false.
        super.setScreenState(true, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from starting, so
        // the screen stays until a button is pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
