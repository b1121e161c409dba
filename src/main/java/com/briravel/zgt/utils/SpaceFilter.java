/*
 * Removes every whitespace character from text as it is typed or pasted.
 */
package com.briravel.zgt.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤空格：输入内容中的空白字符被去掉
 */
public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (input.matches(".*\\s.*")) {
            return input.replaceAll("\\s", "");
        }
        // Returning null keeps the inserted text as it is; e.g. "a b" is inserted as "ab", while
        // "ab" passes unchanged.
        return null;
    }
}
