/*
 * Runs the setup screen where the user grants phone-state, contacts, call-screening role and
 * overlay permissions, then moves on to number entry or a finish screen. onCreate builds the views
 * once through initView, which themes the switch and banner from the SDK color config and picks a
 * first-run or revisit layout from the "is_first_install" preference. onResume recomputes every
 * status label and the switch through updateUI. Granting runs as a chain: permissionAll asks the
 * runtime permissions, onRequestPermissionsResult then requests the call-screening role, and
 * onActivityResult then opens the overlay settings. The "core_function_on" preference, written by
 * the switch touch handler, can force the switch off whatever the grants are.
 */
package com.jalvimex.chaken.incall;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jalvimex.chaken.api.impl.ChakenSdk;
import com.jalvimex.chaken.incall.login.LoginActivity;
import com.jalvimex.chaken.incall.ui.ConfirmDialog;
import com.jalvimex.chaken.incall.ui.UpFileDialog;
import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.DeviceUtils;
import com.jalvimex.chaken.incall.utils.PermissionUtil;
import com.jalvimex.chaken.incall.utils.PhoneUtil;
import com.jalvimex.chaken.incall.utils.SIMUtil;
import com.jalvimex.chaken.incall.utils.SPUtil;
import com.jalvimex.chaken.incall.utils.ToastUtils;
import com.jalvimex.chaken.listener.ChakenListener;
import com.jalvimex.chaken.utils.AppUtils;
import com.jalvimex.chaken.utils.DensityUtil;
import com.jalvimex.chaken.utils.LogUtils;
import com.jalvimex.chaken.utils.WriteFileLogUtils;

public class SettingActivity extends AppCompatActivity {
    /**
     * Request codes tell the permission request and the settings screens started for result apart;
     * onRequestPermissionsResult and onActivityResult branch on them to move the grant chain
     * forward or stop it.
     */
    private static final int REQUEST_CALL = 1;
    private static final int REQUEST_CALL_SCREENING = 2;
    private static final int REQUEST_FLOATING_WINDOW = 3;
    private static final int REQUEST_LOCK = 4;
    private static final int REQUEST_CONTACT = 5;

    /**
     * Status labels rewritten on every updateUI and also handed to PermissionUtil.permissionUpload
     * in onDestroy.
     */
    private TextView tvCallPermissionState;
    private TextView tvDefaultAppPermissionState;
    private TextView tvFloatingPermissionState;
    private SwitchCompat permissionSwitch;
    private AppCompatButton btnContinue;
    private TextView tvStateSetNums;
    private ConstraintLayout containerSetPhoneNum;
    private ConstraintLayout containerUploadLog;

    private ConstraintLayout containerBanner;
    private ConstraintLayout containerContactPermission;
    private TextView tvContactPermissionState;
    private ConstraintLayout containerLockPer;
    private ImageView ivArrowContactPer;
    /**
     * Color of "granted" labels: the theme blue by default, replaced by the config's value
     * whenever a color config exists.
     */
    private int permissionTxColor;

    private TextView tvSkip;

