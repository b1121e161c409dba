/*
 * Groups a category name with the SourcesBean entries listed under it.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 服务大厅右侧列表的一组：分类名与其服务。
 */
public class ServiceRightBean {
    /**
     * Kept by reference and null until set, so callers check it before iterating.
     */
    private List<SourcesBean> bmfwList;
    private String name;

    public List<SourcesBean> getBmfwList() {
        return bmfwList;
    }

    public void setBmfwList(List<SourcesBean> bmfwList) {
        this.bmfwList = bmfwList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
