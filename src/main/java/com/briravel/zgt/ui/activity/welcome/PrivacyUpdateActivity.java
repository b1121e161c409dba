/*
 * Asks an existing user to accept a revised privacy agreement and returns the decision to the
 * caller. initView builds the text with one tappable agreement title and wires the two buttons,
 * and initData reads the privacyVersion extra from the launching intent. Accepting stores that
 * version under PRIVACY_VERSION when it is not blank and returns RESULT_OK with isAuth "true".
 * Refusing goes through a confirmation dialog whose first button ends the screen with result code
 * -100. The back key is swallowed, so the buttons are the only exit.
 */
package com.briravel.zgt.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.customview.CommonThreeDialog;
import com.briravel.zgt.databinding.ActivityPrivacyUpdateBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.SysCode;

/**
 * 协议更新
 */
public class PrivacyUpdateActivity extends ScBaseActivity implements View.OnClickListener{

    ActivityPrivacyUpdateBinding binding;
    private MyApplication application;

    // 隐私协议更新文本
    private final String PRIVACY_AGREEMENT_ONE = "首先感谢您选择使用智桂通APP！我们非常重视您的个人信息和隐私保护。本产品修订了新版的隐私协议，为了更好的保障您的个人权益，在继续使用本产品前，请您务必审慎阅读";
    private final String PRIVACY_AGREEMENT_TWO = "《隐私协议》";
    private final String PRIVACY_AGREEMENT_THREE = "内的所有条款。如您对以上协议有任何疑问，可通过隐私协议内的联系方式与我们联系。";

    private Activity activity;
    /**
     * This is null when the intent lacks the extra. In that case sure still returns isAuth "true"
     * but stores nothing.
     */
    private String privacyVersion;
    /**
     * Holds the launching intent so the refusal dialog can send it back as result data.
     */
    private Intent intent;

    @Override
    protected View getInflater() {
        binding = ActivityPrivacyUpdateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        activity = this;
        SpannableString string = new SpannableString(PRIVACY_AGREEMENT_TWO);
        // Tapping the title opens the SysCode.YIN_SI page through HydraManager. updateDrawState
        // colours the title and removes the underline.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                HydraConfig hydraConfig = new HydraConfig.Builder()
                        .setWebParam(SysCode.YIN_SI, "0", "0", "")
                        .create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        }, 0, string.length(), 33);

        binding.htmlTv.setText(PRIVACY_AGREEMENT_ONE);
        binding.htmlTv.append(string);
        binding.htmlTv.append(PRIVACY_AGREEMENT_THREE);
        // The span above needs this movement method to receive taps.
        binding.htmlTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.cancel.setOnClickListener(this);
        binding.sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        application = (MyApplication)MyApplication.getAppContext();
        intent = getIntent();
        if (intent != null) {
            privacyVersion = intent.getStringExtra("privacyVersion");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                showCancelDialog();
                break;

            case R.id.sure:
                // 同意协议
                if (ScStringUtil.isNotBlank(privacyVersion)) {
                    SpUtil.getInstance().encode("PRIVACY_VERSION",privacyVersion);
                }
                // This local intent shadows the field, so the result carries only isAuth and none
                // of the incoming extras.
                Intent intent = new Intent();
                intent.putExtra("isAuth", "true");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the default back handling from starting.
        // Leaving happens only through sure or the refusal dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 弹出:取消弹框
    private void showCancelDialog() {
        // The first button's handler, onCancelClick, ends the screen with -100. onOkClick has an
        // empty body, so the second button leaves the agreement screen open.
        CommonThreeDialog.create(activity)
                .setCancelAble(false)
                .setTitleText("不同意《隐私协议》并退出？")
                .setContentText("您确定不同意吗？不同意更新后的《隐私协议》您将无法继续使用智桂通APP。")
                .setButtonTwoText("不同意退出","取消")
                .setSureButtonTextColor(R.color.comm_black)
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        // Here intent is the field holding the launching intent, so the caller
                        // gets its own extras back. The caller must check for -100 because it is
                        // neither RESULT_OK nor RESULT_CANCELED.
                        setResult(-100, intent);
                        finish();
                    }

                    @Override
                    public void onOkClick(View view) {

                    }
                })
                .build();
    }
}
