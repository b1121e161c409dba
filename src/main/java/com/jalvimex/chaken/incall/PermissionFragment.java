/*
 * Walks the user through a fixed chain of phone-related grants, starting as soon as the fragment
 * is created: the runtime phone and contacts permissions, then the call screening role, then the
 * overlay permission, and on devices matched by DeviceUtils.isXiaomi or isVivoDevice a vendor
 * permission screen. Each step is launched from the result callback of the previous one, and the
 * request codes tell onRequestPermissionsResult and onActivityResult which step just returned. The
 * outcome of a step is never checked, so the chain advances whether the user grants or declines.
 * After the last step the fragment removes itself from its parent fragment manager.
 */
package com.jalvimex.chaken.incall;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvimex.chaken.incall.utils.DeviceUtils;
import com.jalvimex.chaken.incall.utils.ToastUtils;

/**
 * 申请电话权限
 */
public class PermissionFragment extends Fragment {
    public static final String PERMISSION_FRAGMENT_TAG = "PermissionFragment";

    /**
     * Request codes mark which step a callback belongs to; code 1 comes back through
     * onRequestPermissionsResult, codes 2 to 4 through onActivityResult.
     */
    private static final int REQUEST_CALL = 1;
    private static final int REQUEST_CALL_SCREENING = 2;
    private static final int REQUEST_FLOATING_WINDOW = 3;
    private static final int REQUEST_LOCK = 4;

    public PermissionFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting the chain in onCreate means adding the fragment is enough to begin the
        // requests.
        requestCallPermission();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void requestCallPermission() {
        // Below Android 10 the chain ends here with a toast: no later step is requested and
        // removeSelf is not reached, so the fragment stays attached.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.showShortToast(R.string.low_system_limited);
            return;
        }

        // All three permissions go into one system request; whatever the user answers, the
        // callback moves on to the screening role.
        requestPermissions(new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.READ_CONTACTS
        }, REQUEST_CALL);
    }

    private void requestCallScreeningPermission() {
        // RoleManager.ROLE_CALL_SCREENING exists from Android 10, hence the same version guard as
        // the first step.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.showShortToast(R.string.low_system_limited);
            return;
        }

        // The role request intent shows the system dialog for making this app the call screening
        // app; its return arrives as REQUEST_CALL_SCREENING.
        RoleManager roleManager = (RoleManager) getActivity().getSystemService(Context.ROLE_SERVICE);
        Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
        startActivityForResult(intent, REQUEST_CALL_SCREENING);
    }

    private void requestFloatingWindow() {
        // If overlays are already allowed the settings screen is skipped and the chain goes
        // straight to the lock-screen step, which would otherwise run from onActivityResult.
        if (!Settings.canDrawOverlays(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package URI opens the overlay setting for this app rather than the list of all
            // apps.
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, REQUEST_FLOATING_WINDOW);
        } else {
            requestLockPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first step uses runtime permissions, so only REQUEST_CALL is handled here;
        // grantResults is not read.
        if (requestCode == REQUEST_CALL) {
            requestCallScreeningPermission();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not read, so a cancelled step still starts the next one.
        if (requestCode == REQUEST_CALL_SCREENING) {
            requestFloatingWindow();
        } else if (requestCode == REQUEST_FLOATING_WINDOW) {
            requestLockPermission();
        } else if (requestCode == REQUEST_LOCK) {
            //用户手动操作，最后再检查一次
            if (!Settings.canDrawOverlays(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            removeSelf();
        }
    }

    private void removeSelf() {
        // A result can arrive after the fragment was detached, when getParentFragmentManager would
        // throw, so the transaction is skipped then.
        if (getActivity() != null && isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    private void requestLockPermission() {
        // Devices not matched here have no vendor screen to open, so the chain ends with the
        // fragment removing itself.
        if (DeviceUtils.isXiaomi() || DeviceUtils.isVivoDevice()) {
            openAppPermissionSettings();
        } else {
            removeSelf();
        }
    }

    /**
     * 打开app权限设置界面，小米需要单独处理
     */
    private void openAppPermissionSettings() {
        Intent intent = new Intent();
        // Picks a vendor permission screen by brand; a brand not listed leaves the intent without
        // a target.
        switch (Build.BRAND.toLowerCase()) {
            case "vivo":
                intent.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.safeguard.PurviewTabActivity"));
                break;
            case "oppo":
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
                break;
            case "huawei":
            case "honor":
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
                break;
            case "xiaomi":
                // Xiaomi uses its own action and passes this app's package in extra_pkgname
                // instead of only naming a component.
                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getActivity().getPackageName());
                break;
        }
        try {
            // Every screen in this method is started with REQUEST_LOCK, so whichever one opens,
            // its return runs the final check in onActivityResult.
            startActivityForResult(intent, REQUEST_LOCK);
        } catch (Exception e) {
            // On Xiaomi a second editor activity is tried before falling back; any other failure
            // goes straight to the app details page.
            if (DeviceUtils.isXiaomi()) {
                // 尝试小米的另一个权限编辑界面
                try {
                    intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getActivity().getPackageName());
                    startActivityForResult(intent, REQUEST_LOCK);
                } catch (Exception exception) {
                    startDefaultSettingPage();
                }
            } else {
                startDefaultSettingPage();
            }
        }
    }

    /**
     * 跳转到应用系统设置页面
     */
    private void startDefaultSettingPage() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            // Also uses REQUEST_LOCK so the final overlay check still runs on return; if this
            // fails too, only a toast asks the user to enable the lock-screen display permission
            // by hand, and with no result coming back the fragment is not removed.
            startActivityForResult(intent, REQUEST_LOCK);
        } catch (Exception e) {
            ToastUtils.showShortToast("请手动前往系统设置页面打开\"锁屏显示\"权限");
        }
    }
}
