package com.briravel.zgt.entity.SmartSearch;

import java.util.List;

public class MsgSearchResult {
    private List<SearchMsgBean> zgtArticles;

    public List<SearchMsgBean> getZgtArticles() {
        return zgtArticles;
    }

    public void setZgtArticles(List<SearchMsgBean> zgtArticles) {
        this.zgtArticles = zgtArticles;
    }
}
