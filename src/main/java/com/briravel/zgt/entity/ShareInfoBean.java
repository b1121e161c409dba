/*
 * Carries what one share action needs: text, a title with its link, an image given as a local path
 * or as a URL, and a platform type. Each value is a String stored as set. Nothing here chooses
 * between imagePath and imageUrl when both are filled.
 */
package com.briravel.zgt.entity;

/**
 * 分享内容。
 */
public class ShareInfoBean {
    private String imagePath;
    private String imageUrl;
    /**
     * platformType is free text, and no method here checks it against a known set.
     */
    private String platformType;
    private String text;
    private String title;
    /**
     * titleUrl and url are separate fields, so the title and the content can point to different
     * links.
     */
    private String titleUrl;
    private String url;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
