/*
 * Holds the app name of one suggested search item. appName is null until set.
 */
package com.briravel.zgt.ui.search.bean;

/**
 * 猜你想搜的一项。
 */
public class GuessData {
    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
