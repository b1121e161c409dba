/*
 * Loads the conversation list a page of 20 at a time through RongIMClient and passes each page to
 * the caller's callback. A page's start time is either 0 or the stored timestamp, chosen by
 * isClearMessage. After each non-empty page, the sent time of its last conversation is stored as
 * that timestamp.
 */
package com.briravel.zgt.ui.fragment.AddressIMFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 对会话列表的数据进行处理
 */
public class CustomConversationListFragment extends ConversationListFragment {

    /**
     * Sent time of the last conversation in the most recent non-empty page; an empty or null page
     * leaves it unchanged.
     */
    private long timestamp = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        super.onItemClick(parent, itemView, position, id);
    }

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback, boolean isClearMessage) {
        // true continues from the stored timestamp, false passes 0.
        final long startTime = isClearMessage ? timestamp : 0;
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onError(RongIMClient.ErrorCode arg0) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void onSuccess(List<Conversation> arg0) {
                if (arg0 != null && !arg0.isEmpty()) {
                    timestamp = arg0.get(arg0.size() - 1).getSentTime();
                }
                if (callback != null) {
                    // Any exception thrown by the caller's onResult is turned into an onError
                    // call.
                    try {
                        callback.onResult(arg0);
                    } catch (Exception e) {
                        callback.onError();
                    }
                }
            }
        }, startTime, 20, conversationTypes);
    }
}
