/*
 * Holds the user's collected apps as a list of entries with icon, name and id; the outer class
 * only wraps that list.
 */
package com.briravel.zgt.entity;

import java.util.List;

/**
 * 我的收藏列表。
 */
public class MyCollectBean {
    /**
     * Null until set, which is a different value from an empty list, so callers check both before
     * reading entries.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String appIcon;
        private String appName;
        private String appId;

        public String getAppIcon() {
            return appIcon;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
