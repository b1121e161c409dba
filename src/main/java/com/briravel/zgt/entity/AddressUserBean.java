/*
 * Holds one user record: identity, contact, organization and display fields, plus paging values,
 * an optional list of OtherZwList entries and a SettingVo. Every field is private and reached
 * through a matching getter and setter that simply store or return it, with no validation,
 * defaulting or copying. Most values are Strings, including flag-like ones such as isFocus, isTop
 * and isWarn.
 */
package com.briravel.zgt.entity;

import java.util.List;

public class AddressUserBean {
    /**
     * Primitive ints, so both read as 0 until set.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Several separate identifiers are stored here (id, userId, myUserId) plus outUserId below;
     * the class never relates them, so callers must pick the right one.
     */
    private String id;
    private String userId;
    private String userName;
    private String userPhone;
    private String userPosition;
    private String bgPhone;
    private String bgAddress;
    private String myUserId;
    private String outUserId;

    /**
     * userOrganization, organizationName and orgName are independent fields; setting one leaves
     * the others untouched.
     */
    private String userOrganization;
    private String organizationName;
    private String orgName;
    private String rzType;
    /**
     * Stored as text, not as a boolean, so any meaning of its values is decided by the code that
     * reads it; it is null until set.
     */
    private String isFocus;
    private String userSex;
    private String userImg;

    /**
     * Like isFocus, a String that stays null until set.
     */
    private String isTop;

    /**
     * Same String form as isTop; nothing here checks its value.
     */
    private String isWarn;

    /**
     * The setter stores the list reference as given and the getter returns that same reference, so
     * changes made through either are shared; null until set.
     */
    private List<OtherZwList> otherZwList;

    /**
     * Null until set; getSettingVo returns it without creating a default.
     */
    private SettingVo settingVo;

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

    public void setRzType(String rzType) {
        this.rzType = rzType;
    }
    public String getRzType() {
        return rzType;
    }

    public void setBgPhone(String bgPhone) {
        this.bgPhone = bgPhone;
    }
    public String getBgPhone() {
        return bgPhone;
    }

    public void setBgAddress(String bgAddress) {
        this.bgAddress = bgAddress;
    }
    public String getBgAddress() {
        return bgAddress;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }
    public String getMyUserId() {
        return myUserId;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
    public String getIsFocus() {
        return isFocus;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
    public String getOrgName() {
        return orgName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsWarn() {
        return isWarn;
    }

    public void setIsWarn(String isWarn) {
        this.isWarn = isWarn;
    }

    public SettingVo getSettingVo() {
        return settingVo;
    }

    public void setSettingVo(SettingVo settingVo) {
        this.settingVo = settingVo;
    }

    public List<OtherZwList> getOtherZwList() {
        return otherZwList;
    }

    public void setOtherZwList(List<OtherZwList> otherZwList) {
        this.otherZwList = otherZwList;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }
}
