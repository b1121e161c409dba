/*
 * Shows one meeting member in the large picture-in-picture slot. updateView(MemberEntity) stores
 * the member and, when it changes, moves that member's MeetingVideoView into impbv_fl_video before
 * drawing. The no-argument updateView redraws from the stored member. With video on, the video
 * frame and the top row (mic, name, role strip) show; with video off, the centred block with head
 * text, mic and role badge shows instead. The MeetingVideoView belongs to the MemberEntity and is
 * reused, so placing it here takes it out of any container that held it before.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;

public class PIPViewBig extends RelativeLayout {
	private final Context mContext;
	private TextView tv_head;
	private LinearLayout ll_center;
	private LinearLayout ll_top_role;
	private ImageView iv_mic_center;
	private TextView tv_name_center;
	private FrameLayout impbv_fl_video;
	private ImageView impbv_iv_topmic;
	private TextView impbv_tv_topname;
	private RelativeLayout rl_role_center;
	private RelativeLayout rl_role;
	/**
	 * Null until the first non-null updateView(MemberEntity); after that it is replaced but never
	 * cleared.
	 */
	private MemberEntity currentMemberEntity;

	public PIPViewBig(Context context) {
		this(context, null);
	}

	public PIPViewBig(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PIPViewBig(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		inflate(context, R.layout.ifly_meeting_pip_big_view, this);
		initView(this);
	}

	private void initView(PIPViewBig view) {
		tv_head = view.findViewById(R.id.tv_head);
		ll_center = view.findViewById(R.id.ll_center);
		ll_top_role = view.findViewById(R.id.ll_top_role);
		iv_mic_center = view.findViewById(R.id.iv_mic_center);
		tv_name_center = view.findViewById(R.id.tv_name_center);

		impbv_fl_video = view.findViewById(R.id.impbv_fl_video);
		impbv_iv_topmic = view.findViewById(R.id.impbv_iv_topmic);
		impbv_tv_topname = view.findViewById(R.id.impbv_tv_topname);
		rl_role_center = view.findViewById(R.id.rl_role_center);
		rl_role = view.findViewById(R.id.rl_role);
	}

	/**
	 * Does nothing while no member is stored. The video view is re-added when the frame is empty,
	 * when the member has no video view yet, or when the video view reports a parent other than
	 * this frame, so a view taken by another container is pulled back here.
	 */
	public void updateView() {
		DebugLog.i("ry-PIPViewBig - updateView : ", currentMemberEntity==null ? "currentMemberEntity is null ":currentMemberEntity.toString());
		if (currentMemberEntity != null) {
			if (impbv_fl_video.getChildCount() == 0 || currentMemberEntity.getMeetingVideoView() == null || impbv_fl_video != currentMemberEntity.getMeetingVideoView().getViewParent()) {
				addMeetingView();
			}
			impbv_fl_video.setVisibility(currentMemberEntity.isVideoAvailable() ? VISIBLE : GONE);
			tv_head.setBackgroundResource(currentMemberEntity.getResId());
			// Uses the first character of the name, so getUserName must be non-null and non-empty
			// or substring throws.
			tv_head.setText(currentMemberEntity.getUserName().substring(0, 1));

			// The centre block and the top row swap on isVideoAvailable, in step with the video
			// frame above.
			ll_center.setVisibility(currentMemberEntity.isVideoAvailable() ? GONE : VISIBLE);
			ll_top_role.setVisibility(currentMemberEntity.isVideoAvailable() ? VISIBLE : GONE);

			iv_mic_center.setImageResource(currentMemberEntity.isAudioAvailable() ? R.mipmap.ifly_icon_gallery_mic_on : R.mipmap.ifly_icon_gallery_mic_off);
			impbv_iv_topmic.setImageResource(currentMemberEntity.isAudioAvailable() ? R.mipmap.ifly_icon_gallery_mic_on : R.mipmap.ifly_icon_gallery_mic_off);

			impbv_tv_topname.setText(currentMemberEntity.getUserName());
			tv_name_center.setText(currentMemberEntity.getUserName());

			int role = currentMemberEntity.getRole();
			// Roles 2 and 3 share one strip colour and badge, 4 and 5 share another, and any other
			// value hides both role views; for example, role 4 gives rl_role #13C25F.
			switch (role) {
				case 2:
				case 3:
					rl_role.setVisibility(VISIBLE);
					rl_role_center.setVisibility(VISIBLE);
					rl_role.setBackgroundColor(Color.parseColor("#FF7700"));
					rl_role_center.setBackgroundResource(R.drawable.ifly_bg_role_presenter);
					break;
				case 4:
				case 5:
					rl_role.setVisibility(VISIBLE);
					rl_role_center.setVisibility(VISIBLE);
					rl_role.setBackgroundColor(Color.parseColor("#13C25F"));
					rl_role_center.setBackgroundResource(R.drawable.ifly_bg_role_jpresenter);
					break;
				default:
					rl_role.setVisibility(GONE);
					rl_role_center.setVisibility(GONE);
					break;
			}
		}
	}

	/**
	 * Ignores null. The same instance, compared by reference, only gets a redraw; a different one
	 * replaces the stored member, is moved into the frame, then drawn.
	 */
	public void updateView(MemberEntity memberEntity) {
		DebugLog.i("ry-PIPViewBig",memberEntity==null?"memberEntity is null " : memberEntity.getUserId());
		if (memberEntity == null) return;

		if (currentMemberEntity != null && currentMemberEntity == memberEntity) {
			updateView();
		} else {
			currentMemberEntity = memberEntity;
			if (memberEntity != null) {
				addMeetingView();
				updateView();
			} else {
				impbv_fl_video.setVisibility(GONE);
				tv_head.setVisibility(VISIBLE);
			}
		}
	}

	public MemberEntity getShowingMember() {
		return currentMemberEntity;
	}

	private void addMeetingView() {
		DebugLog.i("ry-PIPViewBig - addMeetingView : ", currentMemberEntity.toString()+",isVideoAvailable:"+currentMemberEntity.isVideoAvailable());
		// With video off it returns at once, and updateView then hides the frame.
		if (!currentMemberEntity.isVideoAvailable()) return;
		// Kept in step with setZOrderMediaOverlay(false) below; the small view sets both to true
		// so its surface stacks over this one.
		currentMemberEntity.setZTop(false);
		MeetingVideoView meetingVideoView;
		meetingVideoView = currentMemberEntity.getMeetingVideoView();

		// Creates the video view once and stores it on the member, so later calls reuse it.
		if (meetingVideoView == null ) {
			meetingVideoView = new MeetingVideoView(mContext, currentMemberEntity.getUserId(), 0, false);
			meetingVideoView.setMeetingUserId(currentMemberEntity.getUserId());
			meetingVideoView.setNeedAttach(true);
			currentMemberEntity.setMeetingVideoView(meetingVideoView);
		}
		// A view can have only one parent, and addView throws IllegalStateException if it is still
		// attached, so it is detached first.
		ViewGroup parent = (ViewGroup) meetingVideoView.getParent();
		if (parent != null) {
			parent.removeView(meetingVideoView);
		}
		impbv_fl_video.removeAllViews();
		impbv_fl_video.addView(meetingVideoView);
		meetingVideoView.getSurfaceView().setZOrderMediaOverlay(false);
		meetingVideoView.setWaitBindGroup(impbv_fl_video);
	}

}
