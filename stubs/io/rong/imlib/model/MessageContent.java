// Stand-in for the IM SDK io.rong (closed vendor SDK): base of message contents, carried between users as encode() bytes.
package io.rong.imlib.model;

import java.util.List;

public abstract class MessageContent {
    private MentionedInfo mentionedInfo;

    public abstract byte[] encode();

    public List<String> getSearchableWord() {
        return null;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }
}
