/*
 * Holds one result category: two kinds of result lists plus the query text, a type code and its
 * name. The bean does not decide which list is filled; both stay null until set.
 */
package com.briravel.zgt.entity.SmartSearch;

import java.util.List;

/**
 * 智搜结果的一个分类：type 为分类码，mlList 为应用/事项，mSearchMsgList 为资讯。
 */
public class SearchAllBean {
    /**
     * The accessors are named getMSearchMsgList and setMSearchMsgList. Tools that map by bean
     * property therefore see the property MSearchMsgList, while tools that map by field see
     * mSearchMsgList.
     */
    private List<SearchMsgBean> mSearchMsgList;
    private List<SearchAppBean> mlList;
    private String search;
    private String type;
    private String typeName;

    public List<SearchMsgBean> getMSearchMsgList() {
        return mSearchMsgList;
    }

    public void setMSearchMsgList(List<SearchMsgBean> mSearchMsgList) {
        this.mSearchMsgList = mSearchMsgList;
    }

    public List<SearchAppBean> getMlList() {
        return mlList;
    }

    public void setMlList(List<SearchAppBean> mlList) {
        this.mlList = mlList;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
