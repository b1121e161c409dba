/*
 * Builds a Dialog whose title, body and one of three button rows are set by chained setters and
 * then applied and shown by build(). The private constructor behind create() inflates the layout
 * and looks up all views once, while the setters only store text and listeners in fields. build()
 * fills in the text views, picks one row by priority (three buttons, then one, then two), wires
 * clicks that call the listener and then dismiss(), and calls show(). Text must be set before
 * build(), while listeners are read at click time.
 */
package com.briravel.zgt.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

/**
 * 灰度化 完成
 */
public class CommonNewThreeBtDialog extends Dialog {

    private Context mContext;
    private String titleText;
    private String contentText;
    private String buttonOneText;
    private String buttonTwoOk;
    private String buttonTwoCancel;
    //加多一个按钮
    private String buttonThreeCancel;
    /**
     * The three-button texts are stored together by setButtonThreeText. Only buttonThreeOther
     * decides whether that row is used.
     */
    private String buttonThreeOk;
    private String buttonThreeOther;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView okButton;
    private TextView oneButton;
    private LinearLayout twoButton;
    private LinearLayout threeButton;
    private TextView cancelThreeButton;
    private TextView okThreeButton;
    private TextView otherThreeButton;

    private ButtonOneListener buttonOneListener;
    private ButtonTwoListener buttonTwoListener;
    private ButtonThreeListener buttonThreeListener;

    /**
     * Private, so instances come from create(). The views are looked up here, before any setter
     * runs.
     */
    private CommonNewThreeBtDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    public static CommonNewThreeBtDialog create(Context context) {
        return new CommonNewThreeBtDialog(context);
    }

    public CommonNewThreeBtDialog setTitleText(String title) {
        this.titleText = title;
        return this;
    }

    public CommonNewThreeBtDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    public CommonNewThreeBtDialog setButtonOneText(String buttonText) {
        this.buttonOneText = buttonText;
        return this;
    }

    /**
     * Cancel text comes first and OK text second. Both must be non-blank for the pair to show.
     */
    public CommonNewThreeBtDialog setButtonTwoText(String cancelText, String okText) {
        this.buttonTwoOk = okText;
        this.buttonTwoCancel = cancelText;
        return this;
    }

    /**
     * The argument order is cancel, OK, other. A non-blank other text on its own selects the
     * three-button row in build(), even if the other two texts are blank.
     */
    public CommonNewThreeBtDialog setButtonThreeText(String cancelText, String okText, String otherText) {
        this.buttonThreeCancel = cancelText;
        this.buttonThreeOk = okText;
        this.buttonThreeOther = otherText;
        return this;
    }

    public CommonNewThreeBtDialog setButtonOneListener(ButtonOneListener buttonOneListener) {
        this.buttonOneListener = buttonOneListener;
        return this;
    }

    public CommonNewThreeBtDialog setButtonTwoListener(ButtonTwoListener buttonTwoListener) {
        this.buttonTwoListener = buttonTwoListener;
        return this;
    }

    public CommonNewThreeBtDialog setButtonThreeListener(ButtonThreeListener buttonThreeListener) {
        this.buttonThreeListener = buttonThreeListener;
        return this;
    }

    /**
     * Acts on the view directly, so it takes effect before or after build().
     */
    public CommonNewThreeBtDialog setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    public CommonNewThreeBtDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    /**
     * Recolors only the single button and the OK button of the two-button row. The three-button
     * row keeps the colors from its layout.
     */
    public CommonNewThreeBtDialog setSureButtonTextColor(int resId) {
        okButton.setTextColor(mContext.getResources().getColor(resId));
        oneButton.setTextColor(mContext.getResources().getColor(resId));
        return this;
    }

    /**
     * Window gravity and size are left to the MyDialog theme. Here the layout is set and the
     * window passed to GrayModeUtil, and only then are the views looked up.
     */
    private void initView() {
        setContentView(R.layout.dialog_common_three_new);
        GrayModeUtil.applyToWindow(getWindow());
        titleView = (TextView) findViewById(R.id.title_tv);
        contentView = (TextView) findViewById(R.id.content_tv);
        oneButton = (TextView) findViewById(R.id.button1);
        twoButton = (LinearLayout) findViewById(R.id.button2);
        okButton = (TextView) findViewById(R.id.tv_ok);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
        threeButton = (LinearLayout) findViewById(R.id.button3);
        okThreeButton = (TextView) findViewById(R.id.tv_ok_three);
        cancelThreeButton = (TextView) findViewById(R.id.tv_cancel_three);
        otherThreeButton = (TextView) findViewById(R.id.tv_other_three);

    }

    /**
     * Example: setButtonOneText("OK") with setButtonThreeText("No", "Yes", "Later") shows the
     * three-button row, because that check runs first and returns after show(). Without the other
     * text, the one-button text wins over the two-button pair, which needs both texts non-blank.
     * With no usable button text, all rows are hidden.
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
        //先判断如果第三个不为空取第三个
        if (StringUtils.isNotBlank(buttonThreeOther)) {
            threeButton.setVisibility(View.VISIBLE);
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);

            okThreeButton.setText(buttonThreeOk);
            otherThreeButton.setText(buttonThreeOther);
            cancelThreeButton.setText(buttonThreeCancel);
            // dismiss() runs only when buttonThreeListener is set, so without one a tap leaves the
            // dialog open.
            okThreeButton.setOnClickListener(v -> {
                if (buttonThreeListener != null) {
                    buttonThreeListener.onOkClick(v);
                    dismiss();
                }
            });
            cancelThreeButton.setOnClickListener(v -> {
                if (buttonThreeListener != null) {
                    buttonThreeListener.onCancelClick(v);
                    dismiss();
                }
            });
            otherThreeButton.setOnClickListener(v -> {
                if (buttonThreeListener != null) {
                    buttonThreeListener.onOtherClick(v);
                    dismiss();
                }
            });
            // Shows the dialog and returns early, so the one- and two-button branches below never
            // touch the views.
            show();
            return;
        }
        // The one-button text takes priority over the two-button pair.
        if (StringUtils.isNotBlank(buttonOneText)) {
            oneButton.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.GONE);
            threeButton.setVisibility(View.GONE);

            oneButton.setText(buttonOneText);
            oneButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonOneListener != null) {
                        buttonOneListener.onButtonClick(v);
                        dismiss();
                    }
                }
            });

        } else if (StringUtils.isNotBlank(buttonTwoOk) && StringUtils.isNotBlank(buttonTwoCancel)) {
            // Reached only when no one-button text is set and both pair texts are non-blank.
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.VISIBLE);
            threeButton.setVisibility(View.GONE);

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
            // With no button row, the dialog shows only its title and body, and it closes only
            // through cancel while cancelable.
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);
            threeButton.setVisibility(View.GONE);
        }
        show();
    }

    /**
     * Single-button callback, invoked before dismiss().
     */
    public interface ButtonOneListener {
        void onButtonClick(View view);
    }

    public interface ButtonTwoListener {
        void onOkClick(View view);

        void onCancelClick(View view);
    }

    /**
     * Callbacks for the three-button row, one per button. Each is followed by dismiss() once it
     * returns.
     */
    public interface ButtonThreeListener {
        void onCancelClick(View view);

        void onOkClick(View view);

        void onOtherClick(View view);
    }
}
