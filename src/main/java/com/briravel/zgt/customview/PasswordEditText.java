package com.briravel.zgt.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field of fixed length (6 characters). Every change of the text is reported to the
 * OnTextChangeListener, with completed true once all characters have been entered.
 */
public class PasswordEditText extends AppCompatEditText {

    private static final int PASSWORD_NUMBER = 6;
    private OnTextChangeListener onTextChangeListener;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_NUMBER)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onTextChangeListener != null) {
                    String password = s.toString();
                    onTextChangeListener.onTextChange(password, password.length() >= PASSWORD_NUMBER);
                }
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public interface OnTextChangeListener {
        /**
         * @param password  the text entered so far
         * @param completed true when the full password length has been entered
         */
        void onTextChange(String password, boolean completed);
    }
}
