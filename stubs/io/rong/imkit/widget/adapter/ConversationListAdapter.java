// Stand-in for the IM SDK io.rong (closed vendor SDK): list adapter of conversations: title, latest message, unread count.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> items = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
    }

    public void addCollection(Collection<UIConversation> collection) {
        items.addAll(collection);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row in this stub is one TextView holding the title, a summary and the unread count;
        // the SDK's conversation rows also show the portrait and the time.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(32, 24, 32, 24);
        Conversation c = items.get(position).getConversation();
        String text = items.get(position).getUIConversationTitle() + "\n" + summary(c.getLatestMessage());
        if (c.getUnreadMessageCount() > 0) {
            text += "  (" + c.getUnreadMessageCount() + ")";
        }
        view.setText(text);
        return view;
    }

    public static String summary(MessageContent content) {
        if (content == null) {
            return "";
        }
        List<String> words = content.getSearchableWord();
        if (words != null && !words.isEmpty()) {
            return words.get(0);
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return "[" + (tag == null ? content.getClass().getSimpleName() : tag.value()) + "]";
    }
}
