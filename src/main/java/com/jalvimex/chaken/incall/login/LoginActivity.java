/*
 * Lets the user bind a phone number to one SIM slot with an SMS verification code, or unbind the
 * number already stored for that slot. onCreate builds the views first. initData then reads the
 * slot index and phone number from the launching intent, works out a country code, and shows
 * either the login layer or the logout layer by comparing the intent's number with the one saved
 * under "SIM" plus the slot index. Both the code request and the login send the number as the
 * country code, a hyphen, then the digits, and their results come back through ChakenListener
 * callbacks. A successful login, or any logout, updates the stored number and returns RESULT_OK
 * before finishing.
 */
package com.jalvimex.chaken.incall.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvimex.chaken.api.impl.ChakenSdk;
import com.jalvimex.chaken.db.User;
import com.jalvimex.chaken.incall.BaseConfig;
import com.jalvimex.chaken.incall.ChakenIncallSdk;
import com.jalvimex.chaken.incall.R;
import com.jalvimex.chaken.incall.SettingFinishActivity;
import com.jalvimex.chaken.incall.ui.ConfirmDialog;
import com.jalvimex.chaken.incall.ui.ProgressDialog;
import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.CountryCodeUtil;
import com.jalvimex.chaken.incall.utils.LogUtils;
import com.jalvimex.chaken.incall.utils.SIMUtil;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.incall.utils.StringUtils;
import com.jalvimex.chaken.incall.utils.ToastUtils;
import com.jalvimex.chaken.incall.utils.VerificationCodeUtils;
import com.jalvimex.chaken.listener.ChakenListener;
import com.jalvimex.chaken.utils.ExpandUtils;

