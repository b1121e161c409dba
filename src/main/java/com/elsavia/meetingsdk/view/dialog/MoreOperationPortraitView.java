/*
 * Side popup of extra meeting actions (screen share, whiteboard, chat, recording), 200 dp wide and
 * full height. Each click goes to the MoreOperationClickListener given at construction and then
 * closes the popup. Closing also reaches the listener through onDismiss. Setters toggle the
 * recording and screen-share rows with their dividers, set the recording label, and update the
 * unread badge on chat.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtil;

public class MoreOperationPortraitView extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView vmo_tv_recording;
    private TextView vmo_tv_share_screen;
    private TextView vmo_tv_share_white_board;
    private RelativeLayout mRl_chat;
    private TextView vmo_tv_cancel;
    private TextView vmo_tv_red_point;
    private View vmo_line_recording;
    private View vmo_line_share_screen;
    /**
     * Only assigned inside setBgAlpha.
     */
    private Window mWindow;

    public MoreOperationPortraitView(Context activity, MoreOperationClickListener moreOperationClickListener) {
        super(activity);
        mContext = activity;
        this.moreOperationClickListener = moreOperationClickListener;
        initView(activity);
    }

    private void initView(Context activity) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.ifly_view_more_operation_portrait, null);
        setContentView(rootView);
        setWidth(ScreenUtil.dip2px(activity, 200.0F));
        // The popup does not take focus, is closed by touches outside it, and has a transparent
        // background. Because clipping is disabled, it may extend past the screen edges.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setClippingEnabled(false);
        vmo_tv_recording = rootView.findViewById(R.id.vmo_tv_recording);
        vmo_tv_share_screen = rootView.findViewById(R.id.vmo_tv_share_screen);
        vmo_tv_share_white_board = rootView.findViewById(R.id.vmo_tv_share_white_board);

        vmo_tv_share_screen.setOnClickListener(this);
        vmo_tv_share_white_board.setOnClickListener(this);
        vmo_tv_recording.setOnClickListener(this);
        mRl_chat = rootView.findViewById(R.id.rl_chat);
        mRl_chat.setOnClickListener(this);
        vmo_tv_cancel = rootView.findViewById(R.id.vmo_tv_cancel);
        vmo_tv_cancel.setOnClickListener(this);
        vmo_tv_red_point = rootView.findViewById(R.id.vmo_tv_red_point);
        vmo_line_recording = rootView.findViewById(R.id.vmo_line_recording);
        vmo_line_share_screen = rootView.findViewById(R.id.vmo_line_share_screen);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (moreOperationClickListener != null)
                    moreOperationClickListener.onDismiss();
            }
        });

    }

    /**
     * Writes bgAlpha into the activity window's attributes; 0.5f draws that whole window at half
     * opacity.
     */
    private void setBgAlpha(Activity activity, float bgAlpha) {
        mWindow = activity.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.alpha = bgAlpha;
        mWindow.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // Cancel has no branch of its own, so clicking it only dismisses. Every click ends in
        // dismiss(), which in turn fires onDismiss on the listener.
        int id = v.getId();
        if (id == R.id.vmo_tv_share_screen) {
            if (moreOperationClickListener != null) {
                moreOperationClickListener.shareScreenClick(v);
            }
        } else if (id == R.id.rl_chat) {
            if (moreOperationClickListener != null) {
                moreOperationClickListener.chatClick(v);
            }
        } else if (id == R.id.vmo_tv_recording) {
            if (moreOperationClickListener != null) {
                moreOperationClickListener.recordClick(v);
            }
        } else if (id == R.id.vmo_tv_share_white_board) {
            if (moreOperationClickListener != null) {
                moreOperationClickListener.shareWhiteBoardClick();
            }
        }
        dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    public void setRedPointNum(int num) {
        // 0 hides the badge, 1 to 99 shows the number, and anything above 99 shows "99+"; a
        // negative count is shown as its own text.
        if (num == 0) {
            vmo_tv_red_point.setVisibility(View.GONE);
        } else {
            vmo_tv_red_point.setVisibility(View.VISIBLE);
            vmo_tv_red_point.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }

    public void setRecordVisible(boolean isShow) {
        // The divider is hidden together with the row, so no stray line is left behind.
        vmo_tv_recording.setVisibility(isShow ? View.VISIBLE : View.GONE);
        vmo_line_recording.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setShareScreenVisible(boolean isShow) {
        vmo_tv_share_screen.setVisibility(isShow ? View.VISIBLE : View.GONE);
        vmo_line_share_screen.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRecordText(String content) {
        vmo_tv_recording.setText(content);
    }

    /**
     * Set only by the constructor and may be null; every use checks it first.
     */
    private MoreOperationClickListener moreOperationClickListener;

    public interface MoreOperationClickListener {
        void shareScreenClick(View v);

        void shareWhiteBoardClick();

        void chatClick(View v);

        void recordClick(View v);

        void onDismiss();

    }
}
