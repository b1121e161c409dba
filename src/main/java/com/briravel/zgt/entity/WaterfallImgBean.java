package com.briravel.zgt.entity;

/**
 * One picture of the waterfall column: its URL, the source it opens and the size measured once
 * the image is loaded.
 */
public class WaterfallImgBean {
    private String imgUrl;
    private SourcesBean sourcesBean;
    private int imgWidth;
    private int imgHeight;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public SourcesBean getSourcesBean() {
        return sourcesBean;
    }

    public void setSourcesBean(SourcesBean sourcesBean) {
        this.sourcesBean = sourcesBean;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }
}
