/*
 * Shows one member in the small picture-in-picture slot, with the same flow as the large view:
 * updateView(MemberEntity) stores the member and moves its MeetingVideoView into impsv_fl_video,
 * and the no-argument updateView redraws labels from the stored member. Unlike the large view, its
 * video surface is set as a media overlay so it draws above another video surface in the window.
 * resetShowingMember clears the stored member, so the next updateView(MemberEntity) treats even
 * the same instance as new.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;

public class PIPViewSmall extends RelativeLayout {
	private final Context mContext;
	private FrameLayout impsv_fl_video;
	private ImageView impsv_iv_mic;
	private TextView impsv_tv_name;
	/**
	 * Null at start and after resetShowingMember.
	 */
	private MemberEntity currentMemberEntity;
	private RelativeLayout rl_role;
	private TextView tv_head;

	public PIPViewSmall(Context context) {
		this(context, null);
	}

	public PIPViewSmall(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PIPViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		inflate(context, R.layout.ifly_meeting_pip_small_view, this);
		initView(this);
	}

	private void initView(PIPViewSmall view) {
		impsv_fl_video = view.findViewById(R.id.impsv_fl_video);
		impsv_iv_mic = view.findViewById(R.id.impsv_iv_mic);
		impsv_tv_name = view.findViewById(R.id.impsv_tv_name);
		rl_role = view.findViewById(R.id.rl_role);
		tv_head = view.findViewById(R.id.tv_head);
	}

	public void updateView() {
		DebugLog.i("ry-PIPViewSmall - updateView : ", currentMemberEntity==null ? "currentMemberEntity is null ":currentMemberEntity.toString());
		if (currentMemberEntity != null) {
			// Re-adds the video view when the frame is empty, when the member has none, or when it
			// reports another parent.
			if (impsv_fl_video.getChildCount() == 0 || currentMemberEntity.getMeetingVideoView() == null || impsv_fl_video != currentMemberEntity.getMeetingVideoView().getViewParent()) {
				addMeetingView();
			}
			impsv_fl_video.setVisibility(currentMemberEntity.isVideoAvailable() ? VISIBLE : GONE);
			impsv_iv_mic.setImageResource(currentMemberEntity.isAudioAvailable() ? R.mipmap.ifly_icon_gallery_mic_on : R.mipmap.ifly_icon_gallery_mic_off);
			impsv_tv_name.setText(currentMemberEntity.getUserName());
			// The first character of the name needs a non-empty name, otherwise substring throws;
			// the head text shows only while video is off.
			tv_head.setText(currentMemberEntity.getUserName().substring(0, 1));
 			tv_head.setVisibility(currentMemberEntity.isVideoAvailable() ? GONE : VISIBLE);
			tv_head.setBackgroundResource(currentMemberEntity.getResId());
			int role = currentMemberEntity.getRole();
			// Roles 2 and 3 and roles 4 and 5 each get one strip colour; any other role hides the
			// strip.
			switch (role) {
				case 2:
				case 3:
					rl_role.setVisibility(VISIBLE);
					rl_role.setBackgroundColor(Color.parseColor("#FF7700"));
					break;
				case 4:
				case 5:
					rl_role.setVisibility(VISIBLE);
					rl_role.setBackgroundColor(Color.parseColor("#13C25F"));
					break;
				default:
					rl_role.setVisibility(GONE);
					break;
			}
		}
	}

	public void updateView(MemberEntity memberEntity) {
		if (memberEntity == null) return;

		// Same instance by reference only redraws; any other member is stored, moved into the
		// frame, then drawn.
		if (currentMemberEntity != null && currentMemberEntity == memberEntity) {
			updateView();
		} else {
			currentMemberEntity = memberEntity;
			if (memberEntity != null) {
				DebugLog.i("ry-PIPViewSmall - updateView : ", memberEntity.getUserId());
				addMeetingView();
				updateView();
			} else {
				impsv_fl_video.setVisibility(GONE);
			}
		}
	}

	public MemberEntity getShowingMember() {
		return currentMemberEntity;
	}

	/**
	 * After this call, passing the previous member again goes through the full add path instead of
	 * a plain redraw.
	 */
	public void resetShowingMember() {
		currentMemberEntity = null;
	}

	private void addMeetingView() {
		DebugLog.i("ry-PIPViewSmall - addMeetingView : ", currentMemberEntity.toString()+",isVideoAvailable:"+currentMemberEntity.isVideoAvailable());
		// With video off the frame keeps its current child and updateView hides it.
		if (!currentMemberEntity.isVideoAvailable()) return;
		// true here and for setZOrderMediaOverlay below, the reverse of the large view, so this
		// surface layers over the other one.
		currentMemberEntity.setZTop(true);
		MeetingVideoView meetingVideoView = currentMemberEntity.getMeetingVideoView();

		if (meetingVideoView == null ) {
			meetingVideoView = new MeetingVideoView(mContext, currentMemberEntity.getUserId(), 0, false);
			meetingVideoView.setMeetingUserId(currentMemberEntity.getUserId());
			meetingVideoView.setNeedAttach(true);
			currentMemberEntity.setMeetingVideoView(meetingVideoView);

		}

		// The view must be detached from its old parent before addView, which throws otherwise.
		ViewGroup parent = (ViewGroup) meetingVideoView.getParent();
		if (parent != null) {
			parent.removeView(meetingVideoView);
		}

		impsv_fl_video.removeAllViews();
		impsv_fl_video.addView(meetingVideoView);
		meetingVideoView.getSurfaceView().setZOrderMediaOverlay(true);
		meetingVideoView.setWaitBindGroup(impsv_fl_video);
	}
}
