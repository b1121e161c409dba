/*
 * Static helpers that hold the session's connection state and turn server responses into SDK
 * settings and URLs. enterRoom stores the caller's params and server address, which hasParams and
 * buildSdkInfo later read. applyServerConfig copies a JSON config body into static fields of
 * IXConstant and LogConstants and starts upload timers; buildSdkInfo then reports the codec and
 * media-secure flags it set, so the flags reflect the server only if applyServerConfig ran first.
 * buildMediaUrl picks a ws or wss media address from a JSON response, using isHttpsUrl and
 * isIpv6Address on the server address. saveRoomInfo and loadRoomInfo round-trip room identity as
 * JSON through SettingStore.
 */
package com.iflytek.xrtcsdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXNetworkUtil;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.diagnostics.CpuMonitor;
import com.iflytek.xrtcsdk.diagnostics.LogConstants;
import com.iflytek.xrtcsdk.diagnostics.RecordLog;
import com.iflytek.xrtcsdk.diagnostics.RecordMediaLog;
import com.iflytek.xrtcsdk.diagnostics.RecordOptLog;
import com.iflytek.xrtcsdk.http.HttpConfig;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class RtcSdkHelper {
    public final static String TAG = "IXRTCSDKHelper";
    /**
     * Empty until setLastServerUrl is called; within this class only the getter reads it.
     */
    public static String lastServerUrl = "";
    /**
     * Shared static state set by enterRoom, possibly to null; hasParams reports whether it is set.
     */
    public static IXRTCCloudDef.IXRTCParams params;

    /**
     * Created lazily by getExtraJson; buildSdkInfo builds its own local object and does not fill
     * this field.
     */
    public static JSONObject extraJson;

    public static boolean isIpv6Address(String serverUrl) {
        if(TextUtils.isEmpty(serverUrl)){
            return false;
        }
        //去掉 http: 或 https: 前缀
        serverUrl = serverUrl.replace("http:","").replace("https:","");
        int count = serverUrl.length() - serverUrl.replace(":", "").length();
        //IPv6存在多个 :
        boolean isIPV6 = count >= 2;
        IXLog.d(TAG, "isIPV6 count: " + count);
        return isIPV6;
    }

    public static String getLastServerUrl() {
        return lastServerUrl;
    }

    public static void setLastServerUrl(String newServerUrl) {
        RtcSdkHelper.lastServerUrl = newServerUrl;
    }

    public static boolean isHttpsUrl(String serverUrl) {
        if (TextUtils.isEmpty(serverUrl)) {
            return false;
        }
        return serverUrl.startsWith("https");
    }

    public static boolean hasParams() {
        return params != null;
    }

    /**
     * Does nothing for null or empty content. Only the JSONObject constructor can throw here, so a
     * body that is not valid JSON is logged and leaves every setting unchanged. Missing numeric
     * fields read as 0 and missing flags as the defaults given.
     */
    public static void applyServerConfig(String content) {
        if(!TextUtils.isEmpty(content)) {
            try {
                JSONObject data = new JSONObject(content);
                long serverTimeStamp = data.optLong("serverTs");                 // 时间戳
                int logUploadPeriod = data.optInt("logPeriod");     // 上传周期；0：不上传；单位：s；
                int logFileMaxSize = data.optInt("logThreshold");     // 日志文件大小阈值；单位：k；
                int pointUploadPeriod = data.optInt("eventPeriod");     // 打点日志上传周期； 0：不上传；单位：s；
                int pointFileMaxSize = data.optInt("eventThreshold");     // 打点日志阈值；单位：k；
                int uploadDelay = data.optInt("metricCollectPeriod");     // 运行参数采集周期；单位：s；
                boolean logEnabled = data.optBoolean("enableLog",true);   // 是否上传日志，默认为true
                boolean uploadEnabled = data.optBoolean("enableEvent",true);   // 是否上传打点，默认为true
                IXConstant.extra_hardEncode = data.optBoolean("hardEncode", false);      // 编码，默认 false
                IXConstant.extra_hardDecode = data.optBoolean("hardDecode", false);      // 解码，默认 false
                IXConstant.extra_enableMediaSecure = data.optBoolean("enableMediaSecure", false);      // 媒体加密，默认 false
                IXConstant.extra_secureType = data.optString("secureType");                          // 加密算法 secureType
                // Server time minus local time in ms: a serverTs 1000 ms ahead of the local clock
                // gives 1000. A missing serverTs reads as 0.
                LogConstants.timeOffset = serverTimeStamp - System.currentTimeMillis();     //时间偏移量
                // Seconds to ms: logPeriod 60 gives 60000. A period of 0 is stored as 0 and also
                // turns log upload off below.
                LogConstants.normalUploadInterval = logUploadPeriod * 1000;                     //日志定时上传间隔，单位ms
                // Size limits and the collect period change only for positive values, so a missing
                // or 0 field keeps the previous value. For example, logThreshold 512 gives 524288
                // bytes.
                if(logFileMaxSize > 0){
                    LogConstants.normalFileSizeLimit = logFileMaxSize * 1024;                   //日志文件限制大小
                }

                LogConstants.pointUploadInterval = pointUploadPeriod * 1000;                //性能定时上传间隔，单位ms
                if(pointFileMaxSize > 0) {
                    LogConstants.pointFileSizeLimit = pointFileMaxSize * 1024;                  //性能文件限制大小
                }
                if (uploadDelay > 0) {
                    LogConstants.uploadDelay = uploadDelay * 1000;                              //运行参数采集周期，单位ms
                }
                LogConstants.logEnabled = logEnabled;
                LogConstants.uploadEnabled = uploadEnabled;
                // The flags assigned just above are overridden here. Log upload stays on only when
                // enableLog is true and logPeriod is positive, so enableLog true with logPeriod 0
                // still ends with logEnabled false and no timer started.
                if(logEnabled && logUploadPeriod > 0) {
                    LogConstants.logEnabled = true;
                    RecordLog.startUploadTimer();
                } else {
                    LogConstants.logEnabled = false;
                }
                // Same rule for event upload. When on, it calls pauseLogging on both event logs
                // and starts CpuMonitor with uploadDelay: the server value in ms, or the previous
                // one if metricCollectPeriod was not positive.
                if (uploadEnabled && pointUploadPeriod > 0) {
                    LogConstants.uploadEnabled = true;
                    RecordOptLog.pauseLogging();
                    RecordMediaLog.pauseLogging();//开起性能采样定时器
                    CpuMonitor.getSharedInstance().start(LogConstants.uploadDelay);
                } else {
                    LogConstants.uploadEnabled = false;
                }
            } catch (JSONException e) {
                IXLog.e(TAG, "getMediaServerInfo onSuccess JSONException: ", e);
            }
        }
    }

    /**
     * Reads the room info written by saveRoomInfo. It returns null when nothing is stored, when
     * the stored value is empty (as saveRoomInfo writes for a null room), or when the value is not
     * valid JSON. Keys missing from valid JSON become empty strings.
     */
    public static IXRTCCloudDef.IXRTCRoomInfo loadRoomInfo() {
        String value = SettingStore.getInstance(IXCoolVideoSDK.getContext()).getString2(SettingStore.ROOM_INFO_KEY);
        if(!TextUtils.isEmpty(value)) {
            IXRTCCloudDef.IXRTCRoomInfo ixrtcRoomInfo = null;
            try {
                JSONObject jsonObject = new JSONObject(value);
                String strSdkAppId = jsonObject.optString("strSdkAppId");
                String userId = jsonObject.optString("userId");
                String strRoomId = jsonObject.optString("strRoomId");
                String ruid = jsonObject.optString("ruid");

                ixrtcRoomInfo = new IXRTCCloudDef.IXRTCRoomInfo();
                ixrtcRoomInfo.strSdkAppId = strSdkAppId;
                ixrtcRoomInfo.userId = userId;
                ixrtcRoomInfo.strRoomId = strRoomId;
                ixrtcRoomInfo.ruid = ruid;
            } catch (JSONException e) {
                Log.e(TAG, "getCacheIXRoomInfo: ", e);
            }
            return ixrtcRoomInfo;
        }
        return null;
    }

    /**
     * Builds the SDK info JSON string: a fixed sdk type and version, device OS and network type,
     * the codec and media-secure settings last set by applyServerConfig, and then caller data.
     * params must be non-null. Any JSON error, including an invalid params.extra or
     * params.extendInfo, makes the whole result an empty string.
     */
    public static String buildSdkInfo(Context context, IXRTCCloudDef.IXRTCParams params){
        String sdkInfo = "";
        try {
            JSONObject caller = new JSONObject();
            caller.put("type", IXConstant.log_sdkType);
            caller.put("version", "4.2.1");
            String sys = IXConstant.log_sys;
            String netType = IXNetworkUtil.getNetworkName(context);
            JSONObject device = new JSONObject();
            device.put("osName", IXConstant.log_platform);
            device.put("osVersion", sys);
            device.put("netType", netType);
            JSONObject codec = new JSONObject();
            codec.put("hardEncode", IXConstant.extra_hardEncode);
            codec.put("hardDecode", IXConstant.extra_hardDecode);
            // A local object; the static extraJson field is left untouched.
            JSONObject extraJson = new JSONObject();
            extraJson.put("sdk", caller);
            extraJson.put("device", device);
            extraJson.put("codec", codec);
            extraJson.put("enableMediaSecure", IXConstant.extra_enableMediaSecure);
            // secureType is sent only when media security is enabled and a type was configured.
            if( !TextUtils.isEmpty(IXConstant.extra_secureType) && IXConstant.extra_enableMediaSecure){
                extraJson.put("secureType", IXConstant.extra_secureType);
            }

            // params.extra is parsed and nested as an object under userData.
            if (!TextUtils.isEmpty(params.extra)) {
                JSONObject extra = new JSONObject(params.extra);
                extraJson.put("userData", extra);
            }
            //传入的 extendInfo json串，解析并put至extraJson
            if (!TextUtils.isEmpty(params.extendInfo)) {
                // Each extendInfo key is copied to the top level and replaces any same-named key
                // set above, such as "sdk" or "device". Values are taken with getString, so they
                // are stored as strings.
                JSONObject extendInfo = new JSONObject(params.extendInfo);
                Iterator<String> keySet = extendInfo.keys();
                while (keySet.hasNext()) {
                    String key = keySet.next();
                    String value = extendInfo.getString(key);
                    extraJson.put(key,value);
                }
            }
            sdkInfo = extraJson.toString();
        } catch (JSONException e) {
            IXLog.e(TAG, "getSDKInfo: ", e);
        }
        return sdkInfo;
    }

    /**
     * Uses wss with sslHost/sslPort when serverAddr is https, and ws with host/port otherwise,
     * both read from the metadata object. If metadata is absent or gives an empty URL (empty host
     * or port), it falls back to the top-level host and port, always as ws. Returns "" when data
     * is not valid JSON.
     */
    public static String buildMediaUrl(String serverAddr, String data) {
        boolean isHttpsUrl = isHttpsUrl(serverAddr);
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject metadata = jsonObject.optJSONObject("metadata");
            if(metadata != null) {
                if (isHttpsUrl) {
                    String sslHost;
                    // For an IPv6 server address the V6 host is used and wrapped in brackets for
                    // the URL: "fe80::1" becomes "[fe80::1]", and an already bracketed value is
                    // kept. A value with no colon is left as it is.
                    if(isIpv6Address(serverAddr)){
                        sslHost = metadata.optString("sslHostV6");
                        if(!TextUtils.isEmpty(sslHost) && sslHost.contains(":")){
                            sslHost = sslHost.startsWith("[") ? sslHost : "[" + sslHost;
                            sslHost = sslHost.endsWith("]") ? sslHost : sslHost + "]";
                        }
                    } else {
                        sslHost = metadata.optString("sslHost");
                    }
                    String sslPort = metadata.optString("sslPort");
                    url = UrlBuilder.getWssMediaUrl(sslHost, sslPort);
                } else {
                    String host;
                    if(isIpv6Address(serverAddr)){
                        host = metadata.optString("hostV6");
                        if(!TextUtils.isEmpty(host) && host.contains(":")){
                            host = host.startsWith("[") ? host : "[" + host;
                            host = host.endsWith("]") ? host : host + "]";
                        }
                    } else {
                        host = metadata.optString("host");
                    }
                    String port = metadata.optString("port");
                    url = UrlBuilder.getMediaUrl(host, port);
                }
            }
            if(TextUtils.isEmpty(url)){
                String host = jsonObject.optString("host");
                String port = jsonObject.optString("port");
                url = UrlBuilder.getMediaUrl(host, port);
            }
        } catch (JSONException e) {
            IXLog.e(TAG, "getMediaServerInfo onSuccess JSONException: ", e);
            return "";
        }
        IXLog.i(TAG, "getMediaUrl: " + url);
        return url;
    }

    /**
     * Sets the server URL before logging so that getHttpUrl shows the new address. A null params
     * skips that step but still clears the stored params and passes null to HttpConfig.
     */
    public static void enterRoom(IXRTCCloudDef.IXRTCParams params){
        if(params != null) {
            IXCoolVideoSDK.setServerUrl(params.serverAddress);
            IXLog.e(TAG, "enterRoom serverUrl: " + UrlBuilder.getHttpUrl());
        }
        RtcSdkHelper.params = params;
        HttpConfig.setParams(params);
    }

    /**
     * Lazily creates the shared object; later calls return the same instance.
     */
    public static JSONObject getExtraJson() {
        if(extraJson == null){
            extraJson = new JSONObject();
        }
        return extraJson;
    }

    /**
     * Serialises room identity under ROOM_INFO_KEY. A null room, or a JSON error, stores an empty
     * string, which loadRoomInfo reads back as null.
     */
    public static void saveRoomInfo(IXRTCCloudDef.IXRTCRoomInfo ixrtcRoomInfo) {
        String jsonStr = "";
        if(ixrtcRoomInfo != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("strSdkAppId", ixrtcRoomInfo.strSdkAppId);
                jsonObject.put("userId", ixrtcRoomInfo.userId);
                jsonObject.put("strRoomId", ixrtcRoomInfo.strRoomId);
                jsonObject.put("ruid", ixrtcRoomInfo.ruid);
                jsonStr = jsonObject.toString();
            } catch (JSONException e) {
                Log.e(TAG, "setCacheRoomInfo: ", e);
            }
        }

        SettingStore.getInstance(IXCoolVideoSDK.getContext()).putString(SettingStore.ROOM_INFO_KEY, jsonStr);
    }
}
