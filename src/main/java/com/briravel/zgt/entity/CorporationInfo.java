/*
 * Holds one legal-person record as plain mutable state, with every field read and written through
 * its own getter and setter and no validation, copying or cross-field logic. The String fields
 * stay null until set, createTime and updateTime are longs that default to 0, and the autonym flag
 * is a boolean that defaults to false. The autonym flag is the one field with two accessor pairs,
 * so any mix of those four methods reads and writes the same value.
 */
package com.briravel.zgt.entity;

/**
 * 法人实例
 */
public class CorporationInfo {
    //授证类型
    private String credenceType;
    //法人身份证类型
    private String idcardType;
    //法人证件号码
    private String legalIdcardNum;
    //法人手机号
    private String legalMobile;
    //企业level
    private String level;
    //是否自然人
    private boolean isAutonym;
    //法人姓名
    private String legalName;
    //身份证号
    private String idcardNum;
    //创建时间
    private long createTime;
    //id
    private String id;
    //法人类型
    private String legalType;
    //用户类型 比如个人企业等
    private String userType;
    //联系类型
    private String linkType;
    //修改时间
    private long updateTime;
    //国信码
    private String userIdcode;
    //统一社会信用代码
    private String enterpriseName;
    //所属市县
    private String diviCity;
    //登录名
    private String loginName;
    //所属地区代码
    private String diviArea;
    //归属部门的全街名
    private String diviFullName;
    //企业状态
    private String enterpriseState;
    //所属省级代码
    private String diviProvince;
    //信息来源
    private String source;
    //注册类型
    private String regType;
    //注册地址
    private String legalAddress;
    //联系电话
    private String linkPhone;
    //企业邮箱
    private String unitEmail;
    //企业电话
    private String unitTel;
    //联系人
    private String linkPersion;

    /**
     * Stores the text as given. No trimming or format check is made, so null and empty strings are
     * kept as they are.
     */
    public void setLegalAddress(String legalAddress) {
        this.legalAddress = legalAddress;
    }

    public String getLegalAddress() {
        return legalAddress;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getRegType() {
        return regType;
    }

    /**
     * Takes a raw long with no check on sign or range. Nothing here fixes the unit, and a record
     * whose time was never set reads back as 0.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDiviFullName(String diviFullName) {
        this.diviFullName = diviFullName;
    }

    public String getDiviFullName() {
        return diviFullName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * The type is free text. No set of allowed values is checked here, so any string, including
     * null, comes back unchanged.
     */
    public String getUserType() {
        return userType;
    }

    /**
     * Kept apart from idcardNum. Setting one leaves the other untouched, so the two can hold
     * different numbers or one can be null while the other is set.
     */
    public void setLegalIdcardNum(String legalIdcardNum) {
        this.legalIdcardNum = legalIdcardNum;
    }

    public String getLegalIdcardNum() {
        return legalIdcardNum;
    }

    /**
     * The id is whatever the caller sets. The class never generates or checks it, so two instances
     * can share an id or both have null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setIdcardNum(String idcardNum) {
        this.idcardNum = idcardNum;
    }

    public String getIdcardNum() {
        return idcardNum;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    /**
     * The area, city and province codes and diviFullName are four separate fields. Setting one
     * does not fill, clear or check the others, so they can disagree.
     */
    public void setDiviArea(String diviArea) {
        this.diviArea = diviArea;
    }

    public String getDiviArea() {
        return diviArea;
    }

    public void setEnterpriseState(String enterpriseState) {
        this.enterpriseState = enterpriseState;
    }

    public String getEnterpriseState() {
        return enterpriseState;
    }

    /**
     * Writes the same isAutonym field as setAutonym, so the two setters are interchangeable and
     * the last call wins.
     */
    public void setIsAutonym(boolean isAutonym) {
        this.isAutonym = isAutonym;
    }

    /**
     * Returns exactly what isAutonym() returns, because both read one field. They can never
     * disagree.
     */
    public boolean getIsAutonym() {
        return isAutonym;
    }

    public void setUserIdcode(String userIdcode) {
        this.userIdcode = userIdcode;
    }

    public String getUserIdcode() {
        return userIdcode;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setIdcardType(String idcardType) {
        this.idcardType = idcardType;
    }

    public String getIdcardType() {
        return idcardType;
    }

    public void setDiviProvince(String diviProvince) {
        this.diviProvince = diviProvince;
    }

    public String getDiviProvince() {
        return diviProvince;
    }

    /**
     * A plain long like createTime. Nothing orders the two, so updateTime can be set lower than
     * createTime or left at 0 while createTime is set.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setLegalMobile(String legalMobile) {
        this.legalMobile = legalMobile;
    }

    public String getLegalMobile() {
        return legalMobile;
    }

    /**
     * Accepts any string. No length or format rule is applied here, so whatever the caller
     * supplies is what later readers get.
     */
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLegalType(String legalType) {
        this.legalType = legalType;
    }

    public String getLegalType() {
        return legalType;
    }

    public void setDiviCity(String diviCity) {
        this.diviCity = diviCity;
    }

    public String getDiviCity() {
        return diviCity;
    }

    /**
     * Free-text origin marker with no fixed values checked. An unset source reads as null.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setCredenceType(String credenceType) {
        this.credenceType = credenceType;
    }

    public String getCredenceType() {
        return credenceType;
    }

    /**
     * Boolean-style reader of the isAutonym field. It returns false until either setter has been
     * called.
     */
    public boolean isAutonym() {
        return isAutonym;
    }

    /**
     * Assigns without this. because the parameter is named autonym and so does not shadow the
     * field isAutonym.
     */
    public void setAutonym(boolean autonym) {
        isAutonym = autonym;
    }

    /**
     * unitTel, unitEmail, linkPhone and linkPersion are independent Strings. None is filled from
     * another, so a missing contact value stays null.
     */
    public String getUnitTel() {
        return unitTel;
    }

    public void setUnitTel(String unitTel) {
        this.unitTel = unitTel;
    }

    public String getUnitEmail() {
        return unitEmail;
    }

    public void setUnitEmail(String unitEmail) {
        this.unitEmail = unitEmail;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkPersion() {
        return linkPersion;
    }

    /**
     * Stores the value under the field name linkPersion as it stands, so any code reading it must
     * use getLinkPersion.
     */
    public void setLinkPersion(String linkPersion) {
        this.linkPersion = linkPersion;
    }
}
