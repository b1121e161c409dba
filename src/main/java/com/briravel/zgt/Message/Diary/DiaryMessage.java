package com.briravel.zgt.Message.Diary;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Schedule card sent to a contact: schedule id, card title, status text, theme, start time and creator name.
 * Encoded as a JSON object with one string per field.
 */
@MessageTag(value = "ZGT:DiaryMsg", flag = MessageTag.ISCOUNTED)
public class DiaryMessage extends MessageContent {
    private String id;
    private String title;
    private String status;
    private String content;
    private String time;
    private String person;

    public static DiaryMessage obtain(String id, String title, String status, String content, String time, String person) {
        DiaryMessage message = new DiaryMessage();
        message.id = id;
        message.title = title;
        message.status = status;
        message.content = content;
        message.time = time;
        message.person = person;
        return message;
    }

    private DiaryMessage() {
    }

    public DiaryMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            id = json.optString("id", null);
            title = json.optString("title", null);
            status = json.optString("status", null);
            content = json.optString("content", null);
            time = json.optString("time", null);
            person = json.optString("person", null);
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("title", title);
            json.put("status", status);
            json.put("content", content);
            json.put("time", time);
            json.put("person", person);
        } catch (JSONException e) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getPerson() {
        return person;
    }
}
