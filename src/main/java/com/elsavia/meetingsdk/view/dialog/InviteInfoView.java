/*
 * Compound vertical view with two actions for sharing a meeting. The invite action builds a text
 * from the creator name set through setData and the meeting fields held statically in
 * MeetingOperationStatus, copies it to the clipboard and shows a toast. It then reports through
 * the same cancelClick callback as the cancel action, so the host closes the view in both cases
 * and can tell them apart by the clicked view's id.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.IMSUtils;

public class InviteInfoView extends LinearLayout implements View.OnClickListener {

    private TextView vii_tv_invite;
    private TextView vii_tv_cancel;
    private Context mContext;
    private String creatorName;
    private InviteInfoClickListener inviteInfoClickListener;

    public InviteInfoView(Context context) {
        this(context,null);
    }

    public InviteInfoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public InviteInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ifly_view_invite_info,this);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        initView(this);
    }

    private void initView(InviteInfoView view) {
        vii_tv_invite = view.findViewById(R.id.vii_tv_invite);
        vii_tv_invite.setOnClickListener(this);
        vii_tv_cancel = view.findViewById(R.id.vii_tv_cancel);
        vii_tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.vii_tv_invite) {
            // The password line is added only when PASSWORD is non-empty. A creatorName never set
            // through setData is concatenated as the text "null".
            String errorMsg = creatorName+"邀请您参加会议\n会议名称："+MeetingOperationStatus.MEETING_NAME+"\n会议号：  "+
                    MeetingOperationStatus.PMI+(TextUtils.isEmpty(MeetingOperationStatus.PASSWORD) ? "" :
                    "\n会议密码："+MeetingOperationStatus.PASSWORD);
            IMSUtils.copyTextClipboard(mContext,errorMsg);
            ToastUtils.showLong(mContext, "复制邀请信息成功");
            // With no listener attached, the copy and toast still happen but nothing closes the
            // view.
            if(inviteInfoClickListener!=null){
                inviteInfoClickListener.cancelClick(view);
            }
        } else if(id == R.id.vii_tv_cancel) {
            if(inviteInfoClickListener!=null){
                inviteInfoClickListener.cancelClick(view);
            }
        }
    }

    public void setInviteInfoClickListener(InviteInfoClickListener inviteInfoClickListener) {
        this.inviteInfoClickListener = inviteInfoClickListener;
    }

    public void setData(String nickName) {
        this.creatorName = nickName;
    }

    public interface InviteInfoClickListener {
        void cancelClick(View view);
    }
}
