/*
 * Shows the account-cancellation screen and lets the user continue only after ticking agreement to
 * the cancellation terms. initData builds the agreement sentence from three strings. The middle
 * string is clickable and opens the agreement page in a web view. onClick toggles isCheck together
 * with the OK button's look and enabled state. The OK button opens DeleteUserActivity through
 * startWithFinish.
 */
package com.briravel.zgt.ui.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityDeleteAccountBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.login.activity.DeleteUserActivity;
import com.briravel.zgt.utils.SysCode;

public class DeleteAccountActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityDeleteAccountBinding binding;

    private final String PRIVACY_AGREEMENT_1 = "我自愿放弃以上权益并阅读和同意";
    /**
     * The embedded newline is part of the clickable text, so the link breaks onto two lines.
     */
    private final String PRIVACY_AGREEMENT_2 = "《账号注销\n协议》";
    private final String PRIVACY_AGREEMENT_3 = "，愿意承担账号信息清除的风险";
    /**
     * Must stay in step with the OK button's enabled state; onClick changes both in the same
     * branch.
     */
    private boolean isCheck = false;

    @Override
    protected View getInflater() {
        binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.title.appTitleName.setText("注销账号");
        binding.title.appBack.setOnClickListener(this);

        binding.agreeRl.setOnClickListener(this);

        binding.ok.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // The span covers every character of PRIVACY_AGREEMENT_2, newline included.
        SpannableString protocolOnePiece = new SpannableString(PRIVACY_AGREEMENT_2);
        protocolOnePiece.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                /**注销账号协议*/
                HydraConfig config = new HydraConfig.Builder().setWebParam(SysCode.DELETE, "0", "0", "").create();
                HydraManager.getInstance().init(config).loadWebView(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link and turns off the underline that super.updateDrawState applies.
                ds.setColor(getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        }, 0, protocolOnePiece.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.txtAgree.setText(PRIVACY_AGREEMENT_1);
        binding.txtAgree.append(protocolOnePiece);
        binding.txtAgree.append(PRIVACY_AGREEMENT_3);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the link would do nothing.
        binding.txtAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.app_back:{
                finish();
            }
            break;
            case R.id.agree_rl:{
                // Each tap flips isCheck: ticking enables OK with the active background, and
                // unticking greys the button out and disables it.
                if(!isCheck){
                    binding.checked.setImageResource(R.mipmap.icon_choose_in);
                    isCheck = true;
                    binding.ok.setBackground(getResources().getDrawable(R.drawable.login_click_button_bg));
                    binding.ok.setTextColor(getResources().getColor(R.color.white));
                    binding.ok.setEnabled(true);
                }else{
                    binding.checked.setImageResource(R.mipmap.icon_choose_un);
                    isCheck = false;
                    binding.ok.setBackground(getResources().getDrawable(R.drawable.login_gray_button_bg));
                    binding.ok.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                    binding.ok.setEnabled(false);
                }
            }
            break;
            case R.id.ok:{
                // After the box is unticked, setEnabled(false) keeps this branch from running
                // until the box is ticked again.
                if (ScClickCountUtil.isClickAllowed()) {
                    ScActivityUtil.startWithFinish(getActivity(), DeleteUserActivity.class);
                }
            }
            break;
        }
    }
}
