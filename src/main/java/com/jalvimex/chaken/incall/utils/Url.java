/*
 * Static getters, each returning one fixed remote address: the standard document, the video
 * tutorial, the personal-information list page, and the privacy and user agreement pages. No
 * address is built or checked at run time.
 */
package com.jalvimex.chaken.incall.utils;

public final class Url {

    /**
     * 获取标准文档
     */
    public static String getChakenDoc() {
        return "https://cdn.app.example/file/Standard.pdf";
    }

    /**
     * 获取视频教程
     */
    public static String getChakenVideo() {
        return "https://cdn.app.example/video/WeChat_20250325135552.mp4";
    }

    /**
     * 获取个人信息列表
     */
    public static String getPersonalMsgList() {
        return "https://cdn.app.example/html/privacy2.html";
    }

    /**
     * 获取隐私协议
     */
    public static String getPrivacyAgreement() {
        return "https://cdn.app.example/html/privacy3.html";
    }

    /**
     * 获取用户协议
     */
    public static String getUserAgreement() {
        return "https://cdn.app.example/html/privacy1.html";
    }
}
