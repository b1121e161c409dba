package com.briravel.zgt.Message.Meeting;

import com.briravel.zgt.Message.CardMessage;

import io.rong.imlib.MessageTag;

/**
 * Meeting card sent to a contact: meeting id, card title, status text, theme, start time and creator name.
 * Encoded as a JSON object with one string per field.
 */
@MessageTag(value = "ZGT:MeetingMsg", flag = MessageTag.ISCOUNTED)
public class MeetingMessage extends CardMessage {

    public static MeetingMessage obtain(String id, String title, String status, String content, String time, String person) {
        return new MeetingMessage(new String[]{id, title, status, content, time, person});
    }

    private MeetingMessage(String[] values) {
        super(values);
    }

    public MeetingMessage(byte[] data) {
        super(data);
    }
}
