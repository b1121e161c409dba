/*
 * Turns a list of Android permission strings into one readable label string. permissionsToNames
 * maps each known permission to a localized group name from string resources, drops unknown ones,
 * and keeps each name once in first-seen order. listToString joins those names with the Chinese
 * enumeration comma "、", or returns an unknown-permission label when no name was produced.
 * getPermissionString chains the two. Some names depend on Build.VERSION.SDK_INT, so the same
 * input can give different labels on different OS levels, and the class holds no state of its own.
 */
package com.iflytek.scmpframebase.utils.permission;

import android.content.Context;
import android.os.Build;

import com.iflytek.scmpframebase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限名称
 *
 */
public final class PermissionNameConvert {



    /**
     * 获取权限名称
     */
    public static String getPermissionString(Context context, List<String> permissionsList) {
        // The name list comes back empty for a null or unrecognized input, and listToString then
        // turns it into the unknown-permission label rather than an empty string.
        return listToString(context, permissionsToNames(context, permissionsList));
    }

    /**
     * 将名称列表用顿号拼接，列表为空时返回未知权限
     */
    public static String listToString(Context context, List<String> list) {
        // A null or empty list gives the unknown label, so callers get a readable placeholder
        // instead of an empty string.
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder result = new StringBuilder();
        for (String permission : list) {
            // The first name is appended bare and each later one is prefixed with "、". For
            // ["Camera", "Microphone"] the result is "Camera、Microphone", with no leading or
            // trailing separator.
            if (result.length() == 0) {
                result.append(permission);
            } else {
                result.append("、").append(permission);
            }
        }
        return result.toString();
    }

