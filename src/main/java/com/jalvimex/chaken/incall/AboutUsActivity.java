/*
 * An About screen that shows the app and SDK version labels, opens agreement pages in
 * WebBrowserActivity and lets the user upload logs. onCreate styles the window, then calls
 * initView to wire the views and initData to work out the phone number once. uploadLog later sends
 * that stored number with the log report and updates or dismisses UpFileDialog depending on the
 * result code.
 */
package com.jalvimex.chaken.incall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvimex.chaken.api.impl.ChakenSdk;
import com.jalvimex.chaken.incall.ui.DraggableFloatWindow;
import com.jalvimex.chaken.incall.ui.UpFileDialog;
import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.LogUtils;
import com.jalvimex.chaken.incall.utils.SIMUtil;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.incall.utils.StringUtils;
import com.jalvimex.chaken.incall.utils.ToastUtils;
import com.jalvimex.chaken.incall.utils.Url;
import com.jalvimex.chaken.listener.ChakenListener;
import com.jalvimex.chaken.utils.AppUtils;
import com.jalvimex.chaken.utils.WriteFileLogUtils;

public class AboutUsActivity extends AppCompatActivity {
    TextView appName,sdkVersion,appVersion;
    DraggableFloatWindow mFloatWindow;
    private UpFileDialog upFileDialog;
    private String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, this.getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.ck_activity_about_us);
        initView();
        initData();
    }

    protected void initView() {
        appName = findViewById(R.id.app_name2);
        sdkVersion = findViewById(R.id.sdk_version);
        // The app name label gets "Ver." plus the installed version name through a format string,
        // while the SDK label always gets the fixed text "Ver.1.3".
        appName.setText(getString(R.string.app_name2,"Ver."+ AppUtils.getVersionName(this)));
        sdkVersion.setText(getString(R.string.sdk_version,"Ver.1.3"));
        // Each agreement button opens the same web activity, passing a URL from Url and a
        // localized title.
        findViewById(R.id.btn_privacy_agreement).setOnClickListener(v -> startActivity(WebBrowserActivity.createIntent(this, Url.getPrivacyAgreement(), getString(R.string.ck_privacy_agreement))));
        findViewById(R.id.btn_user_agreement).setOnClickListener(v -> startActivity(WebBrowserActivity.createIntent(this, Url.getUserAgreement(), getString(R.string.ck_user_agreement))));
        findViewById(R.id.btn_personal_msg_list).setOnClickListener(v -> startActivity(WebBrowserActivity.createIntent(this,Url.getPersonalMsgList(),getString(R.string.ck_personal_msg_list))));
        findViewById(R.id.btn_upload_log).setOnClickListener(view -> uploadLog());
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void initData(){
        String simPhone = getPhoneNumber(0);
        String simPhone2 = getPhoneNumber(1);
        // Slot 0 wins; slot 1's number is used only when slot 0 gives an empty or null value, so
        // phone can still be empty when neither slot yields one.
        phone = TextUtils.isEmpty(simPhone) ? simPhone2 : simPhone;
    }

    /**
     * Uses the number cached under key "SIM" plus the slot, e.g. "SIM0" for slot 0, and reads the
     * SIM through SIMUtil only when that cache entry is empty; the result is written to the log
     * either way.
     */
    private String getPhoneNumber(int slotId) {
        // 优先读取缓存的号码，没有再从SIM卡读取
        String s = (String) SPUtil.get("SIM" + slotId, "");
        if (StringUtils.isEmpty(s)) {
            s = SIMUtil.getSimPhoneNumber(getApplicationContext(), slotId);
        }
        LogUtils.i("ChakenCallScreeningService SIM=" + slotId + " phone=" + s);
        return s;
    }

    private void uploadLog() {
        // The dialog is created once and reused; if it is already added, the method returns before
        // showing it again or sending another report.
        if(upFileDialog == null){
            upFileDialog = new UpFileDialog(this);
        }
        if(upFileDialog.isAdded())
            return;
        // Showing can throw, for example once state is saved; the exception is only printed and
        // the report is still sent.
        try {
            upFileDialog.show(getSupportFragmentManager(),"UPFILE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        WriteFileLogUtils.addLog(4, "uploadLog", "版本号："+AppUtils.getVersionName(getApplicationContext()));
        // A result code of 1 updates the dialog's UI, while any other code dismisses it with state
        // loss allowed and shows the result text as a toast.
        ChakenSdk.getInstance().reportLog(phone, new ChakenListener<Void>() {
            @Override
            public void onChakenResult(int code, String result, Void data) {
                com.jalvimex.chaken.utils.LogUtils.e("TAG", "reportLog code" + code + result);
                if(code == 1){
                    if(upFileDialog != null)
                        upFileDialog.upUi();
                }else{
                    if(upFileDialog != null)
                        upFileDialog.dismissAllowingStateLoss();
                    ToastUtils.showShortToast(result);
                }
            }
        });
    }
}
