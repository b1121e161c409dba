/*
 * Builds a modal dialog with a title, optional body text, one action button and a close icon, from
 * dialog_copy. The constructor inflates the layout and finds the views, the chained setters store
 * texts and listeners, and build() writes them into the views and calls show(). The action button
 * reports through ButtonOneListener and the close icon through ButtonTwoListener's onCancelClick.
 * Each of them dismisses the dialog only when its listener is set.
 */
package com.briravel.zgt.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

public class CopyDialog extends Dialog {

    private Context mContext;

    private TextView titleView;
    private TextView contentView;
    private TextView oneButton;
    private ImageView imgClose;

    private String titleText;
    private String contentText;
    private String buttonOneText;
    private String buttonTwoCancel;
    private String buttonTwoOk;

    private ButtonOneListener buttonOneListener;
    private ButtonTwoListener buttonTwoListener;

    //构造函数
    private CopyDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    //得到CopyDialog实例
    public static CopyDialog create(Context context) {
        return new CopyDialog(context);
    }

    //为标题设置文字
    public CopyDialog setTitleText(String title) {
        titleText = title;
        return this;
    }

    //为主要内容设置文字
    public CopyDialog setContentText(String content) {
        contentText = content;
        return this;
    }

    //为单个按钮设置文字
    public CopyDialog setButtonOneText(String text) {
        buttonOneText = text;
        return this;
    }

    //为取消、确定两个按钮设置文字
    public CopyDialog setButtonTwoText(String cancel, String ok) {
        buttonTwoOk = ok;
        buttonTwoCancel = cancel;
        return this;
    }

    //为单个按钮设置 listener
    public CopyDialog setButtonOneListener(ButtonOneListener listener) {
        buttonOneListener = listener;
        return this;
    }

    //为关闭按钮设置 listener
    public CopyDialog setButtonTwoListener(ButtonTwoListener listener) {
        buttonTwoListener = listener;
        return this;
    }

    //设置主要内容的gravity
    public CopyDialog setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    //设置点外部是否消失
    public CopyDialog setCancelAble(boolean flag) {
        this.setCancelable(flag);
        return this;
    }

    //设置确定按钮为另外一个颜色
    public CopyDialog setSureButtonTextColor(int colorId) {
        oneButton.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }

    private void initView() {
        setContentView(R.layout.dialog_copy);
        GrayModeUtil.applyToWindow(getWindow());
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        oneButton = findViewById(R.id.button1);
        imgClose = findViewById(R.id.img_close);
    }

    /**
     * Title and button text are replaced only when non-null, so null keeps the layout's own text
     * and an empty string blanks it; the title is never hidden. The content, by contrast, is
     * hidden when blank, e.g. "  " hides it.
     */
    public void build() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (buttonOneText != null) {
            oneButton.setText(buttonOneText);
        }
        if (StringUtils.isNotBlank(contentText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // The listener is read at click time; with no listener the click does nothing and the
        // dialog stays open.
        oneButton.setOnClickListener(v -> {
            if (buttonOneListener != null) {
                buttonOneListener.onButtonClick(v);
                dismiss();
            }
        });
        // The close icon calls onCancelClick, then dismisses; without a listener the icon has no
        // effect.
        imgClose.setOnClickListener(v -> {
            if (buttonTwoListener != null) {
                buttonTwoListener.onCancelClick(v);
                dismiss();
            }
        });

        show();
    }

    public interface ButtonOneListener {
        void onButtonClick(View v);
    }

    public interface ButtonTwoListener {
        void onOkClick(View v);

        void onCancelClick(View v);
    }
}
