/*
 * Immutable pair of doubles set once in the constructor, latitude first and then longitude, with
 * no setters.
 */
package com.briravel.zgt.entity;

/**
 * LocationUtil 坐标换算的结果：纬度、经度。
 */
public class Gps {

    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
