package com.briravel.zgt.Message.share;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Share card of an app or link: service id, name, intro, icon, url and type ("1" app, "2" link).
 * Encoded as a JSON object with one string per field.
 */
@MessageTag(value = "ZGT:ShareMsg", flag = MessageTag.ISCOUNTED)
public class ShareMessage extends MessageContent {
    private String serviceId;
    private String serviceName;
    private String serviceIntro;
    private String serviceIcon;
    private String serviceUrl;
    private String type;

    public static ShareMessage obtain(String serviceId, String serviceName, String serviceIntro, String serviceIcon, String serviceUrl, String type) {
        ShareMessage message = new ShareMessage();
        message.serviceId = serviceId;
        message.serviceName = serviceName;
        message.serviceIntro = serviceIntro;
        message.serviceIcon = serviceIcon;
        message.serviceUrl = serviceUrl;
        message.type = type;
        return message;
    }

    private ShareMessage() {
    }

    public ShareMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            serviceId = json.optString("serviceId", null);
            serviceName = json.optString("serviceName", null);
            serviceIntro = json.optString("serviceIntro", null);
            serviceIcon = json.optString("serviceIcon", null);
            serviceUrl = json.optString("serviceUrl", null);
            type = json.optString("type", null);
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("serviceId", serviceId);
            json.put("serviceName", serviceName);
            json.put("serviceIntro", serviceIntro);
            json.put("serviceIcon", serviceIcon);
            json.put("serviceUrl", serviceUrl);
            json.put("type", type);
        } catch (JSONException e) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceIntro() {
        return serviceIntro;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getType() {
        return type;
    }
}