    /**
     * 将权限转换为去重后的权限名称列表
     */
    public static List<String> permissionsToNames(Context context, List<String> permissions) {
        // Result list in insertion order. Every add below is guarded by contains, so each display
        // name appears at most once.
        List<String> permissionsList = new ArrayList<>();
        // A null context or a null permission list returns the empty list instead of throwing,
        // because every name lookup needs the context's resources.
        if (context == null) {
            return permissionsList;
        }

        if (permissions == null) {
            return permissionsList;
        }

        // Each case resolves one display name, adds it only if absent, and continues to the next
        // permission. Deduplication compares the resolved text, so several permissions in one
        // group (READ_SMS and SEND_SMS, say) contribute a single name.
        for (String permission : permissions) {
            switch (permission) {
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    String sms = context.getString(R.string.common_permission_sms);
                    if (!permissionsList.contains(sms)) {
                        permissionsList.add(sms);
                    }
                    continue;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    String calendar = context.getString(R.string.common_permission_calendar);
                    if (!permissionsList.contains(calendar)) {
                        permissionsList.add(calendar);
                    }
                    continue;
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    String sensors = context.getString(R.string.common_permission_body_sensors);
                    if (!permissionsList.contains(sensors)) {
                        permissionsList.add(sensors);
                    }
                    continue;

                // These phone permissions, including the voicemail one under the com.android
                // prefix, share the phone label. Below API 29 the call-log permissions also reuse
                // that label.
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "android.permission.READ_PHONE_STATE":
                    String phone = context.getString(R.string.common_permission_phone);
                    if (!permissionsList.contains(phone)) {
                        permissionsList.add(phone);
                    }
                    continue;

                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // On API 29 and above, call-log permissions get their own label. Below 29 they
                    // resolve to the phone label, so READ_PHONE_STATE plus READ_CALL_LOG on API 28
                    // adds just one phone name, because the text is the same.
                    String callLog = Build.VERSION.SDK_INT >= 29 ?
                            context.getString(R.string.common_permission_call_logs) :
                            context.getString(R.string.common_permission_phone);
                    if (!permissionsList.contains(callLog)) {
                        permissionsList.add(callLog);
                    }
                    continue;

                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    String contacts = context.getString(R.string.common_permission_contacts);
                    if (!permissionsList.contains(contacts)) {
                        permissionsList.add(contacts);
                    }
                    continue;

                // Both storage permissions share one label. MANAGE_EXTERNAL_STORAGE is handled
                // separately further down with a different label.
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    String storage = context.getString(R.string.common_permission_storage);
                    if (!permissionsList.contains(storage)) {
                        permissionsList.add(storage);
                    }
                    continue;

                // Single-permission groups such as microphone and camera map one permission to one
                // label.
                case "android.permission.RECORD_AUDIO":
                    String recordAudio = context.getString(R.string.common_permission_microphone);
                    if (!permissionsList.contains(recordAudio)) {
                        permissionsList.add(recordAudio);
                    }
                    continue;

                case "android.permission.CAMERA":
                    String camera = context.getString(R.string.common_permission_camera);
                    if (!permissionsList.contains(camera)) {
                        permissionsList.add(camera);
                    }
                    continue;

                // The label choice checks the whole input list, not only the current item. On API
                // 29+ a list with only ACCESS_BACKGROUND_LOCATION gets the background label. FINE
                // plus BACKGROUND gets the ordinary location label once, since both iterations
                // resolve the same text.
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // 只申请后台定位时显示后台定位名称
                    String location = Build.VERSION.SDK_INT >= 29
                            && !permissions.contains("android.permission.ACCESS_FINE_LOCATION")
                            && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION") ?
                            context.getString(R.string.common_permission_location_background) :
                            context.getString(R.string.common_permission_location);
                    if (!permissionsList.contains(location)) {
                        permissionsList.add(location);
                    }
                    continue;

                case "android.permission.ACTIVITY_RECOGNITION":
                    // API 30 and above use the api30 resource and lower levels the api29 one. The
                    // two are separate strings, so the wording can differ by level.
                    String activityRecognition = Build.VERSION.SDK_INT >= 30 ?
                            context.getString(R.string.common_permission_activity_recognition_api30) :
                            context.getString(R.string.common_permission_activity_recognition_api29);
                    if (!permissionsList.contains(activityRecognition)) {
                        permissionsList.add(activityRecognition);
                    }
                    continue;

                case "android.permission.ACCESS_MEDIA_LOCATION":
                    // Below API 29 this permission adds no name. A list holding only it therefore
                    // ends up as the unknown label after listToString.
                    if (Build.VERSION.SDK_INT >= 29) {
                        String accessMediaLocation = context.getString(R.string.common_permission_access_media_location);
                        if (!permissionsList.contains(accessMediaLocation)) {
                            permissionsList.add(accessMediaLocation);
                        }
                    }
                    continue;

                // Special permission processing
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // Below API 30 all-file access adds no name, just as media location does below
                    // 29.
                    if (Build.VERSION.SDK_INT >= 30) {
                        String manageExternalStorage = context.getString(R.string.common_permission_all_file_access);
                        if (!permissionsList.contains(manageExternalStorage)) {
                            permissionsList.add(manageExternalStorage);
                        }
                    }
                    continue;
                // From here each remaining case maps exactly one permission string to one label,
                // with no API-level condition.
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    String installPackages = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!permissionsList.contains(installPackages)) {
                        permissionsList.add(installPackages);
                    }
                    continue;
                case "android.permission.NOTIFICATION_SERVICE":
                    String notificationService = context.getString(R.string.common_permission_allow_notifications);
                    if (!permissionsList.contains(notificationService)) {
                        permissionsList.add(notificationService);
                    }
                    continue;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    String alertWindow = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!permissionsList.contains(alertWindow)) {
                        permissionsList.add(alertWindow);
                    }
                    continue;
                case "android.permission.WRITE_SETTINGS":
                    String setting = context.getString(R.string.common_permission_modify_system_settings);
                    if (!permissionsList.contains(setting)) {
                        permissionsList.add(setting);
                    }
                    continue;
                case "android.permission.PACKAGE_USAGE_STATS":
                    String packageUsage = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!permissionsList.contains(packageUsage)) {
                        permissionsList.add(packageUsage);
                    }
                    continue;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    String notificationListener = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!permissionsList.contains(notificationListener)) {
                        permissionsList.add(notificationListener);
                    }
                    continue;
                case "android.permission.BIND_VPN_SERVICE":
                    String vpnService = context.getString(R.string.common_permission_vpn);
                    if (!permissionsList.contains(vpnService)) {
                        permissionsList.add(vpnService);
                    }
                    continue;
                case "android.permission.PICTURE_IN_PICTURE":
                    String pictureInPicture = context.getString(R.string.common_permission_picture_in_picture);
                    if (!permissionsList.contains(pictureInPicture)) {
                        permissionsList.add(pictureInPicture);
                    }
                    continue;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    String notificationPolicy = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!permissionsList.contains(notificationPolicy)) {
                        permissionsList.add(notificationPolicy);
                    }
                    continue;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    String batteryOptimizations = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!permissionsList.contains(batteryOptimizations)) {
                        permissionsList.add(batteryOptimizations);
                    }
                    continue;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    String alarms = context.getString(R.string.common_permission_alarms_reminders);
                    if (!permissionsList.contains(alarms)) {
                        permissionsList.add(alarms);
                    }
                    continue;
                case "com.android.permission.GET_INSTALLED_APPS":
                    String installedApps = context.getString(R.string.common_permission_get_installed_apps);
                    if (!permissionsList.contains(installedApps)) {
                        permissionsList.add(installedApps);
                    }
                    continue;
                // Unlisted permissions are skipped silently, so the returned list can be shorter
                // than the input, or empty.
                default:
                    continue;
            }
        }
        return permissionsList;
    }
}
