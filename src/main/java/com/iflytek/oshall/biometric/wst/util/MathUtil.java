/*
 * Plane-geometry helpers for touch points: a point-in-circle test, Euclidean distance and an angle
 * from coordinates.
 */
package com.iflytek.oshall.biometric.wst.util;

public class MathUtil {

    //查看点击的地方是否在圆圈内
    public static boolean checkInRound(float centerX, float centerY, float r, float x, float y){
        return Math.sqrt(((centerX-x)*(centerX-x)+(centerY-y)*(centerY-y))) < r;
    }

    public static double distance(double startX, double startY, double endX, double endY) {
        double xx = Math.abs(startX - endX) * Math.abs(startX - endX);
        double yy = Math.abs(startY - endY) * Math.abs(startY - endY);
        return Math.sqrt(xx + yy);
    }

    /**
     * 根据坐标点返回角度
     */
    public static double pointTotoDegrees(double x, double y) {
        // atan2 receives x first, so the angle is measured from the y axis: (1, 0) gives 90 and
        // (0, 1) gives 0.
        return Math.toDegrees(Math.atan2(x, y));
    }
}
