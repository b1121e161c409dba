/*
 * Holds a user's profile: identity-document fields, mobile number, name, sex, level, type and
 * state, registration and agreement status, and two timestamps. The class only stores values, and
 * each getter returns exactly what its setter last received. The isAutonym flag is exposed through
 * two getter/setter pairs that share the one field.
 */
package com.briravel.zgt.entity;

public class PersonalInfo {

    /**
     * createTime and updateTime are boxed Longs, so they are null when never set. Unboxing either
     * into a long in calling code throws NullPointerException in that case.
     */
    private Long createTime;
    private String credenceType;
    private String headerImg;
    private String id;
    private String isServant;//是否同意公服协议
    /**
     * A boxed Boolean with three states: true, false, and null when unset. A caller writing if
     * (info.getIsAutonym()) throws NullPointerException on null, while
     * Boolean.TRUE.equals(info.getIsAutonym()) treats null as false.
     */
    private Boolean isAutonym;
    private String loginName;
    private String regType;
    private String servantStatus;//服务协议签约状态
    private String source;//用户数据来源
    private Long updateTime;
    private String userIdcard;
    /**
     * userIdcardType and userIdcardTypeTxt are stored independently; setting one does not update
     * the other.
     */
    private String userIdcardType;
    private String userIdcardTypeTxt;
    private String userIdcode;
    private String userLevel;
    private String userMobile;
    private String userName;
    private String userSex;
    private String userState;
    private String userType;

    public String getIsServant() {
        return isServant;
    }

    public void setIsServant(String isServant) {
        this.isServant = isServant;
    }

    public String getServantStatus() {
        return servantStatus;
    }

    public void setServantStatus(String servantStatus) {
        this.servantStatus = servantStatus;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserIdcardType() {
        return userIdcardType;
    }

    public void setUserIdcardType(String userIdcardType) {
        this.userIdcardType = userIdcardType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCredenceType() {
        return credenceType;
    }

    public void setCredenceType(String credenceType) {
        this.credenceType = credenceType;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    /**
     * getIsAutonym/setIsAutonym and getAutonym/setAutonym read and write the same isAutonym field,
     * so a value written through either pair is seen by both.
     */
    public Boolean getIsAutonym() {
        return isAutonym;
    }

    public void setIsAutonym(Boolean isAutonym) {
        this.isAutonym = isAutonym;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdcode() {
        return userIdcode;
    }

    public void setUserIdcode(String userIdcode) {
        this.userIdcode = userIdcode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Second accessor pair over isAutonym. A mapper that goes by accessor names sees both an
     * "isAutonym" and an "autonym" property backed by one value.
     */
    public Boolean getAutonym() {
        return isAutonym;
    }

    public void setAutonym(Boolean autonym) {
        isAutonym = autonym;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getUserIdcardTypeTxt() {
        return userIdcardTypeTxt;
    }

    public void setUserIdcardTypeTxt(String userIdcardTypeTxt) {
        this.userIdcardTypeTxt = userIdcardTypeTxt;
    }
}