    /**
     * Created lazily by uploadLog and kept, so the same instance can be checked for being attached
     * before another report starts.
     */
    private UpFileDialog upFileDialog;
    private TextView tvWhyMyPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);

        setContentView(R.layout.activity_setting2);
        // initView must follow setContentView, since every findViewById in it needs the inflated
        // layout.
        initView();

    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the SDK base config so it can be put back into the singleton if the process is
        // recreated; onRestoreInstanceState restores it before onResume runs updateUI, which reads
        // it.
        outState.putParcelable("key_setting_activity_restore",
                ChakenIncallSdk.getInstance().getBaseConfig());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        BaseConfig config = savedInstanceState.getParcelable("key_setting_activity_restore");
        ChakenIncallSdk.getInstance().setBaseConfig(config);
    }

    private void initView() {
        permissionSwitch = findViewById(R.id.switch_permission);
        tvCallPermissionState = findViewById(R.id.state_call_permission);
        tvDefaultAppPermissionState = findViewById(R.id.state_default_app_permission);
        tvFloatingPermissionState = findViewById(R.id.state_floating_permission);
        btnContinue = findViewById(R.id.btn_continue);
        containerLockPer = findViewById(R.id.container_lock_per);
        tvStateSetNums = findViewById(R.id.tx_state_set_nums);

        containerBanner = findViewById(R.id.container_banner);
        containerContactPermission = findViewById(R.id.container_contact_permission);
        tvContactPermissionState = findViewById(R.id.state_contact_permission);
        ivArrowContactPer = findViewById(R.id.arrow_contact_per);
        tvWhyMyPhoneNum = findViewById(R.id.why_my_phone_num);
        tvSkip = findViewById(R.id.tv_skip);

        permissionTxColor = getColor(R.color.ck_base_blue);
        // With no color config, the default blue and the layout's own banner and switch drawables
        // stay in place.
        ThemeColorConfig colorConfig = ChakenIncallSdk.getInstance().getColorConfig();
        if (colorConfig != null) {
            permissionTxColor = colorConfig.getPermissionTxColor();
            int colorBannerConfig = colorConfig.getBannerColor();
            // A banner color of 0 means none is configured, so the resource background is kept.
            if (colorBannerConfig != 0) {
                GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.ck_bg_setting_img);
                drawable.setColor(colorBannerConfig);
                containerBanner.setBackground(drawable);
            }
            int switchColorConfig = colorConfig.getPermissionSwitchColor();
            // A switch color of 0 leaves the layout's switch drawables untouched; otherwise the
            // checked thumb and track are built in code with that color, while the unchecked
            // states keep the resource shapes.
            if (switchColorConfig != 0) {
                GradientDrawable thumbNormal = new GradientDrawable();
                thumbNormal.setShape(GradientDrawable.OVAL);
                thumbNormal.setColor(Color.WHITE);
                // Sizes are given in dp and turned into pixels through the display metrics; at
                // density 2.0 the 2.5 dp stroke becomes 5 px and the 20 dp thumb 40 by 40 px.
                thumbNormal.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics()), switchColorConfig);
                thumbNormal.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));

                GradientDrawable thumbNormal2 = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.ck_shape_switch_circle_normal);
                StateListDrawable stateListDrawable = new StateListDrawable();
                // StateListDrawable uses the first entry whose state set matches, so checked goes
                // first; the negated attribute matches only the unchecked state.
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, thumbNormal);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, thumbNormal2);
                permissionSwitch.setThumbDrawable(stateListDrawable);


                StateListDrawable stateListDrawable2 = new StateListDrawable();
                GradientDrawable trackNormal = new GradientDrawable();
                trackNormal.setShape(GradientDrawable.RECTANGLE);
                trackNormal.setColor(switchColorConfig);
                // The track is 40 by 20 dp with a 20 dp corner radius, at least half its height,
                // so both ends come out fully rounded.
                trackNormal.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
                trackNormal.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
                GradientDrawable trackNormalNull = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.ck_shape_switch_bg_normal).mutate();
                stateListDrawable2.addState(new int[]{android.R.attr.state_checked}, trackNormal);
                stateListDrawable2.addState(new int[]{-android.R.attr.state_checked}, trackNormalNull);
                permissionSwitch.setTrackDrawable(stateListDrawable2);
            }
        }
        TextView txVersion = findViewById(R.id.tx_version);
        txVersion.setText("V1.3");
        containerSetPhoneNum = findViewById(R.id.container_set_phone_num);
        containerUploadLog = findViewById(R.id.container_up_log);
        // The flag defaults to true and is cleared by SettingFinishActivity's confirm button, so
        // this first-run layout shows until the user confirms there.
        boolean isFirstInstall = (boolean) SPUtil.get("is_first_install", true);
        // First run hides the number and log rows and shows the Continue button; its label and
        // click action are set later by setBtnContinueUI from onResume.
        if (isFirstInstall) {
            containerSetPhoneNum.setVisibility(View.GONE);
            containerUploadLog.setVisibility(View.GONE);
            btnContinue.setVisibility(View.VISIBLE);

            BaseConfig config = ChakenIncallSdk.getInstance().getBaseConfig();
            // A missing base config counts as skip disabled, so Skip stays hidden.
            boolean isSkipEnable = config != null && config.isSkipSettingsEnable();
            if (isSkipEnable) {
                tvSkip.setVisibility(View.VISIBLE);
                tvSkip.setOnClickListener(v -> {
                    ConfirmDialog dialog = new ConfirmDialog();
                    // In the skip dialog the negative button skips ahead through continueEvent and
                    // the positive button starts the permission chain instead.
                    dialog.setOnNegativeClickListener(view -> continueEvent());
                    dialog.setOnPositiveClickListener(view -> permissionAll());
                    dialog.setArguments(ConfirmDialog.createBundle(
                            getString(R.string.permission_skip_hint)
                            , getString(R.string.not_in_use_temporarily),
                            getString(R.string.start_permission)
                    ));
                    dialog.show(getSupportFragmentManager(), "hint");
                });
            } else {
                tvSkip.setVisibility(View.GONE);
            }

        } else {
            // On later visits the number and log rows become the entry points, and neither
            // Continue nor Skip is shown.
            containerSetPhoneNum.setVisibility(View.VISIBLE);
            containerSetPhoneNum.setOnClickListener(v -> {
                Intent intent = null;
                SIMUtil.SimState simState = SIMUtil.getSimState(this);
                if (simState == SIMUtil.SimState.DOUBLE) {
                    intent = new Intent(this, SelectSimLoginActivity.class);
                } else {
                    // Any state other than dual SIM maps SIM2 to slot 1 and everything else to
                    // slot 0; a single card in the second slot opens login for slot 1 with
                    // whatever number that slot reports.
                    String phoneNumber = PhoneUtil.getPhoneNumber(simState == SIMUtil.SimState.SIM2 ? 1 : 0);
                    intent = LoginActivity.newIntent(this, simState == SIMUtil.SimState.SIM2 ? 1 : 0, phoneNumber);
                }
                startActivity(intent);
            });


            containerUploadLog.setVisibility(View.VISIBLE);
            containerUploadLog.setOnClickListener(v -> {
                uploadLog();
            });
            btnContinue.setVisibility(View.GONE);
            tvSkip.setVisibility(View.GONE);
        }

        // 返回逻辑
        findViewById(R.id.img_back).setOnClickListener(v -> {
            onBackPressed();
        });
        // 小米或vivo设备显示锁屏显示权限设置
        if (DeviceUtils.isXiaomi() || DeviceUtils.isVivoDevice()) {
            containerLockPer.setOnClickListener(v -> openAppPermissionSettings());
        } else {
            containerLockPer.setVisibility(View.GONE);
        }

        // 通讯录权限设置跳转
        containerContactPermission.setOnClickListener(v -> {
            requestContactPermission();
        });

        // Every touch event is consumed by returning true, so the switch never toggles itself; its
        // checked state changes only through this handler and updateUI.
        permissionSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // updateUI makes a checked switch unclickable when revoking is not allowed, which
                // turns this handler into a no-op.
                if (event.getAction() == MotionEvent.ACTION_UP && permissionSwitch.isClickable()) {
                    // 在这里处理开关状态改变的逻辑
                    if (permissionSwitch.isChecked()) {
                        // Turning off only stores the user's choice and unchecks; no system
                        // permission is revoked, and updateUI keeps the switch off through the
                        // stored flag.
                        SPUtil.put("core_function_on", false);
                        permissionSwitch.setChecked(false);
                    } else {
                        SPUtil.put("core_function_on", true);
                        // Turning on stores the choice and starts the grant chain; the switch
                        // becomes checked later, in updateUI on resume, once all three core grants
                        // hold.
                        permissionAll();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Moves the first-run flow forward: straight to SettingFinishActivity when the SDK already has
     * numbers, otherwise by SIM state to the finish screen, SIM choice or login for a slot that
     * lacks a number, then closes this screen.
     */
    private void continueEvent() {
        if (ChakenIncallSdk.getInstance().isPhoneNumsSet()) {
            Intent intent = new Intent(this, SettingFinishActivity.class);
            startActivity(intent);
        } else {
            Intent intent = null;
            SIMUtil.SimState simState = SIMUtil.getSimState(this);
            if (simState == SIMUtil.SimState.DOUBLE) {
                String phoneNumber1 = PhoneUtil.getPhoneNumber(0);
                String phoneNumber2 = PhoneUtil.getPhoneNumber(1);
                if (!TextUtils.isEmpty(phoneNumber1) && !TextUtils.isEmpty(phoneNumber2)) {
                    intent = new Intent(this, SettingFinishActivity.class);
                } else {
                    // Dual SIM with neither number known lets the user pick a slot; with exactly
                    // one known, login opens for the empty slot, so slot 0 empty and slot 1 known
                    // gives LoginActivity for slot 0 with an empty number.
                    if (TextUtils.isEmpty(phoneNumber1) && TextUtils.isEmpty(phoneNumber2)) {
                        intent = new Intent(this, SelectSimLoginActivity.class);
                    } else {
                        if (TextUtils.isEmpty(phoneNumber1)) {
                            intent = LoginActivity.newIntent(this, 0, phoneNumber1);
                        } else {
                            intent = LoginActivity.newIntent(this, 1, phoneNumber2);
                        }
                    }
                }
            } else {
                // Single-SIM case mirrors initView's slot mapping; a known number goes straight to
                // the finish screen.
                String phoneNumber = PhoneUtil.getPhoneNumber(simState == SIMUtil.SimState.SIM2 ? 1 : 0);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    intent = new Intent(this, SettingFinishActivity.class);
                } else {
                    intent = LoginActivity.newIntent(this, simState == SIMUtil.SimState.SIM2 ? 1 : 0, phoneNumber);
                }
            }
            startActivity(intent);
        }
        // Reached in every branch, so this setup screen leaves the back stack once the user moves
        // on.
        finish();
    }

    /**
     * Reports the SDK log under the slot-0 number, or the slot-1 number when slot 0 has none,
     * showing UpFileDialog while the request runs.
     */
    private void uploadLog() {
        String phoneNumber1 = PhoneUtil.getPhoneNumber(0);
        String phoneNumber2 = PhoneUtil.getPhoneNumber(1);
        String phoneNum = TextUtils.isEmpty(phoneNumber1) ? phoneNumber2 : phoneNumber1;
        if (upFileDialog == null) {
            upFileDialog = new UpFileDialog(this);
        }
        // Returns while the dialog is still attached, so repeated taps during an upload don't
        // start a second report.
        if (upFileDialog.isAdded()) {
            return;
        }
        // show() is refused once the activity state is saved. The report is still sent in that
        // case.
        try {
            upFileDialog.show(getSupportFragmentManager(), "UPFILE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds the app version name to the file log before the report is requested.
        WriteFileLogUtils.addLog(Log.INFO, "uploadLog", "版本号：" + AppUtils.getVersionName(getApplicationContext()));
        ChakenSdk.getInstance().reportLog(phoneNum, new ChakenListener<Void>() {
            @Override
            public void onChakenResult(int code, String msg, Void unused) {
                LogUtils.e("TAG", "reportLog code" + code + msg);
                // Code 1 counts as success and only updates the dialog; any other code closes it
                // and shows the returned message.
                if (code == 1) {
                    if (upFileDialog != null) {
                        upFileDialog.upUi();
                    }
                } else {
                    if (upFileDialog != null) {
                        // dismissAllowingStateLoss is used because the callback may arrive after
                        // the activity state has been saved.
                        upFileDialog.dismissAllowingStateLoss();
                    }
                    ToastUtils.showShortToast(msg);
                }
            }
        });
    }

    /**
     * Opens a vendor permission editor chosen from Build.BRAND, falling back to a second editor
     * for the first listed brand and finally to the app details page. Every launch uses
     * REQUEST_LOCK so onActivityResult can follow up with the overlay permission. An unmatched
     * brand leaves an empty Intent that resolves to no activity, so it lands in the catch and the
     * fallbacks.
     */
    private void openAppPermissionSettings() {
        Intent intent = new Intent();
        switch (Build.BRAND.toLowerCase()) {
            case "xiaomi":
                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                break;
            case "huawei":
            case "honor":
                intent.setComponent(new ComponentName("com.huawei.systemmanager","com.huawei.permissionmanager.ui.MainActivity"));
                break;
            case "oppo":
                intent.setComponent(new ComponentName("com.coloros.safecenter","com.coloros.safecenter.permission.PermissionManagerActivity"));
                break;
            case "vivo":
                intent.setComponent(new ComponentName("com.iqoo.secure","com.iqoo.secure.safeguard.PurviewTabActivity"));
                break;
        }
        try {
            startActivityForResult(intent, REQUEST_LOCK);
        } catch (Exception e) {
            // Only this brand gets an alternate editor activity before the generic page.
            if (DeviceUtils.isXiaomi()) {
                // 备用方案
                try {
                    Intent backupIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    backupIntent.setClassName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    );
                    backupIntent.putExtra("extra_pkgname", getPackageName());
                    startActivityForResult(backupIntent, REQUEST_LOCK);
                } catch (Exception ex) {
                    // 最终备用方案
                    startDefaultSettingPage();
                }
            } else {
                startDefaultSettingPage();
            }
        }
    }

    /**
     * Last resort: the system app details page for this package; if even that cannot start, a
     * toast asks the user to enable lock-screen display by hand.
     */
    private void startDefaultSettingPage() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, REQUEST_LOCK);
        } catch (Exception e) {
            ToastUtils.showShortToast("请手动前往系统设置页面打开\"锁屏显示\"权限");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, which is how grants made in system screens reach
        // the labels and the switch.
        updateUI();
    }

    /**
     * Checked, the button continues the flow and hides Skip; unchecked, it restarts the grant
     * chain. The listener is replaced on each call, so only the action for the current state runs.
     */
    private void setBtnContinueUI() {
        if (permissionSwitch.isChecked()) {
            btnContinue.setText(R.string.setting_continue);
            btnContinue.setOnClickListener(v -> continueEvent());
            tvSkip.setVisibility(View.GONE);
        } else {
            btnContinue.setText(R.string.go_to_grant_permission);
            btnContinue.setOnClickListener(v -> {
                permissionAll();
            });
        }
    }

    private void updateUI() {
        // RoleManager exists only from Android 10, so older systems get a toast and the views keep
        // their layout defaults.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.showShortToast(R.string.low_system_limited);
            return;
        }
        boolean callPermission = PermissionUtil.checkPermission(this, Manifest.permission.READ_PHONE_STATE);
        boolean floatingPermission = Settings.canDrawOverlays(this);

        RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
        boolean hasCallScreeningPermission = roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);

        // The switch reflects the three core grants; contacts is not part of it, so phone state
        // and overlay granted without the screening role leaves it unchecked.
        permissionSwitch.setChecked(callPermission && floatingPermission && hasCallScreeningPermission);

        Log.d("sbs", "callPermission = " + callPermission + ", floatingPermission = " + floatingPermission + ", callScreeningPermission = " + hasCallScreeningPermission);
        BaseConfig baseConfig = ChakenIncallSdk.getInstance().getBaseConfig();
        Boolean isCoreFunctionOn = (Boolean) SPUtil.get("core_function_on", true);
        // The stored choice defaults to true; once the user turned the switch off, it stays off
        // here even when all grants hold.
        if (!isCoreFunctionOn) {
            permissionSwitch.setChecked(false);
        }
        // 不允许撤销权限或首次安装时，已开启的开关不可再点击
        if (baseConfig == null || !baseConfig.isRevokePermissionEnable() || (boolean) SPUtil.get("is_first_install", true)) {
            // Applies when revoking is not enabled or during first install: a checked switch
            // becomes unclickable at 0.5 alpha, an unchecked one stays clickable at full alpha.
            // Otherwise clickability is left as it was.
            permissionSwitch.setClickable(!permissionSwitch.isChecked());
            if (!permissionSwitch.isClickable()) {
                permissionSwitch.setAlpha(0.5f);
            } else {
                permissionSwitch.setAlpha(1f);
            }
        }
        // Called after the switch state is final so the button's label and action match it.
        setBtnContinueUI();

        if (callPermission) {
            tvCallPermissionState.setText(R.string.permission_granted);
            tvCallPermissionState.setTextColor(permissionTxColor);
        } else {
            tvCallPermissionState.setText(R.string.permission_not_granted);
            // Labels for missing grants use a fixed opaque grey rather than the configured color.
            tvCallPermissionState.setTextColor(Color.parseColor("#FF808080"));
        }

        if (hasCallScreeningPermission) {
            tvDefaultAppPermissionState.setText(R.string.permission_granted);
            tvDefaultAppPermissionState.setTextColor(permissionTxColor);
        } else {
            tvDefaultAppPermissionState.setText(R.string.permission_not_granted);
            tvDefaultAppPermissionState.setTextColor(Color.parseColor("#FF808080"));
        }

        if (floatingPermission) {
            tvFloatingPermissionState.setText(R.string.permission_granted);

            tvFloatingPermissionState.setTextColor(permissionTxColor);
        } else {
            tvFloatingPermissionState.setText(R.string.permission_not_granted);
            tvFloatingPermissionState.setTextColor(Color.parseColor("#FF808080"));
        }

        // 更新通讯录权限状态显示
        boolean contactPermission = PermissionUtil.checkPermission(this, Manifest.permission.READ_CONTACTS);
        // With contacts granted the row's click listener is removed and its arrow hidden; the
        // label's 12 dp end margin takes the arrow's place, and the margin goes back to 0 while
        // the arrow shows.
        if (contactPermission) {
            containerContactPermission.setOnClickListener(null);
            tvContactPermissionState.setText(R.string.permission_granted);
            tvContactPermissionState.setTextColor(permissionTxColor);
            ivArrowContactPer.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContactPermissionState.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(this,12));
            tvContactPermissionState.setLayoutParams(layoutParams);
        } else {
            tvContactPermissionState.setText(R.string.permission_not_granted);
            tvContactPermissionState.setTextColor(Color.parseColor("#FF808080"));
            ivArrowContactPer.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContactPermissionState.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(this,0));
            tvContactPermissionState.setLayoutParams(layoutParams);
        }

        // A number known for either slot hides the "not set" label, and the explanation text's end
        // margin drops from 16 dp to 0 to take its space.
        if (!TextUtils.isEmpty(PhoneUtil.getPhoneNumber(0)) || !TextUtils.isEmpty(PhoneUtil.getPhoneNumber(1))) {
            tvStateSetNums.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvWhyMyPhoneNum.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(this,0));
            tvWhyMyPhoneNum.setLayoutParams(layoutParams);
        } else {
            tvStateSetNums.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvWhyMyPhoneNum.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(this,16));
            tvWhyMyPhoneNum.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shared entry point of the grant chain for the switch, the Continue button and the skip
     * dialog.
     */
    private void permissionAll() {
        Log.d("sbs", "调用了");
        requestCallPermission();
    }

    /**
     * Contacts is requested together with phone state so one dialog round covers both; the
     * REQUEST_CALL result then triggers the screening role request.
     */
    private void requestCallPermission() {
        String[] permissions = {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS
        };
        requestPermissions(permissions, REQUEST_CALL);
    }

    /**
     * Uses its own request code so its result does not start the rest of the chain.
     */
    private void requestContactPermission() {
        String[] permissions = {
                Manifest.permission.READ_CONTACTS
        };
        requestPermissions(permissions, REQUEST_CONTACT);
    }

    /**
     * Shows the system dialog for the call-screening role; its result arrives in onActivityResult
     * as REQUEST_CALL_SCREENING and leads to the overlay step.
     */
    private void requestCallScreeningPermission() {
        RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
        Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
        startActivityForResult(intent, REQUEST_CALL_SCREENING);
    }

    private void requestFloatingWindow() {
        // When overlay is already granted nothing starts, which also ends the chain.
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package URI opens the overlay page for this app directly instead of the full app
            // list.
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, REQUEST_FLOATING_WINDOW);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For each denied permission where shouldShowRequestPermissionRationale is false, a toast
        // points to system settings; several such permissions give several toasts.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    ToastUtils.showShortToast("您已拒绝授权，请前往系统设置-权限管理手动开启");
                }
            }
        }

        // The chain continues to the screening role whether or not the permissions were granted;
        // contact-only requests use REQUEST_CONTACT and stop here.
        if (requestCode == REQUEST_CALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestCallScreeningPermission();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result codes are ignored, so a declined role request still moves on to the overlay step,
        // and the overlay result ends the chain.
        if (requestCode == REQUEST_CALL_SCREENING) {
            requestFloatingWindow();
        } else if (requestCode == REQUEST_FLOATING_WINDOW) {
            // No need to continue the chain as all permissions have been requested
        } else if (requestCode == REQUEST_LOCK) {
            // After the lock-screen settings page, overlay settings follow if that permission is
            // still missing, started without a request code so no further result comes back.
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Hands the three status labels to PermissionUtil.permissionUpload while they still exist,
        // before super.onDestroy.
        PermissionUtil.permissionUpload(this, tvCallPermissionState, tvDefaultAppPermissionState, tvFloatingPermissionState);
        super.onDestroy();
    }
}
