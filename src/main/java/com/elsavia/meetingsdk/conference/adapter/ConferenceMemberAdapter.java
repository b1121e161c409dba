/*
 * Binds a list of meeting members to rows that show the name, an initial avatar, role and "self"
 * tags, mic and camera state and a client-type icon, and routes row taps to an
 * IMemberControlListener. The adapter keeps the caller's list rather than a copy, so callers
 * change that list and notify the adapter themselves. What a row offers depends on three things:
 * the local user's role in MeetingOperationStatus.ROLE, the local account id, and the chat range
 * from ChatManager. Presenters reach the full menu for every member, while plain participants
 * reach it only for themselves and otherwise at most open a private chat.
 */
package com.elsavia.meetingsdk.conference.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.conference.listener.IMemberControlListener;
import com.elsavia.meetingsdk.entity.MemberEntity;
import com.elsavia.meetingsdk.manager.ChatManager;

import java.util.List;

public class ConferenceMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MemberEntity> mUserList;
    /**
     * May be null; the click handler then ignores taps, but rows are still bound and shown.
     */
    private IMemberControlListener mMemberControlListener;
    private static final String TAG = "ConferenceMemberAdapter";

    public ConferenceMemberAdapter(Context context, List<MemberEntity> data, IMemberControlListener memberControlListener) {
        this.mContext = context;
        this.mUserList = data;
        this.mMemberControlListener = memberControlListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentHolder(LayoutInflater.from(mContext).inflate(R.layout.ifly_item_conference_member, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentHolder) {
            ContentHolder contentHolder = (ContentHolder) holder;
            // The position indexes straight into the shared list; a null entry returns early, so a
            // recycled row keeps whatever member it showed before.
            final MemberEntity memberEntity = mUserList.get(position);
            if (memberEntity == null) return;
            // view_first appears only on the top row and only when there are at least two members,
            // while view_normal appears on every row except the top one; with a single member both
            // are hidden.
            contentHolder.view_first.setVisibility(position == 0 && mUserList.size() > 1 ? View.VISIBLE : View.GONE);
            contentHolder.view_normal.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            contentHolder.mTvMemberName.setText(memberEntity.getUserName());
            // The avatar is the first character of the name over a background resource supplied by
            // the entity.
            contentHolder.tv_head.setText(memberEntity.getUserName().substring(0, 1));
            contentHolder.tv_head.setBackgroundResource(memberEntity.getResId());
            DebugLog.i(TAG, "role -- " + memberEntity.getRole());
            contentHolder.tv_role_presenter.setVisibility(ConstantsCode.isPresenter(memberEntity.getRole()) ? View.VISIBLE : View.GONE);
            contentHolder.tv_role_co_presenter.setVisibility(ConstantsCode.isCoPresenter(memberEntity.getRole()) ? View.VISIBLE : View.GONE);
            // The self tag shows when this member's user id equals the local account id.
            contentHolder.tv_role_self.setVisibility(memberEntity.getUserId().equals(MeetingOperationStatus.ACCOUNT_ID) ? View.VISIBLE : View.GONE);
            if (!memberEntity.isAudioAvailable())
                contentHolder.mImgMemberAudio.setImageResource(R.mipmap.ifly_audio_disable_icon);
            else
                contentHolder.mImgMemberAudio.setImageResource(R.mipmap.ifly_audio_enable_icon);
            if (!memberEntity.isVideoAvailable())
                contentHolder.mImgMemberVideo.setImageResource(R.mipmap.ifly_video_disable_icon);
            else
                contentHolder.mImgMemberVideo.setImageResource(R.mipmap.ifly_video_enable_icon);

            // Device type codes: mobile clients show a phone icon, desktop clients a PC icon
            String deviceType = memberEntity.getDeviceType();
            // Codes in neither group hide the icon, which also keeps a recycled row from showing
            // the previous member's icon.
            if("17".equals(deviceType)
                    || "18".equals(deviceType)
                    || "12".equals(deviceType)
                    || "13".equals(deviceType))
            {
                contentHolder.mIcmClientType.setVisibility(View.VISIBLE);
                contentHolder.mIcmClientType.setImageResource(R.mipmap.ifly_icon_phone);
            }
            else if("8".equals(deviceType)
                    || "11".equals(deviceType)
                    || "14".equals(deviceType)
                    || "15".equals(deviceType))
            {
                contentHolder.mIcmClientType.setVisibility(View.VISIBLE);
                contentHolder.mIcmClientType.setImageResource(R.mipmap.ifly_icon_pc);
            }
            else{
                contentHolder.mIcmClientType.setVisibility(View.GONE);
            }

            // A presenter or co-presenter sees the more arrow on every row. Anyone else sees it on
            // their own row, and on other rows only when the chat range is 1, or is at most 3 and
            // that member is a presenter or co-presenter. For example, with chat range 2 an
            // ordinary member's row gets INVISIBLE, which keeps the arrow's space so rows stay
            // aligned.
            if (ConstantsCode.isPresenterOrCoPresenter(MeetingOperationStatus.ROLE)) {
                contentHolder.icm_iv_more.setVisibility(View.VISIBLE);
            } else {
                if (memberEntity.getUserId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
                    contentHolder.icm_iv_more.setVisibility(View.VISIBLE);
                } else {
                    if (ChatManager.getInstance().getChatRange() == 1 || (ChatManager.getInstance().getChatRange() <= 3 && ConstantsCode.isPresenterOrCoPresenter(memberEntity.getRole())))
                        contentHolder.icm_iv_more.setVisibility(View.VISIBLE);
                    else
                        contentHolder.icm_iv_more.setVisibility(View.INVISIBLE);
                }
            }
            // A new listener is attached on each bind and captures this row's entity, so a
            // recycled row never calls back with an earlier member.
            contentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped for members without an account id, or when no listener was
                    // given.
                    if (memberEntity == null || TextUtils.isEmpty(memberEntity.getAccountId()) || mMemberControlListener == null) {
                        return;
                    }
                    // The presenter gets the full menu for any row, their own included.
                    if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {//主持人
                        mMemberControlListener.onMoreArrow(memberEntity);
                    } else if (ConstantsCode.isCoPresenter(MeetingOperationStatus.ROLE)) {//联席主持人
                        // A co-presenter tapping the presenter's row gets the menu only when
                        // isCreator holds for the local role, and otherwise gets a private chat;
                        // every other row opens the menu.
                        if (ConstantsCode.isPresenter(memberEntity.getRole())) {
                            if (ConstantsCode.isCreator(MeetingOperationStatus.ROLE))
                                mMemberControlListener.onMoreArrow(memberEntity);
                            else
                                mMemberControlListener.onPrivateChat(memberEntity);
                        } else {
                            mMemberControlListener.onMoreArrow(memberEntity);
                        }
                    } else {//参会人
                        if (memberEntity.getUserId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
                            mMemberControlListener.onMoreArrow(memberEntity);
                        } else {
                            // This is the same chat-range test that shows the arrow; when it
                            // fails, the tap does nothing.
                            if (ChatManager.getInstance().getChatRange() == 1 || (ChatManager.getInstance().getChatRange() <= 3 && ConstantsCode.isPresenterOrCoPresenter(memberEntity.getRole())))
                                mMemberControlListener.onPrivateChat(memberEntity);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mUserList.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding only sets values on
     * cached references.
     */
    class ContentHolder extends RecyclerView.ViewHolder {

        private TextView mTvMemberName, icm_tv_role;
        private ImageView mImgMemberAudio, mImgMemberVideo, mIcmClientType, icm_iv_more, image_role;
        private View view_normal, view_first;
        private TextView tv_head, tv_role_presenter, tv_role_co_presenter, tv_role_self;

        public ContentHolder(View view) {
            super(view);
            mTvMemberName = (TextView) view.findViewById(R.id.icm_tv_name);
            icm_tv_role = (TextView) view.findViewById(R.id.icm_tv_role);
            mImgMemberAudio = (ImageView) view.findViewById(R.id.icm_iv_audio);
            mImgMemberVideo = (ImageView) view.findViewById(R.id.icm_iv_video);
            mIcmClientType = (ImageView) view.findViewById(R.id.icm_client_type);
            view_normal = view.findViewById(R.id.view_normal);
            view_first = view.findViewById(R.id.view_first);
            icm_iv_more = (ImageView) view.findViewById(R.id.icm_iv_more);
            tv_head = (TextView) view.findViewById(R.id.tv_head);
            image_role = (ImageView) view.findViewById(R.id.image_role);
            tv_role_co_presenter = (TextView) view.findViewById(R.id.tv_role_co_presenter);
            tv_role_presenter = (TextView) view.findViewById(R.id.tv_role_presenter);
            tv_role_self = (TextView) view.findViewById(R.id.tv_role_self);
        }
    }
}
