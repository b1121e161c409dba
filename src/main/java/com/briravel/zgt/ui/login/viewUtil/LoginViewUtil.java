/*
 * Wires up the login screen. loginName gets filters and a numeric keyboard, and its text controls
 * both the clear icon and the login button background. The agreement checkbox also controls that
 * background. The button uses login_click_button_bg only when the name is not blank and the box is
 * checked, and login_blue_button_bg otherwise. Because the text watcher and the checkbox listener
 * evaluate the same condition, the button stays consistent whichever one changes last. The method
 * also builds the agreement line with two links and fills in the version label.
 */
package com.briravel.zgt.ui.login.viewUtil;

import android.app.Activity;
import android.content.Context;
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

import com.iflytek.hydra.framework.plugin.bean.AppInfo;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityLoginBinding;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.utils.SpaceFilter;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.TransInformationXFilter;

public class LoginViewUtil {
    public static void setViewBtnState(Context context, ActivityLoginBinding view) {
        // These filters replace any already on the field; the numeric raw input type changes only
        // the keyboard, not what the filters accept.
        view.loginName.setFilters(new InputFilter[]{new SpaceFilter(), new TransInformationXFilter()});
        view.loginName.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        view.loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the text is not blank according to
                // ScStringUtil, and is GONE otherwise.
                if (ScStringUtil.isNotBlank(s.toString())) {
                    view.loginNameClear.setVisibility(View.VISIBLE);
                } else {
                    view.loginNameClear.setVisibility(View.GONE);
                }
                // For example, typing a name with the box unchecked keeps the blue background;
                // checking the box afterwards switches it in the listener below.
                if (ScStringUtil.isNotBlank(s.toString()) && view.checkBoxView.isChecked()) {
                    view.loginBtn.setBackground(context.getResources().getDrawable(R.drawable.login_click_button_bg));
                } else {
                    view.loginBtn.setBackground(context.getResources().getDrawable(R.drawable.login_blue_button_bg));
                }
                // Stores the latest text as the view's tag so other code can read it through
                // getTag.
                view.loginName.setTag(s.toString());
            }
        });

        // Mirrors the watcher's condition from the checkbox side, reading the current name text.
        view.checkBoxView.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked && ScStringUtil.isNotBlank(view.loginName.getText().toString())) {
                        view.loginBtn.setBackground(context.getResources().getDrawable(R.drawable.login_click_button_bg));
                    } else {
                        view.loginBtn.setBackground(context.getResources().getDrawable(R.drawable.login_blue_button_bg));
                    }
                }
        );
        SpannableString s1 = new SpannableString("我已阅读并同意");
        SpannableString s2 = new SpannableString("《用户注册协议》");
        // Tapping opens the registration agreement page (SysCode.YIN_SI_USER). The cast means
        // context must be an Activity, or the tap throws ClassCastException.
        ClickableSpan privateClickSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HydraConfig config = new HydraConfig.Builder()        // 创建配置项
                        .setWebParam(SysCode.YIN_SI_USER, "0", "0", "")   // 设置浏览器参数
                        .create();
                HydraManager.getInstance()   // 初始化配置
                        .init(config)
                        .loadWebView((Activity) context);
            }

            // Applies the agreement color and removes the default underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        };
        s2.setSpan(privateClickSpan2, 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString s3 = new SpannableString("《用户隐私政策》");
        // Same as above, but for the privacy policy page (SysCode.YIN_SI).
        ClickableSpan privateClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                HydraConfig config = new HydraConfig.Builder()        // 创建配置项
                        .setWebParam(SysCode.YIN_SI, "0", "0", "")     // 设置浏览器参数
                        .create();
                HydraManager.getInstance()   // 初始化配置
                        .init(config)
                        .loadWebView((Activity) context);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.privacy_agreement_content));
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps the appended "和" from becoming part of either link.
        s3.setSpan(privateClickSpan, 0, s3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.checkBoxViewTxt.setText("");
        view.checkBoxViewTxt.setText(s1);
        view.checkBoxViewTxt.append(s2);
        view.checkBoxViewTxt.append("和");
        view.checkBoxViewTxt.append(s3);
        // Without LinkMovementMethod the spans would not receive taps.
        view.checkBoxViewTxt.setMovementMethod(LinkMovementMethod.getInstance());

        // For example, a version name of "1.2.0" displays as "当前版本V1.2.0".
        view.versionCode.setText("当前版本V" + AppInfo.getVersionName(context));
    }


}
