/*
 * Holds one organization entry with an id, a short name, a type, a user count, paging values and
 * two flag-like strings, each behind a plain getter and setter with no validation.
 */
package com.briravel.zgt.entity;

public class BookListBean {
    /**
     * All String fields stay null until their setter runs.
     */
    private String id;

    private String organizationShortname;

    private String organizationType;

    /**
     * Primitive ints default to 0, so an unset count or page reads as 0 rather than null.
     */
    private int userCount;
    private int pageNum;
    private int pageSize;
    /**
     * Kept as Strings rather than booleans; this class never interprets their values.
     */
    private String isLeafOrg;
    private String isHasUser;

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

    public void setOrganizationShortname(String organizationShortname) {
        this.organizationShortname = organizationShortname;
    }
    public String getOrganizationShortname() {
        return organizationShortname;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }
    public String getOrganizationType() {
        return organizationType;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
    public int getUserCount() {
        return userCount;
    }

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
}
