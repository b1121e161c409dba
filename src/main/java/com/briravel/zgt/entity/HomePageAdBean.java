/*
 * Holds the image path of one home-page ad, read and written as-is.
 */
package com.briravel.zgt.entity;

/**
 * 首页广告图。
 */
public class HomePageAdBean {
    private String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
