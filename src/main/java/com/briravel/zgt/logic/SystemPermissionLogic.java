/*
 * Builds the fixed list of system permissions the app presents, with one SystemPermissionInfo per
 * capability. Each entry carries a display name, its Android permission strings, an initial
 * authorization marker, icons and hint title and content resources. initPermissionList returns a
 * new list on each call, so a caller can change its entries without affecting another caller's
 * list.
 */
package com.briravel.zgt.logic;

import android.Manifest;

import com.briravel.zgt.R;
import com.briravel.zgt.entity.SystemPermissionInfo;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionLogic {

    /**
     * These display names become each entry's permissionName; only the storage name is public, so
     * code outside this class can compare an entry's name against it.
     */
    public static final String PHOTO = "读写手机存储";
    private static final String CAMERA = "相机";
    private static final String MICROPHONE = "麦克风";
    private static final String LOCATION = "位置";
    private static final String TELEPHONE = "拨打电话";

    /**
     * Entries are added in a fixed order (location, camera, storage, microphone, phone call), so a
     * caller iterating the list sees them in that order.
     */
    public static List<SystemPermissionInfo> initPermissionList() {
        List<SystemPermissionInfo> permissionInfoList = new ArrayList<>();
        // 位置权限
        SystemPermissionInfo locationPermission = new SystemPermissionInfo();
        locationPermission.setPermissionName(LOCATION);
        // Location is the only entry given two permission strings, coarse and fine, so the entry
        // covers both location accuracy levels.
        locationPermission.setPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Every entry starts with the authorization marker "0"; nothing here checks whether the
        // permission is actually granted.
        locationPermission.setIsAuthorization("0");
        locationPermission.setImgResourceAuth(R.drawable.permission_location);
        // The same drawable is set as both the authorized and the unauthorized icon, so the icon
        // does not change with the marker.
        locationPermission.setImgResourceUnauth(R.drawable.permission_location);
        locationPermission.setPermissionHintTitle(R.string.system_permission_location_title);
        locationPermission.setPermissionHintContent(R.string.system_permission_location_content);
        permissionInfoList.add(locationPermission);
        // 相机权限
        SystemPermissionInfo cameraPermission = new SystemPermissionInfo();
        cameraPermission.setPermissionName(CAMERA);
        cameraPermission.setPermission(Manifest.permission.CAMERA);
        cameraPermission.setIsAuthorization("0");
        cameraPermission.setImgResourceAuth(R.drawable.permission_camera);
        cameraPermission.setImgResourceUnauth(R.drawable.permission_camera);
        cameraPermission.setPermissionHintTitle(R.string.system_permission_camera_title);
        cameraPermission.setPermissionHintContent(R.string.system_permission_camera_content);
        permissionInfoList.add(cameraPermission);
        // 读写存储权限
        SystemPermissionInfo photoPermission = new SystemPermissionInfo();
        photoPermission.setPermissionName(PHOTO);
        // MANAGE_EXTERNAL_STORAGE is a special access permission that Android grants from a
        // settings screen, not through the ordinary runtime permission dialog.
        photoPermission.setPermission(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        photoPermission.setIsAuthorization("0");
        photoPermission.setImgResourceAuth(R.drawable.permission_photo);
        photoPermission.setImgResourceUnauth(R.drawable.permission_photo);
        photoPermission.setPermissionHintTitle(R.string.system_permission_photo_title);
        photoPermission.setPermissionHintContent(R.string.system_permission_photo_content);
        permissionInfoList.add(photoPermission);
        // 麦克风权限
        SystemPermissionInfo microphonePermission = new SystemPermissionInfo();
        microphonePermission.setPermissionName(MICROPHONE);
        microphonePermission.setPermission(Manifest.permission.RECORD_AUDIO);
        microphonePermission.setIsAuthorization("0");
        microphonePermission.setImgResourceAuth(R.drawable.permission_microphone);
        microphonePermission.setImgResourceUnauth(R.drawable.permission_microphone);
        microphonePermission.setPermissionHintTitle(R.string.system_permission_microphone_title);
        microphonePermission.setPermissionHintContent(R.string.system_permission_microphone_content);
        permissionInfoList.add(microphonePermission);
        // 拨打电话
        SystemPermissionInfo telephonePermission = new SystemPermissionInfo();
        telephonePermission.setPermissionName(TELEPHONE);
        telephonePermission.setPermission(Manifest.permission.CALL_PHONE);
        telephonePermission.setIsAuthorization("0");
        telephonePermission.setImgResourceAuth(R.drawable.permission_telephone);
        telephonePermission.setImgResourceUnauth(R.drawable.permission_telephone);
        telephonePermission.setPermissionHintTitle(R.string.system_permission_telephone_title);
        telephonePermission.setPermissionHintContent(R.string.system_permission_telephone_content);
        permissionInfoList.add(telephonePermission);
        // The list is not cached, so each call repeats the whole construction and hands the caller
        // a list of its own.
        return permissionInfoList;
    }
}
