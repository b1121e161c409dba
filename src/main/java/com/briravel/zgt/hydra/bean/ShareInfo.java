/*
 * Plain holder for the share request a page sends. It stores the target platform, the visible
 * title and text, an image link, the target link, and extra comment and site fields, each as a
 * string that is null until set. No field is checked or filled from another here.
 */
package com.briravel.zgt.hydra.bean;

/**
 * Parameters of AppSharePlugin.share, parsed from the page's JSON.
 */
public class ShareInfo {

    /**
     * Wechat, WechatMoments, QQ, QZone or SinaWeibo.
     */
    private String platform;
    private String title;
    /**
     * titleUrl and url are kept apart, and this class neither copies one into the other nor checks
     * either as a link.
     */
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    /**
     * Returned as given; the five platform names above are the documented values, and nothing here
     * compares the text against them.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }
}
