/*
 * Binds meeting members to chat attendee rows that show a name, an avatar letter, a role label and
 * a selected state. The list is held by reference, so callers change it and then call a notify
 * method to refresh. A row tap reports its bound position to the ChatItemClickListener.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.MemberEntity;

import java.util.List;

public class ChatAttendeeAdapter extends RecyclerView.Adapter<ChatAttendeeAdapter.MeetingListViewHolder> {
    private Context mContext;
    private ChatItemClickListener mItemClick;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<MemberEntity> meetingList;
    private int mChatRange;

    public class MeetingListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout meetingListRoot;
        TextView meetingPersonName;
        TextView tvImageHead;
        TextView tvRole;
        ImageView ivShowAttendee;

        public MeetingListViewHolder(View view) {
            super(view);
            meetingListRoot = view.findViewById(R.id.meeting_list_root);
            tvImageHead = view.findViewById(R.id.image_head);
            meetingPersonName = view.findViewById(R.id.meeting_person_name);
            tvRole = view.findViewById(R.id.tv_role);
            ivShowAttendee = view.findViewById(R.id.iv_show_attendee);
        }
    }

    public ChatAttendeeAdapter(Context context, List<MemberEntity> meetingList) {
        this.meetingList = meetingList;
        mContext = context;
    }

    @Override
    public MeetingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(mContext, R.layout.ifly_item_chat_attendee, null);
        return new MeetingListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MeetingListViewHolder holder, int position) {
        // A null entry returns before any view is set, so the recycled row keeps what it last
        // showed.
        final MemberEntity meetingBean = meetingList.get(position);
        if(meetingBean == null){
            return;
        }
        String name = meetingBean.getUserName();
        // The row root carries both the entity and its position as tags, for code that reads them
        // back from the view.
        holder.meetingListRoot.setTag(meetingBean);
        holder.meetingListRoot.setTag(R.id.ifly_itemPosTag, position);
        holder.meetingPersonName.setText(name);
        holder.tvImageHead.setBackgroundResource(meetingBean.getResId());
        // The avatar text is the first character of the trimmed name, or empty for a blank
        // name. A null name throws NullPointerException.
        holder.tvImageHead.setText(name.trim().isEmpty() ? "" : name.trim().substring(0, 1));
        if (meetingBean.isChoose()) {
            holder.ivShowAttendee.setSelected(true);
        } else {
            holder.ivShowAttendee.setSelected(false);
        }
        // The listener captures the position from this bind and reports it unchanged on a tap.
        holder.meetingListRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onItemClick(position);
                }
            }
        });

        // The role text from ConstantsCode.getRole gets a self marker when the member is the
        // current account: the one-character form if the role is empty, otherwise the
        // two-character form appended to it. The label is wrapped in parentheses only when it is
        // non-empty. A null user id throws.
        String role = ConstantsCode.getRole(meetingBean.getRole());
        if (meetingBean.getUserId().equals(MeetingOperationStatus.ACCOUNT_ID)) {
            role += (TextUtils.isEmpty(role) ? "\u6211" : "\u3001\u6211");
        }
        holder.tvRole.setText(TextUtils.isEmpty(role) ? "" : "(" + role + ")");
    }

    @Override
    public int getItemCount() {
        return meetingList == null ? 0 : meetingList.size();
    }

    public void setChatRange(int chatRange) {
        this.mChatRange = chatRange;
        notifyDataSetChanged();
    }

    public void setItemClick(ChatItemClickListener listener) {
        mItemClick = listener;
    }

    interface ChatItemClickListener {
        void onItemClick(int position);
    }
}
