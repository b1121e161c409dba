/*
 * Wraps zgtArticles, a list of SearchMsgBean article results.
 */
package com.briravel.zgt.entity.SmartSearch;

import java.util.List;

/**
 * 资讯搜索的返回。
 */
public class MsgSearchResult {
    /**
     * Null until set, and returned by reference without a copy.
     */
    private List<SearchMsgBean> zgtArticles;

    public List<SearchMsgBean> getZgtArticles() {
        return zgtArticles;
    }

    public void setZgtArticles(List<SearchMsgBean> zgtArticles) {
        this.zgtArticles = zgtArticles;
    }
}
