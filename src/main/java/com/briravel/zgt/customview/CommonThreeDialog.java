/*
 * Builds a modal dialog with an optional title, optional body text and either one button or a
 * cancel/OK pair, laid out from dialog_common_three. The private constructor inflates the layout
 * and looks up every view, so create() returns an instance whose views already exist. The chained
 * setters only record texts and listeners, and nothing reaches the views until build() applies
 * them and calls show(). Button mode is chosen in build(): a single-button text wins over the
 * pair, and the pair needs both texts. The gravity and colour setters act on the views directly,
 * so they take effect as soon as they are called.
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

public class CommonThreeDialog extends Dialog {

    /**
     * Kept only to resolve colour resources in setSureButtonTextColor.
     */
    private Context mContext;

    private TextView titleView;
    private TextView contentView;
    private TextView oneButton;
    /**
     * Container of the OK and cancel buttons; build() shows or hides it as a whole, while the two
     * buttons inside are never hidden one by one.
     */
    private LinearLayout twoButton;
    private TextView okButton;
    private TextView cancelButton;

    private String titleText;
    private String contentText;
    private String buttonOneText;
    private String buttonTwoCancel;
    private String buttonTwoOk;

    private ButtonOneListener buttonOneListener;
    private ButtonTwoListener buttonTwoListener;

    //构造函数
    private CommonThreeDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    //得到CommonThreeDialog实例
    public static CommonThreeDialog create(Context context) {
        return new CommonThreeDialog(context);
    }

    //为标题设置文字
    public CommonThreeDialog setTitleText(String title) {
        titleText = title;
        return this;
    }

    //为主要内容设置文字
    public CommonThreeDialog setContentText(String content) {
        contentText = content;
        return this;
    }

    //为单个按钮设置文字
    public CommonThreeDialog setButtonOneText(String text) {
        buttonOneText = text;
        return this;
    }

    //为取消、确定两个按钮设置文字
    public CommonThreeDialog setButtonTwoText(String cancel, String ok) {
        buttonTwoOk = ok;
        buttonTwoCancel = cancel;
        return this;
    }

    //为单个按钮设置 listener
    public CommonThreeDialog setButtonOneListener(ButtonOneListener listener) {
        buttonOneListener = listener;
        return this;
    }

    //为取消、确定两个按钮设置 listener
    public CommonThreeDialog setButtonTwoListener(ButtonTwoListener listener) {
        buttonTwoListener = listener;
        return this;
    }

    //设置主要内容的gravity
    public CommonThreeDialog setContentGravity(int gravity) {
        // Applied straight to the view rather than stored, so it can be called before or after
        // build().
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    //设置点外部是否消失
    public CommonThreeDialog setCancelAble(boolean flag) {
        this.setCancelable(flag);
        return this;
    }

    //设置确定按钮为另外一个颜色
    public CommonThreeDialog setSureButtonTextColor(int colorId) {
        // Recolours both the OK button and the single button at once, whichever mode build() later
        // picks; colorId must be a colour resource id, not a colour value.
        okButton.setTextColor(mContext.getResources().getColor(colorId));
        oneButton.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }

    private void initView() {
        setContentView(R.layout.dialog_common_three);
        GrayModeUtil.applyToWindow(getWindow());
        titleView = findViewById(R.id.title_tv);
        contentView = findViewById(R.id.content_tv);
        oneButton = findViewById(R.id.button1);
        twoButton = findViewById(R.id.button2);
        okButton = findViewById(R.id.tv_ok);
        cancelButton = findViewById(R.id.tv_cancel);
    }

    /**
     * Applies every stored value and then shows the dialog; a blank title or content hides that
     * view with GONE instead of leaving an empty gap.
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
        // Single-button mode takes priority, and any pair texts are then ignored. E.g.
        // setButtonOneText("OK") plus setButtonTwoText("No", "Yes") shows only OK.
        if (StringUtils.isNotBlank(buttonOneText)) {
            oneButton.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.GONE);
            oneButton.setText(buttonOneText);
            oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it may be set after build();
                    // with no listener the click does nothing and the dialog stays open.
                    if (buttonOneListener != null) {
                        buttonOneListener.onButtonClick(v);
                        dismiss();
                    }
                }
            });
        } else {
            // Both texts must be non-blank; setButtonTwoText("", "Yes") falls through to the
            // branch below that hides both button areas.
            if (StringUtils.isNotBlank(buttonTwoOk) && StringUtils.isNotBlank(buttonTwoCancel)) {
                oneButton.setVisibility(View.GONE);
                twoButton.setVisibility(View.VISIBLE);
                okButton.setText(buttonTwoOk);
                cancelButton.setText(buttonTwoCancel);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonTwoListener != null) {
                            buttonTwoListener.onOkClick(v);
                            dismiss();
                        }
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonTwoListener != null) {
                            buttonTwoListener.onCancelClick(v);
                            dismiss();
                        }
                    }
                });
            } else {
                // No usable button text: both button areas are hidden, so the user has no button
                // to close the dialog.
                oneButton.setVisibility(View.GONE);
                twoButton.setVisibility(View.GONE);
            }
        }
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
