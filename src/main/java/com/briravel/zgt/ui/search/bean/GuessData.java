package com.briravel.zgt.ui.search.bean;

public class GuessData {
    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
