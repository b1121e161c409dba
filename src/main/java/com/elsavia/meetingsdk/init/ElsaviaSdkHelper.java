/*
 * Sets up the SDK's static configuration and fetches RTC credentials into it. register copies
 * caller settings into MeetingConstants and HttpHeadConstants, builds HttpUtil for the base URL
 * with a persistent cookie store, and may start initRtc. initRtc picks an RTC info endpoint,
 * writes the reply into CoolVideoConstant, derives host and port through setIpAndPort, then
 * reports through callback. All state is static, so each call overwrites what the last one wrote.
 */
package com.elsavia.meetingsdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.http.HttpUtil;
import com.elsavia.common.http.callback.MeetingCallback;
import com.elsavia.common.http.constant.HttpHeadConstants;
import com.elsavia.common.http.cookie.PersistentCookieStore;
import com.elsavia.meetingsdk.constants.CoolVideoConstant;
import com.elsavia.meetingsdk.entity.RtcInfo;
import com.elsavia.meetingsdk.entity.TjAppSDKParam;
import com.elsavia.meetingsdk.http.api.CloudMeetingApi;
import com.tencent.mmkv.MMKV;

public class ElsaviaSdkHelper {

    public static void register(Context context, TjAppSDKParam tjAppSDKParam) {
        // Only this overload initializes MMKV, using the application context rather than the
        // caller's; calling the String overload alone skips it.
        MMKV.initialize(context.getApplicationContext());

        MeetingConstants.DEBUG_ENABLE = tjAppSDKParam.isDebugEnable();

        MeetingConstants.BASE_URL = tjAppSDKParam.getBaseUrl();
        MeetingConstants.BIZ_ID = tjAppSDKParam.getBizId();
        MeetingConstants.DEVICE_TYPE = tjAppSDKParam.getDeviceType();
        MeetingConstants.isCustomMeetingList = tjAppSDKParam.isCustomMeetingList();

        HttpHeadConstants.channelId = tjAppSDKParam.getChannelId();
        HttpHeadConstants.versionName = tjAppSDKParam.getVersionName();
        HttpHeadConstants.XBizVer = tjAppSDKParam.getXBizVer();
        HttpHeadConstants.XClientAgent = tjAppSDKParam.getXClientAgent();
        HttpHeadConstants.XClientNetWork = tjAppSDKParam.getXClientNetWork();
        HttpHeadConstants.xSessionId = tjAppSDKParam.getXSessionId();


        register(context, tjAppSDKParam.getBaseUrl());
    }

    /**
     * Usable on its own to switch servers: it rewrites BASE_URL and reruns the HttpUtil builder,
     * but leaves the header constants unchanged.
     */
    public static void register(Context context, String baseUrl) {
        MeetingConstants.BASE_URL = baseUrl;
        HttpUtil.Builder builder = new HttpUtil.Builder()
                .cookieJar(new PersistentCookieStore(context))
                .setBaseUrl(baseUrl);
        builder.build();
        // Because this needs a non-empty AUTHORIZATION, the automatic fetch always takes initRtc's
        // thirdGetRtcInfo branch, and with a null callback its outcome is not reported.
        if (!TextUtils.isEmpty(MeetingConstants.AUTHORIZATION)) {
            initRtc(null);
        }
    }

    /**
     * 初始化rtc信息
     */
    public static void initRtc(InitAuthSDKCallback initAuthSDKCallback) {
        // TextUtils.isEmpty treats null and empty alike, and either one selects getRtcInfo; any
        // other value selects thirdGetRtcInfo. The call is enqueued, so this method returns before
        // any result arrives.
        if (TextUtils.isEmpty(MeetingConstants.AUTHORIZATION)) {
            //会中设备
            HttpUtil.getInstance().getApi(CloudMeetingApi.class)
                    .getRtcInfo()
                    .enqueue(new MeetingCallback<RtcInfo>() {
                        @Override
                        public void onSuccess(RtcInfo success) {
                            // A success with a null body is reported as 1 and leaves
                            // CoolVideoConstant untouched.
                            if (success != null) {
                                CoolVideoConstant.SDK_APP_ID = success.getSdkAppId();
                                CoolVideoConstant.SDK_USER_SIG = success.getSdkJwtToken();
                                CoolVideoConstant.SDK_SERVER_ADDRESS = success.getSdkRtcUrl();
                                CoolVideoConstant.SDK_SERVER_LOCATION = success.getAreaCode();
                                // Must follow the SDK_SERVER_ADDRESS assignment, because
                                // setIpAndPort reads that static field; the callback fires only
                                // after every field is written.
                                setIpAndPort();
                                callback(initAuthSDKCallback, 0);
                            } else {
                                callback(initAuthSDKCallback, 1);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            callback(initAuthSDKCallback, 1);
                        }
                    });
        } else {
            //第三方设备
            HttpUtil.getInstance().getApi(CloudMeetingApi.class)
                    .thirdGetRtcInfo()
                    .enqueue(new MeetingCallback<RtcInfo>() {
                        @Override
                        public void onSuccess(RtcInfo success) {
                            if (success != null) {
                                CoolVideoConstant.SDK_APP_ID = success.getSdkAppId();
                                CoolVideoConstant.SDK_USER_SIG = success.getSdkJwtToken();
                                CoolVideoConstant.SDK_SERVER_ADDRESS = success.getSdkRtcUrl();
                                setIpAndPort();
                                callback(initAuthSDKCallback, 0);
                            } else {
                                callback(initAuthSDKCallback, 1);
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            callback(initAuthSDKCallback, 1);
                        }
                    });
        }
    }

    // 从 scheme://host:port 形式的地址中拆出主机和端口
    private static void setIpAndPort() {
        // A null or empty address leaves SDK_SERVER_IP_ADDRESS and SDK_SERVER_PORT at their
        // previous values.
        if (!TextUtils.isEmpty(CoolVideoConstant.SDK_SERVER_ADDRESS)) {
            String ip = CoolVideoConstant.SDK_SERVER_ADDRESS, port = "";
            int indexIpStart = CoolVideoConstant.SDK_SERVER_ADDRESS.indexOf("://");
            if (indexIpStart > 0) {
                ip = CoolVideoConstant.SDK_SERVER_ADDRESS.substring(indexIpStart + 3);
                int indexPortStart = ip.indexOf(":");
                // Splits at the first colon after the scheme, giving host1 and 9000 in that
                // example; anything after the port, such as a path, stays in the port string.
                if (indexPortStart > 0) {
                    port = ip.substring(indexPortStart + 1);
                    ip = ip.substring(0, indexPortStart);
                }
            }
            CoolVideoConstant.SDK_SERVER_IP_ADDRESS = ip;
            CoolVideoConstant.SDK_SERVER_PORT = port;
        }
    }

    /**
     * The null check lets register pass no callback to initRtc.
     */
    private static void callback(InitAuthSDKCallback callback, int status) {
        if (null != callback) {
            callback.onInitializeResult(status);
        }
    }
}
