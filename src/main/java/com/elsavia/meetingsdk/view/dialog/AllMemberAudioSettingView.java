/*
 * Settings panel for all members, with a mute-on-join switch, a lock-meeting switch and a cancel
 * button, reporting changes through AllMemberAudioSettingClickListener. The mute switch is handled
 * by the view's own toggle methods and changes at once. The lock switch has its own listener that
 * asks for confirmation before locking but unlocks at once. setAllMute and setLockMeeting set the
 * switches directly without calling the listener.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.widget.SwitchButton;

public class AllMemberAudioSettingView extends LinearLayout implements View.OnClickListener, SwitchButton.OnStateChangedListener {
    public AllMemberAudioSettingView(Context context) {
        this(context,null);
    }

    public AllMemberAudioSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllMemberAudioSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.ifly_view_all_member_setting, this);
        setOrientation(VERTICAL);
        initView(this);
    }

    private Context mContext;
    private TextView tvCancel;
    private SwitchButton switch_mute_join;
    private SwitchButton switch_lock_meeting;
    private boolean isLandscape = false;
    private View viewLine;
    private AllMemberAudioSettingClickListener allMemberAudioSettingClickListener;
    /**
     * Built on the first lock attempt and reused after that.
     */
    private CommonDialog lockDialog;

    private void initView(AllMemberAudioSettingView allMemberAudioSettingView) {
        switch_mute_join = (SwitchButton) allMemberAudioSettingView.findViewById(R.id.switch_mute_join);
        switch_lock_meeting = (SwitchButton) allMemberAudioSettingView.findViewById(R.id.switch_lock_meeting);
        switch_mute_join.setOnStateChangedListener(this);

        switch_lock_meeting.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                // The switch is not opened here. It opens, and lockMeeting(true) is reported, only
                // when the dialog's right button is pressed; otherwise it stays as it was.
                if (lockDialog == null) {
                    lockDialog = new CommonDialog.Builder(mContext).setTitle("锁定会议").setContent("锁定会议后，新的参会人将无法进入会议")
                            .setLeftButton("取消").setRightButton("锁定会议").setRightButtonListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch_lock_meeting.setOpened(true);
                                    if (allMemberAudioSettingClickListener != null) {
                                        allMemberAudioSettingClickListener.lockMeeting(true);
                                    }
                                }
                            }).builder();
                }
                // Keeps the reused dialog from being shown twice on repeated toggles.
                if (!lockDialog.isShowing()) {
                    lockDialog.show();
                }
            }

            @Override
            public void toggleToOff(View view) {
                switch_lock_meeting.setOpened(false);
                if (allMemberAudioSettingClickListener != null) {
                    allMemberAudioSettingClickListener.lockMeeting(false);
                }
            }
        });
        // The cancel click goes through onClick, which matches on tv_cancel's id; the same view is
        // also kept as tvCancel for setLandscape.
        allMemberAudioSettingView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        viewLine = allMemberAudioSettingView.findViewById(R.id.view_line);
        tvCancel = (TextView) allMemberAudioSettingView.findViewById(R.id.tv_cancel);
    }

    /**
     * Sets only the switch, for syncing from meeting state; no listener call happens here.
     */
    public void setAllMute(boolean allMute) {
        switch_mute_join.setOpened(allMute);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            if (allMemberAudioSettingClickListener != null) {
                allMemberAudioSettingClickListener.cancelClick(view);
            }
        }
    }

    public void setAllMemberAudioSettingClickListener(AllMemberAudioSettingClickListener allMemberAudioSettingClickListener) {
        this.allMemberAudioSettingClickListener = allMemberAudioSettingClickListener;
    }

    /**
     * Mute-on-join switch: it is set open and then true is reported. toggleToOff below does the
     * same with false.
     */
    @Override
    public void toggleToOn(View view) {
        switch_mute_join.setOpened(true);
        if (allMemberAudioSettingClickListener != null) {
            allMemberAudioSettingClickListener.allMemberAudioJoinMute(true);
        }
    }

    @Override
    public void toggleToOff(View view) {
        switch_mute_join.setOpened(false);
        if (allMemberAudioSettingClickListener != null) {
            allMemberAudioSettingClickListener.allMemberAudioJoinMute(false);
        }
    }

    public interface AllMemberAudioSettingClickListener {
        void cancelClick(View view);

        void lockMeeting(boolean lock);

        void allMemberAudioJoinMute(boolean mute);

    }

    public void setLockMeeting(boolean lock) {
        switch_lock_meeting.setOpened(lock);
    }

    /**
     * Landscape hides the cancel button and divider. Passing false leaves them as they are.
     */
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;

        if (isLandscape) {
            tvCancel.setVisibility(GONE);
            viewLine.setVisibility(GONE);
        }
    }
}
