/*
 * Plain holder for the settings used to switch from a web page to a native page: a URL, a service
 * name, and flags for login, back button, header adding, X5 core and full screen. Every value is a
 * String, so flags arrive as text rather than booleans, and each field stays null until its setter
 * runs.
 */
package com.briravel.zgt.hydra.bean;

public class H52NativeSwitchBean {
    private  String isLogin;
    private  String extra_url;
    private  String isBack;
    private   String isAddHeader;
    private  String serviceName;
    private  String isHaveX5Core;
    /**
     * Held as a String here, while HydraConfig keeps its full-screen flag as a boolean, so a
     * caller moving values between the two has to convert it.
     */
    private  String fullScreen;

    public String getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public String getExtra_url() {
        return extra_url;
    }

    public void setExtra_url(String extra_url) {
        this.extra_url = extra_url;
    }

    public String getIsBack() {
        return isBack;
    }

    public void setIsBack(String isBack) {
        this.isBack = isBack;
    }

    public String getIsAddHeader() {
        return isAddHeader;
    }

    public void setIsAddHeader(String isAddHeader) {
        this.isAddHeader = isAddHeader;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIsHaveX5Core() {
        return isHaveX5Core;
    }

    public void setIsHaveX5Core(String isHaveX5Core) {
        this.isHaveX5Core = isHaveX5Core;
    }

    public String getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(String fullScreen) {
        this.fullScreen = fullScreen;
    }
}