/**
 * 登陆界面
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int ACTIVITY_RESULT_CODE = 1;
    /**
     * Extra key used both to pass the current country code to CountrySelectActivity and to read
     * the chosen one back from its result.
     */
    public static final String COUNTRY_CODE = "country_code";
    private EditText mPhoneEt;
    private EditText mCodeEt;
    private TextView mGetCodeTv;
    private TextView mConfirmBtn;
    private RelativeLayout mRlCaptchaView;
    private RelativeLayout mRlPasswordView;
    private LinearLayout mLayerLoginView;
    private LinearLayout mLayerLogoutView;
    private TextView mTvLoginPhone;
    private VerificationCodeUtils mVerificationCodeUtils;
    private ProgressDialog progressDialog;
    private String mPhoneNumber;
    private TextView mSetAndLoginContent;
    private TextView mSetAndLoginTitle;
    private String mTitle = "卡%s-CARD %s";
    private TextView mAreaCodeTv;
    /**
     * Starts as an empty CountryCode; initData replaces it with the value from CountryCodeUtil or
     * fills in default fields, and the country picker result can replace it later.
     */
    private CountryCode mCountryCode = new CountryCode();
    /**
     * Zero-based slot index taken from the intent; it selects the "SIM" preference key and which
     * subscription id is saved, and is shown to the user plus one.
     */
    private int mCardIndex;
    /**
     * When non-empty, it overrides whatever is typed in the phone field for both the code request
     * and the login.
     */
    private String simPhoneNumber;
    /**
     * Registered in initData while onCreate runs, before the activity starts; launched by a click
     * on the area code view.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    private TextView tvSkip;

    /**
     * Builds the intent that initData reads; cardIndex is zero-based, and phoneNumber may carry a
     * "+" plus country code prefix, which initData strips when it matches the resolved code.
     */
    public static Intent newIntent(Context packageContext, int cardIndex, String phoneNumber) {
        Intent intent = new Intent(packageContext, LoginActivity.class);
        intent.putExtra("key_card_index", cardIndex);
        intent.putExtra("phone_number", phoneNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.ck_fragment_set_phone_and_login);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    protected void initView() {
        mPhoneEt = findViewById(R.id.input_phone_ev);
        mCodeEt = findViewById(R.id.input_phone_code);
        mGetCodeTv = findViewById(R.id.get_code);
        mConfirmBtn = findViewById(R.id.btn_confirm);
        mRlCaptchaView = findViewById(R.id.rl_captcha_view);
        mRlPasswordView = findViewById(R.id.rl_password_view);

        mLayerLoginView = findViewById(R.id.login_view);
        mLayerLogoutView = findViewById(R.id.back_login_view);
        mTvLoginPhone = findViewById(R.id.login_phone);
        mSetAndLoginContent = findViewById(R.id.set_and_login_content);
        mSetAndLoginTitle = findViewById(R.id.set_and_login_title);
        mAreaCodeTv = findViewById(R.id.area_code_tv);
        tvSkip = findViewById(R.id.tv_skip);


        // Only the captcha row is used on this screen; the password row stays hidden.
        mRlCaptchaView.setVisibility(View.VISIBLE);
        mRlPasswordView.setVisibility(View.GONE);

        mGetCodeTv.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mAreaCodeTv.setOnClickListener(this);
        // The logout and back views have no fields, so onClick tells them apart by view id.
        findViewById(R.id.login_out).setOnClickListener(this);
        findViewById(R.id.left_iv).setOnClickListener(this);

    }

    protected void initData() {
        // VerificationCodeUtils drives the get-code view; initGetPhoneCode calls its startClick,
        // countdown and stopCountdown methods.
        mVerificationCodeUtils = new VerificationCodeUtils(mGetCodeTv);
        mVerificationCodeUtils.setStopCountDownTextColor(getColor(R.color.ck_base_blue));
        mPhoneNumber = getIntent().getStringExtra("phone_number");
        // Falls back to slot 0 when the extra is missing.
        mCardIndex = getIntent().getIntExtra("key_card_index", 0);

        BaseConfig baseConfig = ChakenIncallSdk.getInstance().getBaseConfig();
        // The skip link appears only while "is_first_install" is still true (true is also the
        // default when unset) and the SDK config exists and enables skipping. Otherwise it is
        // invisible but keeps its layout space, and it gets no click listener.
        if(SPUtil.get("is_first_install",Boolean.TRUE) && baseConfig!=null && baseConfig.isSkipSettingsEnable()){
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(this);
        }else{
            tvSkip.setVisibility(View.INVISIBLE);
        }
        // Slots are shown one-based, so for mCardIndex 1 the title shows 2.
        String title = getString(R.string.ck_card) + (mCardIndex + 1) +getString(R.string.ck_phone_verify);
        setTitle(title);

        mSetAndLoginTitle.setText(R.string.ck_set_phone);
        mSetAndLoginContent.setText(getString(R.string.ck_set_card) + (mCardIndex+1) + getString(R.string.ck_phone_use) + getString(R.string.app_name));


        TelephonyManager telephonyManager =
                (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        // After passing null here, the code reads getCountryCode to decide whether a country code
        // is known; a null result leads to the hard-coded defaults below.
        CountryCodeUtil.setCountryCode(this, null);

        boolean isSetCountryCode = false;
        if (CountryCodeUtil.getCountryCode() != null) {
            mCountryCode = CountryCodeUtil.getCountryCode();
            isSetCountryCode = true;
        }
        if (!isSetCountryCode) {
            mCountryCode.code = "86";
            mCountryCode.name = "中国";
            mCountryCode.locale = "CN";
            mCountryCode.en_name = "China";
            mCountryCode.firstSpell = "Z";
            mCountryCode.name_py = "Zhongguo";
        }

        // Strips a leading "+" and the country code: with code "86", "+8612345678901" loses 2 + 1
        // characters and becomes "12345678901". A number with a different prefix is left as it is.
        if (!StringUtils.isEmpty(mPhoneNumber) && mPhoneNumber.startsWith("+" + mCountryCode.code)) {
            mPhoneNumber = mPhoneNumber.substring(mCountryCode.code.length() + 1);
        }
        if (!TextUtils.isEmpty(mPhoneNumber)) {
            mPhoneEt.setText(mPhoneNumber);
            mPhoneEt.setSelection(mPhoneNumber.length());
        }

        // An 11-character number is masked, keeping its first three and last four characters, so
        // "12345678901" shows as "123****8901"; numbers of any other length are shown unmasked.
        if (!TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber.length() == 11) {
            mTvLoginPhone.setText(mPhoneNumber.substring(0, 3) + "****" + mPhoneNumber.substring(7));
        } else {
            mTvLoginPhone.setText(mPhoneNumber);
        }

        // Must come after the prefix stripping, because resetLayerView compares the stored number
        // against the stripped mPhoneNumber.
        resetLayerView();
        mAreaCodeTv.setText("+" + mCountryCode.code);

        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // If the picker is cancelled or returns no data, the current country code is kept.
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    Intent data = result.getData();
                    mCountryCode = data.getParcelableExtra(COUNTRY_CODE);
                    mAreaCodeTv.setText("+" + mCountryCode.code);
                }
            }
        });


    }

    /**
     * Shows the logout layer only when a non-empty number is stored for this slot and it equals
     * mPhoneNumber exactly; an empty store or any mismatch shows the login layer.
     */
    private void resetLayerView() {
        String phone_number = SPUtil.get("SIM" + mCardIndex, "");
        boolean isShowLogout = !StringUtils.isEmpty(phone_number) && StringUtils.equals(phone_number, mPhoneNumber);
        if (isShowLogout) {
            mLayerLogoutView.setVisibility(View.VISIBLE);
            mLayerLoginView.setVisibility(View.GONE);
        } else {
            mLayerLogoutView.setVisibility(View.GONE);
            mLayerLoginView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(simPhoneNumber)) {
                // The masked text is for display only, because initGetPhoneCode and login read
                // simPhoneNumber instead of the field; removing focus stops the user from editing
                // text that would be ignored.
                mPhoneEt.setText(simPhoneNumber.length() == 11 ? simPhoneNumber.substring(0, 3) + "****" + simPhoneNumber.substring(7) : simPhoneNumber);
                mPhoneEt.setFocusable(false);
                mPhoneEt.setFocusableInTouchMode(false);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The two main buttons are matched by object reference; the other views are matched by id.
        if (v == mGetCodeTv) {
            initGetPhoneCode();
        } else if (v == mConfirmBtn) {
            login();
        } else if (v.getId() == R.id.login_out) {
            logout();
        } else if (v.getId() == R.id.left_iv){
            finish();
        } else if (v.getId() == R.id.area_code_tv) {
            Intent intent = new Intent(this, CountrySelectActivity.class);
            // Passes the current country code to the picker; its result is handled by the launcher
            // callback registered in initData.
            intent.putExtra(COUNTRY_CODE, mCountryCode);
            intentActivityResultLauncher.launch(intent);
        } else if(v.getId() == R.id.tv_skip){
            ConfirmDialog confirmDialog = new ConfirmDialog();
            // The dialog's negative button is the skip action: it opens SettingFinishActivity and
            // returns RESULT_OK, the same result a successful login gives.
            confirmDialog.setOnNegativeClickListener(view -> {
                startActivity(new Intent(this, SettingFinishActivity.class));
                setResult(RESULT_OK);
                finish();
            });

            confirmDialog.setArguments(ConfirmDialog.createBundle(getString(R.string.select_num_permission), getString(R.string.not_in_use_temporarily), getString(R.string.go_settings)));

            confirmDialog.show(getSupportFragmentManager(),"hint");
        }
    }

    private void initGetPhoneCode() {
        String phone = mPhoneEt.getText().toString().trim();
        if (!TextUtils.isEmpty(simPhoneNumber)) {
            phone = simPhoneNumber;
        }

        if (!isLegalPhone(phone)) {
            return;
        }

        // startClick runs before the request so the get-code view reacts immediately; the callback
        // then starts the countdown on code 1 or stops it on any other code.
        mVerificationCodeUtils.startClick();
        // The number is sent as code, hyphen, digits, for example "86-12345678901".
        ChakenSdk.getInstance().getLoginCode(mCountryCode.code + "-" + phone, new ChakenListener<Void>() {
            @Override
            public void onChakenResult(int code, String message, Void data) {
                // Skips UI updates when the response arrives after the activity has begun
                // finishing.
                if (isFinishing()) {
                    return;
                }

                if (code == 1) {
                    mVerificationCodeUtils.countdown();
                    mCodeEt.requestFocus();
                } else {
                    mVerificationCodeUtils.stopCountdown();
                    showToast(message);
                }
            }
        });
    }

    private void login() {
        String code = mCodeEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();

        if (!TextUtils.isEmpty(simPhoneNumber)) {
            phone = simPhoneNumber;
        }

        if (!isLegalPhone(phone)) {
            return;
        }

        // Only emptiness is checked here; the code's format is left to the server.
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.ck_pls_enter_legal_captcha));
            return;
        }


        // Dismisses any earlier dialog first, because showLoading overwrites progressDialog and an
        // older dialog could no longer be reached.
        hiddenLoading();
        showLoading();
        // Copied into an effectively final local so the anonymous listener can capture it.
        String finalPhone = phone;
        ChakenSdk.getInstance().login(mCountryCode.code + "-" + phone, code, new ChakenListener<User>() {
            @Override
            public void onChakenResult(int code, String message, User data) {
                ExpandUtils.getInstance().log(new Object[]{"code====" + code});
                hiddenLoading();
                if (code == 1) {
                    // Slot 0 saves the subscription id of slot 0 under "sim1_subId"; every other
                    // index saves the id of slot 1 under "sim2_subId".
                    if (mCardIndex == 0) {
                        SPUtil.put("sim1_subId", SIMUtil.getSubidBySlotId(LoginActivity.this, 0));
                    } else {
                        SPUtil.put("sim2_subId", SIMUtil.getSubidBySlotId(LoginActivity.this, 1));
                    }
                    // resetLayerView compares against this stored value on the next launch to
                    // decide whether to show the logout layer.
                    SPUtil.put("SIM" + mCardIndex, finalPhone);

                    setResult(RESULT_OK);

                    ChakenIncallSdk.getInstance().getBaseConfig();
                    // SettingFinishActivity opens only while "is_first_install" is still true;
                    // this method does not clear that flag.
                    if(SPUtil.get("is_first_install",Boolean.TRUE)){
                        startActivity(new Intent(LoginActivity.this, SettingFinishActivity.class));
                    }
                    finish();
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void logout() {
        // Whatever result comes back, including a failure, the stored number for this slot is
        // cleared and the activity finishes with RESULT_OK; the code and message are only logged.
        ChakenSdk.getInstance().logout(mPhoneNumber, new ChakenListener<Void>() {
            @Override
            public void onChakenResult(int code, String message, Void data) {
                LogUtils.i("logout code=" + code + " msg=" + message);
                SPUtil.put("SIM" + mCardIndex, "");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * A number counts as legal only when it has exactly 11 characters, and its digits are not
     * checked. An empty number and a wrong length each show a different toast, and both return
     * false so the caller simply stops.
     */
    private boolean isLegalPhone(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            return true;
        } else if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.ck_phone_null));
        } else {
            showToast(getString(R.string.ck_pls_enter_legal_phone_number));
        }
        return false;
    }

    public void showToast(String message) {
        ToastUtils.showShortToast(message);
    }

    protected void showLoading() {
        showLoading("");
    }

    /**
     * Each call creates a fresh dialog and overwrites progressDialog, so hiddenLoading can only
     * dismiss the most recent one.
     */
    protected void showLoading(String loadTitle) {
        progressDialog = new ProgressDialog(loadTitle);
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "PROGRESS");
        }
    }

    protected void hiddenLoading() {
        // The dismiss is skipped while the activity is destroyed or finishing; otherwise
        // dismissAllowingStateLoss avoids an exception if the activity state has already been
        // saved.
        if (isActivityDying()) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    protected boolean isActivityDying() {
        return isDestroyed() || isFinishing();
    }

}
