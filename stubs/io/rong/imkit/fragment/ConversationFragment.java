// Stand-in for the IM SDK io.rong (closed vendor SDK): chat screen fragment: the conversation's messages over a RongExtension input bar; the conversation comes from the host activity's rong:// Uri.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private ArrayAdapter<String> adapter;
    private final List<Message> messages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        // Each message is one line of plain text, sender name and summary, instead of the real
        // kit's message bubbles with portraits; clicks reach only the message listeners, never the
        // portrait ones.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            if (listener != null) {
                listener.onMessageClick(getActivity(), view, messages.get(position));
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
            return listener != null && listener.onMessageLongClick(getActivity(), view, messages.get(position));
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(context);
        extension.setId(context.getResources().getIdentifier("rc_extension", "id", context.getPackageName()));
        extension.setSendClickListener(v -> sendText());
        root.addView(extension);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri uri = getActivity() == null ? null : getActivity().getIntent().getData();
        if (uri != null) {
            initFragment(uri);
        }
    }

    /** uri: rong://{package}/conversation/{type}?targetId=.. */
    protected void initFragment(Uri uri) {
        String typeName = uri.getLastPathSegment();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equalsIgnoreCase(typeName)) {
                conversationType = type;
            }
        }
        targetId = uri.getQueryParameter("targetId");
        extension.setFragment(this);
        extension.setConversation(conversationType, targetId);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void sendText() {
        String text = extension.getInputEditText().getText().toString();
        if (conversationType == null || text.trim().isEmpty()) {
            return;
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        extension.getInputEditText().setText("");
                        refresh();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
    }

    private void refresh() {
        if (conversationType == null || adapter == null) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
        // The whole history is fetched in one call with no paging, whereas the real fragment loads
        // a page at a time and pulls older messages on scroll.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> list) {
                        messages.clear();
                        messages.addAll(list);
                        Collections.reverse(messages);
                        adapter.clear();
                        for (Message m : messages) {
                            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(m.getSenderUserId());
                            adapter.add((sender == null ? m.getSenderUserId() : sender.getName()) + ": "
                                    + ConversationListAdapter.summary(m.getContent()));
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean showMoreClickItem() {
        return false;
    }
}
