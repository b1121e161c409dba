// Stand-in for XXPermissions (not served by the registry here): a headless fragment that asks Android for the permissions and reports back.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Added to the activity without a view. Special permissions are sent to their settings pages one by
 * one, then the runtime ones go through the system dialog; the outcome is handed to the interceptor,
 * and the fragment removes itself.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_RUNTIME = 1025;
    private static final int REQUEST_SPECIAL = 1026;
    private static final int REQUEST_PAGE = 1027;

    private ArrayList<String> mAllPermissions;
    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private OnPermissionPageCallback mPageCallback;
    private boolean mStarted;
    private final List<String> mSpecialAsked = new ArrayList<>();

    public PermissionFragment() {
    }

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        // The request lives only in these fields, so a fragment the system recreates has none and
        // ends without any callback; the library also stores the permissions in the fragment's
        // arguments to carry them across.
        fragment.mAllPermissions = permissions;
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        // Unlike the library, this stub does not lock the activity's screen orientation while the
        // request is running.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    /** Opens the settings page for the permissions and reports whether they are granted on return. */
    static void launchPage(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mAllPermissions = permissions;
        fragment.mPageCallback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (mAllPermissions == null) {
            // Recreated by the system after the request was lost; nothing to report to.
            detach();
            return;
        }
        if (mPageCallback != null) {
            startActivityForResult(XXPermissions.getSettingsIntent(getActivity(), mAllPermissions), REQUEST_PAGE);
            return;
        }
        requestNext();
    }

    private void requestNext() {
        Activity activity = getActivity();
        for (String permission : mAllPermissions) {
            if (XXPermissions.isSpecial(permission) && !isStorageBeforeR(permission) && !mSpecialAsked.contains(permission)
                    && !XXPermissions.isGranted(activity, permission)) {
                mSpecialAsked.add(permission);
                startActivityForResult(XXPermissions.getSettingsIntent(activity, Collections.singletonList(permission)),
                        REQUEST_SPECIAL);
                return;
            }
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : mAllPermissions) {
            if (isStorageBeforeR(permission)) {
                // Before Android 11 all-files access is the plain storage pair.
                addIfDenied(activity, runtime, Permission.READ_EXTERNAL_STORAGE);
                addIfDenied(activity, runtime, Permission.WRITE_EXTERNAL_STORAGE);
            } else if (!XXPermissions.isSpecial(permission)) {
                addIfDenied(activity, runtime, permission);
            }
        }
        if (runtime.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finishRequest();
            return;
        }
        requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
    }

    private static boolean isStorageBeforeR(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
    }

    private static void addIfDenied(Activity activity, List<String> list, String permission) {
        if (!list.contains(permission) && !XXPermissions.isGranted(activity, permission)) {
            list.add(permission);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPECIAL) {
            requestNext();
        } else if (requestCode == REQUEST_PAGE) {
            OnPermissionPageCallback callback = mPageCallback;
            boolean allGranted = XXPermissions.getDenied(getActivity(), mAllPermissions).isEmpty();
            detach();
            if (allGranted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            finishRequest();
        }
    }

    private void finishRequest() {
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mAllPermissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        detach();
        if (denied.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, mAllPermissions, granted, true, mCallback);
        } else {
            // A runtime permission the system will no longer ask for ("don't ask again") counts as never.
            boolean never = false;
            for (String permission : denied) {
                String asked = isStorageBeforeR(permission) ? Permission.READ_EXTERNAL_STORAGE : permission;
                if ((!XXPermissions.isSpecial(permission) || isStorageBeforeR(permission))
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && !activity.shouldShowRequestPermissionRationale(asked)) {
                    never = true;
                    break;
                }
            }
            if (!granted.isEmpty()) {
                mInterceptor.grantedPermissionRequest(activity, mAllPermissions, granted, false, mCallback);
            }
            mInterceptor.deniedPermissionRequest(activity, mAllPermissions, denied, never, mCallback);
        }
        mInterceptor.finishPermissionRequest(activity, mAllPermissions, false, mCallback);
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
