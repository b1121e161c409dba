/*
 * Plain data holder for one share, read and written through getters and setters. It holds the
 * service's icon, id, intro, name and url, the target conversation's type, a type string, and the
 * user's id, name and portrait.
 */
package com.briravel.zgt.ui.activity.AddressBook.bean;

import android.net.Uri;
import io.rong.imlib.model.Conversation;

/**
 * 分享到通讯录联系人/群的内容：服务信息与目标会话，经 Intent 或事件以 Gson JSON 传递。
 */
public class AddressShareBean {
    private Conversation.ConversationType conversationType;
    private String serviceIcon;
    private String serviceId;
    private String serviceIntro;
    private String serviceName;
    private String serviceUrl;
    private String type;
    /**
     * Always held as a String. It can be set from a String as given, or from a Uri through the
     * overload at the end of the class.
     */
    private String userHead;
    private String userId;
    private String userName;

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getServiceIcon() {
        return serviceIcon;
    }

    public void setServiceIcon(String serviceIcon) {
        this.serviceIcon = serviceIcon;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceIntro() {
        return serviceIntro;
    }

    public void setServiceIntro(String serviceIntro) {
        this.serviceIntro = serviceIntro;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The portrait Uri of a picked conversation is kept as its string form.
     */
    public void setUserHead(Uri userHead) {
        // The null check keeps a null Uri from throwing and leaves the field null. Both setters
        // share a name, so a call with a bare null does not compile; cast it to String or Uri to
        // choose one.
        this.userHead = userHead == null ? null : userHead.toString();
    }
}
