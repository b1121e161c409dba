/*
 * A non-cancelable dialog that shows update-download progress, built through the static create
 * factory and configured by chained setters for title, force-update mode and button listener. The
 * progress, max and size-text setters post their work with runOnUiThread, so a download thread can
 * call them, but the context given to create must be an Activity for that cast to work. In
 * force-update mode the button row is hidden, so the user can only wait. Otherwise the cancel and
 * minimize buttons forward to the ButtonListener.
 */
package com.briravel.zgt.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;

import java.text.NumberFormat;

/**
 * 更新文件的进度条
 */
public class UpdateProgressDialog extends Dialog implements View.OnClickListener {

    private ProgressBar progressBar;
    private String mProgressNumberFormat;
    private NumberFormat mProgressPercentFormat;
    private TextView tvPercent;
    private TextView mTvPackage_size;
    private TextView tvTitle;
    private TextView mCancelBtn;
    private TextView mMinimizeBtn;
    private LinearLayout mUpdateDialogBtn;
    private TextView updateInfo;
    private Context mContext;
    /**
     * Fallback max, read by getMax and written by setMax only when progressBar is null.
     */
    private int mMax;
    private ButtonListener buttonListener;

    private UpdateProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    /**
     * Views are looked up in the constructor, so every setter can be used right after create.
     */
    public static UpdateProgressDialog create(Context context) {
        return new UpdateProgressDialog(context);
    }

    /**
     * A blank or null title is ignored, keeping the title from the layout.
     */
    public UpdateProgressDialog setTitle(String title) {
        if (StringUtils.isNotBlank(title)) {
            tvTitle.setText(title);
        }
        return this;
    }

    /**
     * Unboxes the flag, so it must not be null.
     */
    public UpdateProgressDialog setForceUpdate(Boolean forceUpdateFlag) {
        if (forceUpdateFlag) {
            //如果强制更新,下载的时候取消按钮隐藏
            mUpdateDialogBtn.setVisibility(View.GONE);
        } else {
            mUpdateDialogBtn.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public UpdateProgressDialog setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    /**
     * The label prints the value as given plus "%", independent of the bar's max; setProgress(42)
     * shows "下载中 42%".
     */
    public void setProgress(final int progress) {
        ((Activity) mContext).runOnUiThread(() -> {
            progressBar.setProgress(progress);
            tvPercent.setText("下载中 " + progress + "%");
        });
    }


    /**
     * The string is shown as-is in the package-size label.
     */
    public void setProgressNumberFormat(String format) {
        ((Activity) mContext).runOnUiThread(() -> {
            mProgressNumberFormat = format;
            mTvPackage_size.setText(format);
        });
    }

    public int getMax() {
        if (progressBar != null) {
            return progressBar.getMax();
        }
        return mMax;
    }

    /**
     * When called off the UI thread the update is queued, so an immediate getMax can still return
     * the old max.
     */
    public void setMax(final int max) {
        ((Activity) mContext).runOnUiThread(() -> {
            if (progressBar != null) {
                progressBar.setMax(max);
            } else {
                mMax = max;
            }
        });
    }

    private void initView() {
        setContentView(R.layout.dialog_app_update_progress);
        GrayModeUtil.applyToWindow(getWindow());
        tvTitle = (TextView) findViewById(R.id.update_progress_title);
        mCancelBtn = (TextView) findViewById(R.id.btn_cancel_download);
        mMinimizeBtn = (TextView) findViewById(R.id.btn_minimize);
        progressBar = (ProgressBar) findViewById(R.id.update_progress__bar);
        tvPercent = (TextView) findViewById(R.id.update_progress_percent);
        mTvPackage_size = findViewById(R.id.update_package_size);
        mUpdateDialogBtn = findViewById(R.id.update_dialog_btn);

        //初始化不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mCancelBtn.setOnClickListener(this);
        mMinimizeBtn.setOnClickListener(this);
    }

    private void initFormats() {
        mProgressNumberFormat = "%1d/%2d";
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    /**
     * Receives the dialog so the listener can dismiss or keep it.
     */
    public interface ButtonListener {
        void onCancelClick(UpdateProgressDialog dialog);

        void onMinimizeClick(UpdateProgressDialog dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel notifies and then dismisses, but only when a listener is set; without one the
            // click does nothing.
            case R.id.btn_cancel_download:
                if (buttonListener != null) {
                    buttonListener.onCancelClick(this);
                    dismiss();
                }
                break;
            // Minimize only notifies and leaves any dismissing to the listener.
            case R.id.btn_minimize:
                if (buttonListener != null) {
                    buttonListener.onMinimizeClick(this);
                }
                break;
            default:
        }
    }
}
