package com.briravel.zgt.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.briravel.zgt.entity.GeoPosResponse;

import java.io.IOException;

/**
 * Reverse geocoding reply: as WstRestClient.RawCallback it receives the gateway answer on the
 * HTTP thread and hands it on, on the main thread, as an AgileOkUtil.LoadCallBack result.
 */
class GetLocationUtil$2 implements AgileOkUtil.LoadCallBack, WstRestClient.RawCallback {
    final GetLocationUtil outer;
    GetLocationUtil$2(final GetLocationUtil util) {
        this.outer = util;
    }
    
    @Override
    public void onResponse(final int httpCode, final String body) {
        outer.postToMain(() -> {
            if (httpCode >= 200 && httpCode < 300) {
                onSuccess(body);
            } else {
                onFailed();
            }
        });
    }

    @Override
    public void onFailure(final IOException e) {
        outer.postToMain(this::onFailed);
    }

    @Override
    public void onFailed() {
        outer.notifyLocationError("位置解析失败");
    }
    
    /**
     * s is the gateway reply {"flag":..,"data":{..}}; data is read as GeoPosResponse.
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
            GeoPosResponse response = new Gson().fromJson(rawData, new GetLocationUtil$2$1(this).getType());
            outer.deliverGeoPos(response, rawData);
        } catch (Exception e) {
            onFailed();
        }
    }
}
