/*
 * Validates resident ID numbers. An 18-character number needs 17 digits, a real birth date from
 * 1900 to today in characters 7 to 14, and a matching check character from a weighted sum. A
 * 15-digit number only needs digits and a valid date with "19" prefixed. Conversion inserts "19"
 * and appends the check character.
 */
package com.briravel.zgt.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号校验（15 位与 18 位）及 15 位转 18 位
 */
public class IDCardValidator {

    /**
     * 18 位号码前 17 位的加权因子
     */
    private static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 校验码（按加权和除以 11 的余数取）
     */
    private static final char[] VERIFY_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 15 位或 18 位号码是否合法
     */
    public boolean isValidatedAllIdCard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            return isValidate15Idcard(idcard);
        }
        // Any length other than 15 goes to the 18-character check, which rejects it unless it is
        // exactly 18.
        return isValidate18Idcard(idcard);
    }

    /**
     * 18 位：前 17 位为数字、出生日期有效、校验码正确
     */
    public boolean isValidate18Idcard(String idcard) {
        if (idcard == null || idcard.length() != 18) {
            return false;
        }
        String body = idcard.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return false;
        }
        if (!isValidDate(idcard.substring(6, 14))) {
            return false;
        }
        // The last character is upper-cased, so a lowercase 'x' is accepted as 'X'.
        return Character.toUpperCase(idcard.charAt(17)) == getCheckCode(body);
    }

    /**
     * 15 位：全为数字、出生日期（19yyMMdd）有效
     */
    public boolean isValidate15Idcard(String idcard) {
        if (idcard == null || !idcard.matches("\\d{15}")) {
            return false;
        }
        return isValidDate("19" + idcard.substring(6, 12));
    }

    /**
     * 15 位号码转 18 位（出生年份补 19，末位补校验码）；不合法时返回 null
     */
    public String convertIdCarBy15bit(String idcard) {
        if (!isValidate15Idcard(idcard)) {
            return null;
        }
        // Six region digits, "19" and the remaining nine digits give the 17-digit body, 6+2+9=17.
        String body = idcard.substring(0, 6) + "19" + idcard.substring(6);
        return body + getCheckCode(body);
    }

    private static char getCheckCode(String body17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Digit i is multiplied by POWER[i]; the sum mod 11 indexes VERIFY_CODE, so a
            // remainder of 0 gives '1' and a remainder of 2 gives 'X'.
            sum += (body17.charAt(i) - '0') * POWER[i];
        }
        return VERIFY_CODE[sum % 11];
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing, so an impossible date such as month 02 day 30 fails instead of rolling
        // over into March.
        sdf.setLenient(false);
        try {
            Date date = sdf.parse(yyyyMMdd);
            // Dates after today and years before 1900 are rejected.
            return date != null && !date.after(new Date()) && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900;
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
    }
}
