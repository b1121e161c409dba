/*
 * A small panel for one meeting member: an avatar showing the first letter of the name, the name
 * itself, a private-chat row and a close icon. setMemberInfo fills the views, and clicks go to a
 * MemberSettingViewClickListener.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;

/**
 * 会议中的成员操作窗口
 */
public class MemberChatView extends LinearLayout implements View.OnClickListener {
    private TextView tv_image_head;
    private TextView tv_name;
    private LinearLayout mLl_chat;
    private ImageView mImage_close;
    private MemberSettingViewClickListener memberSettingViewClickListener;
    private MemberEntity memberInfo;

    public MemberChatView(Context context) {
        this(context, null);
    }

    public MemberChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ifly_view_member_chat, this);
        setOrientation(VERTICAL);
        initView(this);

    }

    /**
     * A null argument is ignored, and the member shown before stays. The avatar text is the first
     * character of the user name, drawn on the member's background resource.
     */
    public void setMemberInfo(MemberEntity memberInfo) {
        if (memberInfo != null) {
            this.memberInfo = memberInfo;
            tv_image_head.setText(memberInfo.getUserName().substring(0, 1));
            tv_image_head.setBackgroundResource(memberInfo.getResId());
            tv_name.setText(memberInfo.getUserName());
        }
    }

    private void initView(MemberChatView view) {
        tv_image_head = view.findViewById(R.id.tv_image_head);
        tv_name = view.findViewById(R.id.tv_name);
        mImage_close = view.findViewById(R.id.image_close);

        mLl_chat = view.findViewById(R.id.ll_chat);
        mLl_chat.setOnClickListener(this);
        mImage_close.setOnClickListener(this);
    }

    /**
     * The listener is called without a null check, so set it before the view can be clicked.
     * onPrivateChat receives null if setMemberInfo has not been given a member yet.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_chat) {
            memberSettingViewClickListener.onPrivateChat(memberInfo);
        } else if (id == R.id.image_close) {
            memberSettingViewClickListener.cancelClick();
        }
    }

    public void setMemberSettingClickListener(MemberSettingViewClickListener memberClickListener) {
        memberSettingViewClickListener = memberClickListener;
    }

    public interface MemberSettingViewClickListener {
        void onPrivateChat(MemberEntity member);

        void cancelClick();
    }
}
