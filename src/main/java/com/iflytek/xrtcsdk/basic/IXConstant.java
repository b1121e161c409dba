/*
 * Holds SDK-wide constants and mutable static settings in one place. These cover capture defaults,
 * audio route values, stop-reason and callback codes, codec and media-security switches, and
 * device and system fields. They also hold the string keys and extra names that identify those
 * values. The non-final fields (extra_*, log_*, cpu_*) are process-wide shared state that other
 * code reads and overwrites. For example, IXCoolVideoSDK.init(Context, String, String) stores the
 * device id into log_uuid.
 */
package com.iflytek.xrtcsdk.basic;

import android.os.Build;

/**
 * IXConstant
 * SDK使用的一些常量
 * */
public class IXConstant {

    /**
     * 默认视频帧率
     * */
    public static final int DEFAULT_CAPTURE_VIDEO_FPS = 10;

    /**
     *默认采集宽度
     */
    public static final int DEFAULT_CAPTURE_WIDTH = 720 ;
    /**
     *默认采集高度
     */
    public static final int DEFAULT_CAPTURE_HEIGHT = 1280 ;
    /**
     * 默认采集时间间隔
     * */
    public static final int DEFAULT_CAPTURE_INTERVAL = 100 ;

    /**
     * 默认音频输出设备(扬声器)
     * */
    public static final int IV_AUDIO_ROUTE_SPEAKER = 0;

    /**
     * Together with IV_AUDIO_ROUTE_SPEAKER (0), these are the only two route values defined here.
     */
    public static final int IV_AUDIO_ROUTE_EARPIECE = 1;



    /**
     * 是否硬编
     * */
    public static boolean extra_hardEncode = false;

    /**
     * 是否硬解
     * */
    public static boolean extra_hardDecode = false;

    /**
     * 是否使能媒体平面安全
     */
    public static boolean extra_enableMediaSecure = false;

    /**
     * 安全协议类型
     */
    public static String extra_secureType = "";

    
    /**
     *通话过程中退出音视频会议房间
     */
    public static final int REASON_USER_STOP = 0;
    /**
     *因其他通话导致音视频会话关闭
     */
    public static final int REASON_OTHER_USE = 1;
    /**
     *权限申请失败
     */
    public static final int REASON_NO_CAPTURE_PERMISSION = -1308;

    /** IXLog 日志记录项目 POINT */
    public static final String LOG_POINT = "POINT";
    /** IXLog 日志记录项目 MEDIA */
    public static final String LOG_MEDIA = "MEDIA";

    /**
     * 平台
     */
    public static String log_platform = "Android";
    /**
     * 系统版本 eg: 4.4.2
     */
    public static String log_sys = Build.VERSION.RELEASE;

    /**
     * sdk类型
     */
    public static String log_sdkType = "Native SDK";

    /**
     * 设备号
     */
    public static String log_uuid = "";

    /**
     * CPU
     */
    public static int cpu_app = 0; //默认值
    /**
     * cpu_app and cpu_sys start at 0 and keep that value until other code assigns them.
     */
    public static int cpu_sys = 0; //默认值

    /**
     * KEY_V through KEY_USERDATA are field names as plain strings. A change to any of them changes
     * the name that every reader of that key must use.
     */
    public static final String KEY_V="v"; // 版本号
    public static final String KEY_UID="uid"; // 用户标识
    public static final String KEY_APP="app"; // 用户应用标识
    public static final String KEY_SYS="sys"; // 用户系统
    public static final String KEY_SDK="sdk"; // 用户SDK
    public static final String KEY_CPU="cpu"; // CPU使用情况
    public static final String KEY_CODEC="codec"; // 音视频编码格式
    public static final String KEY_OSNAME="osName"; // 操作系统名称
    public static final String KEY_OSVERSION="osVersion"; // 操作系统版本
    public static final String KEY_NETTYPE="netType"; // 用户网络类型
    public static final String KEY_LOCATION="location"; // 用户位置地区
    public static final String KEY_DEVICE="device"; // 设备型号
    public static final String KEY_T="t"; // 日志上传时间
    public static final String KEY_C="c"; // 会话ID
    public static final String KEY_RID="rid"; // 房间ID
    public static final String KEY_RUID="ruid"; // 用户房间标识
    public static final String KEY_USERDATA="userData"; // 用户上传自定义信息

    /**
     * These three keys sit apart from the group above but follow the same rule: the string value
     * itself is the field name.
     */
    public static final String KEY_TYPE="type"; // 日志类型
    public static final String KEY_PRIVATEKEY="privateKey"; // 用户身份标识
    public static final String KEY_VERSION="version"; // sdk版本号
    /**
     * These extra names are plain string keys. Their paired defaults are DEFAULT_CAPTURE_VIDEO_FPS
     * and the two constants just below.
     */
    public static final String EXTRA_VIDEO_RESOLUTION = "video_resolution"; // 质量
    public static final String EXTRA_VIDEO_FPS = "video_fps"; // 帧率
    public static final String EXTRA_VIDEO_RESOLUTION_MODE = "video_resolution_mode"; // 分辨率模式


    /**
     * Stored as bare numbers with no range check here, so any code that reads them decides how
     * they are interpreted.
     */
    public static final int DEFAULT_CAPTURE_VIDEO_RESOLUTION =  112;
    public static final int DEFAULT_CAPTURE_VIDEO_RESOLUTION_MODE =  0;
    /**
     * 回调码-0: 成功
     */
    public static final int CODE_SUCCESS = 0;
    /**
     * 回调码-1: 失败
     */
    public static final int CODE_FAIL = -1;


}
