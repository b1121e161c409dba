/*
 * Caps an edit field at a weight of 50 by trimming inserted text in filter, where each char above
 * 255 counts two and any other char counts one. getTextLength computes that same weight for whole
 * strings.
 */
package com.elsavia.common.view.customEditText;

import android.text.InputFilter;
import android.text.Spanned;

public class MeetingTextLengthFilter implements InputFilter {
    public MeetingTextLengthFilter() {

    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The new text is refused when the existing text it does not replace already weighs 50
        // or more. Otherwise it is cut so that the total stays within 50.
        if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 50) {
            int destLen = getTextLength(dest.toString()) - getTextLength(dest.subSequence(dstart, dend).toString());
            if (destLen >= 50) {
                return "";
            }
            int room = 50 - destLen;
            int i = start;
            // Example: dest weighs 46 with nothing replaced and source is "ab中文", so room is 4. a
            // leaves 3, b leaves 2, 中 leaves 0, and 文 needs 2, so "ab中" is kept.
            while (i < end) {
                int w = source.charAt(i) > 255 ? 2 : 1;
                if (w > room) {
                    break;
                }
                room -= w;
                i++;
            }
            // A kept high surrogate without its low half is dropped, so a surrogate pair is never
            // split.
            if (i > start && Character.isHighSurrogate(source.charAt(i - 1))) {
                i--;
            }
            return source.subSequence(start, i);
        }
        // Null tells the framework to keep the source as given.
        return null;
    }

    public int getTextLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) > 255) {
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }
}
