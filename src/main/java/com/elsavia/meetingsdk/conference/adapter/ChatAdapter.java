/*
 * Shows chat messages in a RecyclerView with two row layouts. getItemViewType compares each
 * message's sender id with the local account id to pick a sent or received row. onBindViewHolder
 * decides per row whether to show a timestamp, a private-message marker and, for received rows, a
 * one-time "new" badge. It reads and mutates the entities in the list it was given.
 */
package com.elsavia.meetingsdk.conference.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.ChatMessageEntity;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.DateUtil;

import java.util.List;

/**
 * 聊天列表adapter
 */

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder>  {

    /**
     * The caller's list itself, not a copy, so changes the caller makes show up after a notify
     * call.
     */
    private List<ChatMessageEntity> chatList;
    /**
     * Five minutes in milliseconds: 1000 × 60 × 5 = 300000.
     */
    private static final long TIME_INTERVAL=1000*60*5;
    private static final int TYPE_SEND = 1;
    private static final int TYPE_RECEIVE = 2;

    /** 构造方法，传入数据 */
    public ChatAdapter(List<ChatMessageEntity> data) {
        chatList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        //创建View
        if(viewType == TYPE_SEND){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ifly_chat_item_send, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ifly_chat_item_receive, parent, false);
        }
        //创建ViewHolder
        return new ViewHolder(view,viewType);
    }

    @Override
    public int getItemViewType(int position) {
        //根据发送者账号id判断是自己发送还是收到的
            if(MeetingOperationStatus.ACCOUNT_ID.equals(chatList.get(position).getSourceAccountId())){
                return TYPE_SEND;
            }else{
                return TYPE_RECEIVE;
            }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        /** 绑定数据 */
        if(position>=1 && chatList.get(position).getTimeStamp()-chatList.get(position-1).getTimeStamp()>TIME_INTERVAL){
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(DateUtil.getNotificationWhen(chatList.get(position).getTimeStamp()));
        }else{
            // Recycled holders may still show a label from an earlier row, so it must be hidden
            // explicitly.
            holder.tv_time.setVisibility(View.GONE);
        }

        ChatMessageEntity chatMessage = chatList.get(position);
        Log.e("onBindViewHolder: ", "position--"+position+" -- "+ chatMessage.isNew());

       if(getItemViewType(position)==TYPE_RECEIVE){
           holder.tv_head.setBackgroundResource(chatMessage.getResId());
           // The name must be non-empty, since its first character becomes the avatar text.
           holder.tv_head.setText(chatMessage.getName().substring(0,1));
           holder.tv_send_name.setText(chatMessage.getName());
           // A non-empty target account id marks a private message.
           if(TextUtils.isEmpty(chatMessage.getTargetAccountId())){
               holder.tv_private.setVisibility(View.GONE);
           }else{
               holder.tv_private.setVisibility(View.VISIBLE);
           }

           holder.ll_new_message.setVisibility(chatMessage.isNew()?View.VISIBLE:View.GONE);
           // Cleared right after binding, so the badge shows only the first time the row is bound
           // and disappears when it scrolls back into view.
           chatMessage.setNew(false);
       }else{
           // A sent public message shows the sender's own name. A private one shows the
           // recipient's name in a different color, plus the private marker and send tip.
           if(TextUtils.isEmpty(chatMessage.getTargetAccountId())){
               holder.tv_send_name.setText(chatMessage.getName());
               holder.tv_send_name.setTextColor(Color.parseColor("#75000000"));
               holder.tv_tips_send.setVisibility(View.GONE);
               holder.tv_private.setVisibility(View.GONE);
           }else{
               holder.tv_send_name.setText(chatMessage.getTargetName());
               holder.tv_send_name.setTextColor(Color.parseColor("#DB000000"));
               holder.tv_private.setVisibility(View.VISIBLE);
               holder.tv_tips_send.setVisibility(View.VISIBLE);
           }

       }
        holder.tv_content.setText(chatList.get(position).getMessage());
    }



    @Override
    public int getItemCount() {
        return chatList.size();
    }

    /**
     * Looks up the same view ids in either layout. Received rows use tv_head and ll_new_message,
     * sent rows use tv_tips_send, and both use the name, content, time and private views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        TextView tv_head;
        TextView tv_send_name;
        TextView tv_tips_send;
        TextView tv_content;
        TextView tv_time;
        LinearLayout ll_new_message;
        TextView tv_private;

        public ViewHolder(View view,int type) {
            super(view);

            tv_head = (TextView) view.findViewById(R.id.tv_head);
            tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
            tv_tips_send = (TextView) view.findViewById(R.id.tv_tips_send);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            ll_new_message = (LinearLayout) view.findViewById(R.id.ll_new_message);
            tv_private = (TextView) view.findViewById(R.id.tv_private);
        }
    }

}
