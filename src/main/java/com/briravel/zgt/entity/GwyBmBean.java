/*
 * Holds one organization unit: ids and names, a region code and its text, a parent link, type and
 * level codes, leaf and has-user flags, a head person's name and id number, and a user count with
 * paging values. All codes and flags are Strings held verbatim. userCount, pageSize and pageNum
 * are boxed Doubles, so they read back as null when never set and throw NullPointerException if
 * unboxed to double in that state.
 */
package com.briravel.zgt.entity;

public class GwyBmBean {
    //id
    private String id;
    //部门简称
    private String organizationShortname;
    //行政区划编码
    private String xzqbm;
    //行政区划编码翻译
    private String xzqhbmTxt;
    //上级组织机构
    private String parentOrganization;
    //组织机构图像
    private String organizationImg;
    //组织机构类型,001机构，002部门,003组
    private String organizationType;
    //当前组织机构用户数量
    private Double userCount;
    //每页显示条数
    private Double pageSize;
    //当前第几页
    private Double pageNum;
    //是否是叶子节点，0不是，1是
    private String isLeafOrg;
    //该组织机构下是否有用户，0，没有，1有
    private String isHasUser;
    //按用户名排序
    private String orderBy;
    //部门资料-部门名称
    private String organizationName;
    //部门资料-分管负责人身份证号
    private String fzrIdcard;
    //部门资料-分管负责人姓名
    private String fzrName;
    //部门顺序码
    private String sstx;
    //部门级别,0市级机关工作部门、群团组织，1市属事业单位,2第一大区，3深圳市各区，4坪山新区机关工作部门，5区属各机关工作部门、群团组织、其他市属机关，6区属事业单位,101第一大区，103龙岗区机关工作部门，
    //106龙岗区属各机关工作部门、群团组织、其他市属机关，108龙岗区属事业单位,111第一大区，113龙华区机关工作部门，116龙华区属各机关工作部门、群团组织、其他市属机关，5，118龙华区属事业单位,121第一大区，
    //123宝安区机关工作部门，126宝安区属各机关工作部门、群团组织、其他市属机关，128宝安区属事业单位,131第一大区，133南山区机关工作部门，136南山区属各机关工作部门、群团组织、其他市属机关，138南山区属事业单位,
    //141第一大区，143福田区机关工作部门，146福田区属各机关工作部门、群团组织、其他市属机关，148福田区属事业单位,151第一大区，153罗湖区机关工作部门，156罗湖区属各机关工作部门、群团组织、其他市属机关，
    //158罗湖区属事业单位,161第一大区，163盐田区机关工作部门,166盐田区属各机关工作部门、群团组织、其他市属机关，168盐田区属事业单位,173龙岗区机关工作部门，183龙华区机关工作部门，193宝安区机关工作部门
    //203南山区机关工作部门，213福田区机关工作部门，223罗湖区机关工作部门，233盐田区机关工作部门,666深圳市各区。
    private String bmjb;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganizationShortname() {
        return organizationShortname;
    }

    public void setOrganizationShortname(String organizationShortname) {
        this.organizationShortname = organizationShortname;
    }

    /**
     * The region code and its text (xzqhbmTxt) are set separately. Setting one does not update the
     * other, so they can go out of step.
     */
    public String getXzqbm() {
        return xzqbm;
    }

    public void setXzqbm(String xzqbm) {
        this.xzqbm = xzqbm;
    }

    public String getXzqhbmTxt() {
        return xzqhbmTxt;
    }

    public void setXzqhbmTxt(String xzqhbmTxt) {
        this.xzqhbmTxt = xzqhbmTxt;
    }

    public String getParentOrganization() {
        return parentOrganization;
    }

    /**
     * Holds the parent only as a String. Nothing here checks that the parent exists or stops a
     * unit from naming itself as its parent.
     */
    public void setParentOrganization(String parentOrganization) {
        this.parentOrganization = parentOrganization;
    }

    public String getOrganizationImg() {
        return organizationImg;
    }

    public void setOrganizationImg(String organizationImg) {
        this.organizationImg = organizationImg;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    /**
     * Free text with no check against the codes listed on the field. Any string, including null,
     * is stored.
     */
    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    /**
     * A Double, so a count of twelve reads as 12.0. Converting with intValue() gives 12, and any
     * fractional part would be cut off.
     */
    public Double getUserCount() {
        return userCount;
    }

    public void setUserCount(Double userCount) {
        this.userCount = userCount;
    }

    /**
     * pageSize and pageNum are Doubles here, unlike the int paging fields in FocusUserBean and
     * GroupLeaderBean. Copying between them needs an explicit conversion such as
     * pageNum.intValue() after a null check.
     */
    public Double getPageSize() {
        return pageSize;
    }

    public void setPageSize(Double pageSize) {
        this.pageSize = pageSize;
    }

    public Double getPageNum() {
        return pageNum;
    }

    public void setPageNum(Double pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * isLeafOrg and isHasUser are independent Strings. Neither is computed from the other or from
     * userCount, so a unit can report users while userCount is null.
     */
    public String getIsLeafOrg() {
        return isLeafOrg;
    }

    public void setIsLeafOrg(String isLeafOrg) {
        this.isLeafOrg = isLeafOrg;
    }

    public String getIsHasUser() {
        return isHasUser;
    }

    public void setIsHasUser(String isHasUser) {
        this.isHasUser = isHasUser;
    }

    /**
     * Free-form String with no allowed values checked. The sort itself is not applied anywhere in
     * this class.
     */
    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     * fzrIdcard and fzrName are set separately, and nothing checks that they describe the same
     * person.
     */
    public String getFzrIdcard() {
        return fzrIdcard;
    }

    public void setFzrIdcard(String fzrIdcard) {
        this.fzrIdcard = fzrIdcard;
    }

    public String getFzrName() {
        return fzrName;
    }

    public void setFzrName(String fzrName) {
        this.fzrName = fzrName;
    }

    public String getSstx() {
        return sstx;
    }

    /**
     * A String, so sorting by it is lexical: "10" sorts before "9" unless the value is parsed
     * first.
     */
    public void setSstx(String sstx) {
        this.sstx = sstx;
    }

    /**
     * The code table in the field's comment is not enforced, so any string, including null, is
     * accepted. Because the value is text, a check is written as "101".equals(getBmjb()), and
     * numeric ranges need parsing first.
     */
    public String getBmjb() {
        return bmjb;
    }

    public void setBmjb(String bmjb) {
        this.bmjb = bmjb;
    }
}
