/*
 * Builds the SDK's server addresses from settings held in IXCoolVideoSDK. A full server URL set
 * there takes priority; otherwise the user-set meeting IP and port are joined, with the empty
 * DEFAULT_HOST and DEFAULT_PORT as fallback. Websocket addresses are derived from that base by
 * swapping the scheme. Media addresses are built from a host and port passed in, as
 * RtcSdkHelper.buildMediaUrl does.
 */
package com.iflytek.xrtcsdk.core;

import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;

public class UrlBuilder {
    public static final String TAG = "IXUrlConstant";
    public static final String DEFAULT_HOST = "";
    public static final String DEFAULT_PORT = "";

    //日志上传普通类URL
    public static String logUploadPath = "/api/v1/logging/collect/file";
    //日志上传事件类URL
    public static String logEventUploadPath = "/api/v1/logging/collect/file/event";

    public static String dispatchPath = "/api/v1/dispatch/get-can-use";

    public static String appConfigPath = "/api/v1/app/config/get";

    public static String fsTagPath = "/api/v1/fs/tag";

    /**
     * 设置服务器ip和端口后的http请求地址前缀
     */
    public static String getHttpUrl() {
        //兼容输入ip地址
        String httpUrl;
        // The configured URL is returned as is, scheme included; an http URL is assembled from IP
        // and port only when it is empty.
        String serverUrl = IXCoolVideoSDK.getServerUrl();
        if (!TextUtils.isEmpty(serverUrl)) {
            httpUrl = serverUrl;
            IXLog.d(TAG, "getHttpUrl serverUrl: " + httpUrl);
        } else {
            String serverIp = getServerIp();
            String serverPort = getServerPort();
            httpUrl = "http://" + serverIp + ":" + serverPort;
            IXLog.d(TAG, "getHttpUrl httpUrl: " + httpUrl);
        }
        return httpUrl;
    }

    /**
     * 获取服务器ip地址
     */
    public static String getServerIp() {
        String userSetIp = IXCoolVideoSDK.getMeetingServerIp();
        IXLog.i(TAG, "getMeetingServerIp userSetIp: " + userSetIp);
        String ip = DEFAULT_HOST;
        //优先使用用户设置的ip
        if (!TextUtils.isEmpty(userSetIp)) {
            ip = userSetIp;
        }
        return ip;
    }

    /**
     * 获取服务器端口
     */
    public static String getServerPort() {
        String userSetPort = IXCoolVideoSDK.getMeetingServerPort();
        IXLog.i(TAG, "getMeetingServerPort: " + userSetPort);
        String port = DEFAULT_PORT;
        //优先使用用户设置的端口
        if (!TextUtils.isEmpty(userSetPort)) {
            port = userSetPort;
        }
        return port;
    }

    /**
     * websocket连接
     */
    public static String getWsServerUrl() {
        String serverUrl = IXCoolVideoSDK.getServerUrl();
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = "ws://" + getServerIp() + ":" + getServerPort();
            IXLog.d(TAG, "getWSServerUrl serverUrl by ip port: ");
        }
        if (!TextUtils.isEmpty(serverUrl)) {
            if (serverUrl.contains("http://")) {
                serverUrl = serverUrl.replace("http://", "ws://");
            } else if (serverUrl.contains("https://")) {
                serverUrl = serverUrl.replace("https://", "wss://");
            }
            IXLog.d(TAG, "getWSServerUrl: " + serverUrl);
        } else {
            serverUrl = "";
            IXLog.e(TAG, "getWSServerUrl serverUrl is empty: " + serverUrl);
        }
        return serverUrl;
    }

    /**
     * 获取音视频连接服务的websocket (wss)
     */
  public static String getWssMediaUrl(String ip, String port) {
        IXLog.d(TAG, "getWSSMediaUrl ip:%s, port:%s ", ip, port);
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
            return "wss://" + ip + ":" + port + "/xsigo";
        } else {
            IXLog.e(TAG, "getWSSMediaUrl: ip or port is empty");
            return "";
        }
    }

    /**
     * 获取音视频连接服务的websocket (ws)
     */
    public static String getMediaUrl(String ip, String port) {
        IXLog.d(TAG, "getMediaUrl ip:%s, port:%s ", ip, port);
        // Same rule as getWssMediaUrl, using the ws scheme.
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
            return "ws://" + ip + ":" + port + "/xsigo";
        } else {
            IXLog.e(TAG, "getMediaUrl: ip or port is empty");
            return "";
        }
    }

    /**
     * asr服务的websocket地址
     */
    public static String getWsAsrUrl(String nickName) {
        // Appends the /fs path and the nick name, unchanged, as a query value to the websocket
        // address.
        String url = getWsServerUrl() + "/fs?user=" + nickName;
        IXLog.i(TAG, "getWSAsrUrl: " + url);
        return url;
    }

}
