/*
 * Shows the fixed dialog_common_text layout in a plain Dialog with no configurable text or
 * callbacks. Every constructor funnels into initView(), which sets the layout and passes the
 * window to GrayModeUtil.
 */
package com.briravel.zgt.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

public class CommonContentDialog extends Dialog {

    private Context mContext;

    public CommonContentDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    public CommonContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    /**
     * Uses the platform default theme instead of MyDialog, together with the caller's cancelable
     * flag and cancel listener.
     */
    protected CommonContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_common_text);
        GrayModeUtil.applyToWindow(getWindow());
    }
}
