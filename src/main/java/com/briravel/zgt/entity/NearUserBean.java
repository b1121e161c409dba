/*
 * Carries one user entry with identity, contact, organisation and privacy-flag fields, together
 * with pageNum and pageSize values and a checked flag for selection. All members are plain fields
 * behind getters and setters, so row data and page values sit side by side. Nothing here validates
 * the fields or links one to another.
 */
package com.briravel.zgt.entity;

import java.util.Date;

public class NearUserBean {

  private String userId;
  private String userImg;
  private String organizationName;
  private String topDwName;
  private String userOrganization;
  /**
   * Declared fully qualified although java.util.Date is also imported; both name the same type.
   */
  private java.util.Date linkTime;
  private String id;
  private String userPhone;
  private String idcard;
  private String userName;
  private String userPosition;
  /**
   * The four privacy flags below are Strings, null until set, and their text is not checked here.
   */
  private String isMeetingHidden;//是否隐私-会议
  private String isPinHidden;//是否隐私-拼音
  private String isPhoneHidden;//是否隐私-手机
  private String isMessageHidden;//是否隐私-消息

  /**
   * Ints, so both read as 0 until set; nothing here rejects zero or negative values.
   */
  private int pageNum;
  private int pageSize;
  /**
   * Starts false, so a freshly built user is unchecked until setChecked(true) is called.
   */
  private boolean checked = false;
  private String addTag;

  private String outUserId;

  /**
   * Explicit no-arg constructor; every field starts at its default (null, 0 or false), apart from
   * checked, which is initialised to false explicitly.
   */
  public NearUserBean() {
  }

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

  public void setIdcard(String idcard) {
    this.idcard = idcard;
  }

  public String getIdcard() {
    return idcard;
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

  /**
   * Stores the caller's Date object itself, and getLinkTime returns that same object, so changing
   * either the passed-in or the returned Date changes this bean's value too.
   */
  public void setLinkTime(Date linkTime) {
    this.linkTime = linkTime;
  }

  public Date getLinkTime() {
    return linkTime;
  }

  public String getUserImg() {
    return userImg;
  }

  public void setUserImg(String userImg) {
    this.userImg = userImg;
  }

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

  public String getTopDwName() {
    return topDwName;
  }

  public void setTopDwName(String topDwName) {
    this.topDwName = topDwName;
  }
}
