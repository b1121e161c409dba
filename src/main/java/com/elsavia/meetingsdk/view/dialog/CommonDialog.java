/*
 * A configurable two-button dialog, optionally with a text field, whose settings are gathered by
 * the nested Builder and copied into fields by the private constructor. No view exists until
 * onCreate inflates layoutId and initView binds and fills the title, message, buttons, divider and
 * field; show then sizes the window. Clicks come back through onClick, which sends the left button
 * to its View listener and the right button to either the text-returning Listener or a View
 * listener. setContent and setCancelVisible change the bound views only after onCreate has run.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtil;

public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Layout inflated in onCreate; it must contain every id initView looks up, since each found
     * view is used without a null check.
     */
    private int layoutId;
    /**
     * Governs both back-key cancel and cancel on touches outside the window, see onCreate.
     */
    private boolean cancelable;
    private boolean titleVisible;
    private String title;
    private String content;
    private String leftButton;
    private String rightButton;
    private View.OnClickListener leftButtonListener;
    private View.OnClickListener rightButtonListener;
    private boolean leftVisible;
    private boolean editVisible;
    private int editGravity;
    private int editInputType;
    private String textHint;
    private String rightButtonColor;
    private String defaultText;
    /**
     * Only a value above zero installs a length filter on the field.
     */
    private int maxLength;

    private TextView dcTvTitle;
    private TextView dcTvContent;
    private TextView dcTvLeftButton;
    private TextView dcTvRightButton;
    /**
     * Together with editVisible this decides whether the message shows: it is visible only when
     * exactly one of the two flags is true.
     */
    private boolean contentVisible;
    /**
     * When true, a right-button click dismisses the dialog before the callback runs.
     */
    private boolean autoDismiss;
    /**
     * Takes precedence over rightButtonListener and receives the field's text on a right-button
     * click.
     */
    private Listener rightListener;
    /**
     * Window width in pixels; zero or less makes show fall back to 304 dp.
     */
    private int width;
    private View mDcLine;
    private EditText mEtPsd;

    /**
     * Copies every builder setting; views are not touched here because none exist before onCreate.
     */
    private CommonDialog(Builder builder) {
        super(builder.context, builder.themeResId);
        this.layoutId = builder.layoutId;
        this.cancelable = builder.cancelable;
        this.titleVisible = builder.titleVisible;
        this.autoDismiss = builder.autoDismiss;
        this.title = builder.title;
        this.content = builder.content;
        this.leftButton = builder.leftButton;
        this.rightButton = builder.rightButton;
        this.leftButtonListener = builder.leftButtonListener;
        this.rightButtonListener = builder.rightButtonListener;
        this.rightListener = builder.rightListener;
        this.leftVisible = builder.leftVisible;
        this.editVisible = builder.editVisible;
        this.editGravity = builder.editGravity;
        this.editInputType = builder.editInputType;
        this.textHint = builder.textHint;
        this.contentVisible = builder.contentVisible;
        this.rightButtonColor = builder.rightButtonColor;
        this.width = builder.width;
        this.maxLength = builder.maxLength;
        this.defaultText = builder.defaultText;
    }

    /**
     * Does nothing before onCreate, while the view is still null, and ignores null or empty text,
     * keeping the current message.
     */
    public void setContent(String content){
        if(dcTvContent != null){
            if(!TextUtils.isEmpty(content)){
                dcTvContent.setText(content);
            }
        }
    }

    /**
     * Same guards as the String overload; it also switches the message to 17 sp bold, which stays
     * in effect for later String updates too.
     */
    public void setContent(SpannableStringBuilder spannableStringBuilder){
        if(dcTvContent != null){
            if(!TextUtils.isEmpty(spannableStringBuilder)){
                dcTvContent.setTextSize(17);
                dcTvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                dcTvContent.setText(spannableStringBuilder);
            }
        }
    }

    /**
     * Replaces the builder's text listener; it is read at click time, so this works before or
     * after show.
     */
    public void setRightListener(Listener rightListener){
        this.rightListener = rightListener;
    }

    /**
     * Before onCreate the view is null and the call is dropped without storing the flag, so it has
     * no effect on a later initView; afterwards it toggles the left button together with its
     * divider.
     */
    public void setCancelVisible(boolean visible){
        if(dcTvLeftButton != null){
            this.leftVisible = visible;
            dcTvLeftButton.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
            mDcLine.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView finds every child inside it.
        setContentView(layoutId);
        setCancelable(cancelable);
        // Outside-touch cancel mirrors the same flag, so a non-cancelable dialog also ignores taps
        // outside.
        setCanceledOnTouchOutside(cancelable);
        initView();
    }

    private void initView() {
        dcTvTitle = (TextView) findViewById(R.id.dc_tv_title);
        dcTvContent = (TextView) findViewById(R.id.dc_tv_content);
        dcTvLeftButton = (TextView) findViewById(R.id.dc_tv_leftbutton);
        mDcLine = findViewById(R.id.dc_v_v_line);
        mEtPsd = findViewById(R.id.et_psd);
        dcTvRightButton = (TextView) findViewById(R.id.dc_tv_rightbutton);
        // Registering a click listener makes a view clickable, so the disabled state used in edit
        // mode has to be applied later, after these two calls.
        dcTvLeftButton.setOnClickListener(this);
        dcTvRightButton.setOnClickListener(this);
        dcTvTitle.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        // An empty title or button text leaves whatever text the layout provides.
        if (!TextUtils.isEmpty(title)) {
            dcTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            // Highlight the remaining-resource part of this message
            if(content.contains("当前选择时间内会议资源剩余")){
                SpannableStringBuilder ssb = new SpannableStringBuilder(content);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#1E64FF"));
                // The colored range starts at index 13 and leaves the last 9 characters plain; for
                // a 30-character message it covers indices 13 to 20. The message must be long
                // enough that length - 9 is not below 13, since setSpan rejects an end before its
                // start.
                ssb.setSpan(redSpan, 13, content.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                dcTvContent.setText(ssb);
            }else{
                dcTvContent.setText(content);
            }
        }
        if (!TextUtils.isEmpty(leftButton)) {
            dcTvLeftButton.setText(leftButton);
        }

        if (!TextUtils.isEmpty(rightButton)) {
            dcTvRightButton.setText(rightButton);
        }

        // Must be a string Color.parseColor accepts, such as #RRGGBB; an unknown value makes it
        // throw.
        if(!TextUtils.isEmpty(rightButtonColor)){
            dcTvRightButton.setTextColor(Color.parseColor(rightButtonColor));
        }

        dcTvLeftButton.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        mDcLine.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        // The field is configured even when hidden, so the right button can still read its text on
        // click.
        mEtPsd.setVisibility(editVisible ? View.VISIBLE : View.GONE);
        mEtPsd.setGravity(editGravity);
        mEtPsd.setInputType(editInputType);
        mEtPsd.setHint(textHint);
        // The message shows when exactly one of editVisible and contentVisible is true: the
        // defaults (false, true) show it, (true, true) hide it, and (true, false) show it beside
        // the field.
        dcTvContent.setVisibility((editVisible&&!contentVisible) || (!editVisible&&contentVisible)? View.VISIBLE : View.GONE);
        if(editVisible){
            // With a field, the right button starts unclickable, and in the disabled color unless
            // a custom color was given; the watcher below later replaces any custom color once
            // text changes.
            dcTvRightButton.setClickable(false);
            if(TextUtils.isEmpty(rightButtonColor)){
                dcTvRightButton.setTextColor(Color.parseColor("#A3000000"));
            }
            if(maxLength > 0){
                mEtPsd.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            }
            mEtPsd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-evaluated on every edit: empty text disables the right button, anything
                    // else enables it and applies the highlight color.
                    if(TextUtils.isEmpty(s.toString())){
                        dcTvRightButton.setClickable(false);
                        dcTvRightButton.setTextColor(Color.parseColor("#A3000000"));
                    }else{
                        dcTvRightButton.setClickable(true);
                        dcTvRightButton.setTextColor(Color.parseColor("#1E64FF"));
                    }
                }
            });

            // Set after the watcher is attached so a prefilled value immediately enables the right
            // button.
            if(!TextUtils.isEmpty(defaultText)){
                mEtPsd.setText(defaultText);
            }
        }
    }

    @Override
    public void show() {
        // super.show creates the dialog first, so onCreate and initView have run and the window
        // exists before its attributes are changed.
        super.show();
        if(width <= 0){
            // The fallback is stored in the field, so later shows reuse the same pixel width.
            width = ScreenUtil.dip2px(getContext(),304f);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dc_tv_leftbutton) {
            if (leftButtonListener != null) {
                leftButtonListener.onClick(view);
            }
            // The left button always dismisses, after its listener has run.
            dismiss();
        } else if (id == R.id.dc_tv_rightbutton) {
            // Dismissal comes before the callback; with autoDismiss false the callback or caller
            // has to dismiss the dialog itself.
            if(autoDismiss){
                dismiss();
            }
            // Only one right-button callback fires: the text Listener if set, otherwise the View
            // listener.
            if(rightListener != null){
                rightListener.confirm(mEtPsd.getText().toString());
            }else{
                if (rightButtonListener != null) {
                    rightButtonListener.onClick(view);
                }
            }
        }
    }

    /**
     * Receives the field's text on a right-button click; the text is read even when the field is
     * hidden.
     */
    public interface Listener{
        void confirm(String value);
    }

    /**
     * Collects settings for CommonDialog; every setter returns this for chaining, and builder()
     * creates the dialog without showing it. Defaults: not cancelable, with the title, cancel
     * button and message visible, no field, auto-dismiss on, left-aligned password input, and the
     * default theme and layout.
     */
    public static class Builder {
        private Context context;
        private int themeResId;
        private int layoutId;
        private String title;
        private String content;
        private String leftButton;
        private String rightButton;
        private String textHint;
        private String rightButtonColor;
        private String defaultText;
        private View.OnClickListener leftButtonListener;
        private View.OnClickListener rightButtonListener;
        private Listener rightListener;
        private boolean cancelable;
        private boolean titleVisible = true;
        private boolean leftVisible = true;
        private boolean contentVisible = true;
        private boolean editVisible;
        private boolean autoDismiss = true;
        private int editGravity = Gravity.LEFT;
        private int editInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        private int width;
        private int maxLength;

        public Builder(Context context) {
            this.context = context;
            themeResId = R.style.ifly_granted_dialog;
            layoutId = R.layout.ifly_dialog_common;
        }

        public Builder setTheme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftButton(String leftButton) {
            this.leftButton = leftButton;
            return this;
        }

        public Builder setCancelVisible(boolean visible) {
            this.leftVisible = visible;
            return this;
        }

        public Builder setEditInputType(int inputType){
            this.editInputType = inputType;
            return this;
        }

        public Builder setEditGravity(int gravity){
            this.editGravity = gravity;
            return this;
        }

        public Builder setEditTextHint(String hint){
            this.textHint = hint;
            return this;
        }

        public Builder setEditVisible(boolean visible) {
            this.editVisible = visible;
            return this;
        }

        public Builder setContentVisible(boolean visible) {
            this.contentVisible = visible;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss){
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setRightButton(String rightButton) {
            this.rightButton = rightButton;
            return this;
        }

        public Builder setLeftButtonListener(View.OnClickListener listener) {
            this.leftButtonListener = listener;
            return this;
        }

        public Builder setRightButtonListener(View.OnClickListener listener) {
            this.rightButtonListener = listener;
            return this;
        }

        /**
         * Overload taking the text Listener; when both kinds are set, this one wins in onClick.
         */
        public Builder setRightButtonListener(Listener listener) {
            this.rightListener = listener;
            return this;
        }

        /**
         * Width in pixels, not dp.
         */
        public Builder setWidth(int width){
            this.width = width;
            return this;
        }

        public Builder setMaxLength(int len){
            this.maxLength = len;
            return this;
        }

        public Builder setDefaultText(String defaultText){
            this.defaultText = defaultText;
            return this;
        }

        public CommonDialog builder() {
            return new CommonDialog(this);
        }

        public Builder setRightButtonColor(String rightButtonColor){
            this.rightButtonColor = rightButtonColor;
            return this;
        }
    }
}
