/*
 * Holds one authorized service as shown in a list: creation time, icon, id and name. All are
 * Strings returned exactly as set.
 */
package com.briravel.zgt.entity;

/**
 * 已授权服务的列表项。
 */
public class ServiceAuthorizeListInfo {
    /**
     * createTime stays as text. Nothing here parses or formats it, so any ordering by date is left
     * to the caller.
     */
    private String createTime;
    private String icon;
    private String id;
    private String serviceName;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
