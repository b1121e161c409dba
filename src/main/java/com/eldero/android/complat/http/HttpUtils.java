/*
 * Each instance describes one request. A factory method picks the encoding, chained calls collect
 * params and files in insertion order, and execute builds the request and enqueues it on one
 * shared client. Success and every failure are posted through MAIN, and a null callback is
 * ignored.
 */
package com.eldero.android.complat.http;

import android.os.Handler;
import android.os.Looper;

import com.eldero.android.complat.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Small HTTP helper on OkHttp: get(url) sends the parameters in the query, post(url) as a form,
 * upload(url) as multipart with files. The callback runs on the main thread.
 */
public class HttpUtils {

    /**
     * One client is shared by all instances, so OkHttp can reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final int GET = 0;
    private static final int POST = 1;
    private static final int UPLOAD = 2;

    private final String url;
    private final int method;
    /**
     * A repeated key overwrites the earlier value but keeps the position of its first insertion.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    private HttpUtils(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public static HttpUtils get(String url) {
        return new HttpUtils(url, GET);
    }

    public static HttpUtils post(String url) {
        return new HttpUtils(url, POST);
    }

    public static HttpUtils upload(String url) {
        return new HttpUtils(url, UPLOAD);
    }

    public HttpUtils addParam(String key, String value) {
        // Null values are sent as empty strings.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public HttpUtils addParams(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                addParam(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    /**
     * A form field of the request body.
     */
    public HttpUtils upForms(String key, String value) {
        return addParam(key, value);
    }

    public HttpUtils addFile(String key, File file) {
        // Files are used only by upload; get and post ignore them.
        files.put(key, file);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(final RequestCallBack<T> callBack) {
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            deliverFail(callBack, -1, e.getMessage());
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFail(callBack, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read on the OkHttp thread; only the delivery is posted to the
                    // main thread.
                    final String body = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    // The body is passed as a raw String, whatever T is.
                                    callBack.onSuccess((T) body);
                                }
                            }
                        });
                    } else {
                        // A non-2xx status reports its code and reason phrase, e.g. 404 with "Not
                        // Found"; the body is not passed on.
                        deliverFail(callBack, response.code(), response.message());
                    }
                } catch (IOException e) {
                    deliverFail(callBack, -1, e.getMessage());
                } finally {
                    // Closed on every path, after the body has been read or the read has failed.
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        if (method == GET) {
            // HttpUrl.get throws IllegalArgumentException for a url it cannot parse, and execute
            // catches it.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes both names and values.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (method == POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Text fields come before files, and each file part carries its file name with the
            // type application/octet-stream.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")));
            }
            body = multipart.build();
        }
        return builder.url(url).post(body).build();
    }

    private static void deliverFail(final RequestCallBack<?> callBack, final int code, final String msg) {
        // Failures are always posted, even when raised on the caller's thread, so onFail never
        // runs inside execute itself.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFail(code, msg);
                }
            }
        });
    }
}
