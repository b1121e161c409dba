/*
 * Maps one stored row: an Integer id, the user's id and the service id list kept as a single
 * String.
 */
package com.briravel.zgt.entity;

import com.iflytek.scmpframebase.db.Table;

/**
 * DbHelper 行：用户已授权的服务，serviceIdList 为服务 id 数组的 JSON，每个 userId 一行。
 */
@Table(name = "OSHALL_SERVICE_AUTHORITY_LIST")
public class ServiceAuthorityList {
    /**
     * Integer rather than int, so a row that has not yet been stored can carry a null id.
     */
    private Integer id;
    private String userId;
    /**
     * Column named by ServiceAuthorityDao.getServiceInfoById; nothing sets it.
     */
    private String serviceId;
    /**
     * The whole list is one String. Readers must parse it, and a change means writing the whole
     * value back, because no method adds or removes a single id.
     */
    private String serviceIdList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceIdList() {
        return serviceIdList;
    }

    public void setServiceIdList(String serviceIdList) {
        this.serviceIdList = serviceIdList;
    }
}
