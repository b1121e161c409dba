/*
 * Builds a one-shot runtime permission request: the caller gets a fresh instance, sets the
 * permission array and a PermissionCallBack, then calls request with a Context. request first
 * picks an explanation text from which predefined array was passed. It then hands the permissions
 * to XXPermissions with a PermissionInterceptor carrying that text. The library's result becomes
 * onSuccess only when every permission was granted, otherwise onFiled. The public arrays are the
 * permission sets callers pass in, and a static helper opens the system notification settings for
 * the app.
 */
package com.iflytek.scmpframebase.utils.permission;

import android.content.Context;
import android.content.Intent;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionHandler {

    private String[] permissionType;
    /**
     * Overwritten by setPermissionContent on every request, so the empty initial value never
     * reaches the interceptor.
     */
    private String permissionTip = "";
    private PermissionCallBack permissionCallBack;

    private PermissionHandler() {
    }

    /**
     * Returns a new handler on each call, so settings from one request never carry into another.
     */
    public static PermissionHandler getInstance() {
        return new PermissionHandler();
    }

    /**
     * Varargs lets callers pass one of the array constants below as-is; that same array object is
     * kept, which setPermissionContent relies on to choose the tip.
     */
    public PermissionHandler setPermissionType(String... permissionType) {
        this.permissionType = permissionType;
        return this;
    }

    /**
     * Must be set before request, since both result paths call it without a null check.
     */
    public PermissionHandler setPermissionListener(PermissionCallBack permissionCallBack) {
        this.permissionCallBack = permissionCallBack;
        return this;
    }

    public void request(Context context) {
        // Runs before the interceptor is built because the interceptor takes permissionTip at
        // construction.
        setPermissionContent();
        XXPermissions.with(context)
                // 申请多个权限
                .permission(permissionType)
                // 设置权限请求拦截器（局部设置）
                .interceptor(new PermissionInterceptor(permissionTip))
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant counts as failure: with LOCATION, if one of its two
                        // permissions is granted and the other is not, all is false and onFiled is
                        // reported.
                        if (!all) {
                            permissionCallBack.onFiled();
                            return;
                        }

                        permissionCallBack.onSuccess();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Permanent and ordinary denial are reported the same way, so the caller
                        // cannot tell them apart through PermissionCallBack.
                        if (never) {
                            permissionCallBack.onFiled();
                        } else {
                            permissionCallBack.onFiled();
                        }
                    }
                });
    }

    public static String[] IM_LOCATION={Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION,Permission.READ_PHONE_STATE};
    public static String[] IM_CALL={Permission.MANAGE_EXTERNAL_STORAGE, Permission.RECORD_AUDIO, Permission.CAMERA};//IM通话权限
    public static final String[] LOCATION={Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
    public static final String[] CAMERA={Permission.CAMERA};
    public static final String[] READ_PHONE_STATE={Permission.READ_PHONE_STATE};
    public static final String[] CAMERA_PICTURE={Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE};
    public static final String[] RECORD_AUDIO={Permission.RECORD_AUDIO};
    public static final String[] CAMERA_RECORD_AUDIO={Permission.CAMERA,Permission.RECORD_AUDIO};
    public static final String[] STORAGE={Permission.MANAGE_EXTERNAL_STORAGE};
    public static final String[] READ_WRITE_STORAGE={Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] READ_MEDIA_IMAGES={Permission.READ_MEDIA_IMAGES};
    /**
     * CONTACTS and CALENDAR reuse the library's group arrays, so passing either this constant or
     * Permission.Group.CONTACTS hands over the same object.
     */
    public static final String[] CONTACTS= Permission.Group.CONTACTS;
    public static final String[] READ_CONTACTS={Permission.READ_CONTACTS};
    public static final String[] CALENDAR= Permission.Group.CALENDAR;
    public static final String[] SMS={Permission.READ_SMS};
    public static final String[] SENSORS={Permission.BODY_SENSORS};
    public static final String[] ACCESS_BACKGROUND_LOCATION={Permission.ACCESS_BACKGROUND_LOCATION};
    public static final String[] BLUE_TOOTH={Permission.BLUETOOTH_SCAN,Permission.BLUETOOTH_CONNECT,Permission.BLUETOOTH_ADVERTISE,Permission.ACCESS_FINE_LOCATION,Permission.ACCESS_COARSE_LOCATION};
    public static final String[] PHONE={Permission.CALL_PHONE};
    public static final String[] GET_INSTALLED_APPS={Permission.GET_INSTALLED_APPS};

    private void setPermissionContent(){

        // Arrays inherit equals from Object, so each test is an identity check. The tip matches
        // only when permissionType is the very constant array passed in. A new array with the same
        // entries, such as setPermissionType(Permission.CAMERA), falls through to the generic tip.
        // Only the first matching branch applies.
        if (LOCATION.equals(permissionType) || IM_LOCATION.equals(permissionType) || ACCESS_BACKGROUND_LOCATION.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的定位权限。";

        } else if (CAMERA.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的相机权限。";

        } else if (CAMERA_PICTURE.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的相机和存储权限。";

        } else if (RECORD_AUDIO.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的麦克风权限。";

        } else if (CAMERA_RECORD_AUDIO.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的相机和麦克风权限。";

        } else if (STORAGE.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的所有文件管理权限。";

        } else if (READ_WRITE_STORAGE.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的媒体和文件权限（或照片和视频权限）。";

        } else if (PHONE.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的通话权限";

        } else if (CONTACTS.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的通讯录读写权限。";

        } else if (READ_CONTACTS.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的通讯录读取权限。";

        } else if (IM_CALL.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的相机、麦克风和存储权限。";

        } else if (BLUE_TOOTH.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的蓝牙权限。";

        } else if (READ_PHONE_STATE.equals(permissionType)) {
            permissionTip = "为方便您使用，智桂通需要申请您的电话权限（手机通话状态和网络信息）";

        } else {
            // Also reached by arrays with no branch, such as CALENDAR, SMS or SENSORS.
            permissionTip = "为方便您使用，智桂通需要申请您的权限。";
        }
    }

    /**
     * 跳转推送通知设置
     */
    public static void goNotifySetting(Context context){
        // Targets the per-app notification settings screen by its action string, naming this app's
        // package in the extra that screen reads.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context. getPackageName());
        context.startActivity(intent);
    }
}
