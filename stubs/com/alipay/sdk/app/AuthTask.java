// Stand-in for the Alipay client SDK (closed sign-in SDK, not served by the registry): the authorisation asks the Alipay server that the authInfo names (auth_url) for a code for its target_id, as this device's Alipay account.
package com.alipay.sdk.app;

import android.app.Activity;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the SDK's result map (resultStatus, result "...&auth_code=..&user_id=..", memo); resultStatus
     * "4000" means the authorisation could not run. Blocks: callers run it off the main thread.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "");
        Map<String, String> info = new HashMap<>();
        for (String pair : String.valueOf(authInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                info.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        try {
            String device = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            URL url = new URL(info.get("auth_url") + "?target_id=" + URLEncoder.encode(String.valueOf(info.get("target_id")), "UTF-8")
                    + "&device=" + URLEncoder.encode(String.valueOf(device), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                JSONObject answer = JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                result.put("resultStatus", answer.getString("resultStatus"));
                result.put("result", answer.getString("result"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception ignored) {
            // no Alipay server answered: resultStatus stays 4000
        }
        return result;
    }
}
