/*
 * Database row that the @Table annotation maps to ZGT_SERVICE_LIST. list stays a raw JSON string,
 * so turning it into beans and back is left to the code that reads and saves the row.
 */
package com.briravel.zgt.ui.servicenew.dao;

import com.iflytek.scmpframebase.db.Table;

/**
 * DbHelper 行：用户“我的服务”列表，list 为 SourcesBean 数组的 JSON，每个 userId 一行。
 */
@Table(name = "ZGT_SERVICE_LIST")
public class MyServiceList {
    private Integer id;
    private String userId;
    private String list;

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

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
