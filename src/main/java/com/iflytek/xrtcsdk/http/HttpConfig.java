/*
 * Holds HTTP constants and the room parameters shared by the http package. HttpManager uses the
 * prefixes and HTTP_OK to map responses to listener codes, and the key strings name JSON fields
 * and form parts. The static params set through setParams back the getters, which fall back to
 * empty or false values while it is unset.
 */
package com.iflytek.xrtcsdk.http;

import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.IXRTCCloudListener;

public class HttpConfig {
    /**
     * Prepended as text to a non-200 code field from the server body, so business code 1001
     * becomes 121001.
     */
    public static final String BIZ_CODE_PREFIX = "12";
    /**
     * Prepended as text to the HTTP status, so a 404 response is reported as 13404.
     */
    public static final String HTTP_CODE_PREFIX = "13";

    /**
     * HttpManager compares this with the code field of the response JSON, not with the HTTP
     * status.
     */
    public static final int HTTP_OK = 200;
    public static final int HTTP_UNAUTHORIZED = 401;
    public static final int HTTP_NOT_FOUND = 404;
    public static final int HTTP_SERVER_ERROR = 500;

    public static final String MSG_UNKNOWN_ERROR = "未知异常";
    public static final String MSG_REQUEST_FAILED = "请求异常，请稍后重试";
    public static final String MSG_BAD_RESPONSE = "返回数据异常";
    public static final String MSG_INVALID_URL = "请求地址错误";

    public static final String USERS_KEY = "users";
    public static final String ROOM_ID_KEY = "roomId";
    public static final String PORT_KEY = "port";
    public static final String HOST_KEY = "host";
    public static final String HOST_V6_KEY = "hostV6";

    public static final String SERVER_TS_KEY = "serverTs";
    public static final String LOG_PERIOD_KEY = "logPeriod";
    public static final String LOG_THRESHOLD_KEY = "logThreshold";
    public static final String EVENT_PERIOD_KEY = "eventPeriod";
    public static final String EVENT_THRESHOLD_KEY = "eventThreshold";
    public static final String METRIC_COLLECT_PERIOD_KEY = "metricCollectPeriod";
    public static final String ENABLE_LOG_KEY = "enableLog";
    public static final String ENABLE_EVENT_KEY = "enableEvent";

    public static final String HARD_ENCODE_KEY = "hardEncode";
    public static final String HARD_DECODE_KEY = "hardDecode";
    public static final String ENABLE_MEDIA_SECURE_KEY = "enableMediaSecure";
    public static final String SSL_HOST = "sslHost";
    public static final String SSL_HOST_V6 = "sslHostV6";

    public static final String SSL_PORT = "sslPort";
    public static final String METADATA = "metadata";
    public static final String APP_ID = "appId";
    public static final String MUC_NUM = "mucNum";
    /**
     * FILE_NAME and FILE_PATH are the keys HttpManager reads from the upload JSON; FILE and
     * FILE_NAME also name the multipart parts it sends.
     */
    public static final String FILE_PATH = "filePath";

    public static final String FILE = "file";
    public static final String FILE_NAME = "fileName";
    public static final String SECURE_TYPE = "secureType";

    public static final String AUTHORIZATION = "Authorization";
    public static final String APP_KEY = "appKey";
    public static final String CLIENT_TYPE = "clientType";
    public static final String DEVICE_ID = "deviceId";

    public static final String MODEL = "model";
    public static final String ROOM_NUM = "roomNum";
    public static final String USER_ID = "userId";
    public static final String SUB_USER_ID = "subUserId";

    /**
     * Process-wide: the last setParams call wins for every later getter.
     */
    public static IXRTCCloudDef.IXRTCParams params;

    public static void setParams(IXRTCCloudDef.IXRTCParams params) {
        HttpConfig.params = params;
    }

    public static String getPrivateMapKey() {
        return params != null ? params.privateMapKey : "";
    }

    public static String getSdkAppId() {
        return params != null ? params.strSdkAppId : "";
    }

    public static String getUserSig() {
        return params != null ? params.userSig : "";
    }

    public static String getUserId() {
        return params != null ? params.userId : "";
    }

    public static boolean isSslEnabled() {
        return params != null && params.enableSSL;
    }

    /**
     * Returns null when no params or no customSignListener is set; otherwise it asks the listener
     * on each call, so a different config can come back each time.
     */
    public static IXRTCCloudDef.IXRTCCustomSignConfig getCustomSignConfig() {
        if (params != null) {
            IXRTCCloudListener.IXRTCCustomSignListener customSignListener = params.customSignListener;
            if (customSignListener != null) {
                return customSignListener.getCustomSignConfig();
            }
        }
        return null;
    }
}
