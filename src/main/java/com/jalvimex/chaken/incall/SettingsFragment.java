/*
 * Shows a settings screen that reports whether the phone-state, call-screening role, overlay and
 * contacts permissions are held, and walks the user through granting them. Turning the switch on
 * by touch starts a chain: the runtime permission request, then on Android 10+ the call-screening
 * role request from onRequestPermissionsResult, then the overlay settings page from
 * onActivityResult. onResume calls updateUI, so each return from those system screens redraws the
 * status texts and the switch. Colours come from the SDK's optional ThemeColorConfig, and
 * onDestroy hands the status views to PermissionUtil.permissionUpload.
 */
package com.jalvimex.chaken.incall;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalvimex.chaken.incall.login.LoginActivity;
import com.jalvimex.chaken.incall.utils.DeviceUtils;
import com.jalvimex.chaken.incall.utils.PermissionUtil;
import com.jalvimex.chaken.incall.utils.PhoneUtil;
import com.jalvimex.chaken.incall.utils.SIMUtil;
import com.jalvimex.chaken.incall.utils.ToastUtils;
import com.jalvimex.chaken.utils.AppUtils;
import com.jalvimex.chaken.utils.DensityUtil;

/**
 * View fields are bound in onViewCreated and read by updateUI, which runs from onResume, after the
 * view exists.
 */
public class SettingsFragment extends Fragment {

    private ConstraintLayout containerSetPhoneNum;

    private ConstraintLayout containerAboutUs;

    /**
     * Checked only while phone state, the call-screening role and overlay access are all held;
     * updateUI then disables it, so the user can switch it on but never off.
     */
    private SwitchCompat permissionSwitch;
    private TextView tvCallPermissionState;
    private TextView tvDefaultAppPermissionState;
    private TextView tvFloatingPermissionState;
    private ImageView imgBannerContent;
    private TextView txAboutUs;
    private ConstraintLayout containerLockPer;
    private TextView tvStateSetNums;
    private TextView tvWhyMyPhoneNum;
    private TextView tvContactPermissionState;//联系人授权
    private ConstraintLayout containerContactPermission;
    private LinearLayout containerBanner;
    private ImageView ivArrowContactPer;
    private TextView tvSkip;//忽略按钮
    /**
     * Colour for the granted contacts state. It starts as the library's base colour and is
     * replaced by the theme's value when a theme is set; only the contacts row uses it, and the
     * other three rows use the resource colour.
     */
    private int permissionTxColor;

    /**
     * Request codes tie each launched request or settings page to its branch in
     * onRequestPermissionsResult or onActivityResult. REQUEST_CALL starts the grant chain,
     * REQUEST_CALL_SCREENING leads to the overlay page, REQUEST_LOCK re-checks overlay access, and
     * REQUEST_CONTACT only reaches the denial toast.
     */
    private static final int REQUEST_CALL = 1;
    private static final int REQUEST_CALL_SCREENING = 2;
    private static final int REQUEST_FLOATING_WINDOW = 3;
    private static final int REQUEST_LOCK = 4;
    private static final int REQUEST_CONTACT = 5;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_setting2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared layout carries a continue button and a skip text that this screen hides,
        // while the phone number and about rows are forced visible.
        View btnContinue = view.findViewById(R.id.btn_continue);
        btnContinue.setVisibility(View.GONE);
        containerSetPhoneNum = view.findViewById(R.id.container_set_phone_num);
        containerAboutUs = view.findViewById(R.id.container_up_log);
        containerSetPhoneNum.setVisibility(View.VISIBLE);
        containerAboutUs.setVisibility(View.VISIBLE);
        permissionSwitch = view.findViewById(R.id.switch_permission);
        tvCallPermissionState = view.findViewById(R.id.state_call_permission);
        tvDefaultAppPermissionState = view.findViewById(R.id.state_default_app_permission);
        tvFloatingPermissionState = view.findViewById(R.id.state_floating_permission);
        imgBannerContent = view.findViewById(R.id.img_banner_content);
        txAboutUs = view.findViewById(R.id.tx_up_log_or_about_us);
        containerLockPer = view.findViewById(R.id.container_lock_per);
        tvStateSetNums = view.findViewById(R.id.tx_state_set_nums);
        tvWhyMyPhoneNum = view.findViewById(R.id.why_my_phone_num);
        tvContactPermissionState = view.findViewById(R.id.state_contact_permission);//联系人授权
        containerContactPermission = view.findViewById(R.id.container_contact_permission);
        containerBanner = view.findViewById(R.id.container_banner);
        ivArrowContactPer = view.findViewById(R.id.arrow_contact_per);
        tvSkip = view.findViewById(R.id.tv_skip);
        tvSkip.setVisibility(View.GONE);
        // The default is taken before the theme check, so a missing ThemeColorConfig still leaves
        // a valid colour.
        permissionTxColor = getActivity().getColor(R.color.ck_base_blue);//默认的权限授权开启时的字体颜色

