/*
 * Holds one group's settings and the current user's relation to it, plus pageSize and pageNum for
 * paging, as plain getter and setter backed fields. The yes/no settings isTop, isWarn, isShow,
 * isMute and isAuthor are Strings, so callers compare text rather than booleans, and an unset flag
 * reads as null rather than false. Nothing checks that a flag holds one of its expected codes.
 */
package com.briravel.zgt.entity;

import java.util.Date;

public class GroupLeaderBean {
    //群id
    private String id ;
    //群名
    private String groupName;
    //创建者用户id
    private String createUserid;
    //创建时间
    private Date createTime;
    //是否是群主
    private String isAuthor;
    //用户群名称
    private String nameZdy;
    //每页显示条数
    private int pageSize;
    //当前第几页
    private int pageNum;
    //是否置顶，0,否，1是
    private String isTop;
    //是否开启提醒，0否，1是
    private String isWarn;
    //是否显示群成员，0否，1是
    private String isShow;
    //全体禁言，0否，1是
    private String isMute;
    //群图标
    private String groupImg;




    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setCreateUserid(String createUserid) {
        this.createUserid = createUserid;
    }

    public String getCreateUserid() {
        return createUserid;
    }

    /**
     * Stores the given Date reference itself, not a copy, so later changes the caller makes to
     * that Date object show up in this bean.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date itself. A caller that calls setTime on it changes this bean, and the
     * result is null if no time was set.
     */
    public Date getCreateTime() {
        return createTime;
    }


    /**
     * A String flag. No fixed values are checked here, so any text, including null, is kept.
     */
    public void setIsAuthor(String isAuthor) {
        this.isAuthor = isAuthor;
    }

    public String getIsAuthor() {
        return isAuthor;
    }




    /**
     * pageSize and pageNum are ints that default to 0. No bounds are enforced, so 0 or negative
     * values are passed on unchanged.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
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

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getIsMute() {
        return isMute;
    }

    /**
     * Any string is accepted. The bean does not turn the flag on or off by itself.
     */
    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    /**
     * Kept apart from groupName. Neither falls back to the other, so a null nameZdy does not yield
     * groupName.
     */
    public String getNameZdy() {
        return nameZdy;
    }

    public void setNameZdy(String nameZdy) {
        this.nameZdy = nameZdy;
    }
}
