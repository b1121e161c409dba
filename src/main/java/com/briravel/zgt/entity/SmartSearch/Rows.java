/*
 * Holds a list of SearchAppBean entries in the APP field behind plain accessors.
 */
package com.briravel.zgt.entity.SmartSearch;

import java.util.List;

public class Rows {
    private List<SearchAppBean> APP;

    public List<SearchAppBean> getAPP() {
        return APP;
    }

    public void setAPP(List<SearchAppBean> APP) {
        this.APP = APP;
    }
}
