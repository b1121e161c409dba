// Stand-in for the IM SDK io.rong (closed vendor SDK): confirms sending a contact card (extras contact, targetId, conversationType); sent as a text message.
package io.rong.contactcard.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class ContactDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final UserInfo contact = getIntent().getParcelableExtra("contact");
        final String targetId = getIntent().getStringExtra("targetId");
        final Conversation.ConversationType type =
                (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText("[个人名片] " + contact.getName());
        root.addView(name);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            // The card goes out as a plain TextMessage of name and user id, whereas the real
            // contact-card kit sends its own contact message type that renders as a card.
            TextMessage card = TextMessage.obtain("[个人名片] " + contact.getName() + " " + contact.getUserId());
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, card), null, null, null);
            finish();
        });
        root.addView(send);
        setContentView(root);
    }
}
