/*
 * Global connection, signing and encoder settings for the SDK. Mutable statics start as null, or a
 * preset signature, and are assigned at runtime. Final encoder limits are read by screen capture
 * setup.
 */
package com.elsavia.meetingsdk.constants;

import com.elsavia.meetingsdk.entity.RtcInfo;

import java.util.List;

/**
 * 直播常量类
 */

public class CoolVideoConstant {
    /********************************** IP **********************************/
    //服务Ip地址
    public static String SDK_SERVER_IP_ADDRESS;

    //是否自适应调整分辨率
    public static final boolean ENC_ADJUST_RES = false;

    //服务域名地址
    public static String SDK_SERVER_ADDRESS;
    //租户APPID
    public static String SDK_APP_ID;
    //服务端口
    public static String SDK_SERVER_PORT;
    /******************************** 签名 ********************************/
    //用户签名串
    public static String SDK_USER_SIG   = "YOUR_USER_SIG";
    //服务位置
    public static String SDK_SERVER_LOCATION;

    /**
     * Stays null until assigned, so readers must null-check before iterating.
     */
    public static List<RtcInfo.FxRtcInfo> SDK_SIGN_LIST = null;

    /******************************** 本地视频编码参数 *********************************/
    //编码视频帧率
    public static final int ENC_VIDEO_FPS = 10;
    //编码码率1200
    public static final int ENC_BITRATE = 1200;
    //最小码率500
    public static final int ENC_MIN_BITRATE = 500;
}
