/*
 * Prepares the personal registration screen and clears its fields. setView puts SpaceFilter on six
 * fields and a numeric keyboard on five of them (registName keeps its layout input type), then
 * builds the agreement line with links to the registration agreement and privacy policy pages.
 * resetPersonalInfo clears the four regist fields, and resetLegalInfo clears only the nmPhone and
 * nmCode pair.
 */
package com.briravel.zgt.ui.login.viewUtil;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityPersonalRegisterBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;

public class PersonalRegisterViewUtil {
    public static void setView(Activity activity, ActivityPersonalRegisterBinding binding) {
        // setFilters replaces the field's existing filters, so a length limit set in the layout
        // would no longer apply; setRawInputType changes only the keyboard shown.
        binding.registNum.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.registNum.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.registName.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.registPhone.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.registPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.registCode.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.registCode.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.nmPhone.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.nmPhone.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        binding.nmCode.setFilters(new InputFilter[]{new SpaceFilter()});
        binding.nmCode.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        binding.registNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        SpannableString s1 = new SpannableString("我已阅读并同意");
        SpannableString s2 = new SpannableString("《用户注册协议》");
        // Tapping opens the registration agreement page configured with SysCode.YIN_SI_USER
        // through HydraManager in the given activity.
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

            // Uses the agreement color without an underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE limits the link to the title so the later "和" stays plain.
        s2.setSpan(privateClickSpan2, 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString s3 = new SpannableString("《用户隐私政策》");
        // The same link setup, but for the privacy policy (SysCode.YIN_SI).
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

        // The result reads s1, the registration link, "和", then the privacy link;
        // LinkMovementMethod below is needed for the links to respond to taps.
        binding.txtAgree.setText("");
        binding.txtAgree.setText(s1);
        binding.txtAgree.append(s2);
        binding.txtAgree.append("和");
        binding.txtAgree.append(s3);
        binding.txtAgree.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Clears the four regist fields and leaves nmPhone and nmCode untouched.
     */
    public static void resetPersonalInfo(ActivityPersonalRegisterBinding binding) {
        binding.registName.setText("");
        binding.registNum.setText("");
        binding.registPhone.setText("");
        binding.registCode.setText("");
    }

    /**
     * Clears only nmPhone and nmCode, the counterpart of resetPersonalInfo for the other field
     * group.
     */
    public static void resetLegalInfo(ActivityPersonalRegisterBinding binding) {
        binding.nmPhone.setText("");
        binding.nmCode.setText("");
    }
}
