/*
 * Holds one recent conversation offered as a share target: its type and id identify it, and a name
 * and portrait are kept for display.
 */
package com.briravel.zgt.ui.activity.AddressBook.bean;

import android.net.Uri;
import io.rong.imlib.model.Conversation;

/**
 * 最近会话中可选的分享目标。
 */
public class AddressChooseBean {
    private Conversation.ConversationType conversationType;
    private String id;
    private String name;
    /**
     * The portrait is kept as a Uri here; AddressShareBean's setUserHead(Uri) overload stores such
     * a Uri as a string.
     */
    private Uri uri;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
