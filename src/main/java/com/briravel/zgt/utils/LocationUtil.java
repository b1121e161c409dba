package com.briravel.zgt.utils;

import com.briravel.zgt.entity.Gps;

import java.util.List;

/**
 * 地理坐标相关工具类
 */
public class LocationUtil {


    public static double pi = 3.1415926535897932384626;
    public static double a = 6378245.0; // 长半轴
    public static double ee = 0.00669342162296594323; // 偏心率平方

    private static final String TAG = "LocationUtil";

    /**
     * 弧度
     *
     * @param d 角度
     * @return
     */
    private static native double rad(double d);

    /**
     * 根据点坐标计算距离
     * @param x1 经度
     * @param y1 纬度
     * @param x2 经度
     * @param y2 纬度
     * @return
     */
    public static native double getDistance(double x1, double y1, double x2, double y2);

    /**
     * 根据坐标列表计算距离
     *
     * @param X 纬度
     * @param Y 经度
     * @return 距离
     */
    public static double countDistance(List<Double> X, List<Double> Y) {
        // X holds latitudes and Y longitudes, index-aligned; getDistance takes longitude first, so
        // Y is passed before X.
        double distanceSum = 0;
        // Fewer than two points gives 0. n points give n-1 legs, so 3 points sum two distances;
        // the loop bound uses Y, so both lists must have the same length.
        if (X.size() >= 2) {
            for (int i = 0; i < Y.size() - 1; i++) {
                distanceSum += getDistance(Y.get(i), X.get(i), Y.get(i + 1),
                        X.get(i + 1));
            }
        }
        return distanceSum;
    }

    /**
     * 将wgs84坐标转为百度坐标系
     *
     * @param lng wgs84经度
     * @param lat wgs84纬度
     * @return 百度坐标系经纬度
     */
    public static native Gps wgs84_To_Bd09(double lng, double lat);

    /**
     * 将wgs84坐标转为GCJ坐标系 (GCJ-02)
     *
     * @param lng wgs84经度
     * @param lat wgs84纬度
     * @return gcj02坐标系经纬度
     */
    public static native Gps wgs84_To_Gcj02(double lng, double lat);


    /**
     * 百度坐标系 (BD-09) 转 WGS坐标系 (WGS-84)
     * @param lng 百度经度
     * @param lat 百度纬度
     * @return wgs84坐标系经纬度
     */
    public static native Gps bd09_To_Wgs84(double lng, double lat);

    /**
     * 百度坐标系 (BD-09) 转 GCJ坐标系 (GCJ-02)
     * @param bd_lon 百度经度
     * @param bd_lat 百度纬度
     * @return gcj02坐标系经纬度
     */
    public static native Gps bd09_To_Gcj02(double bd_lon, double bd_lat);


    /**
     * GCJ坐标系 (GCJ-02) 转 WGS坐标系 (WGS-84)
     * @param lng gcj02经度
     * @param lat gcj02纬度
     * @return wgs84坐标系经纬度
     */
    public static native Gps gcj02_To_Wgs84(double lng, double lat);


    /**
     * GCJ坐标系 (GCJ-02) 转 百度坐标系 (BD-09)
     * @param lng gcj02经度
     * @param lat gcj02纬度
     * @return 百度坐标系经纬度
     */
    public static native Gps gcj02_To_Bd09(double lng, double lat);

    /**
     * 坐标转换
     * @param lng 经度
     * @param lat 纬度
     * @return 转换后的经纬度
     */

    public static native Gps transform(double lng, double lat);

    /**
     * 判断经纬度是否在中国范围外
     * @param lng 经度
     * @param lat 纬度
     */
    public static native boolean outOfChina(double lng, double lat);


    /**
     * 纬度转换
     */
    public static native double transformLat(double x_pi, double y_pi);

    /**
     * 经度转换
     * @param x_pi 经度
     * @param y_pi 纬度
     * @return
     */
    public static native double transformLon(double x_pi, double y_pi);




    /**
     * 格式化经纬度数据
     *
     * @param hcounty
     * @return
     */
    public static native String formatData(String hcounty);
}
