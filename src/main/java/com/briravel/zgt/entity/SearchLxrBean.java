/*
 * Holds one contact from a contact search together with two pieces of local selection state. Every
 * value is a String except checked. No method relates one field to another, so checked and addTag
 * change only when a caller sets them.
 */
package com.briravel.zgt.entity;

/**
 * 通讯录联系人搜索结果；userName 可能带高亮 font 标签。checked/addTag 为建群选人时的本地状态。
 */
public class SearchLxrBean {
    /**
     * No method pairs addTag with checked, so setting one leaves the other as it was.
     */
    private String addTag;
    private String allOrgName;
    private String id;
    /**
     * The two hidden flags are Strings, not booleans, so callers compare them as text. Both are
     * null until set.
     */
    private String isMeetingHidden;
    private String isPinHidden;
    private String organizationName;
    private String outUserId;
    private String userId;
    private String userImg;
    private String userName;
    /**
     * A primitive boolean, so every new instance starts unchecked (false).
     */
    private boolean checked;

    public String getAddTag() {
        return addTag;
    }

    public void setAddTag(String addTag) {
        this.addTag = addTag;
    }

    public String getAllOrgName() {
        return allOrgName;
    }

    public void setAllOrgName(String allOrgName) {
        this.allOrgName = allOrgName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsMeetingHidden() {
        return isMeetingHidden;
    }

    public void setIsMeetingHidden(String isMeetingHidden) {
        this.isMeetingHidden = isMeetingHidden;
    }

    public String getIsPinHidden() {
        return isPinHidden;
    }

    public void setIsPinHidden(String isPinHidden) {
        this.isPinHidden = isPinHidden;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The boolean getter uses the is prefix, which makes the bean property checked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
