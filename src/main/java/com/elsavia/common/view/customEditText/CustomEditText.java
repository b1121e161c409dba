package com.elsavia.common.view.customEditText;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText with the meeting input filters preset by the dialogs that use it.
 */
public class CustomEditText extends EditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only letters, digits, comma, underscore and CJK characters can be typed.
     */
    public void setSpecialCharacterFilters() {
        setFilters(new InputFilter[]{new CharsFilter()});
    }

    /**
     * No emoji, at most max characters.
     */
    public void setMaxFilters(int max) {
        setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(max)});
    }
}
