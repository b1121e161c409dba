package com.briravel.zgt.Message.Diary;

import com.briravel.zgt.Message.CardMessage;

import io.rong.imlib.MessageTag;

/**
 * Schedule card sent to a contact: schedule id, card title, status text, theme, start time and creator name.
 * Encoded as a JSON object with one string per field.
 */
@MessageTag(value = "ZGT:DiaryMsg", flag = MessageTag.ISCOUNTED)
public class DiaryMessage extends CardMessage {

    public static DiaryMessage obtain(String id, String title, String status, String content, String time, String person) {
        return new DiaryMessage(new String[]{id, title, status, content, time, person});
    }

    private DiaryMessage(String[] values) {
        super(values);
    }

    public DiaryMessage(byte[] data) {
        super(data);
    }
}
