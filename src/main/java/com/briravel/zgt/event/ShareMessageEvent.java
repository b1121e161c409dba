/*
 * Wraps one opaque string of share data, stored and returned as given and null until set.
 */
package com.briravel.zgt.event;

/**
 * h5的分享功能
 */
public class ShareMessageEvent {

    private String shareData;

    public String getShareData() {
        return shareData;
    }

    public void setShareData(String shareData) {
        this.shareData = shareData;
    }
}
