/*
 * Carries whether the ad page should be shown, plus a free-form show type string.
 */
package com.briravel.zgt.event;

public class ADStatusEvent {

    /**
     * 是否显示广告页
     */
    private  boolean showAD=false;
    /**
     * Not checked against any fixed set of values here, and null until set.
     */
    private  String showType;

    public boolean isShowAD() {
        return showAD;
    }

    public void setShowAD(boolean showAD) {
        this.showAD = showAD;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
}
