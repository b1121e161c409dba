// Stand-in for the Alipay identity verification (face) SDK (closed vendor SDK, not served by the registry): the verification service; it takes the certification at the certifyUrl the gateway gave and answers its certification server's resultStatus ("9000" = passed).
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public interface IService {

    /**
     * Visits requestInfo's "url" (the certification page) off the main thread and hands its
     * answer {resultStatus, memo} to the callback on the main thread; no answer is resultStatus 4000.
     */
    default void startService(Activity activity, JSONObject requestInfo, ICallback callback) {
        if (callback == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        String url = requestInfo == null ? null : requestInfo.getString("url");
        new Thread(() -> {
            Map<String, String> response = new HashMap<>();
            response.put("resultStatus", "4000");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    JSONObject answer = JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    response.put("resultStatus", answer.getString("resultStatus"));
                    response.put("memo", answer.getString("memo"));
                } finally {
                    connection.disconnect();
                }
            } catch (Exception ignored) {
                // no certification server: resultStatus stays 4000 (system error)
            }
            main.post(() -> callback.onResponse(response));
        }, "alipay-verify").start();
    }
}
