package com.briravel.zgt.Message.share;

import com.briravel.zgt.Message.JsonFieldsMessage;

import io.rong.imlib.MessageTag;

/**
 * Share card of an app or link: service id, name, intro, icon, url and type ("1" app, "2" link).
 * Encoded as a JSON object with one string per field.
 */
@MessageTag(value = "ZGT:ShareMsg", flag = MessageTag.ISCOUNTED)
public class ShareMessage extends JsonFieldsMessage {
    private static final String[] KEYS = {"serviceId", "serviceName", "serviceIntro", "serviceIcon", "serviceUrl", "type"};

    public static ShareMessage obtain(String serviceId, String serviceName, String serviceIntro, String serviceIcon, String serviceUrl, String type) {
        return new ShareMessage(new String[]{serviceId, serviceName, serviceIntro, serviceIcon, serviceUrl, type});
    }

    private ShareMessage(String[] values) {
        super(KEYS, values);
    }

    public ShareMessage(byte[] data) {
        super(KEYS, data);
    }

    public String getServiceId() {
        return value(0);
    }

    public String getServiceName() {
        return value(1);
    }

    public String getServiceIntro() {
        return value(2);
    }

    public String getServiceIcon() {
        return value(3);
    }

    public String getServiceUrl() {
        return value(4);
    }

    public String getType() {
        return value(5);
    }
}
