/*
 * Opens WeChat mini programs through the WeChat open SDK. The single instance registers the app
 * with WX_APP_ID once, and callProgram builds and sends a launch request after checking that
 * WeChat is installed.
 */
package com.briravel.zgt.utils;

import android.content.Context;

import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 拉起微信小程序（微信开放平台 SDK）。
 */
public class WechatPlatformUtil {

    /**
     * 微信开放平台移动应用 AppID（须在此配置）
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static WechatPlatformUtil instance;

    private final Context context;
    private final IWXAPI api;

    private WechatPlatformUtil(Context context) {
        // Holding the application context lets the shared instance outlive any Activity passed in.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
    }

    /**
     * Only the first call's context is used; contexts passed later are ignored.
     */
    public static synchronized WechatPlatformUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WechatPlatformUtil(context);
        }
        return instance;
    }

    /**
     * 打开正式版小程序
     *
     * @param userName 小程序原始 id（gh_ 开头）
     * @param path     小程序页面路径，为空时打开首页
     */
    public void callProgram(String userName, String path) {
        callProgram(userName, path, "", "");
    }

    /**
     * @param params 拼接在页面路径后的参数（a=1&b=2）
     * @param type   小程序版本："1" 开发版，"2" 体验版，其它为正式版
     */
    public void callProgram(String userName, String path, String params, String type) {
        if (!api.isWXAppInstalled()) {
            ScToastUtil.showCenterToast(context, "您尚未安装微信，请先安装");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        String fullPath = path == null ? "" : path;
        if (ScStringUtil.isNotBlank(params)) {
            // params are appended after "?", or after "&" when the path already has a query:
            // "pages/index?id=1" plus "a=1" gives "pages/index?id=1&a=1", and a null path gives
            // "?a=1".
            fullPath = fullPath + (fullPath.contains("?") ? "&" : "?") + params;
        }
        req.path = fullPath;
        // Any type other than "1" or "2", null and empty included, launches the release version.
        if ("1".equals(type)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else if ("2".equals(type)) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        api.sendReq(req);
    }
}
