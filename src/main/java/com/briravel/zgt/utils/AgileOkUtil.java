/*
 * Each create() returns a fresh instance that holds one LoadCallBack and an optional token. Every
 * public call goes through send, which posts through WstRestClient.execute. request passes a
 * string map for WstRestClient to encode, while requestJson passes a body serialized by Gson. The
 * wholeReply flag each caller chooses decides how a 2xx reply is handed on.
 */
package com.briravel.zgt.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.constant.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.wst.gateway.sdk.constant.ApiPath;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 网关的配置、搜索、人脸、积分等接口（请求经 WstRestClient 签名发送）。结果在主线程交给 LoadCallBack：
 * 返回整体 JSON 的接口在 http 成功时 onSuccess(整个返回文本)；返回单个值的接口在 flag 为 true 时
 * onSuccess(data)，否则 onFailed。
 */
public class AgileOkUtil {

    /**
     * 专题配置（分组/应用）查询
     */
    public static final String THIRD_SPECIAL_DATA = "/zgt-rest/thirdSpecial/getSpecialData";
    /**
     * 资讯搜索
     */
    public static final String SEARCH_APP_SERVICE = "/search-rest/search/searchInformation";

    /**
     * Results are posted here, so LoadCallBack methods always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read when each result is delivered, not when the request starts, so a callback set after the
     * call still receives the result.
     */
    private LoadCallBack loadCallBack;
    /** Sent as X-Token; only the browse task names its user. */
    private String token;

    public interface LoadCallBack {
        void onSuccess(String s) throws Exception;

        void onFailed();
    }

    private AgileOkUtil() {
    }

    public static AgileOkUtil create(Context context) {
        return new AgileOkUtil();
    }

    public AgileOkUtil setLoadCallBack(LoadCallBack loadCallBack) {
        this.loadCallBack = loadCallBack;
        // Returns this so the callback can be set in the same chain as the request call.
        return this;
    }

    /**
     * 按专题编码查询配置分组，返回 {"flag":..,"data":{"comsSpecialGroup":[..]}}
     */
    public void getThirdSpecialData(String specialId, String specialCode) {
        Map<String, String> params = new HashMap<>();
        params.put("specialId", specialId);
        params.put("specialCode", specialCode);
        // wholeReply is true, so the callback gets the full reply text and checks flag itself.
        request(THIRD_SPECIAL_DATA, params, true);
    }

    public void getSearchAppService(String searchName, String pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("searchName", searchName);
        // Always asks for the first page only.
        params.put("pageNum", "1");
        params.put("pageSize", pageSize);
        request(SEARCH_APP_SERVICE, params, true);
    }

    public void getSplashAdInfo() {
        // Sends no parameters.
        request(ApiUrls.LAUNCH_SCREEN, new HashMap<String, String>(), true);
    }

    public void completeBrowseTask(String appId, String time, String taskName) {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("time", time);
        params.put("taskName", taskName);
        // The token is read at call time and kept in the field, so any later request on the same
        // instance also sends it as X-Token.
        token = MyApplication.myApplication.getToken();
        // wholeReply is false, so the callback gets only the data value, and only when flag is
        // true.
        request(ApiUrls.COMPLETE_BROWSE_TASK, params, false);
    }

    public void freePwdLoginByCertifyId(String certifyId) {
        Map<String, String> params = new HashMap<>();
        params.put("certifyId", certifyId);
        request(ApiUrls.FACE_FREE_PWD_LOGIN, params, false);
    }

    public void getVerificationResult(String certifyId) {
        Map<String, String> params = new HashMap<>();
        params.put("certifyId", certifyId);
        request(ApiUrls.FACE_GET_NEW, params, false);
    }

    public void systemConfig(String configKey) {
        Map<String, String> params = new HashMap<>();
        params.put("configKey", configKey);
        // The callback receives the config value as text, taken from data.
        request(ApiPath.GET_APP_CONFIG, params, false);
    }

    public void getTrustedAuthChainCode(String url, Map<String, ?> params) {
        requestJson(url, params);
    }

    public void getTrustedBlockPuzzle(String url) {
        requestJson(url, new HashMap<String, String>());
    }

    public void queryTrustedUserByMobile(String url, Map<String, ?> params) {
        requestJson(url, params);
    }

    public void sendTrustedSms(String url, Map<String, ?> params) {
        requestJson(url, params);
    }

    public void trustedLoginBySms(String url, Map<String, ?> params) {
        requestJson(url, params);
    }

    /**
     * 参数以 JSON 请求体发送，返回整体 JSON。
     */
    private void requestJson(String url, Map<String, ?> params) {
        // Gson serializes values of any type, including nested maps. The params argument to send
        // is null, so only the body carries them.
        send(url, null, new Gson().toJson(params), true);
    }

    private void request(String pathOrUrl, Map<String, String> params, final boolean wholeReply) {
        send(pathOrUrl, params, null, wholeReply);
    }

    private void send(String pathOrUrl, Map<String, String> params, String body, final boolean wholeReply) {
        WstRestClient.getInstance().execute(pathOrUrl, HttpMethod.POST_JSON, params, body, token,
                new WstRestClient.RawCallback() {
                    @Override
                    public void onResponse(int httpCode, String body) {
                        // Any non-2xx status, such as 404 or 500, fails without the body being
                        // read.
                        if (httpCode < 200 || httpCode >= 300) {
                            postFailed();
                            return;
                        }
                        if (wholeReply) {
                            postSuccess(body);
                            return;
                        }
                        try {
                            // A reply that is not a JSON object throws here, and the catch turns
                            // it into onFailed.
                            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                            JsonElement flag = root.get("flag");
                            // A missing or null flag counts as failure, the same as false.
                            if (flag != null && !flag.isJsonNull() && flag.getAsBoolean()) {
                                // The data element is turned into text by
                                // WstRestClient.elementText before it reaches the callback.
                                postSuccess(WstRestClient.elementText(root.get("data")));
                            } else {
                                postFailed();
                            }
                        } catch (Exception e) {
                            postFailed();
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // Network or I/O errors reach the callback the same way as a bad reply.
                        postFailed();
                    }
                });
    }

    private void postSuccess(final String result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no callback set, the result is dropped.
                if (loadCallBack == null) {
                    return;
                }
                try {
                    // An exception from onSuccess, such as a parse error in the caller's handler,
                    // becomes onFailed. So one reply can lead to onSuccess followed by onFailed.
                    loadCallBack.onSuccess(result);
                } catch (Exception e) {
                    loadCallBack.onFailed();
                }
            }
        });
    }

    private void postFailed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // As with success, a failure with no callback set is dropped.
                if (loadCallBack != null) {
                    loadCallBack.onFailed();
                }
            }
        });
    }
}
