/*
 * String holder for an area code and a city name, with a getter and setter for each.
 */
package com.briravel.zgt.entity;

/**
 * 定位结果：行政区划代码与城市，经定位回调交给页面，BaiduMapPlugin 也原样以 JSON 返回给 H5。
 */
public class GeoPosJsBean {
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
