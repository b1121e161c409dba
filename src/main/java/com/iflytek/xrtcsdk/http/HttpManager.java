/*
 * Sends asynchronous HTTP requests through one shared OkHttpClient and reports each outcome to an
 * ASRResultListener. The public get, post, delete2 and put2 first check that the client exists,
 * then build an OkHttp request with URL, headers and a JSON, multipart or query payload, and
 * execute enqueues it with a ResponseCallback. The callback turns transport failures, HTTP
 * statuses and the server's code/data/tip JSON into onSuccess or onError calls, while build errors
 * are reported as ERROR_INVALID_URL. destroy drops the client, after which requests on an instance
 * still held fail with ERROR_UNKNOWN.
 */
package com.iflytek.xrtcsdk.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.xrtcsdk.basic.log.IXLog;


import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpManager {

    public static HttpManager instance;

    /**
     * Creates the instance lazily on first use, and again after destroy has cleared it.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public static void destroy() {
        synchronized (HttpManager.class) {
            if (instance != null) {
                // The old instance's client is nulled first, so anyone still holding that instance
                // gets ERROR_UNKNOWN from checkClient instead of a send.
                instance.closeClient();
                instance = null;
            }
        }
    }

    public static final String TAG = "IXHttpManager";

    /**
     * Applied to connect, read and write alike: 15 seconds each.
     */
    public static final int TIMEOUT_MILLIS = 15 * 1000;

    public OkHttpClient client;

    public HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .build();
    }

    public void get(String path, Map<String, String> param, HashMap<String, String> headers, ASRResultListener listener) {
        if (!checkClient(listener)) return;

        try {
            // An unparsable URL makes this return null, and then no request is sent and the
            // listener gets ERROR_INVALID_URL.
            Request.Builder builder = buildGetRequest(path, param, headers);
            if (builder != null) {
                execute(builder.get(), listener);
            } else if (listener != null) {
                listener.onError(ErrorCode.ERROR_INVALID_URL, HttpConfig.MSG_INVALID_URL);
            }
        } catch (Exception e) {
            // Exceptions thrown while building, such as a null header value rejected by
            // requireNonNull, are also reported as ERROR_INVALID_URL.
            IXLog.e(TAG, "get all error: " + path);
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_INVALID_URL, HttpConfig.MSG_INVALID_URL);
            }
        }
    }

    public void post(String url, HashMap<String, String> header, Object param, HttpRequest2.ResponseType2 responseType, ASRResultListener listener) {
        if (!checkClient(listener)) return;

        try {
            Request.Builder builder = buildRequest(url, header);
            // STREAM sends the file named in the JSON as multipart/form-data; any other type sends
            // param serialized as a JSON body.
            execute(((responseType == HttpRequest2.ResponseType2.STREAM) ? builder.post(this.buildMultipartBody(param)) : builder.post(this.buildJsonBody(param))), listener);
        } catch (Exception e) {
            // Request.Builder.url throws on a malformed URL, so in post, delete2 and put2 a bad
            // URL ends up here and the listener gets ERROR_INVALID_URL.
            IXLog.e(TAG, "post all error: " + url);
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_INVALID_URL, HttpConfig.MSG_INVALID_URL);
            }
        }
    }

    public void delete2(String url, HashMap<String, String> header, Object param, ASRResultListener listener) {
        if (!checkClient(listener)) return;
        try {
            Request.Builder builder = this.buildRequest(url, header);
            execute(builder.delete(this.buildJsonBody(param)), listener);
        } catch (Exception e) {
            IXLog.e(TAG, "delete all error: " + url);
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_INVALID_URL, HttpConfig.MSG_INVALID_URL);
            }
        }
    }

    public void put2(String url, HashMap<String, String> header, Object param, HttpRequest2.SignType type, ASRResultListener listener) {
        if (!checkClient(listener)) return;
        try {
            Request.Builder builder = this.buildRequest(url, header);
            execute(builder.put(this.buildJsonBody(param)), listener);
        } catch (Exception e) {
            IXLog.e(TAG, "put all error: " + url);
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_INVALID_URL, HttpConfig.MSG_INVALID_URL);
            }
        }
    }

    /**
     * Reports ERROR_UNKNOWN and returns false once closeClient has nulled the client.
     */
    private boolean checkClient(ASRResultListener listener) {
        if (client == null) {
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_UNKNOWN, HttpConfig.MSG_UNKNOWN_ERROR);
            }
            return false;
        }

        return true;
    }

    private Request.Builder buildGetRequest(String url, Map<String, String> params, HashMap<String, String> header) {
        // HttpUrl.parse returns null for text that is not an http or https URL, and the null
        // return tells get to report ERROR_INVALID_URL.
        HttpUrl parsedUrl = HttpUrl.parse(url);
        HttpUrl.Builder httpBuilder = parsedUrl != null ? parsedUrl.newBuilder() : null;
        IXLog.d(TAG, "url:" + url);
        if (httpBuilder == null) {
            IXLog.e(TAG, "getGetRequestBuilder: httpBuilder is null");
            return null;
        }

        if (params != null && !params.isEmpty()) {
            IXLog.d(TAG, "params:" + params.toString());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter encodes both key and value, so callers pass them unencoded.
                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        Request.Builder builder = new Request.Builder().url(httpBuilder.build());

        if (header != null) {
            for (String key : header.keySet()) {
                // A null header value makes requireNonNull throw, and the calling method catches
                // that and reports ERROR_INVALID_URL.
                builder = builder.addHeader(key, Objects.requireNonNull(header.get(key)));
            }
        }
        return builder;
    }

    private Request.Builder buildRequest(String url, HashMap<String, String> header) {
        Request.Builder builder = new Request.Builder().url(url);
        IXLog.d(TAG, "url:" + url);
        if (header != null) {
            for (String key : header.keySet()) {
                builder = builder.addHeader(key, Objects.requireNonNull(header.get(key)));
            }
        }
        return builder;
    }

    /**
     * Adapts OkHttp's callback to ASRResultListener; OkHttp runs it on its own dispatcher thread,
     * so listener methods are not called on the caller's thread.
     */
    public static class ResponseCallback implements Callback {
        public ASRResultListener listener;

        public ResponseCallback(ASRResultListener _listener) {
            this.listener = _listener;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            IXLog.e(TAG, "error:" + e);
            if (listener != null) {
                listener.onError(ErrorCode.ERROR_REQUEST_FAILED, HttpConfig.MSG_REQUEST_FAILED);
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (listener == null) {
                return;
            }

            // Starts as ERROR_UNKNOWN and is overwritten by the status once that is read; the
            // catch block reports whatever value it holds.
            int http_code = ErrorCode.ERROR_UNKNOWN;    //没有具体的http错误信息，暂用未知异常代替
            try {
                IXLog.d(TAG, "onResponse: " + response.toString());
                http_code = response.code();
                final ResponseBody body = response.body();
                if (body == null) {
                    int error_code = Integer.parseInt(HttpConfig.HTTP_CODE_PREFIX + http_code);
                    IXLog.e(TAG, "onResponse: " + response.toString());
                    listener.onError(error_code, HttpConfig.MSG_REQUEST_FAILED);
                    return;
                }

                //http非正常返回
                if (!response.isSuccessful()) {
                    //http错误码
                    int error_code = Integer.parseInt(HttpConfig.HTTP_CODE_PREFIX + http_code);
                    IXLog.e(TAG, "onResponse: " + response.toString());
                    listener.onError(error_code, HttpConfig.MSG_REQUEST_FAILED);
                    return;
                }

                String result = body.string();
                IXLog.d(TAG, "onResponse body: " + result);
                // A 200 with an empty body is reported as 13200.
                if (TextUtils.isEmpty(result)) {
                    //返回空
                    int error_code = Integer.parseInt(HttpConfig.HTTP_CODE_PREFIX + http_code);
                    IXLog.e(TAG, "onResponse: " + response.toString());
                    listener.onError(error_code, HttpConfig.MSG_REQUEST_FAILED);
                    return;
                }

                JSONObject jsonobject = JSONObject.parseObject(result);
                // A missing code makes getInteger return null and the unboxing throw, and
                // malformed JSON throws in parseObject. Both reach the catch, which reports the
                // bare HTTP status such as 200, not a prefixed code.
                int code = jsonobject.getInteger("code");
                if (code == HttpConfig.HTTP_OK) {
                    String data = jsonobject.getString("data");
                    String tip = jsonobject.getString("tip");
                    listener.onSuccess(data, tip);
                } else {
                    String tip = jsonobject.getString("tip");
                    // Business failures use the server's tip as the message, so code 40001 becomes
                    // 1240001. A result too large for int, or a negative code, makes parseInt
                    // throw and falls to the catch.
                    int error_code = Integer.parseInt(HttpConfig.BIZ_CODE_PREFIX + code);
                    IXLog.e(TAG, "onResponse: " + response.toString());
                    listener.onError(error_code, tip);
                }
            } catch (Exception e) {
                IXLog.e(TAG, "error:", e);
                listener.onError(http_code, HttpConfig.MSG_REQUEST_FAILED);
            } finally {
                // The response is closed on every path to release its body and connection; a
                // failure to close is only logged.
                try {
                    response.close();
                } catch (Exception e) {
                    IXLog.e(TAG, "error:", e);
                }
            }
        }
    }

    private RequestBody buildJsonBody(Object data) {
        // Only fastjson JSONObject and JSONArray are serialized; null or any other type is sent as
        // an empty JSON-typed body.
        String json = "";
        if (data != null) {
            if (data instanceof JSONObject) {
                json = JSONObject.toJSONString(data);
            } else if (data instanceof JSONArray) {
                json = JSONArray.toJSONString(data);
            }
            IXLog.d(TAG, "request param: " + json);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    private RequestBody buildMultipartBody(Object data) {
        String filePath = "";
        String fileName = "";
        // The file comes from the filePath field and is named in the form by File.getName;
        // fileName is sent as a separate text part.
        if (data instanceof JSONObject) {
            JSONObject json = (JSONObject) data;
            fileName = json.getString(HttpConfig.FILE_NAME);
            filePath = json.getString(HttpConfig.FILE_PATH);
        }
        final MultipartBody.Builder body = new MultipartBody.Builder();
        MediaType type = MediaType.parse("multipart/form-data");
        if (type != null) {
            body.setType(type);
        }
        body.addFormDataPart(HttpConfig.FILE_NAME, fileName);
        File file = new File(filePath);
        // The file is not read here; OkHttp streams its contents when the request is written.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        body.addFormDataPart(HttpConfig.FILE, file.getName(), fileBody);
        return body.build();
    }

    private void execute(Request.Builder builder, ASRResultListener listener) {
        if (client != null) {
            Request request = builder.build();
            // enqueue returns at once, and the result arrives later in ResponseCallback.
            client.newCall(request).enqueue(new ResponseCallback(listener));
        }
    }

    /**
     * Only drops the reference, so requests already enqueued still complete through their
     * callbacks.
     */
    private void closeClient() {
        if (client != null) {
            client = null;
        }
    }
}
