/*
 * Opens this app's page in an installed app market and tells the page whether that worked.
 * appWriteReview always replies with OK status and a JSON map. Its flag is "true" or "false", and
 * a data message explains a failure.
 */
package com.briravel.zgt.hydra.plugins;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 功能描述：应用内打开应用市场评级
 * <p>
 */
public class StorePlugin extends HydraPlugin {

    public StorePlugin(HydraEngine engine) {
        super(engine);
    }

    public void appWriteReview(final JsMessage jsMessage){

        //跳转 所在包名的 应用市场详情界面
        String packageName = getContext().getPackageName();
        String market_url = "market://details?id=" + Uri.encode(packageName);
        Map<String, String> resultMap = new HashMap<>();

        try {
            Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(market_url));
            // FLAG_ACTIVITY_NEW_TASK allows startActivity to be called from a Context that is not
            // an Activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when no installed app handles the market address, so
            // the call reports "no available app market" without trying to start anything.
            if (marketIntent.resolveActivity(getContext().getPackageManager()) != null) {
                mContext.startActivity(marketIntent);

                // "true" only means the market screen was launched, not that a review was written.
                resultMap.put("flag", "true");
            } else {

                resultMap.put("flag", "false");
                resultMap.put("data", "no available app market");
            }

        } catch (Exception e) {
            // Any exception while building or starting the intent is logged and reported as flag
            // "false" with a fixed message.
            resultMap.put("flag", "false");
            resultMap.put("data", "open app market failed");
            Log.w("StorePlugin", "open market detail failed", e);
        }

        String result = new Gson().toJson(resultMap);
        sendResult(jsMessage, new com.iflytek.hydra.framework.bridge.JsResult(JsResult.OK, result));
    }
}
