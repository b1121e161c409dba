/*
 * Sends signed requests to the gateway and hands the results back through an Android Handler.
 * request has execute build the call in buildRequest, where the gateway SDK signs it with the app
 * key and secret, and then enqueues it on OkHttp. The raw status and text come back through
 * RawCallback on an OkHttp thread. parseResult turns them into a SoapResult, and send posts that
 * with the caller's what code. Build and network failures become a SoapResult with flag false.
 */
package com.briravel.zgt.utils;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.iflytek.wst.gateway.sdk.enums.Scheme;
import com.iflytek.wst.gateway.sdk.model.ApiRequest;
import com.iflytek.wst.gateway.sdk.util.ApiRequestMaker;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网关请求客户端。每个请求由网关SDK（ApiRequestMaker/SignUtil）签名，在OkHttp的后台线程执行，
 * 结果解析为 SoapResult 后以 msg.what = what、msg.obj = SoapResult 发给调用方的 Handler。
 * 基础地址、AppKey、AppSecret 取自 GatewayConfig。
 */
public class WstRestClient {

    private static volatile WstRestClient instance;
    private final OkHttpClient okHttpClient;
    private final Gson gson = new Gson();

    /**
     * 网关原始返回的回调：成功时给出 http 状态码和返回文本，网络失败时给出异常。
     */
    interface RawCallback {
        /**
         * Called for every completed HTTP exchange whatever its status, so a 4xx or 5xx response
         * arrives here and not in onFailure.
         */
        void onResponse(int httpCode, String body);

        /**
         * Also receives request-building errors, wrapped in an IOException and delivered on the
         * caller's thread.
         */
        void onFailure(IOException e);
    }

    private WstRestClient() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static WstRestClient getInstance() {
        if (instance == null) {
            synchronized (WstRestClient.class) {
                if (instance == null) {
                    instance = new WstRestClient();
                }
            }
        }
        return instance;
    }

    public void apiRequest(String path, HttpMethod method, Map<String, String> params, ResponseType responseType,
                           Handler handler, int what) {
        request(path, method, params, null, null, responseType, handler, what);
    }

    /**
     * body 为请求体 JSON 文本（POST_JSON / POST_BODY）。
     */
    public void apiRequest(String path, HttpMethod method, String body, ResponseType responseType,
                           Handler handler, int what) {
        request(path, method, null, body, null, responseType, handler, what);
    }

    /**
     * 同 apiRequest，另以 X-Token 请求头携带 token。
     */
    public void apiRequestWithToken(String path, HttpMethod method, Map<String, String> params, ResponseType responseType,
                                    Handler handler, int what, String token) {
        request(path, method, params, null, token, responseType, handler, what);
    }

    private void request(String path, HttpMethod method, Map<String, String> params, String body, String token,
                         final ResponseType responseType, final Handler handler, final int what) {
        execute(path, method, params, body, token, new RawCallback() {
            @Override
            public void onResponse(int httpCode, String responseBody) {
                // send posts to the caller's Handler, so the result is handled on that Handler's
                // thread rather than on OkHttp's.
                send(handler, what, parseResult(httpCode, responseBody, responseType));
            }

            @Override
            public void onFailure(IOException e) {
                SoapResult result = new SoapResult();
                result.setFlag(false);
                // Each code and message is set under both names, as parseResult does; "-1" marks a
                // failure that has no HTTP status.
                result.setErrorCode("-1");
                result.setErrCode("-1");
                result.setErrorName("网络连接失败，请稍后再试");
                result.setErrMsg("网络连接失败，请稍后再试");
                send(handler, what, result);
            }
        });
    }

    private void send(Handler handler, int what, SoapResult result) {
        // With a null Handler the result is dropped without notice.
        if (handler != null) {
            Message.obtain(handler, what, result).sendToTarget();
        }
    }

    /**
     * 签名并发送请求。pathOrUrl 以 http 开头时按完整地址请求，否则拼在 GatewayConfig 的基础地址之后。
     */
    void execute(String pathOrUrl, HttpMethod method, Map<String, String> params, String body, String token,
                 final RawCallback callback) {
        execute(pathOrUrl, method, params, body, token, null, callback);
    }

