/*
 * Shows a confirmation dialog with a checkbox and reports the checkbox state to a
 * MuteAllAudioClickLisenter when the confirm text is tapped; cancel only closes it. myShow shows
 * the dialog, sizes its window to 78% of a screen dimension and resets the checkbox to checked, so
 * each showing starts from the same default.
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

public class MuteAllAudioDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView dmaa_tv_cancel;
    private TextView dmaa_tv_mute;
    private CheckBox dmaa_cb_mute;
    private MuteAllAudioClickLisenter muteAllAudioClickLisenter;

    public MuteAllAudioDialog(Context context) {
        super(context, R.style.ifly_DefineAlertDialogStyle);
        this.mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.ifly_dialog_mute_all_audio, null);
        setContentView(contentView);
        dmaa_cb_mute = (CheckBox) contentView.findViewById(R.id.dmaa_cb_mute);
        dmaa_tv_cancel = (TextView) contentView.findViewById(R.id.dmaa_tv_cancel);
        dmaa_tv_cancel.setOnClickListener(this);
        dmaa_tv_mute = (TextView) contentView.findViewById(R.id.dmaa_tv_mute);
        dmaa_tv_mute.setOnClickListener(this);
    }

    public void myShow() {
        show();
        // In landscape the width comes from screenHeight, otherwise from screenWidth. For example,
        // a dimension of 1080 gives (int) 842.4 = 842 px, and -2 is WRAP_CONTENT for the height.
        int make = mContext.getResources().getConfiguration().orientation;
        if (make == Configuration.ORIENTATION_LANDSCAPE) {
            this.getWindow().setLayout((int) (ScreenUtils.screenHeight(getContext()) * 0.78), -2);
        } else {
            this.getWindow().setLayout((int) (ScreenUtils.screenWidth(getContext()) * 0.78), -2);
        }
        dmaa_cb_mute.setChecked(true);
    }

    public void setMuteAllAudioClickLisenter(MuteAllAudioClickLisenter muteAllAudioClickLisenter) {
        this.muteAllAudioClickLisenter = muteAllAudioClickLisenter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dmaa_tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dmaa_tv_mute) {
            // The checkbox is read before dismiss, and dismiss runs even with no listener, so
            // confirming always closes the dialog.
            if (null != muteAllAudioClickLisenter) {
                muteAllAudioClickLisenter.muteState(dmaa_cb_mute.isChecked());
            }
            dismiss();
        }
    }

    public interface MuteAllAudioClickLisenter {
        void muteState(boolean ismute);
    }
}
