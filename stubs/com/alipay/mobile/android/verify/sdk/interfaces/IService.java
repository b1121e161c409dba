// Stand-in for the Alipay identity verification (face) SDK (closed vendor SDK, not served by the registry): the verification service; it reports resultStatus 4000 (system error) for every request.
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public interface IService {

    default void startService(Activity activity, JSONObject requestInfo, ICallback callback) {
        if (callback == null) {
            return;
        }
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", "4000");
        callback.onResponse(response);
    }
}
