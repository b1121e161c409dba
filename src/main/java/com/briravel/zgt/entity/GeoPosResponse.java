/*
 * Has the same two string fields as GeoPosJsBean, adCode and city, with matching getters and
 * setters.
 */
package com.briravel.zgt.entity;

/**
 * 逆地理编码的返回（原文缓存在 "locationInfo"），转换为 GeoPosJsBean 交给定位回调。
 */
public class GeoPosResponse {
    private String adCode;
    private String city;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
