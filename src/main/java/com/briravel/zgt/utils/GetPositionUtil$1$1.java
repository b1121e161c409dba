package com.briravel.zgt.utils;

import android.os.Handler;
import android.os.Looper;

import com.briravel.zgt.entity.GeoPosResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.scmpframebase.utils.SpUtil;

import java.io.IOException;

/**
 * Reverse geocoding reply: as WstRestClient.RawCallback it receives the gateway answer on the
 * HTTP thread and hands it on, on the main thread, as an AgileOkUtil.LoadCallBack result.
 */
class GetPositionUtil$1$1 implements AgileOkUtil.LoadCallBack, WstRestClient.RawCallback {
    final GetPositionUtil$1 outer;
    GetPositionUtil$1$1(final GetPositionUtil$1 listener) {
        this.outer = listener;
    }

    @Override
    public void onResponse(final int httpCode, final String body) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (httpCode >= 200 && httpCode < 300) {
                onSuccess(body);
            } else {
                onFailed();
            }
        });
    }

    @Override
    public void onFailure(final IOException e) {
        new Handler(Looper.getMainLooper()).post(this::onFailed);
    }

    @Override
    public void onFailed() {
        if (outer.outer.callBack != null) {
            outer.outer.callBack.onFail();
        }
    }
    
    /**
     * s is the gateway reply {"flag":..,"data":{..}}; data is read as GeoPosResponse, kept raw under
     * "locationInfo" and passed to the callback as GeoPosJsBean.
     */
    @Override
    public void onSuccess(final String s) {
        try {
            JsonObject root = JsonParser.parseString(s).getAsJsonObject();
            JsonElement flag = root.get("flag");
            JsonElement data = root.get("data");
            if (flag == null || flag.isJsonNull() || !flag.getAsBoolean() || data == null || data.isJsonNull()) {
                onFailed();
                return;
            }
            String rawData = data.toString();
            GeoPosResponse response = new Gson().fromJson(rawData, new GetPositionUtil$1$1$1(this).getType());
            SpUtil.getInstance().encode("locationInfo", rawData);
            if (outer.outer.callBack != null) {
                outer.outer.callBack.onSuccess(outer.outer.geoPosToGeoPosJsBean(response));
            }
        } catch (Exception e) {
            onFailed();
        }
    }
}
