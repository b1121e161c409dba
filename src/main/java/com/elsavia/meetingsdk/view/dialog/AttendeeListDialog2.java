/*
 * Shows an attendee picker that merges a voice-text list with meeting members and lets the user
 * tick or untick people. The constructor inflates the views and builds the list through
 * calUserList, which calls getMemberList and getUserBean, keeps earlier ticks by temp user id, and
 * posts MSG_FILL_DATA so the handler runs fillData to push the list into the adapter.
 * showAtLocation sizes the window for the orientation, shows it and rebuilds the list again. Row
 * and clear clicks flip the choose flags in mParticipants, which is shared with the adapter and
 * handed to the dismiss listener.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.entity.ParticipantBean;
import com.elsavia.meetingsdk.entity.VoiceTextBean;
import com.elsavia.meetingsdk.utils.NavigationBarUtil;
import com.elsavia.meetingsdk.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendeeListDialog2 extends Dialog implements View.OnClickListener {

    private final int MSG_FILL_DATA = 1001;
    /**
     * The caller's lists are kept by reference, not copied, so each calUserList call reads
     * whatever the caller has put in them since.
     */
    private ArrayList<VoiceTextBean> datas;
    private List<MemberEntity> members = new ArrayList<>();
    private RecyclerView rvAttendeeList;

    private FrameLayout.LayoutParams mLayoutParams2;

    private ViewGroup mContentView;
    private Context mContext;
    private boolean isScreenHorizontal;
    private RelativeLayout rlRoot;
    private TextView tvClear;
    private ImageView ivBack;
    private DialogMeetingAttendeeAdapter mAdapter;
    private OnParticipantDismissListener participantDismissListener;
    /**
     * A single list instance is shared with the adapter through setParticipantList and passed to
     * the dismiss listener. calUserList refills it in place rather than replacing it.
     */
    private List<ParticipantBean> mParticipants = new ArrayList<>();
    private View mMaskLayerView;

    private final int MSG_REFRESH = 1002;

    /**
     * Bound to the main looper, so fillData touches the adapter on the UI thread whichever thread
     * sent the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FILL_DATA) {
                fillData();
            }
        }
    };

    public AttendeeListDialog2(Context context, ArrayList<VoiceTextBean> datas, List<MemberEntity> members) {
        super(context, R.style.ifly_dialog_fullscreen_menu);
        mContext = context;
        this.datas = datas;
        this.members = members;
        initPopWindow();
    }

    /**
     * An empty list is skipped, so the adapter keeps what it had. Otherwise it sets the shared
     * list again, sets the host flag from ConstantsCode.isPresenter on the current role, makes
     * this dialog the row-click receiver and redraws every row.
     */
    private void fillData() {
        if (mParticipants.size() == 0) {
            return;
        }
        mAdapter.setParticipantList(mParticipants);
        mAdapter.setIsHost(ConstantsCode.isPresenter(MeetingOperationStatus.ROLE));
        mAdapter.setItemClick(this);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called from the constructor, so it runs before any show. It sets the content view, wires the
     * back and clear buttons, attaches the adapter to the still-empty shared list, then calls
     * calUserList for the first fill. The item animator is removed, so the full-list redraws do
     * not animate.
     */
    private void initPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.ifly_layout_attendee_list_pri, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.ifly_submit_pop_animation);
        ivBack = view.findViewById(R.id.iv_back);
        tvClear = view.findViewById(R.id.tv_clear);
        rlRoot = view.findViewById(R.id.rl_root);
        ivBack.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        rvAttendeeList = view.findViewById(R.id.rv_attendee_list);
        mLayoutParams2 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        mMaskLayerView = new View(mContext);
        mMaskLayerView.setBackgroundColor(Color.parseColor("#B3000000"));

        mAdapter = new DialogMeetingAttendeeAdapter(mContext);
        mAdapter.setParticipantList(mParticipants);
        mAdapter.setItemClick(this);
        rvAttendeeList.setItemAnimator(null);
        rvAttendeeList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvAttendeeList.setAdapter(mAdapter);
        calUserList();
        // On any dismiss, by the back button or by a touch outside, the listener gets the live
        // participant list with its choose flags.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (participantDismissListener != null) {
                    participantDismissListener.onParticipantDismissListener(mParticipants);
                }
            }
        });
    }

    public void showAtLocation(boolean isScreenHorizontal, View parent, int gravity, int x, int y) {
        showAtLocation(false, isScreenHorizontal, parent, gravity, x, y);
    }


    /**
     * Orientation picks the window shape. Landscape makes a square whose side is the screen
     * height, placed bottom-right with the left-side background and the navigation bar hidden.
     * Portrait takes the full width and the screen height less ScreenUtils.dp2px(mContext, 112),
     * placed at the bottom with the top background. On a 2000-pixel-high screen where dp2px
     * returns 336, the portrait height is 1664.
     */
    public void showAtLocation(boolean isReferPosition, boolean isScreenHorizontal, View parent, int gravity, int x, int y) {

        this.isScreenHorizontal = isScreenHorizontal;

        DebugLog.i("ry-AttendeeListDialog2", "memebers size is : " +members.size());
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        if (isScreenHorizontal) {
            layoutParams.width = ScreenUtils.screenHeight(mContext);
            layoutParams.height = ScreenUtils.screenHeight(mContext);
            NavigationBarUtil.focusNotAle(this.getWindow());
            NavigationBarUtil.hideNavigationBar(this.getWindow());
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            this.getWindow().setBackgroundDrawableResource(R.drawable.ifly_shape_bg_dialog_left);
        } else {
            layoutParams.height = ScreenUtils.screenHeight(mContext) - ScreenUtils.dp2px(mContext, 112);
            layoutParams.width = ScreenUtils.screenWidth(mContext);
            NavigationBarUtil.focusNotAle(this.getWindow());
            NavigationBarUtil.showNavigationBar(this.getWindow());
            layoutParams.gravity = Gravity.BOTTOM;
            this.getWindow().setBackgroundDrawableResource(R.drawable.ifly_shape_bg_dialog_top);
        }
        // The window goes through focusNotAle before show() and through clearFocusNotAle right
        // after, so those two calls bracket the show. The list is then rebuilt from the current
        // datas and members.
        show();
        NavigationBarUtil.clearFocusNotAle(this.getWindow());
        calUserList();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            dismiss();
        } else if (v.getId() == R.id.tv_clear) {
            for (int i = 0; i < mParticipants.size(); i++) {
                mParticipants.get(i).setChoose(false);
                mAdapter.setParticipantList(mParticipants);
                mAdapter.notifyDataSetChanged();
            }
            setTvClear(false);
        } else if (v.getId() == R.id.meeting_list_root) {
            // The row position comes from the view tag R.id.ifly_itemPosTag. Unticking a row
            // rescans the list, so clear stays enabled while any other row is ticked: with rows 0
            // and 2 ticked, unticking 0 still finds 2 and leaves isFlag true. Ticking a row always
            // enables clear.
            int position = (int) v.getTag(R.id.ifly_itemPosTag);
            boolean isFlag = false;
            if (mParticipants.get(position).isChoose()) {
                mParticipants.get(position).setChoose(false);
                for (int i = 0; i < mParticipants.size(); i++) {
                    if (mParticipants.get(i).isChoose()) {
                        isFlag = true;
                    }
                }
            } else {
                isFlag = true;
                mParticipants.get(position).setChoose(true);
            }
            setTvClear(isFlag);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * performClick runs the clear handler even when setTvClear has made the button unclickable, so
     * this removes the ticks in either state.
     */
    public void clear(){
        tvClear.performClick();
    }


    /**
     * Rebuilds the list from getMemberList and copies each entry's choose flag from the current
     * entry with the same temp user id, so ticks survive a refresh. isFlag becomes true if any
     * carried-over tick is set. An empty rebuild leaves mParticipants as it was. Any pending fill
     * message is removed before the refill, so only one is queued.
     */
    private void calUserList() {
        List<ParticipantBean> userList = getMemberList();
        boolean isFlag = false;
        for (int i = 0; i < userList.size(); i++) {
            for (int j = 0; j < mParticipants.size(); j++) {
                if (userList.get(i).getTmpUserId() == mParticipants.get(j).getTmpUserId()) {
                    userList.get(i).setChoose(mParticipants.get(j).isChoose());
                    if (userList.get(i).isChoose()) {
                        isFlag = true;
                    }
                }
            }
        }
        if (userList.size() > 0) {
            mHandler.removeMessages(MSG_FILL_DATA);
            mParticipants.clear();
            mParticipants.addAll(userList);
            mHandler.sendEmptyMessageAtTime(MSG_FILL_DATA, 1000);
        }
        setTvClear(isFlag);
    }

    /**
     * When something is ticked, the clear button gets one text color and accepts taps. Otherwise
     * it gets another color and ignores taps.
     */
    private void setTvClear(boolean hasChoose) {
        if (hasChoose) {
            tvClear.setTextColor(Color.parseColor("#1E64FF"));
            tvClear.setClickable(true);
        } else {
            tvClear.setTextColor(Color.parseColor("#D0D2D4"));
            tvClear.setClickable(false);
        }
    }

    public void setOnParticipantDismissListener(OnParticipantDismissListener listener) {
        this.participantDismissListener = listener;
    }

    public interface OnParticipantDismissListener {
        void onParticipantDismissListener(List<ParticipantBean> list);
    }

    /**
     * Collects the presenter members plus the member whose user id equals
     * MeetingOperationStatus.ACCOUNT_ID, then walks datas in order. For each entry it first adds
     * any matching collected bean, then a plain bean built from the entry's name and account id;
     * either is skipped if participants already contains it. With datas ids 5 and 7 and member 7 a
     * presenter, the result holds the bean for 5, then member 7's bean, ahead of where the plain
     * bean for 7 goes. Members absent from datas never appear. A non-numeric account id makes
     * Long.parseLong throw NumberFormatException.
     */
    private List<ParticipantBean> getMemberList() {
        List<ParticipantBean> presenter = new ArrayList<ParticipantBean>();
        List<ParticipantBean> participants = new ArrayList<ParticipantBean>();
        List<MemberEntity> memberList = new ArrayList<MemberEntity>();
        memberList.addAll(members);
        if (!memberList.isEmpty()) {
            int i = 0;
            for (int j = 0; j < memberList.size(); j++) {
                if (ConstantsCode.isPresenter(memberList.get(j).getRole())) {
                    i++;
                    presenter.add(getUserBean(memberList.get(j)));
                    DebugLog.i("\u4e3b\u6301\u4eba++", "\uff1a" + i);
                } else {
                    if (MeetingOperationStatus.ACCOUNT_ID.equals(memberList.get(j).getUserId())) {
                        presenter.add(getUserBean(memberList.get(j)));
                    }
                }
            }
        }

        for (int i = 0; i < datas.size(); i++) {
            ParticipantBean participant = new ParticipantBean();
            participant.setName(datas.get(i).getName());
            participant.setTmpUserId(Long.parseLong(datas.get(i).getAccountId()));
            participant.setSn(datas.get(i).getAccountId());
            for (int j = 0; j < presenter.size(); j++) {
                if (presenter.get(j).getTmpUserId() == Long.parseLong(datas.get(i).getAccountId())) {
                    if (!participants.contains(presenter.get(j))) {
                        DebugLog.i("huao", presenter.toString());
                        participants.add(presenter.get(j));
                    }
                }
            }
            if (!participants.contains(participant)) {
                participants.add(participant);
            }
        }
        return participants;
    }

    /**
     * Maps a member to a list row. Initiator comes from its role, and temp id and sn come from its
     * user id. Camera and sound forbid are the inverse of video and audio availability. ismyself
     * is set when the id equals the current account id. The user id must parse as a long.
     */
    private ParticipantBean getUserBean(MemberEntity userBean) {
        ParticipantBean participant = new ParticipantBean();
        participant.setInitiator(ConstantsCode.isPresenter(userBean.getRole()));
        participant.setTmpUserId(Long.parseLong(userBean.getUserId()));
        participant.setSn(userBean.getUserId());
        participant.setCameraForbid(!userBean.isVideoAvailable());
        participant.setSoundForbid(!userBean.isAudioAvailable());
        participant.setIsmyself(MeetingOperationStatus.ACCOUNT_ID.equals(userBean.getUserId()) ? true : false);
        participant.setDeviceId(userBean.getUserId() + "");
        participant.setName(userBean.getUserName());
        return participant;
    }

}
