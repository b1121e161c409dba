/*
 * Holds one organization level as an id and a name.
 */
package com.briravel.zgt.entity;

/**
 * 通讯录机构路径上的一级：机构 id 与名称。
 */
public class UserOrgBean {
    /**
     * Both values are Strings and stay null until set.
     */
    private String orgId;
    private String orgName;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
