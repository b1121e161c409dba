/*
 * A confirmation dialog for calling either every attendee or one user. Callers set the mode with
 * setCallAll and, for one user, set the user with setUserId and setUserName, then open it with
 * myShow. The confirm button passes the mode and user id to the CallClickListener and closes the
 * dialog.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtils;

public class CallAllDialog extends Dialog implements View.OnClickListener {
    private CheckBox dmaa_cb_mute;
    private TextView dmaa_tv_cancel;
    private TextView dmaa_tv_mute;
    private Context mContext;
    private TextView tvContent;
    private boolean isCallAll = true;
    private String userId;
    private CallClickListener callClickListener;

    public CallAllDialog(Context context) {
        super(context, R.style.ifly_DefineAlertDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ifly_dialog_call_all, null);
        setContentView(view);
        dmaa_cb_mute = (CheckBox) view.findViewById(R.id.dmaa_cb_mute);
        dmaa_tv_cancel = view.findViewById(R.id.dmaa_tv_cancel);
        dmaa_tv_cancel.setOnClickListener(this);
        dmaa_tv_mute = view.findViewById(R.id.dmaa_tv_mute);
        dmaa_tv_mute.setOnClickListener(this);
        tvContent=view.findViewById(R.id.dmaa_tv_content);
    }

    public void setDmaa_cb_mute(CheckBox cb_mute) {
        this.dmaa_cb_mute = cb_mute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Names longer than 21 characters are cut to 21 plus an ellipsis, so a 25-character name shows
     * as 24 characters. A null name throws.
     */
    public void setUserName(String userName) {
        String name = userName;
        if (userName.length() > 21) {
            name = userName.substring(0, 21) + "...";
        }
        tvContent.setText(mContext.getString(R.string.ifly_tip_call_invited, name));
    }

    /**
     * Only the all mode rewrites the message. In single mode the text from setUserName stays, so
     * calling setCallAll(true) after setUserName replaces the name text.
     */
    public void setCallAll(boolean callAll) {
        isCallAll = callAll;
        if (isCallAll) {
            tvContent.setText(mContext.getString(R.string.ifly_tip_call_all_invited));
            dmaa_tv_mute.setText(mContext.getString(R.string.ifly_txt_call_all));
        } else {
            dmaa_tv_mute.setText(mContext.getString(R.string.ifly_txt_call_invited));
        }
    }

    /**
     * The width is 78 percent of the screen height in landscape and of the screen width in
     * portrait; 1080 pixels gives 842. The layout is set after show(), and the checkbox is checked
     * again on every show.
     */
    public void myShow() {
        show();
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setLayout((int) (ScreenUtils.screenHeight(getContext()) * 0.78),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (ScreenUtils.screenWidth(getContext()) * 0.78),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dmaa_cb_mute.setChecked(true);

    }

    public void setCallClickListener(CallClickListener listener) {
        this.callClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dmaa_tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dmaa_tv_mute) {
            if (callClickListener != null) {
                // userId is still null here if setUserId was never called.
                callClickListener.call(isCallAll, userId);
            }
            dismiss();
        }
    }

    public interface CallClickListener {
        void call(boolean isCallAll, String userId);
    }

}
