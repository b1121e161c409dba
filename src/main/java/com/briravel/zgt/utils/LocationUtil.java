package com.briravel.zgt.utils;

import com.briravel.zgt.entity.Gps;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 地理坐标相关工具类
 */
public class LocationUtil {


    public static double pi = 3.1415926535897932384626;
    public static double semiMajorAxis = 6378245.0; // 长半轴
    public static double ee = 0.00669342162296594323; // 偏心率平方

    private static final String TAG = "LocationUtil";

    /**
     * 弧度
     *
     * @param d 角度
     * @return
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 根据点坐标计算距离
     * @param x1 经度
     * @param y1 纬度
     * @param x2 经度
     * @param y2 纬度
     * @return 距离（米）
     */
    public static double getDistance(double x1, double y1, double x2, double y2) {
        double radLat1 = rad(y1);
        double radLat2 = rad(y2);
        double latDiff = radLat1 - radLat2;
        double lngDiff = rad(x1) - rad(x2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(lngDiff / 2), 2)));
        // 地球半径取 WGS-84 长半轴 6378137 米
        return s * 6378137.0;
    }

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
    public static Gps wgs84_To_Bd09(double lng, double lat) {
        Gps gcj02 = wgs84_To_Gcj02(lng, lat);
        return gcj02_To_Bd09(gcj02.getWgLon(), gcj02.getWgLat());
    }

    /**
     * 将wgs84坐标转为GCJ坐标系 (GCJ-02)
     *
     * @param lng wgs84经度
     * @param lat wgs84纬度
     * @return gcj02坐标系经纬度
     */
    public static Gps wgs84_To_Gcj02(double lng, double lat) {
        return transform(lng, lat);
    }


    /**
     * 百度坐标系 (BD-09) 转 WGS坐标系 (WGS-84)
     * @param lng 百度经度
     * @param lat 百度纬度
     * @return wgs84坐标系经纬度
     */
    public static Gps bd09_To_Wgs84(double lng, double lat) {
        Gps gcj02 = bd09_To_Gcj02(lng, lat);
        return gcj02_To_Wgs84(gcj02.getWgLon(), gcj02.getWgLat());
    }

    /**
     * 百度坐标系 (BD-09) 转 GCJ坐标系 (GCJ-02)
     * @param bd_lon 百度经度
     * @param bd_lat 百度纬度
     * @return gcj02坐标系经纬度
     */
    public static Gps bd09_To_Gcj02(double bd_lon, double bd_lat) {
        double x_pi = pi * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new Gps(gg_lat, gg_lon);
    }


    /**
     * GCJ坐标系 (GCJ-02) 转 WGS坐标系 (WGS-84)
     * @param lng gcj02经度
     * @param lat gcj02纬度
     * @return wgs84坐标系经纬度
     */
    public static Gps gcj02_To_Wgs84(double lng, double lat) {
        // 用 wgs84→gcj02 的偏移反推，误差在米级
        Gps gps = transform(lng, lat);
        double longitude = lng * 2 - gps.getWgLon();
        double latitude = lat * 2 - gps.getWgLat();
        return new Gps(latitude, longitude);
    }


    /**
     * GCJ坐标系 (GCJ-02) 转 百度坐标系 (BD-09)
     * @param lng gcj02经度
     * @param lat gcj02纬度
     * @return 百度坐标系经纬度
     */
    public static Gps gcj02_To_Bd09(double lng, double lat) {
        double x_pi = pi * 3000.0 / 180.0;
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new Gps(bd_lat, bd_lon);
    }

    /**
     * 坐标转换
     * @param lng 经度
     * @param lat 纬度
     * @return 转换后的经纬度（wgs84 加上 gcj02 偏移；中国范围外原样返回）
     */

    public static Gps transform(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new Gps(lat, lng);
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLon = transformLon(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - ee)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
        return new Gps(lat + dLat, lng + dLon);
    }

    /**
     * 判断经纬度是否在中国范围外
     * @param lng 经度
     * @param lat 纬度
     */
    public static boolean outOfChina(double lng, double lat) {
        if (lng < 72.004 || lng > 137.8347) {
            return true;
        }
        return lat < 0.8293 || lat > 55.8271;
    }


    /**
     * 纬度转换
     */
    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 经度转换
     * @param x 经度
     * @param y 纬度
     * @return
     */
    public static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y
                + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }




    /**
     * 格式化经纬度数据
     *
     * @param hcounty 经度或纬度
     * @return 保留6位小数；为空时返回空串
     */
    public static String formatData(String hcounty) {
        if (hcounty == null || hcounty.trim().length() == 0) {
            return "";
        }
        return new BigDecimal(hcounty.trim()).setScale(6, RoundingMode.HALF_UP).toPlainString();
    }
}
