/*
 * Shows a prompt with a title, tips and an optional name field, and hands the field's text to
 * onEventAction.onConfirm when confirm is clicked. init binds the views from
 * ifly_layout_dialog_basetips_time_over and installs three input filters on the field, while
 * cancel calls onCancel. Both buttons notify a set listener and then dismiss, and back press and
 * outside taps are disabled.
 */
package com.elsavia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavia.common.R;
import com.elsavia.common.view.customEditText.CustomEditText;
import com.elsavia.common.view.customEditText.EmojiFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Describe:L1提示浮层
 * </p>
 */
public class TimeOverDialog extends Dialog implements View.OnClickListener {
    TextView tv_title;
    TextView tv_cancel;
    TextView tv_confrim;
    ImageView img_line;
    onEventAction listener;
    private CustomEditText ed_name;
    TextView tv_tips;

    public TimeOverDialog(Context context) {
        super(context);
        init();
    }

    public TimeOverDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public void setEditVisible(boolean isVisible) {
        ed_name.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setListener(onEventAction listener) {
        this.listener = listener;
    }

    public void setTitle(String value) {
        tv_title.setText(value);
    }

    public void setTips(String value) {
        tv_tips.setText(value);
    }

    public void setBtnText(String cancle, String submit) {
        tv_cancel.setVisibility(TextUtils.isEmpty(cancle) ? View.GONE : View.VISIBLE);
        img_line.setVisibility(TextUtils.isEmpty(cancle) ? View.GONE : View.VISIBLE);
        tv_cancel.setText(cancle);
        tv_confrim.setText(submit);
    }

    private void init() {
        setContentView(R.layout.ifly_layout_dialog_basetips_time_over);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cancel = (TextView) findViewById(R.id.dialog_tv_left);
        tv_confrim = (TextView) findViewById(R.id.dialog_tv_rigth);
        img_line = (ImageView) findViewById(R.id.dialog_iv_left_line);
        ed_name = (CustomEditText) findViewById(R.id.ed_content);
        tv_tips = findViewById(R.id.tv_tips);
        ed_name.setSpecialCharacterFilters();
        // The filters run in array order: the pattern filter, then EmojiFilter, then a 50-char
        // LengthFilter.
        ed_name.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
                // The whole inserted chunk must consist of letters, digits, the U+4E00 to U+9FA5
                // range, underscore, ASCII or full-width parentheses and commas, hyphen or em
                // dash. For example, "a b" fails on the space and is dropped entirely. A deletion
                // passes an empty chunk, which fails the + pattern, but returning "" for it still
                // removes the text.
                Pattern p = Pattern.compile("[a-zA-Z0-9\u4E00-\u9FA5_(),，（）—-]+");
                Matcher m = p.matcher(charSequence.toString());
                if (!m.matches()) return "";
                else
                    return null;
            }
        }, new EmojiFilter(),new  InputFilter.LengthFilter(50)});
        tv_cancel.setOnClickListener(this);
        tv_confrim.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * value must not be null. The cursor goes to value.length(), which assumes the filters applied
     * by setText kept all of value.
     */
    public void setContentEd(String value) {
        ed_name.setText(value);
        ed_name.setSelection(value.length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_tv_left) {
            if (null != listener) {
                listener.onCancel();
            }

            dismiss();
        } else if (id == R.id.dialog_tv_rigth) {
            if (null != listener) {
                // The text is read only when a listener is set, and it may be empty. With the
                // field hidden, it is whatever was left in it.
                String content = ed_name.getText().toString();
                listener.onConfirm(content);
            }
            dismiss();
        }
    }


    public interface onEventAction {
        void onCancel();

        void onConfirm(String value);
    }
}
