/*
 * Sets up the legal-person registration screen and clears its fields. setView builds the agreement
 * line with two tappable titles, one opening the registration agreement page and one the privacy
 * policy page, and installs input filters and a numeric keyboard on four fields. resetLegalInfo
 * empties every text field of the form. Both methods are static and work on a binding owned by the
 * caller.
 */
package com.briravel.zgt.ui.login.viewUtil;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityLegalRegisterBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.TransInformationFilter;
import com.briravel.zgt.utils.TransInformationXFilter;

public class LegalRegisterViewUtil {
    public static void setView(Activity activity, ActivityLegalRegisterBinding binding) {

        SpannableString s1 = new SpannableString("我已阅读并同意");
        SpannableString s2 = new SpannableString("《用户注册协议》");
        // Tapping opens a web page configured with SysCode.YIN_SI_USER through HydraManager, using
        // the given activity.
        ClickableSpan privateClickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HydraConfig config = new HydraConfig.Builder()        // 创建配置项
                        .setWebParam(SysCode.YIN_SI_USER, "0", "0", "")   // 设置浏览器参数
                        .create();
                HydraManager.getInstance()   // 初始化配置
                        .init(config)
                        .loadWebView(activity);
            }

            // Colors the link with the agreement color and removes the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE stops the plain "和" appended after this title from joining the link.
        s2.setSpan(privateClickSpan2, 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString s3 = new SpannableString("《用户隐私政策》");
        // Same as the registration link, but configured with SysCode.YIN_SI.
        ClickableSpan privateClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HydraConfig config = new HydraConfig.Builder()        // 创建配置项
                        .setWebParam(SysCode.YIN_SI, "0", "0", "")     // 设置浏览器参数
                        .create();
                HydraManager.getInstance()   // 初始化配置
                        .init(config)
                        .loadWebView(activity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        };
        s3.setSpan(privateClickSpan, 0, s3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The final text is s1, then the registration link, then "和", then the privacy link; only
        // the two titles respond to taps.
        binding.txtAgree.setText("");
        binding.txtAgree.setText(s1);
        binding.txtAgree.append(s2);
        binding.txtAgree.append("和");
        binding.txtAgree.append(s3);
        // LinkMovementMethod is what routes taps to the two ClickableSpans.
        binding.txtAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // setFilters replaces any filters the field already has, including a length limit set in
        // the layout. legalCode gets TransInformationFilter and legalCard gets the X variant, each
        // after SpaceFilter.
        binding.legalCode.setFilters(new InputFilter[]{new SpaceFilter(), new TransInformationFilter()});
        // setRawInputType shows a numeric keyboard without changing the key listener, so the
        // filters still decide which characters are accepted.
        binding.legalCode.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.legalCard.setFilters(new InputFilter[]{new SpaceFilter(), new TransInformationXFilter()});
        binding.legalCard.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.legalPhone.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.legalPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.legalMsg.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.legalMsg.setRawInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Clears all nine fields, including legalStyle, legalCom, legalName and both password fields,
     * which setView does not configure.
     */
    public static void resetLegalInfo(ActivityLegalRegisterBinding binding) {
        binding.legalStyle.setText("");
        binding.legalCom.setText("");
        binding.legalCode.setText("");
        binding.legalName.setText("");
        binding.legalCard.setText("");
        binding.legalPhone.setText("");
        binding.legalMsg.setText("");
        binding.legalPwd.setText("");
        binding.legalPwdSure.setText("");
    }

}
