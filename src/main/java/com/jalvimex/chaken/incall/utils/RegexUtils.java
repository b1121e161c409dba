/*
 * Holds input-validation patterns and matches whole inputs against them; isMatch treats null or
 * empty input as a mismatch before running any pattern.
 */
package com.jalvimex.chaken.incall.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Allows 1 to 15 ASCII letters, digits, dots or CJK ideographs; the dept/job pattern is the
     * same without the dot.
     */
    public static final String TICKET_NAME_INPUT_REGEX = "^[a-zA-Z0-9.\\u4e00-\\u9fa5]{1,15}$";
    public static final String TICKET_DEPT_AND_JOB_INPUT_REGEX = "^[a-zA-Z0-9\\u4e00-\\u9fa5]{1,15}$";
    public static final String REGEX_MOBILE = "^((\\+86)|(86)|(0086)|(0))1[23456789][0-9]{9}$";
    /**
     * The same as REGEX_MOBILE with the prefix optional: "13812345678" fails isMobile but passes
     * isMobilePhone, while "+8613812345678" passes both.
     */
    public static final String REGEX_MOBILE_PHONE = "^((\\+86)|(86)|(0086)|(0))?1[23456789][0-9]{9}$";

    public static boolean isMatchTicketName(CharSequence input) {
        return isMatch(TICKET_NAME_INPUT_REGEX, input);
    }

    public static boolean isMatchTicketDeptAndJob(CharSequence input) {
        return isMatch(TICKET_DEPT_AND_JOB_INPUT_REGEX, input);
    }

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    /**
     * 判断手机号码。
     * <ul>
     * <li>必须带+86、86、0086或0前缀，后接以1开头的11位号码</li>
     * </ul>
     *
     * @return 是否匹配
     */
    public static boolean isMobile(CharSequence input) {
        return isMatch(REGEX_MOBILE, input);
    }

    /**
     * 判断手机号码。
     * <ul>
     * <li>可带+86、86、0086或0前缀，后接以1开头的11位号码</li>
     * </ul>
     *
     * @return 是否匹配
     */
    public static boolean isMobilePhone(CharSequence input) {
        return isMatch(REGEX_MOBILE_PHONE, input);
    }
}
