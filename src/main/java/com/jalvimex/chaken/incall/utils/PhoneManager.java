/*
 * Normalizes Chinese phone numbers, classifies mobile numbers by carrier from their first three
 * digits and builds display strings of region plus carrier. getPhoneType strips the country or
 * trunk prefix with getLegalPhoneNumber and looks the first three digits up in the three carrier
 * tables. Region text comes from CityCodeUtils through getLocation2, and getLocation and
 * getLocationAndOpera join the two, with "未知" meaning unknown.
 */
package com.jalvimex.chaken.incall.utils;

import android.text.TextUtils;

import com.jalvimex.chaken.utils.CityCodeUtils;
import com.jalvimex.chaken.utils.PhoneUtils;

public class PhoneManager {
    /**
     * Matches a bare run of 7 to 13 digits, with no plus sign or separators.
     */
    public static final String TELEPHONE_NO_PRE = "^[0-9]{7,13}$";

    private static final String TAG = "PhoneManager";

    /**
     * 移动
     */
    private static String[] ChinaMobile = {"134", "135", "136", "137", "138", "139", "147", "148", "150", "151", "152", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188", "195", "198"};
    /**
     * 联通
     */
    private static String[] ChinaUnicom = {"130", "131", "132", "145", "146", "155", "156", "166", "171", "175", "176", "185", "186"};
    /**
     * 电信
     */
    private static String[] ChinaTelecom = {"133", "149", "153", "173", "174", "177", "180", "181", "189", "199", "191"};

    public static String getLegalPhoneNumber(String phone) {
        if (phone == null) return "";
        // Each prefix is stripped only when the total length leaves 11 digits behind it; for
        // example, "+8613812345678" (14 chars) becomes "13812345678". Other lengths pass through
        // unchanged.
        if (phone.length() == 14 && phone.startsWith("+86")) phone = phone.substring(3);
        if (phone.length() == 12 && phone.startsWith("0")) phone = phone.substring(1);
        // A 13-character number starting with "00" or "86" loses two characters, so
        // "8613812345678" becomes "13812345678".
        if (phone.length() == 13 && (phone.startsWith("00") || phone.startsWith("86")))
            phone = phone.substring(2);
        if (phone.length() == 15 && phone.startsWith("0086")) phone = phone.substring(4);
        return phone;
    }

    public static PhoneType getPhoneType(String src) {
        String phoneNumber;
        if (TextUtils.isEmpty(src)) return PhoneType.NONE;
        phoneNumber = getLegalPhoneNumber(src);
        // Only 11-digit results are classified; landlines and foreign numbers fall to NONE.
        if (phoneNumber.length() != 11) return PhoneType.NONE;
        phoneNumber = phoneNumber.substring(0, 3);
        for (String str : ChinaMobile) if (str.equals(phoneNumber)) return PhoneType.MOBILE;
        for (String str : ChinaUnicom) if (str.equals(phoneNumber)) return PhoneType.UNICOM;
        for (String str : ChinaTelecom) if (str.equals(phoneNumber)) return PhoneType.TELECOM;
        return PhoneType.NONE;
    }
    public static String getPhoneTypeName(String src) {
        PhoneType pt = getPhoneType(src);
        if (pt == PhoneType.NONE) return getUnknown();
        else if (pt == PhoneType.MOBILE) return "移动";
        else if (pt == PhoneType.UNICOM) return "联通";
        else if (pt == PhoneType.TELECOM) return "电信";
        else return "";
    }

    /**
     * 获取号码来源，运营商
     * @param number 号码
     * @return 号码归属地 运营商
     */
    public static String getLocation(String number) {
        String location2 = getLocation2(number);

        String phoneTypeName = getPhoneTypeName(number);
        if (phoneTypeName.equals(getUnknown())) {
            return TextUtils.isEmpty(location2) ? phoneTypeName : location2;
        } else {
            // With a known carrier but no region, this returns a leading space, as in " 移动".
            return location2 + ' ' + phoneTypeName;
        }
    }

    /**
     * 获取号码归属地
     * @param src 号码
     * @return 河南安阳 移动
     */
    public static String getLocationAndOpera(String src) {
        String phoneNumber = PhoneUtils.phoneSplit86(src);
        // Spaces are removed from the region first, so the only space left separates region and
        // carrier.
        String location = getLocation2(phoneNumber).replace(" ", "");
        String phoneTypeName = getPhoneTypeName(phoneNumber);
        if (getUnknown().equals(phoneTypeName)) {
            if (TextUtils.isEmpty(location)) {
                location = getUnknown();
            }
        } else {
            location += ' ' + phoneTypeName;
        }

        return location;
    }
    public static String getLocation2(String src) {
        String testStr = CityCodeUtils.getLocation(PhoneUtils.phoneSplit86(src));
        // A null or empty CityCodeUtils result becomes an empty string, so callers never receive
        // null.
        if (!TextUtils.isEmpty(testStr)) return testStr;

        return "";
    }

    public static String getUnknown() {
        return "未知";
    }


    public enum PhoneType {NONE, MOBILE, UNICOM, TELECOM}
}
