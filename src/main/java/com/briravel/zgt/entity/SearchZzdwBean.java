/*
 * Describes one organisation entry (full name, short name, type, and leaf and has-user markers)
 * alongside page number and page size fields. It is a plain holder with matching getters and
 * setters and no checks.
 */
package com.briravel.zgt.entity;

public class SearchZzdwBean {


    /**
     * allOrgName : 杭州市委
     * id : 1
     * isHasUser : sdf
     * isLeafOrg : sdf
     * organizationShortname : 市委
     * organizationType : ff
     * pageNum : 0
     * pageSize : 0
     */

    private String allOrgName;
    private String id;
    /**
     * isHasUser and isLeafOrg are Strings rather than booleans, so callers compare text, and both
     * are null until set.
     */
    private String isHasUser;
    private String isLeafOrg;
    private String organizationShortname;
    private String organizationType;
    /**
     * Ints that read as 0 until set; nothing here rejects negative or zero values.
     */
    private int pageNum;
    private int pageSize;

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

    public void setAllOrgName(String allOrgName) {
        this.allOrgName = allOrgName;
    }

    public String getAllOrgName() {
        return allOrgName;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public String getOrganizationType() {
        return organizationType;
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
