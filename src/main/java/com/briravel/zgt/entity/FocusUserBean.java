/*
 * Holds one follow relation, made of the follower id, the follow record id and the followed user's
 * ids, name, image, phone and position, together with pageSize and pageNum. All values are plain
 * Strings or ints held through getter and setter pairs, with no validation and no logic linking
 * one field to another.
 */
package com.briravel.zgt.entity;

public class FocusUserBean {
    //用户id
    private String focusUserid;
    //关注id
    private String focusId;
    //被关注者id
    private String beFocusId;
    //被关注者姓名
    private String beFocusUsername;
    //被关注者图像
    private String beFocusUserimg;
    //被关注者id
    private String beFocusUserid;
    //被关注者手机号码
    private String beFocusPhone;
    //被关注者组织机构和职位(人事控制要使用)
    private String beFocusPosition;
    //每页显示条数
    private int pageSize;
    //第几页
    private int pageNum;

    public void setFocusUserid(String focusUserid) {
        this.focusUserid = focusUserid;
    }

    public String getFocusUserid() {
        return focusUserid;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public String getFocusId() {
        return focusId;
    }

    /**
     * beFocusId and beFocusUserid are separate fields. Setting one leaves the other as it was, so
     * callers must fill the one their reader expects.
     */
    public void setBeFocusId(String beFocusId) {
        this.beFocusId = beFocusId;
    }

    public String getBeFocusId() {
        return beFocusId;
    }

    public void setBeFocusUsername(String beFocusUsername) {
        this.beFocusUsername = beFocusUsername;
    }

    public String getBeFocusUsername() {
        return beFocusUsername;
    }

    public void setBeFocusUserid(String beFocusUserid) {
        this.beFocusUserid = beFocusUserid;
    }

    public String getBeFocusUserid() {
        return beFocusUserid;
    }

    public void setBeFocusPhone(String beFocusPhone) {
        this.beFocusPhone = beFocusPhone;
    }

    public String getBeFocusPhone() {
        return beFocusPhone;
    }

    /**
     * Free text. The class does not split it into organization and position, so any structure
     * inside the string is the caller's to parse.
     */
    public void setBeFocusPosition(String beFocusPosition) {
        this.beFocusPosition = beFocusPosition;
    }

    public String getBeFocusPosition() {
        return beFocusPosition;
    }

    /**
     * An int that defaults to 0 when never set. No lower bound is enforced, so 0 or negative
     * values pass through unchanged.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Also defaults to 0. Whether numbering starts at 0 or 1 is not decided anywhere in this
     * class.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * Returns the string exactly as set, or null if none was set. The class neither loads nor
     * checks the image.
     */
    public String getBeFocusUserimg() {
        return beFocusUserimg;
    }

    public void setBeFocusUserimg(String beFocusUserimg) {
        this.beFocusUserimg = beFocusUserimg;
    }
}
