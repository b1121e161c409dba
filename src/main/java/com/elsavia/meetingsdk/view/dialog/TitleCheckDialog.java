/*
 * Shows a modal dialog with a title, a checkbox and two text buttons. Callers set the title and
 * listener, then call myShow, which clears the checkbox, shows the dialog and sizes its window to
 * 78% of the screen height in landscape or of the screen width in portrait. The confirm button
 * passes the checkbox state to the listener, and both buttons dismiss.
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

public class TitleCheckDialog extends Dialog implements View.OnClickListener {
    private TextView dmaa_tv_title;
    private CheckBox dmaa_cb_mute;
    private TextView dmaa_tv_cancel;
    private TextView dmaa_tv_mute;

    private NotAllowJoinClickListener notAllowJoinClickListener;

    public TitleCheckDialog(Context context) {
        super(context, R.style.ifly_DefineAlertDialogStyle);
        // With a null parent the layout root's own size params are not applied, so the window
        // width is set in myShow instead.
        View layout = LayoutInflater.from(context).inflate(R.layout.ifly_dialog_title_check, null);
        setContentView(layout);
        dmaa_tv_title = layout.findViewById(R.id.dmaa_tv_title);
        dmaa_cb_mute = layout.findViewById(R.id.dmaa_cb_mute);
        dmaa_tv_cancel = layout.findViewById(R.id.dmaa_tv_cancel);
        dmaa_tv_cancel.setOnClickListener(this);
        dmaa_tv_mute = layout.findViewById(R.id.dmaa_tv_mute);
        dmaa_tv_mute.setOnClickListener(this);
    }

    public void myShow() {
        // Clearing the checkbox here means each showing starts unchecked, so an earlier choice
        // never carries over.
        dmaa_cb_mute.setChecked(false);
        show();
        // For example, a portrait screen 1080 pixels wide gives (int)(1080 * 0.78) = 842 pixels of
        // width, and the height wraps the content.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setLayout((int) (ScreenUtils.screenHeight(getContext()) * 0.78d), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (ScreenUtils.screenWidth(getContext()) * 0.78d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setNotAllowJoinClickListener(NotAllowJoinClickListener notAllowJoinClickListener) {
        this.notAllowJoinClickListener = notAllowJoinClickListener;
    }

    public void setTitle(String title) {
        dmaa_tv_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Cancel only dismisses and never calls the listener.
        if (v.getId() == R.id.dmaa_tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.dmaa_tv_mute) {
            // The listener is optional; without one, confirm just dismisses.
            if (notAllowJoinClickListener != null) {
                notAllowJoinClickListener.onState(dmaa_cb_mute.isChecked());
            }

            dismiss();
        }
    }

    /**
     * Receives the checkbox state at the moment confirm was tapped.
     */
    public interface NotAllowJoinClickListener {
        void onState(boolean isCb);
    }
}
