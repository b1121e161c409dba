/*
 * Replaces every lowercase x in inserted text with X and leaves all other characters as typed.
 */
package com.briravel.zgt.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 身份证号输入：小写 x 转成大写 X
 */
public class TransInformationXFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Text with no x returns null and is kept unchanged; e.g. "12x" becomes "12X".
        if (input.indexOf('x') < 0) {
            return null;
        }
        return input.replace('x', 'X');
    }
}
