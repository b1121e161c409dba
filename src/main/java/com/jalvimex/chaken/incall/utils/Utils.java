/*
 * Holds shared string constants and an int request code, plus helpers that turn a millisecond
 * timestamp into date text whose pattern follows BaseConfig.isEnglish(), and a null-to-empty
 * string mapper.
 */
package com.jalvimex.chaken.incall.utils;

import com.jalvimex.chaken.base.BaseConfig;

import java.text.SimpleDateFormat;

public class Utils {
    public static final String VV_PACKAGE_NAME = "com.jalvimex.chaken.incall";
    public static final String IS_FIRST_INSTALL = "is_first_install";
    public static final String FIRST_SHOW_IDENTITY= "first_show_identity";
    public static final String CORE_FUNCTION_ON= "core_function_on";
    public static final String PHONE_NUMBER= "phone_number";    //用于存储用户手机号码
    public static final String PHONE_NUMBER_ARR= "phone_number_arr";

    public static final String FACE_TO_FACE_CODE="face_to_face_code";

    public static final String KEY_SIM1_SUBID = "sim1_subId";
    public static final String KEY_SIM2_SUBID = "sim2_subId";

    public static final String KEY_CARD_INDEX = "key_card_index";

    public static final String KEY_SETTING_ACTIVITY_RESTORE = "key_setting_activity_restore";

    public static final String ACTIVATION_INFO = "activation_info";
    public static final String SP_KEY_LOGIN_SIM_1 = "sp_key_login_sim_1";
    public static final String SP_KEY_LOGIN_SIM_2 = "sp_key_login_sim_2";

    public static final String IS_PHONE_NUMS_SET = "is_phone_nums_set";
    public static final String LAST_NOTIFICATION_DATE = "last_notification_date";

    public static final int REQUEST_CODE_SELECTTOLOGIN = 10000;
    public static String getDetailTime(long timeStamp) {
        if (BaseConfig.isEnglish()) {
            // format(Object) treats the long as milliseconds since the epoch, shown in the default
            // time zone; in UTC, 0 gives "1970/01/01" here or "1970年01月01日" in the other branch. A
            // new formatter per call means no SimpleDateFormat instance is shared between callers.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            return format.format(timeStamp);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            return format.format(timeStamp);

        }

    }

    public static String getDetailTime2(long timeStamp) {
        if (BaseConfig.isEnglish()) {
            // Same as getDetailTime with 24-hour time added; in UTC, 0 gives "1970/01/01 00:00".
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return format.format(timeStamp);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            return format.format(timeStamp);
        }
    }
    public static String getNotNullStr(String str) {
        // Null maps to ""; any other string, including an empty one, is returned as is.
        if (str == null) {
            return "";
        }
        return str;
    }
}
