/*
 * Shows one meeting member's avatar initial and name, plus actions to manage that member: mute,
 * camera, rename, hand over presenter, toggle co-presenter, remove, and private chat.
 * setMemberInfo stores the viewer's role and the member, then updateView picks which actions to
 * show by comparing the viewer's role with the member's role; updateRole re-runs that choice when
 * only the viewer's role changes. onClick either passes the member to the
 * MemberSettingViewClickListener or sends commands through SendCommandHelper, in some cases after
 * a confirm, rename or kick dialog. setMemberInfo has to run before any action is clicked, because
 * onClick reads memberInfo without a null check.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.helper.SendCommandHelper;
import com.elsavia.common.idata.ChannelId;
import com.elsavia.common.idata.ElsaviaMeetingIDataUtils;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.ws.VideoWebSocket;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.utils.DateUtil;
import com.elsavia.meetingsdk.utils.StringUtil;

import java.util.HashMap;

public class MemberSettingView extends LinearLayout implements View.OnClickListener {
    private Context mContext;

    private TextView vms_tv_cancelmute, vms_tv_oepncamera, vms_tv_modifyname, vms_tv_presenter, vms_tv_jointpresenter, vms_tv_removeattendee, tv_image_head,tv_name;
    private TextView tv_chat;
    private ImageView vms_tv_cancel;
    /**
     * The role of the user viewing this panel, tested with ConstantsCode, not the role of the
     * member shown, which comes from memberInfo.getRole().
     */
    private int role;
    private MemberEntity memberInfo;
    private VideoWebSocket videoWebSocket;
    /**
     * Both dialogs are built on first use and then reused; their callbacks read the memberInfo
     * field when they fire, so they act on whichever member is current at that moment.
     */
    private TitleCheckDialog kickDialog;
    private MettingModifyNameDialog dialog;

    public MemberSettingView(Context context) {
        this(context, null);
    }

    public MemberSettingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with this as the root attaches the layout's children to this LinearLayout, and
        // the ids are then looked up in it.
        View rootView = inflate(context, R.layout.ifly_view_meeting_setting, this);
        this.setOrientation(LinearLayout.VERTICAL);
        initView(rootView);
    }

    public void setMemberInfo(VideoWebSocket videoWebSocket, int role, MemberEntity memberInfo) {
        this.videoWebSocket = videoWebSocket;
        this.role = role;
        this.memberInfo = memberInfo;
        updateView();
    }

    public void updateRole(int role) {
        this.role = role;
        updateView();
    }

    /**
     * Does nothing until a member has been set.
     */
    private void updateView() {
        if (memberInfo == null)
            return;
        // The user name must be non-empty, because substring(0, 1) takes its first character; for
        // example "Alice" gives "A".
        tv_image_head.setText(memberInfo.getUserName().substring(0, 1));
        tv_image_head.setBackgroundResource(memberInfo.getResId());
        tv_name.setText(memberInfo.getUserName());
        // A presenter viewer gets every action, including the presenter hand-over, for a
        // co-presenter or attendee member. A co-presenter viewer gets the same set without the
        // hand-over, for a co-presenter or attendee member. Any other pair of roles leaves the
        // views as the layout or the previous call left them.
        if (ConstantsCode.isPresenter(role)) {
            if (ConstantsCode.isCoPresenter(memberInfo.getRole()) || ConstantsCode.isAttendee(memberInfo.getRole())) {
                // Selected is the inverse of availability, so a member whose audio is unavailable
                // shows the mute button as selected.
                vms_tv_cancelmute.setSelected(!memberInfo.isAudioAvailable());
                vms_tv_oepncamera.setSelected(!memberInfo.isVideoAvailable());
                vms_tv_modifyname.setVisibility(View.VISIBLE);
                vms_tv_presenter.setVisibility(View.VISIBLE);
                vms_tv_jointpresenter.setVisibility(View.VISIBLE);
                if (ConstantsCode.isCoPresenter(memberInfo.getRole())) {
                    // The label follows the same isCoPresenter check that onClick uses to decide
                    // which role code to send.
                    vms_tv_jointpresenter.setText("取消联席主持人");
                } else {
                    vms_tv_jointpresenter.setText("设为联席主持人");
                }
                vms_tv_removeattendee.setVisibility(View.VISIBLE);
            }
        } else if (ConstantsCode.isCoPresenter(role) && ConstantsCode.isPresenter(memberInfo.getRole()) == false) {
            if (ConstantsCode.isCoPresenter(memberInfo.getRole())) {
                vms_tv_cancelmute.setSelected(!memberInfo.isAudioAvailable());
                vms_tv_oepncamera.setSelected(!memberInfo.isVideoAvailable());
                vms_tv_modifyname.setVisibility(View.VISIBLE);
                vms_tv_presenter.setVisibility(View.GONE);
                vms_tv_jointpresenter.setVisibility(View.VISIBLE);
                vms_tv_jointpresenter.setText("取消联席主持人");
                vms_tv_removeattendee.setVisibility(View.VISIBLE);
            } else if (ConstantsCode.isAttendee(memberInfo.getRole())) {
                vms_tv_cancelmute.setSelected(!memberInfo.isAudioAvailable());
                vms_tv_oepncamera.setSelected(!memberInfo.isVideoAvailable());
                vms_tv_modifyname.setVisibility(View.VISIBLE);
                vms_tv_presenter.setVisibility(View.GONE);
                vms_tv_jointpresenter.setVisibility(View.VISIBLE);
                vms_tv_jointpresenter.setText("设为联席主持人");
                vms_tv_removeattendee.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every action view, plus the close image and chat, reports to this onClick; tv_image_head and
     * tv_name only display text.
     */
    private void initView(View view) {
        tv_image_head = view.findViewById(R.id.tv_image_head);
        tv_name = view.findViewById(R.id.tv_name);
        tv_chat = view.findViewById(R.id.tv_chat);
        vms_tv_cancelmute = view.findViewById(R.id.vms_tv_cancelmute);
        vms_tv_cancelmute.setOnClickListener(this);
        vms_tv_oepncamera = view.findViewById(R.id.vms_tv_oepncamera);
        vms_tv_oepncamera.setOnClickListener(this);
        vms_tv_modifyname = view.findViewById(R.id.vms_tv_modifyname);
        vms_tv_modifyname.setOnClickListener(this);
        vms_tv_presenter = view.findViewById(R.id.vms_tv_presenter);
        vms_tv_presenter.setOnClickListener(this);
        vms_tv_jointpresenter = view.findViewById(R.id.vms_tv_jointpresenter);
        vms_tv_jointpresenter.setOnClickListener(this);
        vms_tv_removeattendee = view.findViewById(R.id.vms_tv_removeattendee);
        vms_tv_removeattendee.setOnClickListener(this);
        vms_tv_cancel = view.findViewById(R.id.image_close);
        vms_tv_cancel.setOnClickListener(this);
        tv_chat.setOnClickListener(this);
    }


    /**
     * idata事件统计
     *
     * @param eventID
     */
    private void iDataEvent(String eventID) {
        // Meeting id, room id, nickname, channel and version are read from static fields at send
        // time, so they reflect the meeting current at the moment of the event.
        HashMap<String, String> data = new HashMap<>();
        data.put("d_time", DateUtil.getFilePrefix(System.currentTimeMillis()));
        data.put("meetingid", MeetingOperationStatus.MEETING_ID);
        data.put("b_pmi", MeetingOperationStatus.ROOM_ID);
        data.put("meetingnickname", MeetingOperationStatus.NICKNAME);
        data.put("d_channel", ChannelId.channelId);
        data.put("d_app_version", ChannelId.versionCode);
        ElsaviaMeetingIDataUtils.sendMapEvent(eventID, data);
    }

    @Override
    public void onClick(final View view) {
        // Dispatches on the clicked view's id.
        int id = view.getId();
        if (id == R.id.vms_tv_cancelmute) {
            // Mute and camera only hand the member to the listener and close the panel; nothing is
            // sent to the server from here.
            if (memberSettingViewClickListener != null) {
                memberSettingViewClickListener.audioMuteOperation(memberInfo);
                memberSettingViewClickListener.cancelClick(view);
            }
        } else if (id == R.id.vms_tv_oepncamera) {
            if (memberSettingViewClickListener != null) {
                memberSettingViewClickListener.videoMuteOperation(memberInfo);
                memberSettingViewClickListener.cancelClick(view);
            }
        } else if (id == R.id.vms_tv_modifyname) {
            // The listener is told to cancel first, and then the rename dialog opens on its own.
            if (memberSettingViewClickListener != null) {
                memberSettingViewClickListener.cancelClick(view);
            }
            if (dialog == null) {
                dialog = new MettingModifyNameDialog(getContext());
                dialog.setExitMeetingClickLisenter(new MettingModifyNameDialog.MettingModifyNameClickLisenter() {
                    @Override
                    public void modifyName(String s) {
                        // Runs only when the new name differs from the old one, because the dialog
                        // skips modifyName for an unchanged name; the account id and the old name
                        // go along with the new name.
                        SendCommandHelper.sendChangeName(memberInfo.getAccountId(), memberInfo.getUserName(), s);
                        // 改名字 idata事件
                        iDataEvent("P4000029");

                    }
                });
            }

            dialog.show(memberInfo.getUserName());
        } else if (id == R.id.vms_tv_presenter) {
            // A new dialog is built on every click; the final view parameter is captured so that
            // confirm can pass it to cancelClick.
            final ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setInfo("设为主持人", "确认将主持人权限移交给 \"" + memberInfo.getUserName() + "\"?", "取消", "确定", "");
            confirmDialog.setConfirmDialogClickListener(new ConfirmDialog.ConfirmDialogClickListener() {

                @Override
                public void confirmClick(View v) {
                    // Sends role code 3 if the member is the creator, otherwise 2; cancelling only
                    // dismisses the dialog and sends nothing.
                    SendCommandHelper.sendSetRole(memberInfo.getUserId(), ConstantsCode.isCreator(memberInfo.getRole()) ? 3 : 2);

                    if (memberSettingViewClickListener != null) {
                        memberSettingViewClickListener.cancelClick(view);
                    }
                    confirmDialog.dismiss();
                }

                @Override
                public void cancelClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.myShow(mContext);

        } else if (id == R.id.vms_tv_jointpresenter) {
            // Toggles with no confirmation: a co-presenter gets code 9 (creator) or 8, anyone else
            // gets 5 (creator) or 4.
            if (ConstantsCode.isCoPresenter(memberInfo.getRole())) {
                SendCommandHelper.sendSetRole(memberInfo.getUserId(), ConstantsCode.isCreator(memberInfo.getRole()) ? 9 : 8);
            } else {
                SendCommandHelper.sendSetRole(memberInfo.getUserId(), ConstantsCode.isCreator(memberInfo.getRole()) ? 5 : 4);
            }

            if (memberSettingViewClickListener != null) {
                memberSettingViewClickListener.cancelClick(view);
            }
        } else if (id == R.id.vms_tv_removeattendee) {
            if (memberSettingViewClickListener != null) {
                memberSettingViewClickListener.cancelClick(view);
            }
            // The panel is cancelled before the kick dialog is shown; the kick itself is sent only
            // from the dialog's callback.
            if (kickDialog == null) {
                kickDialog = new TitleCheckDialog(getContext());
                kickDialog.setNotAllowJoinClickListener(new TitleCheckDialog.NotAllowJoinClickListener() {
                    @Override
                    public void onState(boolean isCheck) {
                        DebugLog.i("ry-IflyMeetingActivity", "kickDialog : " + isCheck);
                        // isCheck is the state the dialog reports when it is confirmed, passed
                        // unchanged to sendKick.
                        SendCommandHelper.sendKick(memberInfo.getUserId(), isCheck);
                    }
                });
            }
            // The name is cut with getMaxString at a limit of 18 before it goes into the title.
            String userName = StringUtil.getMaxString(memberInfo.getUserName(), 18);
            kickDialog.setTitle("确定将 \"" + userName + "\" 移出会议？");
            kickDialog.myShow();

        } else if (id == R.id.image_close) {
            if (memberSettingViewClickListener != null) {
                memberSettingViewClickListener.cancelClick(view);
            }
        } else if (id == R.id.tv_chat) {
            // Private chat does not call cancelClick, so the panel stays as it is.
            if (memberSettingViewClickListener != null)
                memberSettingViewClickListener.onPrivateChat(memberInfo);
        }

    }

    /**
     * May be null; every branch checks it before use, and the dialogs still send their commands
     * without it.
     */
    private MemberSettingViewClickListener memberSettingViewClickListener;

    public void setMemberSettingClickListener(MemberSettingViewClickListener memberSettingClickListener) {
        this.memberSettingViewClickListener = memberSettingClickListener;
    }

    public interface MemberSettingViewClickListener {
        void cancelClick(View view);

        void audioMuteOperation(MemberEntity memberInfo);

        void videoMuteOperation(MemberEntity memberInfo);

        void onPrivateChat(MemberEntity memberEntity);
    }
}
