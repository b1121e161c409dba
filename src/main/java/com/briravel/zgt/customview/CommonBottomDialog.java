/*
 * Builds a dialog anchored to the bottom of the screen at full width, with a title, body and
 * buttons set by chained setters and then shown by build(). The private constructor behind
 * create() inflates the layout and looks up every view once. The setters only store text and
 * listeners in fields. build() copies that text into the views, picks at most one button row,
 * wires the clicks and calls show(). Text must therefore be set before build(), while listeners
 * are read only when a button is clicked.
 */
package com.briravel.zgt.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

/**
 * 灰度化 完成
 */
public class CommonBottomDialog extends Dialog {

    private Context mContext;
    private String titleText;
    private String contentText;
    private String buttonOneText;
    private String buttonTwoOk;
    private String buttonTwoCancel;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView okButton;
    private TextView oneButton;
    private LinearLayout twoButton;

    private ButtonOneListener buttonOneListener;
    private ButtonTwoListener buttonTwoListener;

    /**
     * Private, so instances come from create(). initView() runs here, so every view field is
     * looked up before any setter is called.
     */
    private CommonBottomDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    public static CommonBottomDialog create(Context context) {
        return new CommonBottomDialog(context);
    }

    public CommonBottomDialog setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    public CommonBottomDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public CommonBottomDialog setButtonOneText(String buttonText) {
        this.buttonOneText = buttonText;
        return this;
    }

    /**
     * Cancel text comes first and OK text second. The two-button row appears only if both texts
     * are non-blank and no one-button text is set.
     */
    public CommonBottomDialog setButtonTwoText(String cancelText, String okText) {
        this.buttonTwoOk = okText;
        this.buttonTwoCancel = cancelText;
        return this;
    }

    public CommonBottomDialog setButtonOneListener(ButtonOneListener buttonOneListener) {
        this.buttonOneListener = buttonOneListener;
        return this;
    }

    public CommonBottomDialog setButtonTwoListener(ButtonTwoListener buttonTwoListener) {
        this.buttonTwoListener = buttonTwoListener;
        return this;
    }

    /**
     * Acts on the view directly instead of storing a field, so it takes effect whether called
     * before or after build().
     */
    public CommonBottomDialog setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    /**
     * Wraps Dialog.setCancelable so it can sit in the setter chain.
     */
    public CommonBottomDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    /**
     * resId is a color resource, resolved through the context. It recolors both the single button
     * and the OK button of the pair, whichever one build() later shows.
     */
    public CommonBottomDialog setSureButtonTextColor(int resId) {
        okButton.setTextColor(mContext.getResources().getColor(resId));
        oneButton.setTextColor(mContext.getResources().getColor(resId));
        return this;
    }

    /**
     * The window sits at the bottom, spans the screen width and is only as tall as its content.
     */
    private void initView() {
        setContentView(R.layout.dialog_common_bottom);
        GrayModeUtil.applyToWindow(getWindow());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) findViewById(R.id.title_tv);
        contentView = (TextView) findViewById(R.id.content_tv);
        oneButton = (TextView) findViewById(R.id.button1);
        twoButton = findViewById(R.id.button2);
        okButton = findViewById(R.id.tv_ok);
        cancelButton = findViewById(R.id.tv_cancel);
    }

    /**
     * Each text section is shown only when its stored text passes isNotBlank. Button rows are
     * chosen in order: one-button text wins, otherwise both two-button texts must be non-blank,
     * otherwise no buttons show. For example, setButtonOneText("OK") plus setButtonTwoText("No",
     * "Yes") gives a single OK button. Calling build() again reapplies the current fields and
     * shows the dialog.
     */
    public void build() {
        if (StringUtils.isNotBlank(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(contentText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(buttonOneText)) {
            oneButton.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.GONE);
            oneButton.setText(buttonOneText);
            oneButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss() sits inside the null check, so with no listener set a tap leaves
                    // the dialog open.
                    if (buttonOneListener != null) {
                        buttonOneListener.onButtonClick(v);
                        dismiss();
                    }
                }
            });

        } else if (StringUtils.isNotBlank(buttonTwoOk) && StringUtils.isNotBlank(buttonTwoCancel)) {
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.VISIBLE);
            okButton.setText(buttonTwoOk);
            cancelButton.setText(buttonTwoCancel);
            okButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonTwoListener != null) {
                        buttonTwoListener.onOkClick(v);
                        dismiss();
                    }
                }
            });
            cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonTwoListener != null) {
                        buttonTwoListener.onCancelClick(v);
                        dismiss();
                    }
                }
            });

        } else {
            // With no button row, the dialog can be closed only through cancel, which is allowed
            // while it is cancelable.
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * Callback for the single button, invoked before the dialog is dismissed.
     */
    public interface ButtonOneListener {
        void onButtonClick(View view);
    }

    /**
     * Callbacks for the two-button row. Each one fires before dismiss().
     */
    public interface ButtonTwoListener {
        void onOkClick(View view);

        void onCancelClick(View view);
    }
}
