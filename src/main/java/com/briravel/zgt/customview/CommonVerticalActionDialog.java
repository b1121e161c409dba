/*
 * Builds a modal dialog with an optional title and body and up to four stacked action buttons
 * (help, retry, register, known), each with its own separator line, from
 * dialog_common_vertical_actions. The constructor binds every view into final fields, the chained
 * setters only store texts and one listener, and build() applies them through bindText and
 * bindAction before calling show(). A button and its line appear only when its text is non-blank,
 * and any visible button dismisses the dialog after notifying the listener.
 */
package com.briravel.zgt.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

public class CommonVerticalActionDialog extends Dialog {

    private final TextView titleView;
    private final TextView contentView;
    private final TextView helpButton;
    private final TextView retryButton;
    private final TextView registerButton;
    private final TextView knownButton;
    private final View helpLine;
    private final View retryLine;
    private final View registerLine;
    private final View knownLine;

    private String titleText;
    private String contentText;
    private String helpText;
    private String retryText;
    private String registerText;
    private String knownText;
    /**
     * One listener serves all four buttons; each button calls its own method on it.
     */
    private ButtonListener buttonListener;

    private CommonVerticalActionDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_common_vertical_actions);
        GrayModeUtil.applyToWindow(getWindow());
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        helpButton = findViewById(R.id.btn_help);
        retryButton = findViewById(R.id.btn_retry);
        registerButton = findViewById(R.id.btn_register);
        knownButton = findViewById(R.id.btn_known);
        helpLine = findViewById(R.id.line_help);
        retryLine = findViewById(R.id.line_retry);
        registerLine = findViewById(R.id.line_register);
        knownLine = findViewById(R.id.line_known);
    }

    public static CommonVerticalActionDialog create(Context context) {
        return new CommonVerticalActionDialog(context);
    }

    public CommonVerticalActionDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public CommonVerticalActionDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    /**
     * Arguments are positional; pass null or a blank string for any action to hide it. E.g.
     * setButtonText(null, "Retry", null, "OK") leaves only the retry and known buttons with their
     * lines.
     */
    public CommonVerticalActionDialog setButtonText(String help,
                                                    String retry,
                                                    String register,
                                                    String known) {
        helpText = help;
        retryText = retry;
        registerText = register;
        knownText = known;
        return this;
    }

    public CommonVerticalActionDialog setButtonListener(ButtonListener listener) {
        buttonListener = listener;
        return this;
    }

    public CommonVerticalActionDialog setCancelAble(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public void build() {
        bindText(titleView, titleText);
        bindText(contentView, contentText);
        // Each lambda looks up buttonListener at click time, so a null listener just skips the
        // callback; bindAction still dismisses the dialog afterwards.
        bindAction(helpButton, helpLine, helpText, view -> {
            if (buttonListener != null) {
                buttonListener.onHelpClick(view);
            }
        });
        bindAction(retryButton, retryLine, retryText, view -> {
            if (buttonListener != null) {
                buttonListener.onRetryClick(view);
            }
        });
        bindAction(registerButton, registerLine, registerText, view -> {
            if (buttonListener != null) {
                buttonListener.onRegisterClick(view);
            }
        });
        bindAction(knownButton, knownLine, knownText, view -> {
            if (buttonListener != null) {
                buttonListener.onKnownClick(view);
            }
        });
        show();
    }

    /**
     * Shows the view with the text when it is non-blank, otherwise hides it with GONE so it takes
     * no space.
     */
    private void bindText(TextView textView, String text) {
        if (StringUtils.isNotBlank(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Button and line are shown or hidden together so no stray separator remains. The wrapper
     * calls the action first and dismiss() second, so every visible button closes the dialog,
     * unlike CommonThreeDialog, where a missing listener keeps it open.
     */
    private void bindAction(TextView button,
                            View line,
                            String text,
                            View.OnClickListener onClickListener) {
        if (StringUtils.isNotBlank(text)) {
            line.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(view -> {
                onClickListener.onClick(view);
                dismiss();
            });
        } else {
            line.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
    }

    public interface ButtonListener {
        void onHelpClick(View view);

        void onRetryClick(View view);

        void onRegisterClick(View view);

        void onKnownClick(View view);
    }
}
