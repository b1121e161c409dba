/*
 * Caps an edit field at 50 chars, counting every char as one through getTextLength, and trims
 * inserted text to the room that is left.
 */
package com.elsavia.common.view.customEditText;

import android.text.InputFilter;
import android.text.Spanned;

public class MeetingTextLengthFilter2 implements InputFilter {
    public MeetingTextLengthFilter2() {

    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Only when cutting is the replaced range dstart..dend subtracted. Null keeps the source
        // unchanged.
        if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 50) {
            int destLen = getTextLength(dest.toString()) - (dend - dstart);
            if (destLen >= 50) {
                return "";
            }
            // Example: dest has 48 chars, nothing is replaced and source is "abcd". The total of
            // 52 exceeds 50, destLen is 48, and subSequence(0, min(4, 2)) keeps "ab".
            return source.subSequence(start, Math.min(end, start + 50 - destLen));
        }
        return null;
    }

    public int getTextLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length++;
        }
        return length;
    }
}
