/*
 * Maps a row of OSHALL_LONG_USE_LIST through the framework's Table annotation: an Integer id and
 * the login name that owns the record.
 */
package com.briravel.zgt.dao;

import com.iflytek.scmpframebase.db.Table;

/**
 * DbHelper 行：按登录名保存的常用列表记录。
 */
@Table(name = "OSHALL_LONG_USE_LIST")
public class LongUseList {
    /**
     * Integer rather than int, so the id can be null before it is assigned.
     */
    private Integer id;
    private String loginName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
