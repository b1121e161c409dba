/*
 * Shows the phone's two SIM slots as login choices: each label is built from the SIM display name
 * or operator name plus a masked phone number, and tapping a slot opens LoginActivity for that
 * slot. onCreate styles the window, binds views in initView, then fills them in initData. A skip
 * button, shown only on first install when the SDK's BaseConfig enables skipping, asks for
 * confirmation and can jump to SettingFinishActivity. The activity finishes whenever an activity
 * it started returns RESULT_OK.
 */
package com.jalvimex.chaken.incall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvimex.chaken.incall.login.CountryCode;
import com.jalvimex.chaken.incall.login.LoginActivity;
import com.jalvimex.chaken.incall.ui.ConfirmDialog;
import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.CountryCodeUtil;
import com.jalvimex.chaken.incall.utils.PhoneUtil;
import com.jalvimex.chaken.incall.utils.SIMUtil;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.utils.LogUtils;

public class SelectSimLoginActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * INVISIBLE rather than GONE when skipping is not allowed, so the button keeps its space in
     * the layout.
     */
    private TextView tvSkip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.ck_activity_select_sim_login);
        initView();
        initData();
    }

    /**
     * Must run before initData, which writes into the views found here; the back arrow just
     * finishes the activity.
     */
    protected void initView() {
        tvSim1 = findViewById(R.id.tvSim1);
        tvSim2 = findViewById(R.id.tvSim2);
        tvSkip = findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(this);
        final View btnSim1 = findViewById(R.id.btnSim1);
        btnSim1.setOnClickListener(this);
        final View btnSim2 = findViewById(R.id.btnSim2);
        btnSim2.setOnClickListener(this);
        final View leftIv = findViewById(R.id.left_iv);
        leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Bound in initView; initData sets their text.
     */
    TextView tvSim1, tvSim2;

    protected void initData() {
        BaseConfig baseConfig = ChakenIncallSdk.getInstance().getBaseConfig();
        // Skip is shown only when the first-install flag is still true (true when nothing is
        // stored), a BaseConfig exists, and it enables skipping.
        boolean isFirstInstall = (boolean) SPUtil.get("is_first_install", true);
        if (isFirstInstall && null != baseConfig && baseConfig.isSkipSettingsEnable()) {
            tvSkip.setVisibility(View.VISIBLE);
        } else {
            tvSkip.setVisibility(View.INVISIBLE);
        }
        CountryCodeUtil.setCountryCode(this, null);
        String sim1Num = PhoneUtil.getPhoneNumber(0);
        LogUtils.e("sim1Num " + sim1Num);
        String sim2Num = PhoneUtil.getPhoneNumber(1);
        // Display name first; if it is empty, the operator name with the slot number appended, so
        // an operator name X becomes X1 for slot 1.
        String sim1Name = SIMUtil.getDisPlayName(this, 0);
        if (TextUtils.isEmpty(sim1Name)) {
            sim1Name = SIMUtil.getSimOperatorName(this, 0);
            if (!TextUtils.isEmpty(sim1Name)) {
                sim1Name = sim1Name + '1';
            }
        }
        String sim2Name = SIMUtil.getDisPlayName(this, 1);
        if (TextUtils.isEmpty(sim2Name)) {
            sim2Name = SIMUtil.getSimOperatorName(this, 1);
            if (!TextUtils.isEmpty(sim2Name)) {
                sim2Name = sim2Name + '2';
            }
        }

        final CountryCode countryCode = CountryCodeUtil.getCountryCode();
        if (!TextUtils.isEmpty(sim1Num)) {
            // Strips '+' plus the current country code when it matches, otherwise a '+86' prefix;
            // with code "1", "+15551234567" becomes "5551234567" and then "555****567".
            if (countryCode != null && sim1Num.startsWith("+" + countryCode.code)) {
                sim1Num = sim1Num.substring(countryCode.code.length() + 1).trim();
            } else if (sim1Num.startsWith("+86")) {
                sim1Num = sim1Num.substring(3).trim();
            }
            // Keeps the first three characters and everything from index 7, so "+8613812345678"
            // becomes "13812345678" and then "138****5678". Shorter numbers keep at most their
            // first three characters.
            sim1Num = sim1Num.substring(0, Math.min(3, sim1Num.length())) + "****" + sim1Num.substring(Math.min(7, sim1Num.length()));
        }
        // A number with no name falls back to the slot's default label, so sim1Name is never empty
        // when a number is shown; the span below relies on that.
        if (!TextUtils.isEmpty(sim1Num) && TextUtils.isEmpty(sim1Name)) {
            sim1Name = getString(R.string.ck_sim1);
        }
        String sim1Text;
        // Without a number only the default label is shown, even if a name was found.
        if (TextUtils.isEmpty(sim1Num)) {
            sim1Text = getString(R.string.ck_sim1);
        } else {
            sim1Text = sim1Name + "\n" + sim1Num;
        }


        if (!TextUtils.isEmpty(sim2Num)) {
            if (countryCode != null && sim2Num.startsWith("+" + countryCode.code)) {
                sim2Num = sim2Num.substring(countryCode.code.length() + 1).trim();
            } else if (sim2Num.startsWith("+86")) {
                sim2Num = sim2Num.substring(3).trim();
            }
            // Same stripping and masking as slot 1.
            sim2Num = sim2Num.substring(0, Math.min(3, sim2Num.length())) + "****" + sim2Num.substring(Math.min(7, sim2Num.length()));
        }
        if (!TextUtils.isEmpty(sim2Num) && TextUtils.isEmpty(sim2Name)) {
            sim2Name = getString(R.string.ck_sim2);
        }
        String sim2Text;
        if (TextUtils.isEmpty(sim2Num)) {
            sim2Text = getString(R.string.ck_sim2);
        } else {
            sim2Text = sim2Name + "\n" + sim2Num;
        }
        // The label is name, newline, number, and the span starts after the newline at
        // sim1Name.length() + 1, so only the number is gray; for "X1\n555****567" it covers
        // characters 3 to 12.
        SpannableString ss = new SpannableString(sim1Text);
        if (!TextUtils.isEmpty(sim1Num)) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ck_c_666666)), sim1Name.length() + 1, sim1Text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        tvSim1.setText(ss);
        ss = new SpannableString(sim2Text);
        if (!TextUtils.isEmpty(sim2Num)) {
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ck_c_666666)), sim2Name.length() + 1, sim2Text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvSim2.setText(ss);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSim1) {
            // Both slots share request code 10000; onActivityResult does not tell them apart.
            startActivityForResult(getSetNumberIntent(1), 10000);
        } else if (v.getId() == R.id.btnSim2) {
            startActivityForResult(getSetNumberIntent(2), 10000);
        } else if (v.getId() == R.id.tv_skip) {
            ConfirmDialog dialog = new ConfirmDialog();
            // The negative button leads to SettingFinishActivity and closes this screen so it is
            // not returned to.
            dialog.setOnNegativeClickListener(v1 -> {
                Intent intent = new Intent(this, SettingFinishActivity.class);
                startActivity(intent);
                finish();
            });
            final Bundle bundle = ConfirmDialog.createBundle(getString(R.string.select_num_permission), getString(R.string.not_in_use_temporarily), getString(R.string.go_settings));
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "hint");
        }
    }

    protected Intent getSetNumberIntent(int simSlot) {
        // Buttons are numbered from 1 while PhoneUtil and LoginActivity take a 0-based slot, so
        // slot 2 becomes index 1; the raw, unmasked number is read again here rather than taken
        // from the label.
        final int index = simSlot - 1;
        String sim1Num = PhoneUtil.getPhoneNumber(index);
        return LoginActivity.newIntent(this, index, sim1Num);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request returning RESULT_OK closes this screen; the request code and data are not
        // read.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
