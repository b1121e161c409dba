/*
 * Holds one extra post of a contact as four strings: orgName and organizationName sit side by side
 * with an organizationId, plus a position. Nothing here ties the id to either name or checks that
 * any field is set.
 */
package com.briravel.zgt.entity;

/**
 * 联系人的其他任职：单位、机构与职务。
 */
public class OtherZwList {
    private String orgName;
    private String organizationId;
    private String organizationName;
    private String position;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
