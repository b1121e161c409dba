/*
 * Wraps rows, the list of SearchAllBean categories, which is returned by reference and is null
 * until set.
 */
package com.briravel.zgt.entity.SmartSearch;

import java.util.List;

/**
 * 智搜返回中的 searchResult 部分。
 */
public class SearchResult {
    private List<SearchAllBean> rows;

    public List<SearchAllBean> getRows() {
        return rows;
    }

    public void setRows(List<SearchAllBean> rows) {
        this.rows = rows;
    }
}
