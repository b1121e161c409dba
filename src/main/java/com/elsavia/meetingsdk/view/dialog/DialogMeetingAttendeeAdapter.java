/*
 * Binds a list of participants to rows that show an avatar letter, the name, a selected state and
 * a role label. setParticipantList copies the given items into the adapter's own list. A single
 * click listener from setItemClick is shared by every row, and it tells rows apart through the
 * model and position stored as tags on each row's root.
 */
package com.elsavia.meetingsdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.ParticipantBean;

import java.util.ArrayList;
import java.util.List;

public class DialogMeetingAttendeeAdapter extends
        RecyclerView.Adapter<DialogMeetingAttendeeAdapter.MeetingListViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; callers' lists are copied in, never kept.
     */
    private List<ParticipantBean> meetingList = new ArrayList<>();
    private View.OnClickListener mItemClick;
    private boolean isHost = false;

    public DialogMeetingAttendeeAdapter(Context context) {
        mContext = context;
    }


    public void setIsHost(boolean isHost) {
        this.isHost = isHost;
    }

    @Override
    public MeetingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout params from the XML are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.ifly_item_dialog_meeting_list_pri, null);
        return new MeetingListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeetingListViewHolder holder, int position) {
        final ParticipantBean model = meetingList.get(position);
        // A null entry leaves the recycled row showing whatever it displayed last.
        if (model == null) {
            return;
        }
        String name = model.getName();
        // The click listener can read the ParticipantBean from the default tag and the index from
        // ifly_itemPosTag.
        holder.meetingListRoot.setTag(model);
        holder.meetingListRoot.setTag(R.id.ifly_itemPosTag, position);
        holder.meetingPersonName.setText(name);
        // Reset first because rows are recycled; only the branches below make it visible again, so
        // a plain participant's row keeps it hidden.
        holder.iidml_tv_role.setVisibility(View.GONE);
        // The name must be non-null. Its first non-space character becomes the avatar text, e.g.
        // " Li Lei" gives "L"; a blank name gives an empty avatar text.
        holder.tvImageHead.setText(name.trim().isEmpty() ? "" : name.trim().substring(0, 1));
        if (model.isChoose()) {
            holder.ivShowAttendee.setSelected(true);
        } else {
            holder.ivShowAttendee.setSelected(false);
        }
        holder.meetingListRoot.setOnClickListener(mItemClick);
        // Both flags together take the combined label; testing this before the single-flag cases
        // keeps it from being shadowed by them.
        if (model.isMyself() && model.isInitiator()) {
            holder.iidml_tv_role.setVisibility(View.VISIBLE);
            holder.iidml_tv_role.setText("(我、主持人)");
        } else if (model.isMyself()) {
            holder.iidml_tv_role.setVisibility(View.VISIBLE);
            holder.iidml_tv_role.setText("(我)");
        } else if (model.isInitiator()) {
            holder.iidml_tv_role.setVisibility(View.VISIBLE);
            holder.iidml_tv_role.setText("(主持人)");
        }
    }

    public class MeetingListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout meetingListRoot;
        TextView tvImageHead;
        TextView meetingPersonName;
        TextView iidml_tv_role;
        ImageView ivShowAttendee;


        public MeetingListViewHolder(View itemView) {
            super(itemView);
            meetingListRoot = itemView.findViewById(R.id.meeting_list_root);

            tvImageHead = itemView.findViewById(R.id.image_head);
            meetingPersonName = itemView.findViewById(R.id.meeting_person_name);
            iidml_tv_role = itemView.findViewById(R.id.iidml_tv_role);
            ivShowAttendee = itemView.findViewById(R.id.iv_show_attendee);
        }


    }

    @Override
    public int getItemCount() {
        return meetingList == null ? 0 : meetingList.size();
    }

    /**
     * Null or empty input just empties the list. It does not notify the adapter, so the caller
     * must trigger a refresh for the RecyclerView to redraw.
     */
    public void setParticipantList(List<ParticipantBean> list) {
        meetingList.clear();
        if (list != null && !list.isEmpty()) {
            meetingList.addAll(list);
        }
    }

    public void setItemClick(View.OnClickListener onClickListener) {
        mItemClick = onClickListener;
    }
}
