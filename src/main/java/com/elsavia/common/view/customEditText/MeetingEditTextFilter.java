/*
 * Rejects a whole inserted chunk unless each character is an ASCII letter, digit or lies between 一
 * and 龥. Unlike CharsFilter, commas and underscores are refused here.
 */
package com.elsavia.common.view.customEditText;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MeetingEditTextFilter implements InputFilter {
    String regex = "^[a-zA-Z0-9一-龥]";
    public MeetingEditTextFilter() {

    }
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        for (int i = 0; i < src.length(); i++) {
            if (!isSpecialCharacter(src.charAt(i))) {//遇到特殊字符，直接返回空
                return "";
            }
        }

        return src;
    }

    /**
     * @param s
     * @Description: 是否字 包含字母，数字，汉字
     */
    private boolean isSpecialCharacter(char s) {
        // The one-character string must match the pattern in full, so "a" or "中" pass while "," or
        // " " fail.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(new StringBuffer().append(s));

        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
