/*
 * Wraps a home-search result as a list of entries, each with an icon and a source name; the list
 * stays null unless set, so callers check it before iterating.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 首页搜索的服务结果。
 */
public class HomeSearchService {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String icon;
        private String sourceName;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }
    }
}
