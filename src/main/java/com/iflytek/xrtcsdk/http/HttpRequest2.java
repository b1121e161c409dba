/*
 * Builds an HTTP request description with its headers and signing, then hands it to the shared
 * HttpManager. Callers fill a Builder2 with a path, body, params, sign type and response type.
 * build() then runs the constructor, which copies those values and adds client, user, device and
 * app headers, plus a private key and location when set. It then applies either custom signing
 * (into headers or the URL query) or the Authorization user signature. The get, delete, post and
 * related methods send the finished url, headers and body.
 */
package com.iflytek.xrtcsdk.http;

import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.core.HttpConstant;
import com.iflytek.xrtcsdk.core.RtcSdkHelper;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest2 {

    public static final String TAG = "IXHttpRequest";

    /**
     * Full address: the base URL plus the builder's path, with custom sign query parameters
     * appended when sign type 1 is active.
     */
    public String url;

    public Map<String, String> params;

    public Object body;

    /**
     * The builder's own map, read only after the constructor has added every default and auth
     * header.
     */
    public HashMap<String, String> headers;

    public HttpRequest2.SignType signType;

    public HttpRequest2.ResponseType2 responseType;

    /**
     * Headers are written into the builder and read back at the end, so every header step must run
     * before the final getHeaders. The url is read first because sign type 1 rewrites this.url,
     * not the builder's url.
     */
    public HttpRequest2(Builder2 builder) {
        this.url = Builder2.getUrl(builder);
        this.body = Builder2.getBody(builder);
        this.signType = Builder2.getSignType(builder);
        this.params = Builder2.getParams(builder);
        this.responseType = Builder2.getResponseType(builder);

        builder.putHeader("clientType", "android")
                .putHeader("userId", HttpConfig.getUserId())
                .putHeader("deviceId", IXConstant.log_uuid)
                .putHeader("appKey", HttpConfig.getSdkAppId());

        // 私有化key
        String privateKey = HttpConfig.getPrivateMapKey();
        // The private key header is added only when a non-empty key is configured; location below
        // follows the same rule.
        if (!TextUtils.isEmpty(privateKey)) {
            builder.putHeader("privateKey", privateKey);
        }

        String location = RtcSdkHelper.getLastServerUrl();
        if (!(TextUtils.isEmpty(location))) {
            builder.putHeader("location", location);
        }

        // 判断是否开启自定义鉴权
        IXRTCCloudDef.IXRTCCustomSignConfig customSignConfig = HttpConfig.getCustomSignConfig();
        // Custom signing is used only when a config exists and reports itself valid. An unknown
        // type later resets the flag, so normal signing applies.
        boolean isCustomSign = customSignConfig != null && customSignConfig.isValid();
        if (isCustomSign) {
            IXLog.d(TAG, "IXHttpRequest: http custom sign");
            // type 0: sign values go into the headers, type 1: into the URL query
            if (customSignConfig.type == 0) {
                // Sign entries are merged over the default headers, so an entry with the same key
                // as clientType, userId and so on replaces it.
                builder.putAllHeaders(customSignConfig.signConfigMaps);
            } else if (customSignConfig.type == 1) {
                StringBuilder stringBuilder = new StringBuilder(this.url);
                if (stringBuilder.indexOf("?") < 0) {
                    stringBuilder.append("?");
                }

                HashMap<String, String> signConfigMaps = customSignConfig.signConfigMaps;

                for (Map.Entry<String, String> entry : signConfigMaps.entrySet()) {
                    if (!stringBuilder.toString().endsWith("?")) {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
                }
                this.url = stringBuilder.toString();
            } else {
                isCustomSign = false;
            }
        }

        // Without a usable custom sign config, the user signature goes into the Authorization
        // header.
        if (!isCustomSign) {
            IXLog.d(TAG, "IXHttpRequest: http normal sign");
            builder.putHeader("Authorization", HttpConfig.getUserSig());
        }
        this.headers = Builder2.getHeaders(builder);
    }

    public void get(ASRResultListener callback) {
        HttpManager.getInstance().get(this.url, params, headers, callback);
    }

    public void delete(ASRResultListener callback) {
        HttpManager.getInstance().delete2(url, headers, body, callback);
    }

    public void post(ASRResultListener callback) {
        HttpManager.getInstance().post(url, headers, body, responseType, callback);
    }

    /**
     * Sends through HttpManager.put2 together with signType, which the other send methods do not
     * pass.
     */
    public void postWithSignType(ASRResultListener callback) {
        HttpManager.getInstance().put2(url, headers, body, signType, callback);
    }

    public void postWithResponseType(ASRResultListener callback) {
        HttpManager.getInstance().post(url, headers, body, responseType, callback);
    }

    public enum SignType {
        DES_BASE64,
        NONE,
    }

    public enum ResponseType2 {
        JSON,
        STREAM
    }

    public static class Builder2 {

        public String url;

        public Map<String, String> params;

        public Object body;

        public HttpRequest2.SignType signType;

        public HashMap<String, String> headers;

        public HttpRequest2.ResponseType2 responseType;

        /**
         * Starts with an empty header map and JSON responses; signType stays null unless
         * setSignType is called.
         */
        public Builder2() {
            headers = new HashMap<>();
            responseType = HttpRequest2.ResponseType2.JSON;
        }

        /**
         * Static accessors that the HttpRequest2 constructor uses to read the builder's fields.
         */
        public static String getUrl(Builder2 builder) {
            return builder.url;
        }

        public static Object getBody(Builder2 builder) {
            return builder.body;
        }

        public static SignType getSignType(Builder2 builder) {
            return builder.signType;
        }

        public static Map getParams(Builder2 builder) {
            return builder.params;
        }

        public static HttpRequest2.ResponseType2 getResponseType(Builder2 builder) {
            return builder.responseType;
        }

        public static HashMap getHeaders(Builder2 builder) {
            return builder.headers;
        }

        public Builder2 setUrl(String url) {
            // The argument is a path: setUrl("/x") stores getBaseUrl() followed by /x, with no
            // separator added.
            this.url = HttpConstant.getBaseUrl() + url;
            return this;
        }

        public HttpRequest2.Builder2 setBody(Object body) {
            this.body = body;
            return this;
        }

        public HttpRequest2.Builder2 setSignType(HttpRequest2.SignType signType) {
            this.signType = signType;
            return this;
        }

        public HttpRequest2.Builder2 setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public HttpRequest2.Builder2 setResponseType(HttpRequest2.ResponseType2 responseType) {
            this.responseType = responseType;
            return this;
        }

        /**
         * Recreates the map if it was set to null; a repeated key overwrites its earlier value.
         */
        public HttpRequest2.Builder2 putHeader(String key, String value) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            this.headers.put(key, value);
            return this;
        }

        public HttpRequest2.Builder2 putAllHeaders(HashMap<String, String> headers) {
            if (this.headers == null) {
                this.headers = new HashMap<>();
            }
            // A null map is ignored.
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        /**
         * Building writes the default and auth headers into this builder, so building twice
         * repeats that work on the same map.
         */
        public HttpRequest2 build() {
            return new HttpRequest2(this);
        }
    }


}
