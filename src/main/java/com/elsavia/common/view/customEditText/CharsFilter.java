/*
 * Rejects a whole inserted chunk unless every character is an ASCII letter, digit, comma,
 * underscore or in the U+4E00 to U+9FA5 range. filter tests each character through
 * isSpecialCharacter, which returns true for allowed characters.
 */
package com.elsavia.common.view.customEditText;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CharsFilter implements InputFilter {
    String regex = "^[a-zA-Z0-9,_\u4E00-\u9FA5]";
    public CharsFilter() {

    }
    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
        // The loop scans all of src, not just start..end, and one disallowed character drops the
        // entire insertion.
        for (int i = 0; i < src.length(); i++) {
            if (!isSpecialCharacter(src.charAt(i))) {//遇到特殊字符，直接返回空
                return "";
            }
        }

        return src;
    }

    /**
     * @param s
     * @Description: 是否字 包含字母，数字，汉字，逗号，下划线
     */
    private boolean isSpecialCharacter(char s) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(new StringBuffer().append(s));

        if (m.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
