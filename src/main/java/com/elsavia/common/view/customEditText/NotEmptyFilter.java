/*
 * Rejects any inserted chunk that is empty or only whitespace after trim, so typing a single space
 * is refused while other text passes unchanged.
 */
package com.elsavia.common.view.customEditText;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class NotEmptyFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
        if (TextUtils.isEmpty(source.toString().trim())) {
            return "";
        }
        return source;
    }
}
