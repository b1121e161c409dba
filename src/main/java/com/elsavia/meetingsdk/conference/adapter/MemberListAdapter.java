/*
 * Shows meeting members as video tiles. Each tile hosts the member's MeetingVideoView plus an
 * initial avatar, a name, a role badge, a signal icon, a mic icon and a speaker highlight. A full
 * bind goes through UserViewHolder.bind, which moves the member's video view into the tile.
 * Partial refreshes arrive as RecyclerView payloads named by QUALITY, MIC_ICON or CURRENT_SPEAKER,
 * so only that part is redrawn from the current list entry. Every position uses one view type.
 */
package com.elsavia.meetingsdk.conference.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.widget.MeetingVideoView;

import java.util.List;

public class MemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MemberEntity> list;

    private static final String TAG = "MemberListAdapter";

    /**
     * This is the only view type getItemViewType returns, so every tile is inflated from the same
     * layout.
     */
    private static final int TYPE_SELF = 0;

    /**
     * The payload keys: passing one to notifyItemChanged(position, payload) redraws just that part
     * of the tile instead of rebinding it and moving its video view.
     */
    public static final String QUALITY = "quality";

    public static final String MIC_ICON = "mic_icon";

    public static final String CURRENT_SPEAKER = "current_speaker";

    public MemberListAdapter(Context context, List<MemberEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the tile layout params from the
        // RecyclerView without attaching it, which RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ifly_item_meeting_member, parent, false);
        DebugLog.d(TAG, "onCreateViewHolder: ");
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugLog.d(TAG, "onBindViewHolder: " + position);
        if (holder instanceof UserViewHolder) {
            MemberEntity memberEntity = list.get(position);
            ((UserViewHolder) holder).bind(memberEntity, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Log.e(TAG, "onBindViewHolder: " + payloads.size());
        // An empty payload list falls back to a full bind. Otherwise each payload is applied in
        // turn, and update ignores keys it does not recognise.
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
        } else {
            for (int i = 0; i < payloads.size(); i++) {
                update((UserViewHolder) holder, position, payloads.get(i));
            }
        }
    }

    /**
     * Values are read fresh from the list at this position, so the entity must already hold the
     * new value before the caller notifies with a payload.
     */
    private void update(UserViewHolder viewHolder, int position, Object object) {
        if(QUALITY.equals(object)){
            viewHolder.setQuality(list.get(position).getQuality());
        } else if(MIC_ICON.equals(object)){
            viewHolder.setMicIcon(list.get(position).isAudioAvailable());
        } else if (CURRENT_SPEAKER.equals(object)) {
            // The highlight is on when the volume is above zero; a volume of 0 gives the gray
            // background.
            viewHolder.showSpeakerBg(list.get(position).getAudioVolume()>0);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_SELF;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by bind and read by addVideoView; it stays null until the first bind.
         */
        private MemberEntity mMemberEntity;

        private MeetingVideoView mViewVideo;

        private TextView mUserNameTv;

        private RelativeLayout immRlBg;

        private View rlBg;

        private FrameLayout mVideoContainer;
        private ImageView mUserSignal;
        private ImageView imm_iv_mic;
        private RelativeLayout rl_role;
        private TextView tv_head;
        private TextView tv_head_sub;

        public UserViewHolder(View itemView) {
            super(itemView);
            mUserNameTv = itemView.findViewById(R.id.tv_user_name);
            immRlBg = itemView.findViewById(R.id.imm_rl_bg);
            rlBg = itemView.findViewById(R.id.rl_bg);
            mVideoContainer = itemView.findViewById(R.id.fl_container);
            mUserSignal = itemView.findViewById(R.id.img_signal);
            imm_iv_mic = itemView.findViewById(R.id.imm_iv_mic);
            rl_role = itemView.findViewById(R.id.rl_role);
            tv_head = itemView.findViewById(R.id.tv_head);
            tv_head_sub = itemView.findViewById(R.id.tv_head_sub);
        }

        /**
         * Maps quality 1 to signal_4 through quality 4 to signal_1; for example, quality 2 shows
         * signal_3. Any other value hides the icon. bind repeats this mapping inline, so a change
         * here must be made there too.
         */
        public void setQuality(int quality) {
            if (quality == 1) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_4);
            } else if (quality == 2) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_3);
            } else if (quality == 3) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_2);
            } else if (quality == 4) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_1);
            } else {
                mUserSignal.setVisibility(View.GONE);
            }
        }

        public void setMicIcon(boolean isOn) {
            if (isOn) {
                imm_iv_mic.setImageResource(R.mipmap.ifly_icon_gallery_mic_on);
            } else {
                imm_iv_mic.setImageResource(R.mipmap.ifly_icon_gallery_mic_off);
            }
        }

        public void showSpeakerBg(boolean isSpeak){
            if(isSpeak){
                immRlBg.setBackgroundResource(R.drawable.ifly_item_video_bg_highlight);
            }else{
                immRlBg.setBackgroundResource(R.drawable.ifly_item_video_bg_gray);
            }

        }

        /**
         * A view can have only one parent, and the same MeetingVideoView may last have been shown
         * in another tile. It is detached from any other parent, then added to fill this
         * container. If it already sits in this container it is left in place, which avoids a
         * needless remove and re-add on rebinds.
         */
        public void addVideoView() {
            if (mMemberEntity == null) {
                return;
            }
            mViewVideo = mMemberEntity.getMeetingVideoView();
            if (mViewVideo == null) {
                return;
            }
            ViewGroup parent = (ViewGroup) mViewVideo.getParent();
            DebugLog.d(TAG, "addVideoView parent: " + parent);
            DebugLog.d(TAG, "addVideoView mVideoContainer: " + mVideoContainer);
            // Android's addView throws if the child still has a parent, so the view must be
            // removed from its old tile first.
            if (parent != null && parent != mVideoContainer) {
                DebugLog.d(TAG, "removeView: " + mViewVideo);
                parent.removeView(mViewVideo);
            }
            if (parent != mVideoContainer) {
                DebugLog.d(TAG, "addVideoView: " + mViewVideo);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mViewVideo.setLayoutParams(params);
                mVideoContainer.addView(mViewVideo);
            }
            mViewVideo.getSurfaceView().setZOrderMediaOverlay(false);
            mViewVideo.setWaitBindGroup(mVideoContainer);
        }

        /**
         * Clears every child of the container, not only this member's video view.
         */
        public void removeVideoView() {
            mVideoContainer.removeAllViews();
        }

        /**
         * mMemberEntity must be assigned before addVideoView runs, because addVideoView reads it
         * to find the video view.
         */
        public void bind(MemberEntity memberEntity, int position) {
            mMemberEntity = memberEntity;
            DebugLog.d(TAG, "bind: ");
            addVideoView();
            // The avatar is the first character of the name over a background resource supplied by
            // the entity.
            tv_head.setText(mMemberEntity.getUserName().substring(0, 1));
            tv_head.setBackgroundResource(mMemberEntity.getResId());
            mUserNameTv.setText(mMemberEntity.getUserName());
            // With a non-negative insert index, the tile shows the role badge and hides rlBg and
            // tv_head_sub. With a negative index, it hides the badge and shows rlBg and tv_head_sub
            // instead. Either way the speaker highlight follows this member's volume.
            if (mMemberEntity.getInsertIndex() >= 0) {
                // Role codes: 2/3 presenter roles, 4/5 room or phone participants
                switch (mMemberEntity.getRole()) {
                    case 2:
                    case 3:
                        rl_role.setVisibility(View.VISIBLE);
                        rl_role.setBackgroundColor(Color.parseColor("#FF7700"));
                        break;
                    case 4:
                    case 5:
                        rl_role.setVisibility(View.VISIBLE);
                        rl_role.setBackgroundColor(Color.parseColor("#13C25F"));
                        break;
                    default:
                        rl_role.setVisibility(View.GONE);
                        break;
                }
            } else {
                rl_role.setVisibility(View.GONE);
            }
            // Hiding the container leaves the video view attached to it, so turning video back on
            // needs only this visibility change.
            if (mMemberEntity.isVideoAvailable()) {
                mVideoContainer.setVisibility(View.VISIBLE);
            } else {
                mVideoContainer.setVisibility(View.GONE);
            }
            // This is the same quality-to-icon mapping as setQuality; quality 3, for example,
            // shows signal_2, and values outside 1 to 4 hide the icon.
            if (memberEntity.getQuality() == 1) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_4);
            } else if (memberEntity.getQuality() == 2) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_3);
            } else if (memberEntity.getQuality() == 3) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_2);
            } else if (memberEntity.getQuality() == 4) {
                mUserSignal.setVisibility(View.VISIBLE);
                mUserSignal.setImageResource(R.drawable.ifly_ic_meeting_signal_1);
            } else {
                mUserSignal.setVisibility(View.GONE);
            }
            // This reuses the same helper as the MIC_ICON payload path, so full and partial binds
            // draw the mic alike.
            setMicIcon(memberEntity.isAudioAvailable());
            if (mMemberEntity.getInsertIndex() >= 0) {
                rlBg.setVisibility(View.GONE);
                showSpeakerBg(memberEntity.getAudioVolume()>0 ? true : false);
                tv_head_sub.setVisibility(View.GONE);
            } else {
                rlBg.setVisibility(View.VISIBLE);
                showSpeakerBg(memberEntity.getAudioVolume() > 0);
                tv_head_sub.setVisibility(View.VISIBLE);
            }
        }
    }
}
