/*
 * Holds one play request's parameters, mapped from the JSON keys named in each SerializedName. The
 * initializers give the values used when fields aren't set: width and height of -1 fail
 * VideoPlugin's size check, so the player then takes the screen width, and position 0,0 places it
 * at the top left.
 */
package com.briravel.zgt.hydra.plugins.video;

import com.google.gson.annotations.SerializedName;

/**
 * 格式化后的Vodka入参
 */

public class VodkaParams {

    /**
     * 视频地址
     */
    @SerializedName("url")
    private String videoUrl;

    /**
     * 视频名
     */
    @SerializedName("title")
    private String videoName;

    /**
     * 视频是否横屏
     */
    @SerializedName("isFullScreen")
    private boolean isFullScreen = false;

    /**
     * 自定义的播放view的左边距（也可理解为横坐标x）
     */
    @SerializedName("xPos")
    private int xPosition = 0;

    /**
     * 自定义的播放view的上边距（也可理解为纵坐标y）
     */
    @SerializedName("yPos")
    private int yPosition = 0;

    /**
     * 自定义的播放view的宽度
     */
    @SerializedName("width")
    private int viewWidth = -1;

    /**
     * 自定义的播放view的高度
     */
    @SerializedName("height")
    private int viewHeight = -1;

    /**
     * 标题栏是否显示
     */
    @SerializedName("headShow")
    private boolean headShow = true;

    /**
     * 返回按钮上的文字
     */
    @SerializedName("backName")
    private String backName;

    /**
     * Null becomes "" and surrounding whitespace is trimmed, so a url of only spaces fails play's
     * empty check and is answered with a missing-argument error.
     */
    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl.trim();
    }

    public String getVideoName() {
        return videoName;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public int getxPosition() {
        return xPosition;
    }

    public int getyPosition() {
        return yPosition;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public boolean isHeadShow() {
        return headShow;
    }

    public String getBackName() {
        return backName;
    }

    @Override
    public String toString() {
        // Prints the raw stored url, not the trimmed value that getVideoUrl returns.
        return "VodkaParams{" +
                "videoUrl='" + videoUrl + '\'' +
                ", videoName='" + videoName + '\'' +
                ", isFullScreen=" + isFullScreen +
                ", xPosition=" + xPosition +
                ", yPosition=" + yPosition +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", headShow=" + headShow +
                ", backName=" + backName +
                '}';
    }
}
