/*
 * Holds process-wide settings as mutable static fields: server addresses, feature switches,
 * request codes and client credentials. Most JSSDK endpoints are built by prefixing
 * JSSDK_HTTP_URL. Because that base is empty when the class loads, the derived endpoints start out
 * as bare relative paths. Once the base is assigned, initUrl must be called to rebuild them.
 */
package com.eldero.android.utils;

import android.os.Environment;

import java.io.File;

public class Constant {
    /**
     * jssdk上传文件夹路径
     */
    public static String JSSDK_UPLOADFOLDER = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + "Pictures" + File.separator + "jssdk/";

    public static String[] DIFFERENTVERSION = {"OPPO N5207","MI 3","MI 4LTE","MI 4C","Mi-4c"};

    public static boolean WEB_CHECK = false;   //是否允许在web模块检测app是否有效
    public static boolean APP_CHECK = false;  //是否允许其他app进行toAppKey协议跳转回原应用

    /**
     * Prefix for every JSSDK endpoint; with base B, JSSDK_FILEUP becomes B +
     * "interfaces/jssdkfileup.do", so B must end with "/".
     */
    public static String JSSDK_HTTP_URL = "";  //JSSDK服务地址
    public static String JSSDK_Count_Url = Constant.JSSDK_HTTP_URL+"interfaces/statisticsUserData.do";  //app统计接口
    public static String JSSDK_get_keysecret = Constant.JSSDK_HTTP_URL+"interfaces/getAppSecret.do";      //获取JSSDK公用密钥接口
    public static String JSSDK_GET_TICKET = Constant.JSSDK_HTTP_URL+ "interfaces/UserAuth/getTicket.do";      //获取用户登录门户返回ticket
    public static String JSSDK_GET_USERINTER = Constant.JSSDK_HTTP_URL+ "interfaces/getUserInterSite.do";      //获取用户权限
    public static String JSSDK_DO_LOGIN = Constant.JSSDK_HTTP_URL+"interfaces/UserAuth/login.do";  //JSSDK登录
    public static String JSSDK_CHECK_APP= Constant.JSSDK_HTTP_URL+"interfaces/checkAppValid.do";  //JSSDK验证APP是否有效
    public static String JSSDK_FILEUP= Constant.JSSDK_HTTP_URL+"interfaces/jssdkfileup.do";     //JSSDK图片视频音频等文件上传
    public static String JSSDK_UPLOAD= Constant.JSSDK_HTTP_URL+"interfaces/newfileup.do";     //JSSDK文件上传


    //个人　　法人中心
    public static String PERSON_LOGIN = "";
    public static String LEGALPERSON_LOGIN = "";
    public static String USER_DETAIL = "";

    //模块化开关
    public static boolean GOT_REQUEST_PLUGIN = true;  //请求组件
    public static boolean GOT_USER_PLUGIN = true;     //用户组件
    /**
     * Checked by VoicePlugin before any action; when false, every voice action fails.
     */
    public static boolean GOT_MEDIA_PLUGIN = true;    //媒体资源组件
    public static boolean GOT_WINDOW_PLUGIN = true;   //窗口操作组件
    public static boolean GOT_DEVICE_PLUGIN = true;   //设备操作组件
    public static boolean GOT_SHARE_PLUGIN = true;    //分享
    public static boolean GOT_NOTIFICATION_PLUGIN = true;    //通知组件


    public static String UUID = "YOUR_DEVICE_UUID";

    //选择图片
    public static int IMAGE_CODE = 1;  //相册
    public static int CAPTURE_CODE = 2;  //拍照
    public static int TAKE_VIDEO_CODE = 3; //拍摄视频
    public static int LOCAL_VIDEO_CODE = 4;   //本地视频
    public static int FILE_CODE = 5;   //选择文件

    //个人用户
    public static String USER_SERVER_URL = "http://auth.example:8002/am/";
    public static String CLIENT_ID = "YOUR_CLIENT_ID";
    public static String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    public static String REDIRECT_URI = "https://portal.example/jmportal/member/login/tologin.do";
    public static String USER_LOGIN_OUT = "http://auth.example:8002/am/identity/logout";
    /**
     * Built once at class load from CLIENT_ID, CLIENT_SECRET and REDIRECT_URI; initUrl does not
     * rebuild it, so later changes to those fields do not reach it.
     */
    public static String USER_LOGING_URL_AUTH = USER_SERVER_URL + "oauth2/authorize?service=initService" +
            "&client_id=" + CLIENT_ID + "&client_secret=" + CLIENT_SECRET + "&scope=all&redirect_uri=" + REDIRECT_URI + "&response_type=code";
    public static String USER_AUTH = "http://auth.example:8002/portal";


    /**
     * Rebuilds all eight endpoints derived from JSSDK_HTTP_URL; call it after every change to that
     * base, or they keep the old prefix.
     */
    public static void initUrl(){
        JSSDK_Count_Url = Constant.JSSDK_HTTP_URL+"interfaces/statisticsUserData.do";  //app统计接口
        JSSDK_get_keysecret = Constant.JSSDK_HTTP_URL+"interfaces/getAppSecret.do";      //获取JSSDK公用密钥接口
        JSSDK_DO_LOGIN = Constant.JSSDK_HTTP_URL+"interfaces/UserAuth/login.do";  //JSSDK登录
        JSSDK_GET_USERINTER = Constant.JSSDK_HTTP_URL+ "interfaces/getUserInterSite.do";      //获取用户权限
        JSSDK_GET_TICKET = Constant.JSSDK_HTTP_URL+ "interfaces/UserAuth/getTicket.do";      //获取用户登录门户返回ticket
        JSSDK_CHECK_APP= Constant.JSSDK_HTTP_URL+"interfaces/checkAppValid.do";  //JSSDK验证APP是否有效
        JSSDK_FILEUP= Constant.JSSDK_HTTP_URL+"interfaces/jssdkfileup.do";     //JSSDK图片视频音频等文件上传
        JSSDK_UPLOAD= Constant.JSSDK_HTTP_URL+"interfaces/newfileup.do";     //JSSDK文件上传
    }
}
