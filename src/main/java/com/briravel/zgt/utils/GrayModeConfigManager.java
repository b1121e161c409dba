package com.briravel.zgt.utils;

import android.content.Context;

public class GrayModeConfigManager {

    private static final String TAG = "GrayModeConfigManager";
    private static final String GRAY_OFF = "0";

    /**
     * 开启灰度的值
     */
    private static final String GRAY_ON = "1";
    /**
     * 总开关
     */
    private static final String GROUP_TOTAL_SWITCH = "总开关";
    private static final String APPLY_TOTAL_SWITCH = "总开关";
    private static final String SWITCH_ON = "开启";
    private static final String SWITCH_OFF = "关闭";

    private static final String SPECIAL_CODE = "1778206891837";

    private GrayModeConfigManager() {
    }

    public static native void fetchAndPersistLatest(Context context);

    static native String parseGrayMode(String rawResult);

    private static native String normalizeSwitchValue(String value);

    private static native boolean isEmpty(String value);
}
