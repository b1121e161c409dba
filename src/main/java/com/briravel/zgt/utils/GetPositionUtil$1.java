package com.briravel.zgt.utils;

import android.location.Location;
import android.location.LocationListener;

import com.iflytek.wst.gateway.sdk.enums.HttpMethod;

import java.util.HashMap;
import java.util.Map;

class GetPositionUtil$1 implements LocationListener {
    final GetPositionUtil outer;
    GetPositionUtil$1(final GetPositionUtil util) {
        this.outer = util;
    }
    
    /**
     * The first fix stops the updates and is sent to the gateway's reverse geocoding; the reply
     * reaches the callback through GetPositionUtil$1$1.
     */
    @Override
    public void onLocationChanged(final Location location) {
        outer.stopLocationUpdates(this);
        Map<String, String> params = new HashMap<>(2);
        params.put("latitude", String.valueOf(location.getLatitude()));
        params.put("longitude", String.valueOf(location.getLongitude()));
        WstRestClient.getInstance().execute(GetPositionUtil.GEO_POS_PATH, HttpMethod.POST_JSON, params, null, null,
                new GetPositionUtil$1$1(this));
    }
}
