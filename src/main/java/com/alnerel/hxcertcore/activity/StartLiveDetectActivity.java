/*
 * Consent screen shown before face liveness detection: the user must tick the agreement box before
 * the start button launches LiveDetectActivity. The agreement title in the text is a tappable link
 * to AgreementActivity. The start button builds a three-digit action list from fixed ids and
 * launches detection with request code 2. When that returns RESULT_OK, the detector's result
 * bundle is copied into this activity's intent and returned to the caller, which is how
 * HXCertCoreActivity receives it. Camera permission is requested whenever the screen resumes
 * without it.
 */
package com.alnerel.hxcertcore.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hisign.ivs.easy.app.LiveDetectActivity;
import com.alnerel.hxcertcore.R;
import com.alnerel.hxcertcore.utils.DeviceUtils;
import com.alnerel.hxcertcore.utils.StringUtils;

import java.util.Random;

public class StartLiveDetectActivity extends AppCompatActivity {

    public TextView tipView;
    public CheckBox agreementCheckBox;
    public final String[] permissions = {Manifest.permission.CAMERA};
    /**
     * license and signKey are taken from the launch intent in onCreate. Which one is forwarded to
     * the detector depends on the host package name.
     */
    public String license = "";
    public String signKey = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 2 that carries a "result" bundle is passed on. In
        // any other case this screen stays open.
        if (requestCode == 2 && resultCode == -1) {
            Bundle bundle = data.getBundleExtra("result");
            if (bundle != null) {
                // Reusing the launch intent as the result data keeps its license and signKey
                // extras alongside the added result bundle.
                Intent intent = getIntent();
                intent.putExtra("result", bundle);
                setResult(-1, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_livedetect);
        Intent intent = getIntent();
        license = intent.getStringExtra("license");
        signKey = intent.getStringExtra("signKey");
        tipView = findViewById(R.id.agreement_tip);
        agreementCheckBox = findViewById(R.id.agreement_cb);
        // The tip is visible only while the box is unticked. Its text is set by the start button.
        agreementCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            tipView.setVisibility(View.INVISIBLE);
                        } else {
                            tipView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意《人脸识别服务用户授权协议》");
        // Offset 7 is the index of the opening 《 and endPos is one past the closing 》, here 21, so
        // both spans cover the bracketed title including its brackets. The start offset is
        // hard-coded, so any change to the leading text must update it.
        int startPos = 7;
        int endPos = ssb.toString().indexOf("》") + 1;
        Log.i("StartLiveDetectActivity", "startPos:" + startPos + "endPos:" + endPos);
        ssb.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Tapping the bracketed title opens the agreement page.
                        startActivity(new Intent(StartLiveDetectActivity.this, AgreementActivity.class));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Gives the link the base color without the usual underline.
                        ds.setColor(getResources().getColor(R.color.colorBase));
                        ds.setUnderlineText(false);
                    }
                },
                startPos,
                endPos,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorBase)),
                startPos,
                endPos,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView agreementView = findViewById(R.id.app_agreement);
        // LinkMovementMethod lets the ClickableSpan receive taps. Without it the title would
        // render but not respond.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(Color.TRANSPARENT); //设置拖拽高亮为透明
        agreementView.setText(ssb);

        findViewById(R.id.start_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start is blocked until the agreement box is ticked, and the tip is shown
                // instead.
                if (!agreementCheckBox.isChecked()) {
                    tipView.setText("请先阅读并同意授权协议");
                    tipView.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(StartLiveDetectActivity.this, LiveDetectActivity.class);
                    int[] actions = null;
                    // The fixed digits "2345" are parsed one character at a time into {2,3,4,5}.
                    // The loop reads exactly four characters, so the string must keep at least
                    // four digits after spaces are removed.
                    String livenessIDS = "2345";
                    if (StringUtils.isNotEmpty(livenessIDS)) {
                        int[] intValues = new int[4];
                        livenessIDS = livenessIDS.replace(" ", "");
                        for (int i = 0; i < intValues.length; i++) {
                            intValues[i] = Integer.parseInt(livenessIDS.substring(i, i + 1));
                        }
                        actions = intValues;
                    }
                    // shuffle the action ids, then take the first two plus action "1"
                    Random random = new Random();
                    // Fisher–Yates shuffle: each position, from the end backwards, swaps with a
                    // random index at or below it, so every ordering is equally likely.
                    for (int i = actions.length - 1; i >= 0; i--) {
                        int index = random.nextInt(i + 1);
                        int j = actions[index];
                        actions[index] = actions[i];
                        actions[i] = j;
                    }

                    StringBuilder sb = new StringBuilder();
                    // For example, a shuffle of {4,2,5,3} yields "42" and then "421". The first
                    // two digits always differ because the source digits are distinct.
                    for (int i = 0; i < 2; i++) {
                        sb.append(actions[i]);
                    }
                    sb.append("1");
                    intent.putExtra("actionList", sb.toString());
                    // For one specific host package, the detector is started with openLightLive
                    // and signKey. Any other package gets the license instead.
                    String apptype = DeviceUtils.getAppPackageName(StartLiveDetectActivity.this);
                    if (apptype.equals("com.briravel.zgt")) {
                        intent.putExtra("openLightLive", true);
                        intent.putExtra("signKey", signKey);
                    } else {
                        intent.putExtra("license", license);
                    }
                    startActivityForResult(intent, 2);
                }
            }
        });
        // Cancel finishes without setResult, so the caller sees a cancelled result and does
        // nothing with it.
        findViewById(R.id.face_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onResume() {
        // The check runs on every resume, so the request repeats each time the screen returns
        // without camera permission.
        super.onResume();
        // 权限申请， 申请必要的动态权限，如果没有给予app访问权限，APP无法使用
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 777);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied request only shows a toast, and the start button stays available.
        if (requestCode == 777) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this, "开启相机权限后使用人脸", Toast.LENGTH_LONG).show();
            }
        }
    }
}