        // A null config keeps every layout default. Inside it, a banner or switch colour of 0 is
        // treated as unset and skipped, while the text colour is copied without a zero check.
        ThemeColorConfig colorConfig = ChakenIncallSdk.getInstance().getColorConfig();
        if (colorConfig != null) {
            permissionTxColor = colorConfig.getPermissionTxColor();
            int bannerColor = colorConfig.getBannerColor();
            if (bannerColor != 0) {
                // Loads the shaped banner background from resources and changes only its fill
                // colour, keeping the shape the drawable defines.
                GradientDrawable gradientDrawable = (GradientDrawable) (ContextCompat.getDrawable(getActivity(), R.drawable.ck_bg_setting_img));
                gradientDrawable.setColor(bannerColor);
                containerBanner.setBackground(gradientDrawable);
            }
            int permissionSwitchColor = colorConfig.getPermissionSwitchColor();
            if (permissionSwitchColor != 0) {
                //switch的thumb
                //打开的thumb
                GradientDrawable thumbOpen = new GradientDrawable();
                //形状：OVAL 椭圆  LINE 横线  RECTANGLE 矩形  RING 圆环
                thumbOpen.setShape(GradientDrawable.OVAL);
                thumbOpen.setColor(Color.WHITE);
                // applyDimension turns dp into pixels by screen density, and the int cast
                // truncates: at density 2.75 the 2.5dp stroke is 6.875 and becomes 6 px, and 20dp
                // becomes 55 px.
                thumbOpen.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, getResources().getDisplayMetrics()), permissionSwitchColor);//描边
                thumbOpen.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()));
                //关闭的thumb
                GradientDrawable thumbClose = (GradientDrawable) (ContextCompat.getDrawable(getActivity(), R.drawable.ck_shape_switch_circle_normal));
                // The checked entry uses the themed thumb, and the negative state_checked entry
                // matches when the switch is unchecked, so each switch state picks its own thumb.
                StateListDrawable thumb = new StateListDrawable();
                //开的
                thumb.addState(new int[]{android.R.attr.state_checked}, thumbOpen);
                //关的
                thumb.addState(new int[]{-android.R.attr.state_checked}, thumbClose);
                permissionSwitch.setThumbDrawable(thumb);
                //switch的track轨道
                StateListDrawable track = new StateListDrawable();
                GradientDrawable trackOpen = new GradientDrawable();
                trackOpen.setShape(GradientDrawable.RECTANGLE);
                trackOpen.setColor(permissionSwitchColor);
                trackOpen.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()));
                trackOpen.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics()));
                // mutate gives this drawable its own state, apart from other users of the same
                // resource.
                GradientDrawable trackClose = (GradientDrawable) (ContextCompat.getDrawable(getActivity(), R.drawable.ck_shape_switch_bg_normal)).mutate();
                track.addState(new int[]{android.R.attr.state_checked}, trackOpen);
                track.addState(new int[]{-android.R.attr.state_checked}, trackClose);
                permissionSwitch.setTrackDrawable(track);
            }
        }
        TextView tvVersion = view.findViewById(R.id.tx_version);
        // Produces text such as "V1.2.0" from the version name that AppUtils returns.
        tvVersion.setText("V" + AppUtils.getVersionName(getActivity()));
        txAboutUs.setText(R.string.about_chaken);
        permissionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic changes, so the setChecked call in updateUI
                // does not start the permission chain. Only a user touch that turns the switch on
                // does, and turning it off does nothing.
                if (isChecked && buttonView.isPressed()) {
                    permissionAll();
                }
            }
        });
        containerSetPhoneNum.setOnClickListener(v -> {
            // Two SIMs open a SIM picker. Otherwise the slot index is 1 for SIM2 and 0 for any
            // other state; for example, a single SIM1 gives slot 0, and the stored number for that
            // slot is passed to LoginActivity.
            SIMUtil.SimState simState = SIMUtil.getSimState(getActivity());
            Intent intent;
            if (simState == SIMUtil.SimState.DOUBLE) {
                intent = new Intent(getActivity(), SelectSimLoginActivity.class);
            } else {
                String phoneNum = PhoneUtil.getPhoneNumber(simState == SIMUtil.SimState.SIM2 ? 1 : 0);
                intent = LoginActivity.newIntent(getActivity(), simState == SIMUtil.SimState.SIM2 ? 1 : 0, phoneNum);
            }
            startActivity(intent);
        });

        containerAboutUs.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AboutUsActivity.class);
            startActivity(intent);
        });
        // The lock-screen row is shown and clickable only when one of the two DeviceUtils vendor
        // checks passes; on other devices it is hidden.
        if (DeviceUtils.isXiaomi() || DeviceUtils.isVivoDevice()) {
            containerLockPer.setOnClickListener(v -> openAppPermissionSettings());
        } else {
            containerLockPer.setVisibility(View.GONE);
        }
        // This listener is set once here, and updateUI clears it after contacts access is granted.
        containerContactPermission.setOnClickListener(v -> {
            requestContactPermission();
        });
    }

    /**
     * Asks only for contacts. The result reaches onRequestPermissionsResult with REQUEST_CONTACT,
     * which only reports a permanent denial, and the row is redrawn by updateUI on the next
     * onResume.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestContactPermission() {
        //联系人授权
        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
        requestPermissions(permissions, REQUEST_CONTACT);
    }

    /**
     * Tries a vendor permission editor chosen by the lower-cased Build.BRAND. If that launch
     * throws, one brand gets a second editor component, and any other failure falls back to the
     * app details page.
     */
    private void openAppPermissionSettings() {
        Intent intent = new Intent();
        String brand = Build.BRAND.toLowerCase();
        // A brand with no matching case leaves an intent with no action or component. Such an
        // intent cannot resolve, so startActivityForResult throws and the catch path runs.
        switch (brand) {
            case "huawei":
            case "honor":
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));//华为
                break;
            case "xiaomi":
                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getActivity().getPackageName());
                break;
            case "oppo":
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));//OPPO
                break;
            case "vivo":
                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"));//vivo
                break;
        }
        // All attempts use REQUEST_LOCK, so whichever page opens, onActivityResult offers the
        // overlay page if overlay access is still missing.
        try {
            startActivityForResult(intent, REQUEST_LOCK);
        } catch (Exception e) {
            if (DeviceUtils.isXiaomi()) {
                try {
                    Intent intent2 = new Intent("miui.intent.action.APP_PERM_EDITOR");//小米第二种方案
                    intent2.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent2.putExtra("extra_pkgname", getActivity().getPackageName());
                    startActivityForResult(intent2, REQUEST_LOCK);
                } catch (Exception ee) {
                    startDefaultSettingPage();
                }
            } else {
                startDefaultSettingPage();
            }

        }
    }

    /**
     * Last fallback: the standard app details screen for this package. If even that cannot open, a
     * toast asks the user to enable the setting manually.
     */
    private void startDefaultSettingPage() {
        try {
            Intent intent3 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent3.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivityForResult(intent3, REQUEST_LOCK);
        } catch (Exception eee) {
            ToastUtils.showShortToast("请手动前往系统设置页面打开\"锁屏显示\"权限");
        }
    }

    /**
     * Runs each time the user returns from a permission dialog or settings page, so the screen
     * reflects grants made elsewhere.
     */
    @Override
    public void onResume() {
        super.onResume();
        //onResume时判断权限状态，按钮状态
        updateUI();
    }

    /**
     * Below Android 10 it shows a limitation toast and returns before touching any view, leaving
     * the layout defaults in place; RoleManager.isRoleHeld is used only on the later path.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void updateUI() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.showShortToast(R.string.low_system_limited);
            return;
        }
        boolean callPermissionState = PermissionUtil.checkPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean floatingPermissionState = Settings.canDrawOverlays(getActivity());
        RoleManager roleManager = (RoleManager) getActivity().getSystemService(Context.ROLE_SERVICE);
        boolean defaultAppPermissionState = roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
        // All three must be held. For example, phone state and role granted but overlay missing
        // leaves the switch off and enabled at full opacity.
        permissionSwitch.setChecked(callPermissionState && floatingPermissionState && defaultAppPermissionState);
        // A checked switch is disabled and drawn at half opacity, since there is nothing left for
        // it to grant.
        permissionSwitch.setEnabled(!permissionSwitch.isChecked());
        if (!permissionSwitch.isEnabled()) {
            permissionSwitch.setAlpha(0.5f);
        } else {
            permissionSwitch.setAlpha(1f);
        }
        // Granted rows use the resource colour, and ungranted rows use a fixed literal colour.
        if (callPermissionState) {
            tvCallPermissionState.setText(R.string.permission_granted);
            tvCallPermissionState.setTextColor(getActivity().getColor(R.color.ck_base_blue));
        } else {
            tvCallPermissionState.setText(R.string.permission_not_granted);
            tvCallPermissionState.setTextColor(Color.parseColor("#FF808080"));
        }
        if (defaultAppPermissionState) {
            tvDefaultAppPermissionState.setText(R.string.permission_granted);
            tvDefaultAppPermissionState.setTextColor(getActivity().getColor(R.color.ck_base_blue));
        } else {
            tvDefaultAppPermissionState.setText(R.string.permission_not_granted);
            tvDefaultAppPermissionState.setTextColor(Color.parseColor("#FF808080"));
        }
        if (floatingPermissionState) {
            tvFloatingPermissionState.setText(R.string.permission_granted);
            tvFloatingPermissionState.setTextColor(getActivity().getColor(R.color.ck_base_blue));
        } else {
            tvFloatingPermissionState.setText(R.string.permission_not_granted);
            tvFloatingPermissionState.setTextColor(Color.parseColor("#FF808080"));
        }
        // The number hint is shown only when neither slot 0 nor slot 1 has a stored number. The
        // neighbouring text then gets a 16dp end margin, which is reset to 0 when the hint is
        // hidden.
        if (TextUtils.isEmpty(PhoneUtil.getPhoneNumber(0)) && TextUtils.isEmpty(PhoneUtil.getPhoneNumber(1))) {
            tvStateSetNums.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvWhyMyPhoneNum.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(getActivity(), 16));
            tvWhyMyPhoneNum.setLayoutParams(layoutParams);
        } else {
            tvStateSetNums.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvWhyMyPhoneNum.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(getActivity(), 0));
            tvWhyMyPhoneNum.setLayoutParams(layoutParams);
        }

        // Once contacts access is held, the row stops being clickable, its arrow is hidden and the
        // state text gets a 12dp end margin; otherwise the arrow shows and the margin is 0.
        if (PermissionUtil.checkPermission(getActivity(), Manifest.permission.READ_CONTACTS)) {
            containerContactPermission.setOnClickListener(null);
            tvContactPermissionState.setText(R.string.permission_granted);
            tvContactPermissionState.setTextColor(permissionTxColor);
            ivArrowContactPer.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContactPermissionState.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(getActivity(), 12));
            tvContactPermissionState.setLayoutParams(layoutParams);
        } else {
            tvContactPermissionState.setText(R.string.permission_not_granted);
            tvContactPermissionState.setTextColor(Color.parseColor("#FF808080"));
            ivArrowContactPer.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvContactPermissionState.getLayoutParams();
            layoutParams.setMarginEnd(DensityUtil.dp2px(getActivity(), 0));
            tvContactPermissionState.setLayoutParams(layoutParams);
        }
    }

    /**
     * Starts the switch-driven chain; the later steps are launched by the result callbacks, not
     * here.
     */
    private void permissionAll() {
        requestCallPermission();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestCallPermission() {
        // Contacts is requested together with phone state, so the switch also covers the contacts
        // row.
        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS};
        requestPermissions(permissions, REQUEST_CALL);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void requestCallScreeningPermission() {
        //开启来电拦截
        RoleManager roleManager = (RoleManager) getActivity().getSystemService(Context.ROLE_SERVICE);
        // The system shows its role request dialog. Its result arrives in onActivityResult as
        // REQUEST_CALL_SCREENING, whether or not the role was granted.
        Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
        startActivityForResult(roleRequestIntent, REQUEST_CALL_SCREENING);
    }

    private void requestFloatingWindow() {
        // Skips the overlay page when access is already held, which ends the chain.
        if (!Settings.canDrawOverlays(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(intent, REQUEST_FLOATING_WINDOW);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // -1 is PackageManager.PERMISSION_DENIED. Together with
        // shouldShowRequestPermissionRationale returning false, it marks a denial the system will
        // no longer prompt for, so a toast points to system settings, once for each such
        // permission.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == -1 && !shouldShowRequestPermissionRationale(permissions[i])) {
                ToastUtils.showShortToast("您已拒绝授权，请前往系统设置-权限管理手动开启");
            }
        }
        // The role request follows the phone-state request whatever the grant outcome; below
        // Android 10 the chain stops here.
        if (requestCode == REQUEST_CALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestCallScreeningPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CALL_SCREENING moves on to the overlay step regardless of resultCode.
        if (requestCode == REQUEST_CALL_SCREENING) {
            requestFloatingWindow();
        } else if (requestCode == REQUEST_FLOATING_WINDOW) {

        } else if (requestCode == REQUEST_LOCK) {
            // After a vendor or app details page, the overlay page opens if overlay access is
            // still missing. It is started without a request code, so its result does not come
            // back here.
            if (!Settings.canDrawOverlays(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Passes the three status views to PermissionUtil.permissionUpload before teardown, while
        // they still hold the texts set by the last updateUI.
        PermissionUtil.permissionUpload(getContext(), tvCallPermissionState, tvDefaultAppPermissionState, tvFloatingPermissionState);
        super.onDestroy();
    }
}
