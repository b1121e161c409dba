package com.jalvimex.chaken.incall.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of Chinese names for sorting and searching the country list (pinyin4j).
 */
public class HanziToPinyin {

    private static volatile HanziToPinyin sInstance;

    private final HanyuPinyinOutputFormat format;

    private HanziToPinyin() {
        format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        if (sInstance == null) {
            synchronized (HanziToPinyin.class) {
                if (sInstance == null) {
                    sInstance = new HanziToPinyin();
                }
            }
        }
        return sInstance;
    }

    /**
     * Upper-case pinyin of the whole text without tones or separators, e.g. "中国" gives
     * "ZHONGGUO". A polyphonic character takes its first reading; characters that are not
     * Chinese are kept, letters upper-cased.
     */
    public String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(toPinyin(text.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * First letter of the pinyin of the text, upper case ("中国" gives "Z"). "#" when the text is
     * empty or does not start with a Chinese character or a Latin letter.
     */
    public String getFirstPinyin(String text) {
        if (text == null || text.length() == 0) {
            return "#";
        }
        String pinyin = toPinyin(text.charAt(0));
        char first = pinyin.charAt(0);
        if ((first >= 'A' && first <= 'Z')) {
            return String.valueOf(first);
        }
        return "#";
    }

    private String toPinyin(char c) {
        try {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (readings != null && readings.length > 0) {
                return readings[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }
        return String.valueOf(Character.toUpperCase(c));
    }
}
