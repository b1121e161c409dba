/*
 * Hooks into the XXPermissions request lifecycle to explain a permission request to the user
 * before and during the system prompt. On launch it either starts the request at once and, after a
 * short delay, shows a top popup with the tip. Otherwise it first shows a blocking dialog with the
 * tip and starts the request only if the user agrees. The result hooks forward grants and filter
 * out some single-permission denials. On permanent denial they open a reminder dialog that can
 * send the user to the settings page repeatedly until the permissions are granted or the user
 * declines. mRequestFlag and the popup are shared between launch and finish, so finishing cancels
 * a pending popup and hides a shown one.
 */
package com.iflytek.scmpframebase.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.iflytek.scmpframebase.R;
import com.iflytek.scmpframebase.utils.GrayModeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * //权限介绍提示
 */

public final class PermissionInterceptor implements IPermissionInterceptor {

    /** Handler 对象 */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Created on first show and reused by later shows on this interceptor, with only the text
     * refreshed each time.
     */
    private PopupWindow mPermissionPopup;

    /**
     * True from launch until finishPermissionRequest; the delayed popup checks it so it never
     * appears after the request has ended.
     */
    private boolean mRequestFlag;
    //权限说明文字
    private String permissionTip;

    public PermissionInterceptor(String permissionTip) {
        this.permissionTip = permissionTip;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        // 记录申请标记
        mRequestFlag = true;
        // Computed once here, before any prompt; the dialog's decline button reports this list
        // even though the system was never asked.
        List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        String message = activity.getString(R.string.common_permission_message, PermissionNameConvert.getPermissionString(activity, deniedPermissions));
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // 竖屏时直接申请权限并在顶部显示说明悬浮窗，否则先弹出说明对话框
        int orientation = activity.getResources().getConfiguration().orientation;
        // Direct request plus popup is used only in portrait with no ungranted special permission;
        // a portrait request that includes ungranted MANAGE_EXTERNAL_STORAGE, which XXPermissions
        // treats as special, takes the dialog path.
        boolean hasFocus = orientation == Configuration.ORIENTATION_PORTRAIT;

        for (String permission : allPermissions) {
            // 如果有未授予的特殊权限，也先弹出说明对话框
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)) {
                hasFocus = false;
                break;
            }
        }

        if (hasFocus) {
            // Passing this interceptor makes the library call back its granted, denied and finish
            // hooks for this request.
            PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
            // 延迟 300 毫秒后显示权限说明弹窗
            HANDLER.postDelayed(() -> {
                // 判断这个标记，如果为 false，代表已经申请完成了，不需要显示权限说明弹窗
                if (!mRequestFlag) {
                    return;
                }
                // 判断 Activity 的状态，如果 Activity 不是出于销毁状态，就显示权限说明弹窗
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }

                // Shows the caller's permissionTip, not the message built from denied permission
                // names above.
                showPopupWindow(activity, decorView, permissionTip);
            }, 300);

        } else {
            // Not cancelable, so back or an outside touch cannot dismiss it; the user must press
            // one of the two buttons.
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.common_permission_description)
                    .setMessage(permissionTip)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                        dialog.dismiss();
                        // Starting the request only here means declining the dialog never shows
                        // the system prompt.
                        PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
                    })
                    .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> {
                        dialog.dismiss();
                        if (callback == null) {
                            return;
                        }
                        // never is false because the system was never asked; when the interceptor
                        // comes from PermissionHandler, this still becomes onFiled.
                        callback.onDenied(deniedPermissions, false);
                    })
                    .show();
        }
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, OnPermissionCallback callback) {
        if (callback == null) {
            return;
        }
        // Passes the library's all flag through, so partial grants reach the caller with all
        // false.
        callback.onGranted(grantedPermissions, all);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean never, OnPermissionCallback callback) {
        if (never) {
            // 如果是被永久拒绝就弹出引导跳转到应用权限设置页的对话框
            if (deniedPermissions.size() == 1 && Permission.ACCESS_MEDIA_LOCATION.equals(deniedPermissions.get(0))) {
                return;
            }
            // The setting dialog takes over reporting from here, so the plain onDenied below is
            // skipped on this path.
            showPermissionSettingDialog(activity, allPermissions, deniedPermissions, callback);
            return;
        }
        // These checks apply only to a single denial; a background permission denied together with
        // another is reported normally.
        if (deniedPermissions.size() == 1) {
            String permission = deniedPermissions.get(0);
            // 如果只有后台定位权限被拒绝，不回调失败
            if (Permission.ACCESS_BACKGROUND_LOCATION.equals(permission)) {
                return;
            }

            // 如果只有后台传感器权限被拒绝，不回调失败
            if (Permission.BODY_SENSORS_BACKGROUND.equals(permission)) {
                return;
            }
        }
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
    }

    /**
     * Clearing the flag here, whether the request ran or was skipped, is what stops a
     * still-pending delayed popup.
     */
    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        // 标记已经申请完成
        mRequestFlag = false;
        // 隐藏权限说明弹窗
        dismissPopupWindow();
    }

    /**
     * 显示权限说明悬浮窗
     */
    private void showPopupWindow(Activity activity, ViewGroup decorView, String permissionTip) {
        if (mPermissionPopup == null) {
            // 创建当前的悬浮窗
            View popupView = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false);
            mPermissionPopup = new PopupWindow(activity);
            mPermissionPopup.setContentView(popupView);
            GrayModeUtil.applyToView(popupView);
            mPermissionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPermissionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPermissionPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            mPermissionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPermissionPopup.setTouchable(true);
            mPermissionPopup.setOutsideTouchable(true);
        }
        // Looked up on each show because the same content view stays inside the reused popup.
        TextView descriptionMessageView = mPermissionPopup.getContentView().findViewById(R.id.tv_permission_description_message);
        // 设置权限说明提示
        descriptionMessageView.setText(permissionTip);
        GrayModeUtil.applyToView(mPermissionPopup.getContentView());
        // 在顶部显示
        mPermissionPopup.showAtLocation(decorView, Gravity.TOP, 0, 0);
    }

    /**
     * 隐藏权限说明悬浮窗
     */
    private void dismissPopupWindow() {
        // The popup may never have been created, as on the dialog path, or may already be hidden
        // by an outside touch, so both cases return quietly.
        if (mPermissionPopup == null) {
            return;
        }
        if (!mPermissionPopup.isShowing()) {
            return;
        }
        mPermissionPopup.dismiss();
    }

    /**
     * 显示授权对话框
     */
    private void showPermissionSettingDialog(Activity activity, List<String> allPermissions, List<String> deniedPermissions, OnPermissionCallback callback) {

        // Also ends the settings loop without any callback once the Activity is closing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> permissionNames = PermissionNameConvert.permissionsToNames(activity, deniedPermissions);
        String permissionNameStr;
        if (!permissionNames.isEmpty()) {
            permissionNameStr = PermissionNameConvert.listToString(activity, permissionNames);
            String message = activity.getString(R.string.common_permission_manual_assign_fail_hint, permissionNameStr);
        } else {
            String message = activity.getString(R.string.common_permission_manual_fail_hint);
        }

        // Agreeing in this dialog opens the app's permission settings page; declining reports the
        // permissions as permanently denied.
        new PermissionRemindDialog(activity)
                        .setPermissionTip(permissionTip)
                        .setJumpSetting(true)
                        .setPermissionListener(new PermissionDialogCallBack() {
                            @Override
                            public void onSuccess() {
                                // 跳转到应用权限设置页
                                XXPermissions.startPermissionActivity(activity, deniedPermissions, new OnPermissionPageCallback() {

                                    @Override
                                    public void onGranted() {
                                        if (callback == null) {
                                            return;
                                        }
                                        // Reports the whole original list with all true, since the
                                        // settings page returned with nothing left to grant.
                                        callback.onGranted(allPermissions, true);
                                    }

                                    @Override
                                    public void onDenied() {
                                        // 重新获取还没有授予的权限
                                        List<String> currentDeniedPermissions = XXPermissions.getDenied(activity, allPermissions);
                                        // 再次检查权限的申请结果
                                        showPermissionSettingDialog(activity, allPermissions, currentDeniedPermissions, callback);
                                    }
                                });
                            }

                            @Override
                            public void onFiled() {
                                if (callback == null) {
                                    return;
                                }
                                // Declining reports only the permissions still denied, with
                                // never = true.
                                callback.onDenied(deniedPermissions, true);
                            }
                        })
                        .show();

    }

}
