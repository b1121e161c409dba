/*
 * Mutable holder linking a user, by name and ID-card string, to an enterprise by code and name,
 * with the binding state stored as a string.
 */
package com.briravel.zgt.entity;

/**
 * 用户关联的企业；shipState "0"、"1" 为绑定状态。
 */
public class EnterpriseBean {
    private String enterpriseCode;
    private String enterpriseName;
    /**
     * shipState is kept as text, so its codes are the strings "0" and "1", not numbers.
     */
    private String shipState;
    private String userIdcard;
    private String userName;

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getShipState() {
        return shipState;
    }

    public void setShipState(String shipState) {
        this.shipState = shipState;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
