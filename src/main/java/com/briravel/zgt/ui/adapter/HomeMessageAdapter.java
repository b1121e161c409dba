/*
 * Shows HomeMessage.ListBean entries as rows with a headline and a formatted send time, using the
 * context and list passed to the constructor. A tap on a row's msgBg1 layout reports the row
 * position to the onItemClickListener, if one is set. A null list yields zero items.
 */
package com.briravel.zgt.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briravel.zgt.R;
import com.briravel.zgt.entity.HomeMessage;
import com.briravel.zgt.utils.DateUtils;

import java.util.List;

/**
 *
 * 消息滚动
 * */
public class HomeMessageAdapter extends RecyclerView.Adapter<HomeMessageAdapter.HomeMessageHolder> {
    private Context mContext;
    private List<HomeMessage.ListBean> listBeanList;
    private onItemClickListener listener;

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference, so changes to it appear only after the adapter is notified.
     */
    public HomeMessageAdapter(Context mContext, List<HomeMessage.ListBean> listBeanList) {
        this.mContext = mContext;
        this.listBeanList = listBeanList;
    }

    @NonNull
    @Override
    public HomeMessageAdapter.HomeMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //滚动
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_message, parent, false);
        return new HomeMessageAdapter.HomeMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeMessageAdapter.HomeMessageHolder holder, int position) {
        holder.msgTv1.setText(listBeanList.get(position).getMessageHeadline() );
        // sendTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and then reformatted by
        // DateUtils.formatDate.
        String time = DateUtils.formatDate(DateUtils.getStringToDate(listBeanList.get(position).getSendTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.msgTime1.setText(time);
        holder.msgBg1.setOnClickListener(v -> {
            if (listener != null) {
                // The position is the one captured when the row was bound, an index into
                // listBeanList.
                listener.onItemClick(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return listBeanList == null ? 0 : listBeanList.size();
    }

    public static class HomeMessageHolder extends RecyclerView.ViewHolder {
        public TextView msgTv1, msgTime1;
        public LinearLayout msgBg1;
        public ImageView image;

        public HomeMessageHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every bind.
            msgBg1 = itemView.findViewById(R.id.msgBg1);
            msgTv1 = itemView.findViewById(R.id.msgTv1);
            msgTime1 = itemView.findViewById(R.id.msgTime1);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
