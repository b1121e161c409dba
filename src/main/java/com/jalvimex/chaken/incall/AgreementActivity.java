/*
 * Shows the agreement prompt: one TextView holds two clickable bracketed titles, and each opens
 * its agreement page in WebBrowserActivity. Disagree only closes the screen, while agree opens
 * SettingActivity and then closes this one.
 */
package com.jalvimex.chaken.incall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalvimex.chaken.incall.utils.AgreementClickSpan;
import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.Url;

public class AgreementActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_agreement);
        TextView agreementTextView = findViewById(R.id.agreement_tv);
        String introText = getString(R.string.you_can_see_full);
        String userAgreementText = getString(R.string.left_1) + getString(R.string.m_user_server) + getString(R.string.right_1);
        String andText = getString(R.string.and);
        String privacyText = getString(R.string.left_1) + getString(R.string.m_user_pri) + getString(R.string.right_1);
        SpannableString span = new SpannableString(introText+userAgreementText+andText+privacyText);
        int colorInt = ContextCompat.getColor(this, R.color.ck_base_blue);

        // Both links use AgreementClickSpan with the same colour; only the URL and title passed to
        // WebBrowserActivity differ.
        AgreementClickSpan clickableSpan1 = new AgreementClickSpan(getApplicationContext(), colorInt, false) {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                startActivity(WebBrowserActivity.createIntent(AgreementActivity.this, Url.getUserAgreement(), getString(R.string.ck_user_agreement)));
            }
        };

        AgreementClickSpan clickableSpan2 = new AgreementClickSpan(getApplicationContext(), colorInt, false) {
            @Override
            public void onClick(@NonNull View widget) {
                super.onClick(widget);
                startActivity(WebBrowserActivity.createIntent(AgreementActivity.this, Url.getPrivacyAgreement(), getString(R.string.ck_privacy_agreement)));
            }
        };

        // Span bounds come from the lengths of the joined pieces, in the same order as the text
        // built above. With an intro of 10 characters and a bracketed title of 6, the first link
        // covers [10, 16); the second starts after the and piece and runs to the end.
        span.setSpan(clickableSpan1, introText.length(), (introText + userAgreementText).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableSpan2, (introText + userAgreementText + andText).length(), (introText + userAgreementText + andText + privacyText).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the spans' onClick; without it the spans only change
        // how the text looks. A transparent highlight hides the tap background.
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setHintTextColor(Color.TRANSPARENT);
        agreementTextView.setHighlightColor(Color.TRANSPARENT);
        agreementTextView.setText(span);

        findViewById(R.id.btn_disagree).setOnClickListener(l -> {
            finish();
        });

        // Agreeing starts the settings screen and removes this one from the back stack.
        findViewById(R.id.btn_agree).setOnClickListener(l -> {
            startActivity(new Intent(this, SettingActivity.class));
            finish();
        });
    }
}
