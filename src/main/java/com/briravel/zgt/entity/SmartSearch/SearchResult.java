package com.briravel.zgt.entity.SmartSearch;

import java.util.List;

public class SearchResult {
    private List<SearchAllBean> rows;

    public List<SearchAllBean> getRows() {
        return rows;
    }

    public void setRows(List<SearchAllBean> rows) {
        this.rows = rows;
    }
}
