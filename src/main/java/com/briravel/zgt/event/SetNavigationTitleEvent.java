/*
 * Every setting, including the yes/no flags and the colours, is a plain String with a matching
 * getter and setter; nothing is parsed, defaulted or checked here, so each stays null until set
 * and callers decide what a flag or colour text means.
 */
package com.briravel.zgt.event;

/**
 * h5设置标题
 */
public class SetNavigationTitleEvent {
    private String title;//标题
    /**
     * Stored as text rather than boolean, so whoever reads it defines which spellings count as
     * shown or hidden.
     */
    private String showNavi;//导航是否显示
    private String naviItemColor;//导航Item颜色
    /**
     * The colour is kept as raw text; no format such as a hex code is enforced here.
     */
    private String naviBackColor;//导航背景颜色
    private String statusBarColor;//状态栏颜色
    private String showRight;//导航右按钮是否显示
    private String naviRightBtn;//导航右按钮文本
    /**
     * The path stays a plain string; nothing here checks that it is non-empty or well formed.
     */
    private String rightAction;//右按钮的点击事件 跳转路径
    private String fullScreen;//全屏标识


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowNavi() {
        return showNavi;
    }

    public void setShowNavi(String showNavi) {
        this.showNavi = showNavi;
    }

    public String getNaviItemColor() {
        return naviItemColor;
    }

    public void setNaviItemColor(String naviItemColor) {
        this.naviItemColor = naviItemColor;
    }

    public String getNaviBackColor() {
        return naviBackColor;
    }

    public void setNaviBackColor(String naviBackColor) {
        this.naviBackColor = naviBackColor;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public String getShowRight() {
        return showRight;
    }

    public void setShowRight(String showRight) {
        this.showRight = showRight;
    }

    public String getNaviRightBtn() {
        return naviRightBtn;
    }

    public void setNaviRightBtn(String naviRightBtn) {
        this.naviRightBtn = naviRightBtn;
    }

    public String getRightAction() {
        return rightAction;
    }

    public void setRightAction(String rightAction) {
        this.rightAction = rightAction;
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }
}
