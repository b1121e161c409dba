/*
 * Shows the setup completion screen, whose confirm button marks first install as done and opens
 * the next screen.
 */
package com.jalvimex.chaken.incall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.SPUtil;

import java.util.Objects;

public class SettingFinishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);

        setContentView(R.layout.ck_activity_setting_finish);

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes SettingActivity show its revisit layout, with number and
                // log rows and no Continue.
                SPUtil.put("is_first_install", false);
                // Under the package name matched here the app's MainActivity opens; under any
                // other host package SettingActivity reopens instead.
                if (Objects.equals(getPackageName(), "com.jalvimex.chaken.incall")) {
                    startActivity(new Intent(SettingFinishActivity.this, MainActivity.class));
                }else {
                    startActivity(new Intent(SettingFinishActivity.this, SettingActivity.class));
                }
                finish();
            }
        });
    }
}
