/*
 * Upper-cases inserted text with the root locale, so the result does not depend on the device
 * language.
 */
package com.briravel.zgt.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

/**
 * 输入的小写字母转成大写（统一社会信用代码等）
 */
public class TransInformationFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String upper = input.toUpperCase(Locale.ROOT);
        // Returning null when nothing changes keeps the original text and its spans; e.g. "ab1"
        // becomes "AB1", while "AB1" passes unchanged.
        if (upper.equals(input)) {
            return null;
        }
        return upper;
    }
}
