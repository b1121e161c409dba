/*
 * Gathers the app's package name and version strings from PackageManager and turns them into JSON
 * or readable text. getDefaultAppInfo builds one instance on its first call and caches it in a
 * static field, so later calls return that same object whatever Context they pass. crossVersion is
 * not filled there and stays null until setCrossVersion is called. The three static helpers each
 * fall back to "unknown" when the context, the package manager or the package record is missing.
 */
package com.iflytek.hydra.framework.plugin.bean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    /**
     * Set once by getDefaultAppInfo and never cleared, so the values read on the first call
     * persist for the life of the process.
     */
    private static AppInfo defaultInstance;

    //HydraApplication package name
    private String packageName;
    //HydraApplication version
    private String appVersion;
    private String appVersionName;
    private String appVersionCode;
    private String crossVersion;

    public static AppInfo getDefaultAppInfo(Context ctx) {
        if (defaultInstance != null) {
            return defaultInstance;
        }
        AppInfo info = new AppInfo();
        info.setAppVersion(getFullVersion(ctx));
        info.setAppVersionName(getVersionName(ctx));
        info.setAppVersionCode(getVersionCode(ctx));
        // ctx must not be null here: the helpers above tolerate a null context, but this call
        // dereferences it directly.
        info.setPackageName(ctx.getPackageName());
        defaultInstance = info;
        return defaultInstance;
    }

    public static String getFullVersion(Context context) {
        String version = "unknown";
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                try {
                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                    if(info != null) {
                        version = (TextUtils.isEmpty(info.versionName) ? "" : (info.versionName+".")) + info.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return version;
                }
            }
        }
        return version;
    }

    public static String getVersionCode(Context context) {
        String version = "unknown";
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                try {
                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                    if(info != null) {
                        // The int code becomes text by concatenation, so once the package info is
                        // found this never stays "unknown"; e.g. 37 becomes "37".
                        version = info.versionCode+"";
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return version;
                }
            }
        }
        return version;
    }

    public static String getVersionName(Context context) {
        String version = "unknown";
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            if (manager != null) {
                try {
                    PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                    // A null or empty versionName keeps "unknown" here, whereas getFullVersion
                    // simply drops the name part in that case.
                    if(info != null && !TextUtils.isEmpty(info.versionName)) {
                        version = info.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    return version;
                }
            }
        }
        return version;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getCrossVersion() {
        return crossVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setCrossVersion(String crossVersion) {
        this.crossVersion = crossVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * JSONObject.put removes a name whose value is null, so unset fields such as crossVersion are
     * absent from the output instead of appearing as null. put declares JSONException, but string
     * values give it no cause to throw.
     */
    public JSONObject toJSON() {

        JSONObject json = new JSONObject();

        try {
            json.put("packageName", packageName);
            json.put("appVersion", appVersion);
            json.put("appVersionName", appVersionName);
            json.put("appVersionCode", appVersionCode);
            // The crossVersion field is exported under the name hydraVersion, so readers of this
            // JSON must use that key.
            json.put("hydraVersion", crossVersion);
        } catch (JSONException e) {
            // Ignored
        }

        return json;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appVersionName='" + appVersionName + '\'' +
                ", appVersionCode='" + appVersionCode + '\'' +
                ", crossVersion='" + crossVersion + '\'' +
                '}';
    }
}
