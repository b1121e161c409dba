/*
 * Builds a permission request with with(activity).permission(...) and runs it with request. Each
 * listed permission is checked: the overlay permission through Settings.canDrawOverlays, all
 * others through checkSelfPermission. If every one is held, the callback hears hasPermission at
 * once. Otherwise the overlay settings page and the runtime dialog are started as needed, and
 * noPermission is called.
 */
package com.elsavia.meetingsdk.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks permissions and asks for the missing ones. The overlay permission is granted in the
 * system settings page, which is opened when it is missing.
 */
public class PermissionUtils {
    private static final int REQUEST_CODE = 1025;
    private final Activity mActivity;
    /**
     * Permissions in the order they were added; duplicates are kept and checked again.
     */
    private final List<String> mPermissions = new ArrayList<>();

    private PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    public static PermissionUtils with(Activity activity) {
        return new PermissionUtils(activity);
    }

    public static boolean isHasOverlaysPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public PermissionUtils permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(IOnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            boolean has = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                    ? isHasOverlaysPermission(mActivity)
                    : mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            (has ? granted : denied).add(permission);
        }
        // An empty permission list also lands here, reporting success with an empty granted list.
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            return;
        }
        if (denied.contains(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + mActivity.getPackageName()));
            mActivity.startActivity(intent);
        }
        // The overlay permission cannot be granted through requestPermissions, so it is removed
        // from the runtime list.
        List<String> runtime = new ArrayList<>(denied);
        runtime.remove(Manifest.permission.SYSTEM_ALERT_WINDOW);
        if (!runtime.isEmpty()) {
            // The answers arrive in the activity's onRequestPermissionsResult under REQUEST_CODE.
            mActivity.requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        }
        // Runs right after the prompts are started, not after the user answers them; quick is
        // false on this path.
        callback.noPermission(denied, false);
    }
}
