/*
 * A settings panel in which a radio group picks one of four chat ranges, numbered 1 to 4, plus a
 * cancel button, with results reported through ConfirmDialogClickListener. The checked-change
 * listener is attached only by setCheck, so user choices are not reported until setCheck has been
 * called. In landscape the cancel button and divider line are hidden.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;

public class ChatSettingView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ChatSettingView.class.getSimpleName();
    private View viewLine;

    private TextView dc_tv_cancel;

    public interface ConfirmDialogClickListener {
        void cancelClick();

        void setChatRange(int chatRange);
    }

    private RadioGroup mRadio_group;
    private ConfirmDialogClickListener ConfirmDialogClickListener;
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener;

    public ChatSettingView(Context context) {
        this(context, null);
    }

    public ChatSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ifly_dialog_chat_setting, this);
        setOrientation(LinearLayout.VERTICAL);

        mRadio_group = this.findViewById(R.id.radio_group);
        dc_tv_cancel = this.findViewById(R.id.dc_tv_cancel);
        dc_tv_cancel.setOnClickListener(this);

        viewLine = this.findViewById(R.id.view_line);
        // Landscape hides the divider and the cancel button, leaving no cancel control in that
        // orientation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewLine.setVisibility(View.GONE);
            dc_tv_cancel.setVisibility(GONE);
        }

        mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                DebugLog.i(TAG, "onCheckedChanged -- checkedId -- " + checkedId);
                // A checked id outside the four known buttons leaves the range at 0.
                int chatRange = 0;
                if (checkedId == R.id.rb_free_chat) {
                    //自由交流
                    chatRange = 1;
                } else if (checkedId == R.id.rb_public_chat) {
                    chatRange = 2;
                } else if (checkedId == R.id.rb_chat_to_host) {
                    //私聊主持人
                    chatRange = 3;
                } else if (checkedId == R.id.rb_chat_forbid) {
                    //禁止交流
                    chatRange = 4;
                }
                ConfirmDialogClickListener.setChatRange(chatRange);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Clicks with no listener registered are ignored.
        if (ConfirmDialogClickListener != null) {
            if (v.getId() == R.id.dc_tv_cancel) {
                ConfirmDialogClickListener.cancelClick();
            }
        }
    }

    public void setConfirmDialogClickListener(ConfirmDialogClickListener listener) {
        this.ConfirmDialogClickListener = listener;
    }

    public void setCheck(int chatRange) {
        // Detaching the listener stops the programmatic check from being reported back as a user
        // change. Reattaching it afterwards is what enables reporting of later user taps.
        mRadio_group.setOnCheckedChangeListener(null);
        switch (chatRange) {
            case 1:
                //自由交流
                mRadio_group.check(R.id.rb_free_chat);
                break;
            case 2:
                mRadio_group.check(R.id.rb_public_chat);
                break;
            case 3:
                //私聊主持人
                mRadio_group.check(R.id.rb_chat_to_host);
                break;
            case 4:
                //禁止交流
                mRadio_group.check(R.id.rb_chat_forbid);
                break;
            // Any other value leaves the current radio choice unchanged.
            default:
                break;
        }
        mRadio_group.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }
}
