/*
 * Opens a mini-program in the FinAppClient container, either from a link whose appid, path and
 * query are read from its query string, or by passing raw QR code content to the container. An
 * instance only holds the Context used for toasts and for starting the applet.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.net.Uri;

import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.syvonix.lib.applet.client.FinAppClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开小程序容器中的小程序：
 * applet://zgt.szgx/serviceJump?appid=xxx&path=pages/index&query=a%3D1 形式的链接，或小程序二维码内容。
 */
public class AppletJumpUtil {

    private final Context context;

    private AppletJumpUtil(Context context) {
        this.context = context;
    }

    public static AppletJumpUtil create(Context context) {
        return new AppletJumpUtil(context);
    }

    public void jumpWithZgtUrl(String url) {
        Uri uri = Uri.parse(url);
        String appId = uri.getQueryParameter("appid");
        // Without an appid nothing can be started, so the user gets a toast and no applet opens.
        if (ScStringUtil.isBlank(appId)) {
            ScToastUtil.showCenterToast(context, "小程序地址不正确");
            return;
        }
        // Only non-blank path and query are passed, and getQueryParameter decodes them: for
        // path=pages/index&query=a%3D1 this gives {path=pages/index, query=a=1}.
        Map<String, String> startParams = new HashMap<>();
        String path = uri.getQueryParameter("path");
        if (ScStringUtil.isNotBlank(path)) {
            startParams.put("path", path);
        }
        String query = uri.getQueryParameter("query");
        if (ScStringUtil.isNotBlank(query)) {
            startParams.put("query", query);
        }
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(context, appId, startParams);
    }

    public void jumpWithQrCode(String qrCode) {
        FinAppClient.INSTANCE.getAppletApiManager().qrcodeOpenApplet(context, qrCode);
    }
}
