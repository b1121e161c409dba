/*
 * Vertical option panel for inviting others to a meeting, with rows for calling invite, copying
 * invite info, the H323 copy row, WeChat invite and cancel. All rows share one click listener that
 * maps the clicked view's id to one method of InviteOptionsClickListener. Clicks that arrive
 * before a listener is set are dropped. The WeChat row and its divider appear only when
 * UrlUtils.isTj is true at construction, and setLandscape trims the panel for landscape use.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.meetingsdk.R;

public class InviteOptionsView extends LinearLayout {
    /**
     * Only stored and logged; no other code in this class reads it.
     */
    private boolean isLandscape = false;
    private TextView tvCallingInvite;
    private TextView tvCopyInviteInfo;
    private TextView tvWechat;
    private TextView tvCancel;
    private View viewLine;
    private View separator;

    private TextView tvCopyH323;
    private InviteOptionsClickListener inviteOptionsClickListener;
    private View lineWeChat;

    public InviteOptionsView(Context context) {
        this(context, null);
    }

    public InviteOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain into this one, so inflation and wiring happen exactly once
     * whichever constructor is used.
     */
    public InviteOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ifly_view_invite_options, this);
        setOrientation(LinearLayout.VERTICAL);
        initView(this);
    }

    private void initView(InviteOptionsView view) {
        tvCallingInvite = view.findViewById(R.id.tv_calling_invite);
        tvCopyInviteInfo = view.findViewById(R.id.tv_copy_invite_info);
        tvWechat = view.findViewById(R.id.tv_wechat);
        tvCancel = view.findViewById(R.id.tv_cancel);
        viewLine = view.findViewById(R.id.view_line);
        separator = view.findViewById(R.id.separator);
        tvCopyH323=view.findViewById(R.id.tv_copy_h323);
        lineWeChat=view.findViewById(R.id.line_wechat);

        // UrlUtils.isTj is read only here, so a later change to it does not show or hide rows of
        // an already built panel.
        tvWechat.setVisibility(UrlUtils.isTj ? View.VISIBLE : View.GONE);
        lineWeChat.setVisibility(UrlUtils.isTj ? View.VISIBLE : View.GONE);
        setLayout();
        tvCallingInvite.setOnClickListener(onClickListener);
        tvCopyInviteInfo.setOnClickListener(onClickListener);
        tvCancel.setOnClickListener(onClickListener);
        tvCopyH323.setOnClickListener(onClickListener);
        tvWechat.setOnClickListener(onClickListener);
    }

    public void setLayout(){
    }

    /**
     * Field initializers run after super() returns and before the rest of the constructor body. So
     * this listener already exists when initView attaches it, even though it is declared below.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tv_calling_invite) {
                if (inviteOptionsClickListener != null) {
                    inviteOptionsClickListener.onCallingClick();
                }
            } else if(id == R.id.tv_copy_invite_info) {
                if (inviteOptionsClickListener != null) {
                    inviteOptionsClickListener.onCopyInfoClick();
                }
            }else if(id == R.id.tv_cancel) {
                if (inviteOptionsClickListener != null) {
                    inviteOptionsClickListener.onCancelClick();
                }
            }else if(id == R.id.tv_copy_h323){
                if (inviteOptionsClickListener != null) {
                    inviteOptionsClickListener.onCopyH323();
                }
            }else if(id == R.id.tv_wechat) {
                if (inviteOptionsClickListener != null) {
                    inviteOptionsClickListener.onWechatInvited();
                }
            }
        }
    };

    public void setInviteOptionsClickListener(InviteOptionsClickListener inviteOptionsClickListener) {
        this.inviteOptionsClickListener = inviteOptionsClickListener;
    }

    /**
     * Passing false only records the flag; rows hidden and gravity changed by an earlier true call
     * are not restored. The WeChat row keeps its isTj visibility and only has its gravity changed.
     */
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
        DebugLog.e("InviteOptionsView", this.isLandscape + "--initView");
        if (this.isLandscape) {
            this.tvCancel.setVisibility(GONE);
            this.viewLine.setVisibility(GONE);
            this.tvCallingInvite.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            this.tvCopyInviteInfo.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            this.tvCopyH323.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            tvWechat.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        }
    }

    public interface InviteOptionsClickListener {
        void onCallingClick();

        void onCopyInfoClick();

        void onCancelClick();

        void onCopyH323();

        void onWechatInvited();
    }
}
