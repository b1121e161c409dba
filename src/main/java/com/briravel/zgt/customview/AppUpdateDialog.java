/*
 * Shows a non-cancelable app update prompt with a version label, release notes and two buttons.
 * Callers build it through create and chain the setters, each of which returns the dialog. Button
 * clicks reach the ButtonListener's cancel or ok callback. The dialog never dismisses itself, so
 * the listener must do that.
 */
package com.briravel.zgt.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private TextView updateInfo;
    private TextView versionCode;
    private TextView notUpdateNow;
    private TextView updateNow;
    private ButtonListener buttonListener;

    /**
     * The constructor is private so that create is the only entry point, and the views are ready
     * before any setter runs.
     */
    private AppUpdateDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    public static AppUpdateDialog create(Context context) {
        return new AppUpdateDialog(context);
    }

    /**
     * Blank text is ignored, which leaves the layout's default text showing.
     */
    public AppUpdateDialog setUpdateInfo(String updateInfo) {
        if (StringUtils.isNotBlank(updateInfo)) this.updateInfo.setText(updateInfo);
        return this;
    }

    public AppUpdateDialog setVersionCode(String versionCode) {
        if (StringUtils.isNotBlank(versionCode)) this.versionCode.setText(versionCode);
        return this;
    }

    /**
     * With a null listener, both buttons do nothing; a blank cancel label keeps the layout's
     * default label.
     */
    public AppUpdateDialog setButtonListener(ButtonListener buttonListener,String cancel) {
        this.buttonListener = buttonListener;
        // 设置取消按钮文字
        if(StringUtils.isNotBlank(cancel)) this.notUpdateNow.setText(cancel);
        return this;
    }

    public interface ButtonListener {
        void onCancelClick(AppUpdateDialog dialog);
        void onOkClick(AppUpdateDialog dialog);
    }

    private void initView() {
        // The content view has to be set before the findViewById calls below, or they would find
        // no views.
        setContentView(R.layout.dialog_app_update);
        /**
         * 设置全局灰色效果
         */
        GrayModeUtil.applyToWindow(this.getWindow());
        this.versionCode = findViewById(R.id.version_code);
        this.updateInfo = findViewById(R.id.update_info);
        this.notUpdateNow = findViewById(R.id.not_update_now);
        this.updateNow = findViewById(R.id.update_now);
        // With back and outside touches disabled, only the two buttons can end the prompt, through
        // the listener.
        this.setCancelable(false);
        this.notUpdateNow.setOnClickListener(this);
        this.updateNow.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.not_update_now:
                if (buttonListener != null)
                    buttonListener.onCancelClick(this);
                break;
            case R.id.update_now:
                if (buttonListener != null)
                    buttonListener.onOkClick(this);
                break;
        }
    }


}
