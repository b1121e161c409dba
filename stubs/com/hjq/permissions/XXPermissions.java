// Stand-in for XXPermissions (not served by the registry here): builds a request, checks grants and opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!mPermissions.contains(permission)) {
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /**
     * When everything is granted already the callback gets onGranted(all, true) at once;
     * otherwise the interceptor launches the request.
     */
    public void request(OnPermissionCallback callback) {
        // Unlike the library, this stub does not validate the request first: the library throws in
        // debug mode for an empty permission list or for permissions missing from the manifest,
        // while here an empty list is reported as granted at once.
        Activity activity = findActivity(mContext);
        // The library would next fall back to an interceptor set globally through its static
        // setInterceptor, which this stub lacks; here only the interface defaults stand in.
        IPermissionInterceptor interceptor = mInterceptor != null ? mInterceptor : new IPermissionInterceptor() {
        };
        List<String> allPermissions = new ArrayList<>(mPermissions);
        if (getDenied(mContext, allPermissions).isEmpty()) {
            interceptor.grantedPermissionRequest(activity, allPermissions, allPermissions, true, callback);
            interceptor.finishPermissionRequest(activity, allPermissions, true, callback);
            return;
        }
        interceptor.launchPermissionRequest(activity, allPermissions, callback);
    }

    /** Special permissions are granted on a settings page rather than through the runtime dialog. */
    public static boolean isSpecial(String permission) {
        // The library counts more permissions as special, for instance exact alarms and usage
        // stats; here any name not listed goes down the runtime dialog path.
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                || "android.permission.REQUEST_INSTALL_PACKAGES".equals(permission)
                || "android.permission.SYSTEM_ALERT_WINDOW".equals(permission)
                || "android.permission.WRITE_SETTINGS".equals(permission)
                || "android.permission.NOTIFICATION_SERVICE".equals(permission);
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // As the system decides all-files access: the app-op, whose default defers to the permission.
                    int mode = ((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).unsafeCheckOpNoThrow(
                            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, context.getApplicationInfo().uid, context.getPackageName());
                    return mode == AppOpsManager.MODE_DEFAULT
                            ? context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                            : mode == AppOpsManager.MODE_ALLOWED;
                }
                return isGranted(context, Permission.READ_EXTERNAL_STORAGE)
                        && isGranted(context, Permission.WRITE_EXTERNAL_STORAGE);
            case "android.permission.REQUEST_INSTALL_PACKAGES":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                        || context.getPackageManager().canRequestPackageInstalls();
            case "android.permission.SYSTEM_ALERT_WINDOW":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case "android.permission.WRITE_SETTINGS":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
            case "android.permission.NOTIFICATION_SERVICE":
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
            default:
                break;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions did not exist yet.
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && (Permission.READ_EXTERNAL_STORAGE.equals(permission) || Permission.WRITE_EXTERNAL_STORAGE.equals(permission))) {
            // Android 13 no longer grants these to apps that target it; media access replaced them.
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            // From Android 11 writing needs no grant of its own; reading stands for both.
            return isGranted(context, Permission.READ_EXTERNAL_STORAGE);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Opens the app's own details page in the system settings. */
    public static void startPermissionActivity(Context context) {
        Intent intent = getSettingsIntent(context, null);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the settings page for the given permissions; when the user comes back the callback hears
     * whether they are all granted now.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment.launchPage(activity, new ArrayList<>(permissions), callback);
    }

    static Intent getSettingsIntent(Context context, List<String> permissions) {
        Uri packageUri = Uri.parse("package:" + context.getPackageName());
        if (permissions != null && permissions.size() == 1) {
            String permission = permissions.get(0);
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri);
            }
            if ("android.permission.REQUEST_INSTALL_PACKAGES".equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
            }
            if ("android.permission.SYSTEM_ALERT_WINDOW".equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri);
            }
            if ("android.permission.WRITE_SETTINGS".equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri);
            }
            if ("android.permission.NOTIFICATION_SERVICE".equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
