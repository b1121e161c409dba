/*
 * Renders invited users as rows with an initial avatar, a name, a call-status label and Call and
 * Remove actions, forwarding taps to IUserControlListener. The role and the numeric call status of
 * each entry decide which controls show and how the label reads. The list is the caller's own, so
 * a row changes only after the caller updates an entry and notifies the adapter.
 */
package com.elsavia.meetingsdk.conference.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.entity.InvitedUserEntity;
import com.elsavia.meetingsdk.R;

import java.util.List;

public class InvitedUserAdapter extends RecyclerView.Adapter<InvitedUserAdapter.InvitedViewHolder> {

    private Context mContext;
    private List<InvitedUserEntity> userBeanList;
    /**
     * May be null; Call and Remove taps then do nothing.
     */
    private IUserControlListener controlListener;

    public InvitedUserAdapter(Context context, List<InvitedUserEntity> userBeans, IUserControlListener listener) {
        this.mContext = context;
        this.userBeanList = userBeans;
        this.controlListener = listener;
    }

    @Override
    public InvitedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.ifly_layout_item_invited, null);
        return new InvitedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InvitedViewHolder holder, int position) {
        // A null entry returns before anything is set, leaving the recycled row with its previous
        // contents.
        final InvitedUserEntity userBean = userBeanList.get(position);
        if (userBean == null) {
            return;
        }

        holder.tv_head.setText(userBean.getUserName().substring(0, 1));
        holder.tv_head.setBackgroundResource(userBean.getResId());

        holder.tvName.setText(userBean.getUserName());

        // Presenters cannot be removed. INVISIBLE rather than GONE keeps the Remove slot's width,
        // so the other rows stay aligned.
        if (ConstantsCode.isPresenter(userBean.getRole())) {
            holder.tvRemove.setVisibility(View.INVISIBLE);
        } else {
            holder.tvRemove.setVisibility(View.VISIBLE);
        }
        // While the user is being called, the call button is hidden
        if (5 == userBean.getCallStatus()) {

            holder.rlCall.setVisibility(View.GONE);
            holder.viewLine.setVisibility(View.INVISIBLE);

        } else {
            holder.rlCall.setVisibility(View.VISIBLE);
            // The divider shows only when both the call button and Remove are visible. It reads
            // the Remove visibility set just above, so that step must run first. For example, a
            // presenter who is not being called shows Call with a hidden Remove, so the divider is
            // hidden.
            if (holder.tvRemove.getVisibility() == View.VISIBLE) {
                holder.viewLine.setVisibility(View.VISIBLE);
            } else {
                holder.viewLine.setVisibility(View.INVISIBLE);
            }
        }


        // Maps each call status to a label and colour; 5 is the same calling state that hid the
        // call button above. Any other code only clears the text and leaves the colour a previous
        // bind set.
        switch (userBean.getCallStatus()) {
            case 6:
                holder.tvStatus.setText(R.string.ifly_txt_leave);
                holder.tvStatus.setTextColor(Color.parseColor("#75000000"));
                break;
            case 2:
                holder.tvStatus.setText(R.string.ifly_txt_missed);
                holder.tvStatus.setTextColor(Color.parseColor("#75000000"));
                break;
            case 5:
                holder.tvStatus.setText(R.string.ifly_txt_calling);
                holder.tvStatus.setTextColor(Color.parseColor("#1E64FF"));
                break;
            case 3:
                holder.tvStatus.setText(R.string.ifly_txt_refused);
                holder.tvStatus.setTextColor(Color.parseColor("#FF4754"));
                break;
            case 4:
                holder.tvStatus.setText(R.string.ifly_txt_user_in_meeting);
                holder.tvStatus.setTextColor(Color.parseColor("#FF7700"));
                break;
            default:
                holder.tvStatus.setText("");
                break;
        }


        // Both click listeners are rebuilt on each bind and capture this row's entity, so a
        // recycled row reports the member it now shows.
        holder.rlCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onCall(userBean);
                }
            }
        });

        holder.tvRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onRemove(userBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userBeanList.size();
    }

    /**
     * Caches the row's child views once per inflated row, so binding only sets values.
     */
    class InvitedViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvStatus;
        private TextView tvRemove;
        private RelativeLayout rlCall;
        private View viewLine;
        private TextView tv_head;

        public InvitedViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvRemove = (TextView) itemView.findViewById(R.id.tv_remove);
            rlCall = (RelativeLayout) itemView.findViewById(R.id.rl_call);
            viewLine = itemView.findViewById(R.id.view_line);
            tv_head = (TextView) itemView.findViewById(R.id.tv_head);
        }
    }

    /**
     * Both callbacks receive the entity bound to the tapped row; the implementer decides what
     * calling or removing does.
     */
    public interface IUserControlListener {
        void onCall(InvitedUserEntity beanEntity);

        void onRemove(InvitedUserEntity beanEntity);
    }

}
