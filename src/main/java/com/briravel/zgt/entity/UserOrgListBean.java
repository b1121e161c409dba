/*
 * Mutable record combining paging numbers, a person's identity and contact strings, organization
 * names and per-person String flags, plus a boolean checked marker; each accessor only reads or
 * writes its field. Everything except the two ints and the boolean is a String that is null until
 * set.
 */
package com.briravel.zgt.entity;

public class UserOrgListBean {

    /**
     * pageNum and pageSize are primitive ints, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int pageNum;
    private int pageSize;
    private String id;
    private String userId;
    private String userName;
    private String userPhone;
    private String userPosition;
    private String userOrganization;
    private String organizationName;

    /**
     * myUserId sits beside userId as a second, separate String; nothing here links or compares
     * them.
     */
    private String myUserId;
    private String allOrgName;
    private String organizationShortname;
    private String organizationType;
    /**
     * The four is...Hidden flags are Strings, not booleans, so their getters are getIs... rather
     * than is..., and tests need equals with a null guard.
     */
    private String isPhoneHidden;
    private String isMessageHidden;
    private String isMeetingHidden;
    private String isPinHidden;
    private String userImg;
    private String addTag;
    private String outUserId;


    /**
     * The only boolean field; the explicit false matches Java's default, so a newly constructed
     * instance starts with checked false.
     */
    private boolean checked = false;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
    public int getPageNum() {
        return pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    public int getPageSize() {
        return pageSize;
    }

    /**
     * id and userId are separate Strings; setting one does not touch the other.
     */
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }
    public String getUserPosition() {
        return userPosition;
    }

    public void setUserOrganization(String userOrganization) {
        this.userOrganization = userOrganization;
    }
    public String getUserOrganization() {
        return userOrganization;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }
    public String getOrganizationName() {
        return organizationName;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public String getAllOrgName() {
        return allOrgName;
    }

    public void setAllOrgName(String allOrgName) {
        this.allOrgName = allOrgName;
    }

    public String getOrganizationShortname() {
        return organizationShortname;
    }

    public void setOrganizationShortname(String organizationShortname) {
        this.organizationShortname = organizationShortname;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    /**
     * Boolean getter with the is prefix, so as a JavaBeans property it is named checked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getAddTag() {
        return addTag;
    }

    public void setAddTag(String addTag) {
        this.addTag = addTag;
    }

    /**
     * Returns the raw String; a null result means the flag was never set, which callers must
     * handle apart from any explicit value.
     */
    public String getIsPhoneHidden() {
        return isPhoneHidden;
    }

    public void setIsPhoneHidden(String isPhoneHidden) {
        this.isPhoneHidden = isPhoneHidden;
    }

    public String getIsMessageHidden() {
        return isMessageHidden;
    }

    public void setIsMessageHidden(String isMessageHidden) {
        this.isMessageHidden = isMessageHidden;
    }

    /**
     * outUserId is a further user id String, kept apart from id, userId and myUserId with no
     * relation enforced.
     */
    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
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
}
