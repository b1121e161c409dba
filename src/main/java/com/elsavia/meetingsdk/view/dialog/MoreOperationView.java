/*
 * Builds a vertical panel of action entries from a layout and forwards each tap, chosen by view
 * id, to one method of a MoreOperationClickListener supplied by the host. All three constructors
 * end in the three-argument one. That constructor inflates the layout into this view before
 * initView looks the children up, so every view field is set before any public setter can run. The
 * host then shapes the panel through setters: an unread-count badge, the recording entry's text
 * and visibility, and whether the share-screen row shows.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;

public class MoreOperationView extends LinearLayout implements View.OnClickListener {
    private RelativeLayout rl_share_screen;
    private TextView vmo_tv_sharescreen;
    private TextView vmo_tv_share_shite_board;
    private TextView vmo_tv_recording;
    private TextView vmo_tv_cancel;
    private TextView vmo_tv_redpoint;
    private View vmo_line_recording;
    private RelativeLayout mRl_chat;

    public MoreOperationView(Context context) {
        this(context, null);
    }

    public MoreOperationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children directly to this LinearLayout, which
        // is why initView can find them on itself.
        inflate(context, R.layout.ifly_view_more_operation, this);
        setOrientation(VERTICAL);
        initView(this);
    }

    private void initView(MoreOperationView rootView) {
        setBackgroundResource(R.drawable.ifly_attendee_setting_bg);
        vmo_tv_recording = (TextView) rootView.findViewById(R.id.vmo_tv_recording);
        vmo_tv_sharescreen = (TextView) rootView.findViewById(R.id.vmo_tv_share_screen);
        vmo_tv_share_shite_board = (TextView) rootView.findViewById(R.id.vmo_tv_share_shite_board);
        vmo_tv_sharescreen.setOnClickListener(this);
        vmo_tv_share_shite_board.setOnClickListener(this);
        vmo_tv_recording.setOnClickListener(this);
        //聊天
        mRl_chat = (RelativeLayout) rootView.findViewById(R.id.rl_chat);
        mRl_chat.setOnClickListener(this);
        vmo_tv_cancel = (TextView) rootView.findViewById(R.id.vmo_tv_cancel);
        vmo_tv_cancel.setOnClickListener(this);
        // The badge gets no click listener; it only displays the count given to setRedPointNum.
        vmo_tv_redpoint = (TextView) rootView.findViewById(R.id.vmo_tv_red_point);

        // Kept so setRecordVisible can hide this divider together with the recording entry.
        vmo_line_recording = (View) rootView.findViewById(R.id.vmo_line_recording);
        // Both this row and the share-screen text view are wired to the same listener, so a tap on
        // either reaches shareScreenClick.
        rl_share_screen = (RelativeLayout) rootView.findViewById(R.id.rl_share_screen);
        rl_share_screen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below, such as the badge, produce no callback, and with no listener set
        // every tap is ignored.
        int id = v.getId();
        if (id == R.id.vmo_tv_share_screen || id == R.id.rl_share_screen) {
            if (moreOperationClickListener != null)  moreOperationClickListener.shareScreenClick(v);
        } else if (id == R.id.rl_chat) {
            if (moreOperationClickListener != null)  moreOperationClickListener.chatClick(v);
        } else if (id == R.id.vmo_tv_cancel) {
            if (moreOperationClickListener != null)  moreOperationClickListener.cancelClick(v);
        } else if (id == R.id.vmo_tv_recording) {
            if (moreOperationClickListener != null)  moreOperationClickListener.recordClick(v);
        } else if (id == R.id.vmo_tv_share_shite_board) {
            if (moreOperationClickListener != null) moreOperationClickListener.shareWhiteBoard(v);
        }
    }

    /**
     * Null until setMoreOperationClickListener is called; onClick reads it on each tap, so it can
     * be replaced or cleared at any time.
     */
    private MoreOperationClickListener moreOperationClickListener;

    public void setMoreOperationClickListener(MoreOperationClickListener moreOperationClickListener) {
        this.moreOperationClickListener = moreOperationClickListener;
    }

    /**
     * Only exactly zero hides the badge, and any other value shows it. Counts above 99 are capped,
     * e.g. 7 shows "7" and 150 shows "99+".
     */
    public void setRedPointNum(int unReadNum) {
        if (unReadNum == 0) {
            vmo_tv_redpoint.setVisibility(GONE);
        } else {
            vmo_tv_redpoint.setVisibility(VISIBLE);
            vmo_tv_redpoint.setText(unReadNum > 99 ? "99+" : String.valueOf(unReadNum));
        }
    }

    public void setRecordText(String contentText) {
        vmo_tv_recording.setText(contentText);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden entry and its divider take no space in the
     * vertical layout.
     */
    public void setRecordVisible(boolean isRecordVisible) {
        vmo_tv_recording.setVisibility(isRecordVisible ? VISIBLE : GONE);
        vmo_line_recording.setVisibility(isRecordVisible ? VISIBLE : GONE);
    }

    public void setShareScreenVisible(boolean isVisible) {
        rl_share_screen.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public interface MoreOperationClickListener {
        void shareScreenClick(View v);

        void chatClick(View v);

        void cancelClick(View v);

        void recordClick(View v);

        void shareWhiteBoard(View v);
    }
}
