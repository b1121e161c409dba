/*
 * Turns a remote special-topic configuration into the app's gray-mode switch:
 * fetchAndPersistLatest requests it through AgileOkUtil, GrayModeStoreCallback hands the reply to
 * parseGrayMode, and only a definite "1" or "0" is written under GrayModeUtil.KEY_GRAY_MODE. A
 * null parse result, a failed request or an invalid reply leaves the stored value as it was.
 */
package com.briravel.zgt.utils;

import android.content.Context;

import com.briravel.zgt.entity.thirdSpecial.ComsSpecialApply;
import com.briravel.zgt.entity.thirdSpecial.ComsSpecialGroup;
import com.briravel.zgt.entity.thirdSpecial.ThirdSpecialResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.SpUtil;

public class GrayModeConfigManager {

    private static final String TAG = "GrayModeConfigManager";
    /**
     * Value stored when gray mode is off.
     */
    private static final String GRAY_OFF = "0";

    /**
     * 开启灰度的值
     */
    private static final String GRAY_ON = "1";
    /**
     * 总开关
     */
    private static final String GROUP_TOTAL_SWITCH = "总开关";
    /**
     * Group and application must both carry this name; the two constants share a value but are
     * matched separately.
     */
    private static final String APPLY_TOTAL_SWITCH = "总开关";
    private static final String SWITCH_ON = "开启";
    private static final String SWITCH_OFF = "关闭";

    private static final String SPECIAL_CODE = "1778206891837";

    private GrayModeConfigManager() {
    }

    /**
     * 从网关专题配置（SPECIAL_CODE）取最新的灰度开关，由 GrayModeStoreCallback 存入
     * SpUtil 的 GrayModeUtil.KEY_GRAY_MODE；请求失败时保留原值
     */
    public static void fetchAndPersistLatest(Context context) {
        AgileOkUtil.create(context)
                .setLoadCallBack(new GrayModeStoreCallback())
                .getThirdSpecialData("", SPECIAL_CODE);
    }

    /**
     * 解析专题配置：分组“总开关”下应用“总开关”的 url 字段为开关值。
     * 返回 GRAY_ON / GRAY_OFF；配置里没有该开关时为 GRAY_OFF；返回不合法（flag 非 true 或解析失败）时为 null
     */
    static String parseGrayMode(String rawResult) {
        if (isEmpty(rawResult)) {
            return null;
        }
        try {
            // A JSON syntax error or mismatched types throws and ends in the catch below, giving
            // null.
            ThirdSpecialResponse response = new Gson().fromJson(rawResult, new ThirdSpecialResponseType().getType());
            if (response == null || !response.isFlag()) {
                return null;
            }
            // A valid reply without groups counts as an explicit off, so the stored value is
            // overwritten with "0".
            if (response.getData() == null || response.getData().getComsSpecialGroup() == null) {
                return GRAY_OFF;
            }
            for (ComsSpecialGroup group : response.getData().getComsSpecialGroup()) {
                if (group == null || !GROUP_TOTAL_SWITCH.equals(group.getGroupName()) || group.getComsSpecialApply() == null) {
                    continue;
                }
                // Groups are scanned in order and the first matching application found decides: a
                // group named 总开关 holding 总开关 with url " 开启 " gives "1".
                for (ComsSpecialApply apply : group.getComsSpecialApply()) {
                    if (apply != null && APPLY_TOTAL_SWITCH.equals(apply.getApplyName())) {
                        return normalizeSwitchValue(apply.getUrl());
                    }
                }
            }
            return GRAY_OFF;
        } catch (Exception e) {
            ScLogUtil.e(TAG, "parseGrayMode failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * "开启" 或 "1" 为 GRAY_ON，其余（含 "关闭"、"0"、空）为 GRAY_OFF
     */
    private static String normalizeSwitchValue(String value) {
        if (isEmpty(value)) {
            return GRAY_OFF;
        }
        String v = value.trim();
        // Trimmed before comparing, so " 1 " is on; any other text, such as "true", is off.
        return SWITCH_ON.equals(v) || GRAY_ON.equals(v) ? GRAY_ON : GRAY_OFF;
    }

    private static boolean isEmpty(String value) {
        // Whitespace-only strings count as empty.
        return value == null || value.trim().length() == 0;
    }

    private static class GrayModeStoreCallback implements AgileOkUtil.LoadCallBack {
        /**
         * A valid reply stores "1" (gray) or "0" under GrayModeUtil.KEY_GRAY_MODE; an invalid one keeps
         * the stored value.
         */
        @Override
        public void onSuccess(String result) {
            String grayMode = GrayModeConfigManager.parseGrayMode(result);
            if (grayMode != null) {
                SpUtil.getInstance().encode(GrayModeUtil.KEY_GRAY_MODE, grayMode);
            }
        }

        /**
         * The stored value is kept.
         */
        @Override
        public void onFailed() {
        }
    }

    private static class ThirdSpecialResponseType extends TypeToken<ThirdSpecialResponse> {
    }
}
