/*
 * A modal dialog that lists one tappable row per entry of a string-array resource and reports the
 * tapped index to an OnClickListener. The constructor inflates the layout and wires the close
 * button; setItems then adds rows, and setOnCancelListener can be chained with it before show.
 * Because the dialog is not cancelable, its own close button and rows are the only views that
 * close it.
 */
package com.briravel.zgt.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.briravel.zgt.R;

public class FileChooseDialog extends Dialog {
    private TextView titleText;
    private RelativeLayout closeLayout;
    private LinearLayout itemLayout;
    private Context mContext;
    private FileChooseDialog.OnClickListener clickListener;
    private FileChooseDialog.OnCancelListener cancelListener;

    public FileChooseDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;




        // initView must run first because it assigns itemLayout, which setItems adds rows to.
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.dialog_file_choose);

        GrayModeUtil.applyToWindow(getWindow());

        titleText = findViewById(R.id.title_text);
        closeLayout = findViewById(R.id.close_layout);
        itemLayout = findViewById(R.id.text_item_layout);

        // The back key and outside taps do not close the dialog.
        setCancelable(false);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScClickCountUtil.isClickAllowed()) {
                    // The cancel listener runs before dismiss, and only when isClickAllowed() returns
                    // true.
                    if (cancelListener != null) {
                        cancelListener.onCancel(v);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Overloads rather than overrides Dialog's CharSequence version, so a String title goes into
     * titleText instead of the window title.
     */
    public void setTitle(String title) {
        if (this.titleText != null) {
            this.titleText.setText(title);
        }
    }


    @Override
    public void setTitle(int titleId) {
        if (this.titleText != null) {
            this.titleText.setText(titleId);
        }
    }

    /**
     * 设置数据
     */
    private void initData() {

    }

    /**
     * 设置文本列表点击事件
     *
     * @param arrayId
     * @param onMColorChangeListener
     * @return
     */
    public FileChooseDialog setItems(int arrayId, FileChooseDialog.OnClickListener onMColorChangeListener) {
        // Rows are appended and never cleared, so calling setItems twice shows both sets, while
        // the listener is replaced by the latest call. Example: a three-entry array adds rows
        // reporting indexes 0, 1 and 2.
        this.clickListener = onMColorChangeListener;
        CharSequence[] textArray = mContext.getResources().getTextArray(arrayId);
        int size = textArray.length;
        for (int i = 0; i < size; i++) {
            addView(textArray[i], i);
        }

        return this;
    }

    public FileChooseDialog setOnCancelListener(FileChooseDialog.OnCancelListener lisenter) {
        this.cancelListener = lisenter;

        return this;
    }

    private void addView(CharSequence text, final int index) {
        // Inflated with itemLayout as parent so its layout params apply, but not attached until
        // the explicit addView below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_choose_item, itemLayout, false);

        TextView textView = (TextView) view.findViewById(R.id.item_text);

        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tapped without a listener neither reports nor closes the dialog.
                if (clickListener != null) {
                    clickListener.onClick(v, index);
                    dismiss();
                }
            }
        });
        itemLayout.addView(view);

    }

    /**
     * Receives the tapped row's view and its index in the string array.
     */
    public interface OnClickListener {
        void onClick(View v, int position);
    }

    public interface OnCancelListener {
        void onCancel(View v);
    }
}
