/*
 * Asks to confirm removing either everyone or one user, using the same view ids as the mute dialog
 * with a different layout. The caller configures it before myShow. setIsRemoveAll picks the
 * confirm label and, for remove-all, the message; setUserId and setUserName identify a single
 * target. Confirming passes the checkbox state, the mode and the user id to a RemoveClickListener,
 * then dismisses.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtils;

public class RemoveAllDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView dmaa_tv_cancel;
    private TextView dmaa_tv_mute;
    private CheckBox dmaa_cb_mute;
    private TextView tvContent;

    private RemoveClickListener removeClickListener;

    /**
     * Stays null unless setUserId is called, and is passed to the listener unchanged, in
     * remove-all mode too.
     */
    private String userId;
    //是全体移除还是单独移除
    private boolean isRemoveAll = true;

    public void setDmaa_cb_mute(CheckBox dmaa_cb_mute) {
        this.dmaa_cb_mute = dmaa_cb_mute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Expects a non-null name. Names longer than 21 characters become their first 21 plus "...",
     * so a 30-character name shows as 24 characters. tvContent is found in the constructor, so
     * this can run before myShow.
     */
    public void setUserName(String userName){
        if(userName.length() > 21){
            userName= userName.substring(0,21) + "...";
        }
        tvContent.setText(mContext.getString(R.string.ifly_tip_remove_invited, userName));
    }

    /**
     * Single-user mode leaves the message alone, so setUserName supplies it; calling this with
     * true after setUserName overwrites that text.
     */
    public void setIsRemoveAll(boolean removeAll){
        isRemoveAll = removeAll;
        if(isRemoveAll){
            tvContent.setText(mContext.getString(R.string.ifly_tip_remove_all));
            dmaa_tv_mute.setText(mContext.getString(R.string.ifly_txt_remove_all));
        }else{
            dmaa_tv_mute.setText(mContext.getString(R.string.ifly_txt_remove_invited));
        }
    }
    public RemoveAllDialog(Context context) {
        super(context, R.style.ifly_DefineAlertDialogStyle);
        this.mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ifly_dialog_remove_all_audio, null);
        setContentView(contentView);
        dmaa_cb_mute = (CheckBox) contentView.findViewById(R.id.dmaa_cb_mute);
        dmaa_tv_cancel = (TextView) contentView.findViewById(R.id.dmaa_tv_cancel);
        dmaa_tv_cancel.setOnClickListener(this);
        dmaa_tv_mute = (TextView) contentView.findViewById(R.id.dmaa_tv_mute);
        dmaa_tv_mute.setOnClickListener(this);
        tvContent = (TextView) contentView.findViewById(R.id.dmaa_tv_content);
    }

    public void myShow() {
        show();
        int make = mContext.getResources().getConfiguration().orientation;
        if (make == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setLayout((int) (ScreenUtils.screenHeight(getContext()) * 0.78), -2);
        } else {
            this.getWindow().setLayout((int) (ScreenUtils.screenWidth(getContext()) * 0.78), -2);
        }
        // Unlike the mute dialog, the checkbox is reset to unchecked on every showing.
        dmaa_cb_mute.setChecked(false);
    }

    public void setRemoveClickListener(RemoveClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dmaa_tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dmaa_tv_mute) {
            if (null != removeClickListener) {
                removeClickListener.remove(dmaa_cb_mute.isChecked(), isRemoveAll, userId);
            }
            dismiss();
        }
    }

    public interface RemoveClickListener {
        void remove(boolean ismute, boolean isRemoveAll, String userId);
    }
}
