/*
 * Carries either a network label or a BSSID/SSID pair, depending on which constructor builds it,
 * and setters fill the rest later.
 */
package com.briravel.zgt.entity;

public class DeviceInfoBean {

    private String BSSID;
    private String SSID;
    private String network;

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    /**
     * Sets only network, so BSSID and SSID stay null until their setters run.
     */
    public DeviceInfoBean(String network) {
        this.network = network;

    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    /**
     * Leaves network null. There is no no-argument constructor, so every instance starts through
     * one of these two.
     */
    public DeviceInfoBean(String BSSID, String SSID) {
        this.BSSID = BSSID;
        this.SSID = SSID;
    }

    /**
     * Null fields print as the text null inside the quotes. For example, new
     * DeviceInfoBean("wifi") gives DeviceInfoBean{BSSID='null', SSID='null', network='wifi'}.
     */
    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "BSSID='" + BSSID + '\'' +
                ", SSID='" + SSID + '\'' +
                ", network='" + network + '\'' +
                '}';
    }
}