    /**
     * multipartBody 不为空时以它作为请求体（文件上传），签名只覆盖请求头。
     */
    void execute(String pathOrUrl, HttpMethod method, Map<String, String> params, String body, String token,
                 RequestBody multipartBody, final RawCallback callback) {
        Request okRequest;
        try {
            // Build errors, such as a malformed URI or an encoding failure, reach onFailure
            // synchronously, and nothing is sent.
            okRequest = buildRequest(pathOrUrl, method, params, body, token, multipartBody);
        } catch (Exception e) {
            callback.onFailure(new IOException(e));
            return;
        }
        okHttpClient.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    callback.onFailure(e);
                    return;
                } finally {
                    // The response is closed on every path once the body has been read; its status
                    // code can still be read afterwards.
                    response.close();
                }
                callback.onResponse(response.code(), text);
            }
        });
    }

    private Request buildRequest(String pathOrUrl, HttpMethod method, Map<String, String> params, String body,
                                 String token, RequestBody multipartBody) throws UnsupportedEncodingException {
        // Anything that starts with "http" is taken as a full address. Otherwise "/api/x" becomes
        // GatewayConfig.getBaseUrl() + "/api/x", joined with no separator added.
        String url = pathOrUrl.startsWith("http") ? pathOrUrl : GatewayConfig.getBaseUrl() + pathOrUrl;
        URI uri = URI.create(url);
        // The raw path and authority keep percent-encoding and any port exactly as written.
        ApiRequest apiRequest = new ApiRequest(method, uri.getRawPath());
        apiRequest.setScheme("https".equalsIgnoreCase(uri.getScheme()) ? Scheme.HTTPS : Scheme.HTTP);
        apiRequest.setHost(uri.getRawAuthority());
        apiRequest.setToken(token);

        Map<String, String> values = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become empty strings before signing and encoding.
                values.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        byte[] bodyBytes = null;
        // With a multipart body the params go into the query, and bodyBytes stays null, so the
        // file data is not given to ApiRequestMaker.
        if (multipartBody != null) {
            apiRequest.setQuerys(values);
        } else if (method == HttpMethod.GET) {
            apiRequest.setQuerys(values);
        } else if (method == HttpMethod.POST_FORM) {
            // Form params are given to the SDK for signing and are also encoded into the body:
            // {a="1 2", b="x&y"} becomes "a=1+2&b=x%26y".
            apiRequest.setFormParams(values);
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                if (form.length() > 0) {
                    form.append("&");
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            bodyBytes = form.toString().getBytes("UTF-8");
        } else {
            // Every other method sends JSON: the explicit body when one is given, otherwise the
            // params serialized by Gson, e.g. {"a":"1"}. When body is set, params are ignored.
            String json = body != null ? body : gson.toJson(values);
            bodyBytes = json.getBytes("UTF-8");
        }
        apiRequest.setBody(bodyBytes);

        // Signing runs after the query, form params and body are set; its headers are then copied
        // onto the OkHttp request.
        ApiRequestMaker.make(apiRequest, GatewayConfig.getAppKey(), GatewayConfig.getAppSecret());

        Request.Builder builder = new Request.Builder().url(apiRequest.getUrl());
        for (Map.Entry<String, List<String>> header : apiRequest.getHeaders().entrySet()) {
            String name = header.getKey();
            // OkHttp sets Host from the URL and Content-Type from the RequestBody's media type, so
            // copying these headers would duplicate them.
            if ("host".equalsIgnoreCase(name) || "content-type".equalsIgnoreCase(name)) {
                continue;
            }
            for (String value : header.getValue()) {
                if (value != null) {
                    builder.addHeader(name, value.trim());
                }
            }
        }
        if (multipartBody != null) {
            builder.post(multipartBody);
        } else if (method == HttpMethod.GET) {
            builder.get();
        } else {
            builder.post(RequestBody.create(bodyBytes == null ? new byte[0] : bodyBytes,
                    MediaType.parse(method.getRequestContentType())));
        }
        return builder.build();
    }

    /**
     * 解析网关返回 {"flag":..,"data":..,"errCode":..,"errMsg":..}。
     */
    SoapResult parseResult(int httpCode, String body, ResponseType responseType) {
        SoapResult result = new SoapResult();
        try {
            // A body that is not a JSON object, such as an empty reply or an HTML error page,
            // throws here and ends in the catch.
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            JsonElement flag = root.get("flag");
            // A missing or null flag counts as false.
            result.setFlag(flag != null && !flag.isJsonNull() && flag.getAsBoolean());
            result.setData(elementText(root.get("data")));
            String errCode = elementText(root.get("errCode"));
            String errMsg = elementText(root.get("errMsg"));
            result.setErrCode(errCode);
            result.setErrorCode(errCode);
            result.setErrMsg(errMsg);
            result.setErrorName(errMsg);
            result.setResultJson(root);
        } catch (Exception e) {
            // The HTTP status is used only here: a 502 page gives error code "502", while a JSON
            // object is parsed normally whatever the status.
            result.setFlag(false);
            result.setErrCode(String.valueOf(httpCode));
            result.setErrorCode(String.valueOf(httpCode));
            result.setErrMsg("服务异常，请稍后再试");
            result.setErrorName("服务异常，请稍后再试");
        }
        return result;
    }

    /**
     * 字符串等基本类型取其文本，对象和数组取 JSON 文本，缺失或 null 为 null。
     */
    static String elementText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            // For example, "x" yields x, 5 yields "5", and {"a":1} yields its JSON text {"a":1}.
            return element.getAsString();
        }
        return element.toString();
    }
}
