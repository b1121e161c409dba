/*
 * Asks for runtime permissions with an explanatory dialog shown before the system prompt.
 * checkPermission filters out the permissions already granted and reports agree at once if none
 * remain. Otherwise showDialog builds the message from the case type and the missing permissions.
 * Its right button calls grantePermission, which requests them through PermissionX and reports
 * agree only if all are granted, or otherwise shows a toast pointing to system settings. The left
 * button reports refuse.
 */
package com.elsavia.meetingsdk.utils;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.elsavia.common.utils.ToastUtils;
import com.elsavia.meetingsdk.view.dialog.CommonDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionTipsHelper {


    private PermissionTipsHelper() {}


    /**
     * Case types passed to checkPermission; only the first three get a fixed message, and every
     * other value gets one built from the missing permissions.
     */
    public static final int CASE_TYPE_KEFU_CAMERA = 1;
    public static final int CASE_TYPE_KEFU_PIC = 2;
    public static final int CASE_TYPE_KEFU_VIDEO = 3;
    public static final int CASE_TYPE_METTING = 4;
    public static final int CASE_TYPE_JOIN_METTING = 5;
    public static final int CASE_TYPE_STORAGE = 6;
    public static final int CASE_TYPE_HOMEPAGE_SCANPIC = 7;
    /**
     * May be null; every callback checks it before use.
     */
    private PermissionTipsListener permissionTipsListener;


    public PermissionTipsHelper(PermissionTipsListener permissionTipsListener) {
        this.permissionTipsListener = permissionTipsListener;
    }

    public void checkPermission(FragmentActivity activity, int caseType, String... permissions) {
        // Only the permissions not yet granted are carried forward, so the dialog and the request
        // cover just those.
        List<String> noPermissions = getWithoutPermission(activity, new ArrayList<>(Arrays.asList(permissions)));//尚未授予的权限
        if (noPermissions.isEmpty()) {
            if (permissionTipsListener != null) {
                permissionTipsListener.agree();
            }
        } else {
            showDialog(activity, caseType, noPermissions);
        }


    }

    private void showDialog(FragmentActivity activity, int caseType, List<String> noPermissions) {
        String content = getContent(noPermissions, caseType);
        // When the camera is among the missing permissions, this text replaces whatever getContent
        // built, for any case type.
        if (noPermissions.contains(Manifest.permission.CAMERA)) {
            content = "用于开始会议时的摄像头调试、视频会议、拍照及扫描二维码功能服务，会议助手需要获取您的相机访问权限，您可以在系统设置中管理授权情况。拒绝或取消授权不影响您使用其他功能服务。";
        }

        if (!TextUtils.isEmpty(content)) {
            CommonDialog.Builder builder = new CommonDialog.Builder(activity)
                    .setTitle("温馨提示")
                    .setContent(content)
                    .setRightButton("同意并继续")
                    .setLeftButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (permissionTipsListener != null) {
                                permissionTipsListener.refuse();
                            }
                        }
                    })
                    .setRightButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Requests the same missing permissions that the dialog described.
                            grantePermission(activity, caseType, noPermissions);
                        }
                    });
            builder.builder().show();
        }
    }

    private void grantePermission(FragmentActivity activity, int caseType, List<String> noTipsList) {
        PermissionX.init(activity)
                .permissions(noTipsList)
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope forwardScope, @NonNull List<String> deniedList) {
                    }
                }).request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Only a full grant reports agree; after a partial grant the settings
                        // toast is shown and the listener is not called.
                        if (allGranted) {
                            if (permissionTipsListener != null) {
                                permissionTipsListener.agree();
                            }
                        } else {
                            showToSettingDialog(activity, deniedList);
                        }

                    }
                });

    }
    /**
     * Shows a long toast on the application context that points the user to system settings.
     */
    public void showToSettingDialog(Activity activity, List<String> deniedList){
        ToastUtils.showLong(activity.getApplication(), "请到设置界面授权");
    }


    private String getToSettingContent(List<String> deniedList) {
        StringBuilder filePermisstion = new StringBuilder();
        filePermisstion.append("请在【设置-应用程序-会议助手-权限】中开启");

        int index = 0;
        if (deniedList.contains(Manifest.permission.CAMERA)) {
            index++;
            filePermisstion.append("相机权限");
        }

        if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
            if (index > 0) {
                filePermisstion = filePermisstion.append("、");
            }
            index++;
            filePermisstion.append("麦克风权限");
        }

        if ((deniedList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) || (deniedList.contains(Manifest.permission.READ_EXTERNAL_STORAGE))) {
            if (index > 0) {
                filePermisstion = filePermisstion.append("、");
            }
            filePermisstion.append("存储权限");
        }

        return filePermisstion.toString();
    }

    public interface PermissionTipsListener {
        void agree();

        void refuse();
    }

    /**
     * Returns an empty list for null or empty input, and checkPermission then reports agree at
     * once.
     */
    private List<String> getWithoutPermission(Activity activity, List<String> permissions) {
        List<String> nopermission = new ArrayList<>();
        if (permissions == null || permissions.isEmpty()) {
            return nopermission;
        }
        for (String permission : permissions) {
            if (!PermissionX.isGranted(activity, permission)) {
                nopermission.add(permission);
            }
        }
        return nopermission;
    }


    private String getContent(List<String> noPermissions, int caseType) {
        if (CASE_TYPE_KEFU_CAMERA == caseType) {
            return "会议助手想要获取您的相机权限和存储权限来拍摄并保存图片信息";
        } else if (CASE_TYPE_KEFU_PIC == caseType) {
            return "会议助手想要获取您的存储权限来访问本地相册信息";
        } else if (CASE_TYPE_KEFU_VIDEO == caseType) {
            return "会议助手想要获取您的相机权限、麦克风权限、存储权限来拍摄录制视频或访问本地视频文件";
        } else {
            // Builds "会议助手想要获取您的" + permission names + "来" + purposes, joined with 、. Example:
            // missing camera and audio under CASE_TYPE_METTING gives
            // 会议助手想要获取您的相机权限、麦克风权限来拍摄照片、录制音频.
            StringBuilder videoPermisstion = new StringBuilder();
            StringBuilder rightVideoPermission = new StringBuilder();
            videoPermisstion.append("会议助手想要获取您的");
            rightVideoPermission.append("来");

            int index = 0;
            if (noPermissions.contains(Manifest.permission.CAMERA)) {
                index++;
                videoPermisstion.append("相机权限");
                if (caseType == CASE_TYPE_KEFU_VIDEO) {
                    rightVideoPermission.append("录制视频");
                } else {
                    rightVideoPermission.append("拍摄照片");
                }
            }
            if (noPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                if (index > 0) {
                    videoPermisstion.append("、");
                }
                index++;
                videoPermisstion.append("麦克风权限");
                // index has already been incremented at this point, so the purpose separator is
                // added only when a camera entry came first.
                if (index > 1) {
                    rightVideoPermission.append("、");
                }
                rightVideoPermission.append("录制音频");
            }
            // Either storage permission adds one storage entry. Example: with only storage missing
            // the result is 会议助手想要获取您的存储权限来访问本地文件.
            if ((noPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) || (noPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                if (index > 0) {
                    videoPermisstion.append("、");
                }
                videoPermisstion.append("存储权限");
                if (index > 0) {
                    rightVideoPermission.append("、");
                }
                if (caseType == CASE_TYPE_KEFU_CAMERA) {
                    rightVideoPermission.append("访问本地相册");
                } else {
                    rightVideoPermission.append("访问本地文件");
                }
            }

            return videoPermisstion.append(rightVideoPermission).toString();
        }
    }



    /**
     * Static check that needs no instance or listener.
     */
    public static boolean hasPermission(Activity activity, String permission) {
        return PermissionX.isGranted(activity, permission);
    }

}
