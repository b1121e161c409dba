/*
 * Classifies the device's system build for light status bar support and returns one of the
 * AvailableRomType constants. The checks run in a fixed order: the version-code property in
 * build.prop, then the Build.DISPLAY string, then the SDK level. isFlymeOS is a separate check on
 * the build fingerprint.
 */
package com.elsavia.meetingsdk.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.elsavia.common.utils.DebugLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class RomUtils {
  private static final String TAG = "RomUtils";

  private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
  public static final int CODE_MIUI_VERSION_7 = 7;
  public static final int CODE_MIUI_VERSION_6 = 4;

  public static class AvailableRomType {
    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID_NATIVE = 3;
    public static final int NA = 4;
  }

  /**
   * Order matters: a version code of 7 or more returns ANDROID_NATIVE before the code-4 check
   * could return MIUI. Below API 23, a device that matches none of the checks gets NA.
   */
  public static int getLightStatusBarAvailableRomType() {
    if (isMiUIVersionOrAbove(RomUtils.CODE_MIUI_VERSION_7)) {
      DebugLog.d("RomUtils", "getLightStatusBarAvailableRomType isMiUIV7OrAbove: ANDROID_NATIVE");
      return RomUtils.AvailableRomType.ANDROID_NATIVE;
    }

    if (isMiUIVersionOrAbove(RomUtils.CODE_MIUI_VERSION_6)) {
      DebugLog.d("RomUtils", "getLightStatusBarAvailableRomType isMiUIV6OrAbove: MIUI");
      return RomUtils.AvailableRomType.MIUI;
    }

    if (isFlymeV4OrAbove()) {
      DebugLog.d("RomUtils", "getLightStatusBarAvailableRomType isFlymeV4OrAbove: FLYME");
      return RomUtils.AvailableRomType.FLYME;
    }

    if (isAndroidMOrAbove()) {
      DebugLog.d("RomUtils", "getLightStatusBarAvailableRomType isAndroidMOrAbove: ANDROID_NATIVE");
      return RomUtils.AvailableRomType.ANDROID_NATIVE;
    }

    return RomUtils.AvailableRomType.NA;
  }

  private static boolean isAndroidMOrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  private static boolean isFlymeV4OrAbove() {
    String displayId = Build.DISPLAY;
    if (!TextUtils.isEmpty(displayId) && displayId.contains("Flyme")) {
      String[] displayIdArray = displayId.split(" ");
      for (String temp : displayIdArray) {
        if (temp.contains(".")) {
          int indexOfPrefix = temp.indexOf(".");
          String prefix = temp.substring(0, indexOfPrefix);
          String suffix = temp.substring(indexOfPrefix + 1, temp.length());
          if (Integer.parseInt(prefix) >= 4 && (suffix.matches("^(\\d+\\.)+\\S*"))) {
            return true;
          }
        }
      }
    }
    return false;
  }

  public static boolean isMiUIVersionOrAbove(int versionCode) {
    String uiCode = null;
    try {
      Properties properties = new Properties();
      // Environment.getRootDirectory() is the system partition, so this loads its build.prop as a
      // Java properties file.
      File miuiPropFile = new File(Environment.getRootDirectory(), "build.prop");
      if (!miuiPropFile.exists()) {
        return false;
      }
      FileInputStream inputStream = new FileInputStream(miuiPropFile);
      properties.load(inputStream);
      uiCode = properties.getProperty(KEY_MIUI_VERSION_CODE, null);
      inputStream.close();
      properties.clear();

      // A missing file, a missing property or any exception, including a non-integer value, gives
      // false. Example: code 8 checked against 7 returns true.
      if (uiCode != null) {
        int code = Integer.parseInt(uiCode);
        DebugLog.d(TAG, "isMiUIVersionOrAbove code: " + code);
        return code >= versionCode;
      }

      DebugLog.d(TAG, "isMiUIVersionOrAbove: uiCode is null");
      return false;
    } catch (Exception e) {
      DebugLog.d(TAG, "isMiUIVersionOrAbove Exception: " + e.toString());
      return false;
    }
  }

  public static boolean isFlymeOS() {
    if (Build.FINGERPRINT == null) {
      return false;
    }
    // The substring match on the fingerprint is case-sensitive.
    if (Build.FINGERPRINT.contains("Meizu")) {
      return true;
    }
    return false;
  }
}
