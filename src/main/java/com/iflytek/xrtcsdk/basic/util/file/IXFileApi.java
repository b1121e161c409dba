/*
 * Singleton that posts a file upload through HttpRequest2. The key and path go into a JSON body
 * under HttpConfig's FILE_NAME and FILE_PATH keys, and the response is requested as a stream. The
 * ASRResultListener outcome is passed on to an IXFileCallBack.
 */
package com.iflytek.xrtcsdk.basic.util.file;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.xrtcsdk.core.UrlBuilder;
import com.iflytek.xrtcsdk.http.ASRResultListener;
import com.iflytek.xrtcsdk.http.HttpConfig;
import com.iflytek.xrtcsdk.http.HttpRequest2;

/**
 * Uploads log files to the SDK server (multipart post to UrlBuilder.logUploadPath).
 */
public class IXFileApi {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile IXFileApi sInstance;

    public static IXFileApi getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads from both creating one.
        if (sInstance == null) {
            synchronized (IXFileApi.class) {
                if (sInstance == null) {
                    sInstance = new IXFileApi();
                }
            }
        }
        return sInstance;
    }

    public void uploadFile(String key, final String path, final IXFileCallBack callBack) {
        JSONObject body = new JSONObject();
        body.put(HttpConfig.FILE_NAME, key);
        body.put(HttpConfig.FILE_PATH, path);
        new HttpRequest2.Builder2()
                .setUrl(UrlBuilder.logUploadPath)
                .setBody(body)
                .setResponseType(HttpRequest2.ResponseType2.STREAM)
                .build()
                .post(new ASRResultListener() {
                    @Override
                    public void onSuccess(String data, String tip) {
                        // callBack may be null; the upload still runs, and its result is ignored.
                        if (callBack != null) {
                            // Reports the local path that was passed in. The server's data and tip
                            // are dropped.
                            callBack.onSuccess(path);
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (callBack != null) {
                            callBack.onFail(errCode, errMsg);
                        }
                    }
                });
    }
}
