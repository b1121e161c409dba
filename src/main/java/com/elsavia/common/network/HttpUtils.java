/*
 * Static entry points that build a request body, get the current HttpApi from HttpManager and
 * enqueue the call, so results arrive asynchronously through the given HttpCallback. JSON strings
 * become application/json bodies; form fields plus either a file path or a byte array become
 * multipart form bodies. Because each method calls HttpManager.createHttpApi, a changed session id
 * is picked up on the next request.
 */
package com.elsavia.common.network;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import retrofit2.Call;

public class HttpUtils {
    private static final String TAG = "HttpUtils";
    /**
     * Media type shared by every JSON POST body.
     */
    private static MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    public static final String FILETYPE_FILE = "file";
    private static final String MEDIA_TYPE = "application/json;charset=utf-8";

    /**
     * The raw map goes straight into Retrofit's query map, which rejects a null key or value.
     */
    public static void get(String url, Map param, HttpCallback callback) {
        HttpApi httpApi = HttpManager.createHttpApi();
        Call<BaseResponse> call = httpApi.get(url, param);
        call.enqueue(callback);
    }

    public static void post(String url, String param, HttpCallback callback) {
        HttpApi httpApi = HttpManager.createHttpApi();
        RequestBody body = getRequestBody(param);
        Call<BaseResponse> call = httpApi.post(url, body);
        call.enqueue(callback);
    }

    public static void postStatus(String url, String param, HttpCallback<BaseResponseStatus> callback) {
        HttpApi httpApi = HttpManager.createHttpApi();
        RequestBody body = getRequestBody(param);
        Call<BaseResponseStatus> call = httpApi.postStatus(url, body);
        call.enqueue(callback);
    }

    /**
     * fileType becomes the form field name of the file part.
     */
    public static void uploadFile(String url, String fileType, HashMap<String, String> params, String filePath, HttpCallback callback) {
        RequestBody body = getRequestBody(fileType, params, filePath);
        HttpApi httpApi = HttpManager.createHttpApi();
        Call<BaseResponse> call = httpApi.uploadFile(url, body);
        call.enqueue(callback);
    }

    /**
     * @param params   表单参数
     */
    public static void uploadBytes(String url, HashMap<String, String> params, byte[] bytes, HttpCallback callback) {
        RequestBody body = getRequestBody(params, bytes);
        HttpApi httpApi = HttpManager.createHttpApi();
        Call<BaseResponse> call = httpApi.uploadFile(url, body);
        call.enqueue(callback);
    }

    private static RequestBody getRequestBody(String param) {
        return RequestBody.create(JSON, param);
    }

    /**
     * A file path that is null or names no existing file drops the file part without any error, so
     * the form is sent with its fields only.
     */
    private static RequestBody getRequestBody(String fileType, HashMap<String, String> params, String filePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //添加参数
        for (String key : params.keySet()) {
            String value = params.get(key);
            builder.addFormDataPart(key, value);
        }
        //添加文件
        if (filePath != null) {
            final File file = new File(filePath);
            if (file.exists()) {
                // The file part carries the file's own name and is read from disk only when the
                // body is written.
                builder.addFormDataPart(fileType, file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }


        return builder.build();
    }

    private static RequestBody getRequestBody(HashMap<String, String> params, byte[] image) {
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        mBuilder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            String value = params.get(key);
            mBuilder.addFormDataPart(key, value);
        }

        RequestBody body = HttpUtils.createProgressRequestBody(MediaType.parse("application/octet-stream"), image);
        // The part name is always "file" and its filename is the current time in milliseconds plus
        // .yuv, such as 1234.yuv.
        mBuilder.addFormDataPart("file", System.currentTimeMillis() + ".yuv", body);

        return mBuilder.build();
    }

    /**
     * 将字节数组按 2048 字节分块写出的请求体
     */
    public static RequestBody createProgressRequestBody(final MediaType contentType, final byte[] is) {
        // Declaring contentLength lets OkHttp send a Content-Length header instead of chunked
        // encoding.
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return is.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                Source source;
                try {
                    // Each writeTo opens a new stream over the same array, so the body can be
                    // written again if the request is retried.
                    source = Okio.source(new ByteArrayInputStream(is));
                    Buffer buf = new Buffer();
                    // Reads at most 2048 bytes into buf per pass and drains them to the sink, so a
                    // 5000-byte array goes out as 2048, 2048 and 904.
                    for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
                        sink.write(buf, readCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing after the stack trace lets OkHttp still fail the call and report
                    // it through onFailure.
                    throw e;
                }
            }
        };
    }
}
