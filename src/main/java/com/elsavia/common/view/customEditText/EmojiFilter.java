/*
 * Rejects a whole inserted chunk when any of its UTF-16 units falls in one of the listed symbol,
 * format, private-use or surrogate ranges, and otherwise keeps it unchanged.
 */
package com.elsavia.common.view.customEditText;

import android.text.InputFilter;
import android.text.Spanned;

public class EmojiFilter implements InputFilter {

    /**
     * 输入中含有表情或特殊符号时，整段输入被拒绝
     */
    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int i2, int i3) {
        // Scans the full charSequence rather than only start..end, so one matching unit anywhere
        // refuses everything.
        for (int i = 0; i < charSequence.length(); i++) {
            if (isEmojiCharacter(charSequence.charAt(i))) {
                return "";
            }
        }
        return charSequence;
    }

    /**
     * Each argument is a single char, so supplementary characters such as most emoji are caught
     * through the surrogate ranges 0xD800 to 0xDFFF. For example, U+1F600 arrives as 0xD83D then
     * 0xDE00, and 0xD83D already returns true.
     */
    private boolean isEmojiCharacter(int codePoint) {
        return (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint == 0x303D) || (codePoint == 0x2049) || (codePoint == 0x203C) || (codePoint == 0x2028) || (codePoint >= 0x2000 && codePoint <= 0x200F)
                || (codePoint >= 0x2028 && codePoint <= 0x202F) || (codePoint == 0x205F) || (codePoint >= 0x2065 && codePoint <= 0x206F) || (codePoint >= 0x2100 && codePoint <= 0x214F)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF) || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) || (codePoint >= 0x2900 && codePoint <= 0x297F) || (codePoint >= 0x3200 && codePoint <= 0x32FF)
                || (codePoint >= 0xD800 && codePoint <= 0xDBFF) || (codePoint >= 0xDC00 && codePoint <= 0xDFFF) || (codePoint >= 0xE000 && codePoint <= 0xF8FF) || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint >= 65536;
    }

    public static void main(String args[ ]){


        String a = "\u0080";
        System.out.println(a);
    }
}
