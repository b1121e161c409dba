// Stand-in for the IM SDK io.rong (closed vendor SDK): conversation list fragment; the Uri's query names the conversation types shown; a tap goes to the behaviour listener, else opens the conversation.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private Uri uri;
    private ConversationListAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        adapter = new ConversationListAdapter(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
            return listener != null && listener.onConversationLongClick(getActivity(), view, adapter.getItem(position));
        });
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            // Only the parameter's presence counts in this stub; the SDK also reads its value,
            // where "true" folds all conversations of that type into one aggregated row.
            if (uri == null || uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        getConversationList(types.toArray(new Conversation.ConversationType[0]), new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                List<UIConversation> items = new ArrayList<>();
                if (data != null) {
                    for (Conversation conversation : data) {
                        items.add(UIConversation.obtain(conversation));
                    }
                }
                adapter.clear();
                adapter.addCollection(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        }, false);
    }

    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback, boolean isClearMessage) {
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callback.onError();
            }
        }, 0, Integer.MAX_VALUE, conversationTypes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UIConversation conversation = adapter.getItem(position);
        RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
        if (listener == null || !listener.onConversationClick(getActivity(), view, conversation)) {
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getConversationTargetId(), conversation.getUIConversationTitle(), (Bundle) null);
        }
    }
}
