/*
 * Static helpers for mixed Chinese and English text. They strip leading punctuation and count
 * length in units, where a CJK character, digit or punctuation mark is one unit and a run of Latin
 * letters is one word. They also cut a tail of text by a similar unit. The methods share only the
 * PUNCTUATION, ENGLISHCHAR and NUMBER sets, each tested one character at a time.
 */
package com.elsavia.meetingsdk.utils;

import android.text.TextUtils;

/**
 * Describe: 标记重点行工具类
 */
public class TagImportantUtil {
    public static final String CHINA_STRING = "中文";
    private static final String TAG = "TagImportantUtil";
    private static final String ENGLISH_FULL_COMMA = ". ";
    private static final String ENGLISH_QUESTION_MARK = "?";
    private static final String ENGLISH_EXCLAMATION_POINT = "!";
    private static final String CHINA_FULL_COMMA = "。";
    private static final String CHINA_QUESTION_MARK = "？";
    private static final String CHINA_EXCLAMATION_POINT = "！";
    /**
     * Matched as a plain character set through contains and indexOf, not as a regex, so the
     * brackets, the backslash and the space are all members.
     */
    private static final String PUNCTUATION = "[`~!@#$^&()=|{}':;',\\[\\].<>/?~！@#￥……&（）——|{}【】‘；：”“'。，、？ ]";
    private static final String ENGLISHCHAR = "QWERTYUIOPASDFGHJKLZXCVBNMqwertyuioplkjhgfdsazxcvbnm";
    private static final String NUMBER = "1234567890";

    private TagImportantUtil() {

    }

    /**
     * 过滤句首的标点符号
     *
     * @param content 原文字
     * @return 去掉句首标点后的文字
     */
    public static String filterPunctuationStart(String content) {
        if (content == null || content.length() == 0) {
            return "";
        }
        if (content.length() == 1) {
            if (PUNCTUATION.contains(content)) {
                return "";
            }
        }
        // Skips leading members; reaching the last character while still skipping means all of
        // them were punctuation. Example: "，。你好" gives "你好" and "?!" gives "".
        for (int i = 0; i < content.length(); i++) {
            if (PUNCTUATION.indexOf(content.charAt(i)) != -1) {
                if (i < content.length() - 1) {
                    continue;
                } else {
                    return "";
                }
            } else {
                content = content.substring(i);
                break;
            }
        }
        return content;
    }


    /**
     * 从文末截取指定长度的文字，英文按单词计数
     *
     * @param str    原文字
     * @param length 需要截取的长度
     * @return String
     */
    public static String getLastHighLightChars(String str, int length) {

        if (str.length() <= length) {
            return str;
        }
        int j = 0;
        int count = 0;
        StringBuilder builder = new StringBuilder();

        // Walks back from the end, with j as the offset and count as units used, and prepends to
        // the builder to keep the original order; non-ASCII characters and digits cost one unit
        // each. Example: "hello world" with length 1 takes "dlrow" at no cost, the space raises
        // count to 1, then the limit at "o" returns " world".
        while (count < length && j < str.length()) {
            if (str.charAt(str.length() - j - 1) > 128 || NUMBER.contains(String.valueOf(str.charAt(str.length() - j - 1)))) {
                builder.insert(0, str.charAt(str.length() - j - 1));
                count++;
                j++;
            } else {
                // A run of other ASCII characters is taken whole: letters are free, each space or
                // punctuation mark costs one unit, and the end of the run costs one more below.
                while (j < str.length() && str.charAt(str.length() - j - 1) < 128 && !NUMBER.contains(String.valueOf(str.charAt(str.length() - j - 1)))) {
                    if (count < length) {
                        if (str.charAt(str.length() - j - 1) != ' ' && !PUNCTUATION.contains(String.valueOf(str.charAt(str.length() - j - 1)))) {
                            builder.insert(0, str.charAt(str.length() - j - 1));
                        } else {
                            builder.insert(0, str.charAt(str.length() - j - 1));
                            count++;
                        }
                        j++;
                    } else {
                        return builder.toString();
                    }
                }
                count++;
            }
        }
        return builder.toString();
    }

    /**
     * 获得语句字数，含标点
     *
     * @param str 语言
     * @return int
     */
    public static int getLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int length = 0;

        // Letters count once per run via isFirstEnglish, which space, digits, punctuation and CJK
        // reset; characters in no set add nothing. Example: "hi 你好!" gives 4 and "a1b" gives 3.
        boolean isFirstEnglish = true;
        for (int i = 0; i < str.length(); i++) {
            String temp = String.valueOf(str.charAt(i));
            if ((PUNCTUATION.contains(temp) && !" ".equals(temp)) || isChinese(str.charAt(i))) {
                length++;
                isFirstEnglish = true;
            } else if (ENGLISHCHAR.contains(temp) && isFirstEnglish) {
                isFirstEnglish = false;
                length++;
            } else if (" ".equals(temp)) {
                isFirstEnglish = true;
            } else if (NUMBER.contains(temp)) {
                isFirstEnglish = true;
                length++;
            }

        }
        return length;
    }

    /**
     * 判断语言是否为中文
     *
     * @param preLanguage 语言类型
     * @return true 中文 false 否
     */
    public static boolean isChineseLanguage(String preLanguage) {
        if (TextUtils.isEmpty(preLanguage)) {
            return false;
        }
        // Prefix match only, so a label that contains CHINA_STRING further in does not count.
        return preLanguage.startsWith(CHINA_STRING);
    }

    /**
     * 判断字符是汉字
     *
     * @param c 字
     * @return true 是汉字
     */
    public static boolean isChinese(char c) {

        // Full-width marks such as "。" fall outside this range and are counted through PUNCTUATION
        // instead.
        if (c >= 0x4E00 && c <= 0x9FA5) {
            return true;
        }
        return false;
    }


}
