/*
 * Gets one position on request: build checks permission and providers, registers
 * FirstLocationListener on the enabled GPS and network providers, and the first location removes
 * that listener and is sent to the gateway's reverse geocoding. The nested GeoPosReplyCallback
 * moves the reply to the main thread, parses it, stores the raw data under "locationInfo" and
 * reports success or failure to the PositionCallBack. The activity and callback live on the one
 * shared instance, so setActivity must run before build, and the reply goes to whatever callback
 * is set when it arrives.
 */
package com.briravel.zgt.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.briravel.zgt.entity.GeoPosJsBean;
import com.briravel.zgt.entity.GeoPosResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GetPositionUtil {
    /**
     * Gateway path of the reverse geocoding service (latitude/longitude → area code and city),
     * the same service as GetLocationUtil.GEO_POS_PATH.
     */
    static final String GEO_POS_PATH = GetLocationUtil.GEO_POS_PATH;

    private double latitude = 0.0;
    private double longitude = 0.0;
    private float accuracy = 0.0f;
    private Activity activity;
    /**
     * Package-private so the nested reply callback reads it through outer.outer at reply time; a
     * callback set after build still receives that build's result.
     */
    PositionCallBack callBack;
    /**
     * Kept from the last build so the listener can unregister itself later.
     */
    private LocationManager locationManager;

    GetPositionUtil() {
    }

    /**
     * The instance is made on the first getInstance call, through JVM class initialization, which
     * runs once.
     */
    private static final class Holder {
        private static final GetPositionUtil INSTANCE = new GetPositionUtil();
    }

    public static GetPositionUtil getInstance() {
        return Holder.INSTANCE;
    }


    /**
     * 开始定位：取到第一个位置后停止定位，经网关逆地理编码后回调 PositionCallBack
     */
    public void build() {
        // Each call registers a fresh listener; calling again before an earlier call's first
        // location leaves both listeners waiting.
        locationByGeo();
    }

    @SuppressLint("MissingPermission")
    private void locationByGeo() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean hasPermission = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Without permission or with both providers off, onFail is sent at once and nothing is
        // registered; with no callback set the failure is silent.
        if (!hasPermission || (!gpsEnabled && !networkEnabled)) {
            if (callBack != null) {
                callBack.onFail();
            }
            return;
        }
        // One listener serves both providers, so its single removeUpdates ends both registrations;
        // the same 1000 ms and 1 m limits as GetLocationUtil apply.
        LocationListener listener = new FirstLocationListener(this);
        if (gpsEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, listener, Looper.getMainLooper());
        }
        if (networkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, listener, Looper.getMainLooper());
        }
    }

    /**
     * Does nothing if no build has stored a location manager.
     */
    void stopLocationUpdates(LocationListener listener) {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /**
     * Returns this for chaining, e.g.
     * getInstance().setActivity(a).setPositionCallBack(cb).build().
     */
    public GetPositionUtil setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 设置定位回调
     */
    public GetPositionUtil setPositionCallBack(PositionCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * A null response gives a bean with area code and city unset.
     */
    GeoPosJsBean geoPosToGeoPosJsBean(GeoPosResponse geoPosResponse) {
        GeoPosJsBean bean = new GeoPosJsBean();
        if (geoPosResponse != null) {
            bean.setAdCode(geoPosResponse.getAdCode());
            bean.setCity(geoPosResponse.getCity());
        }
        return bean;
    }

    public Activity getActivity() {
        return activity;
    }

    public interface PositionCallBack {
        void onSuccess(GeoPosJsBean position);

        void onFail();
    }

    private static class FirstLocationListener implements LocationListener {
        final GetPositionUtil outer;
        FirstLocationListener(final GetPositionUtil util) {
            this.outer = util;
        }
        
        /**
         * The first fix stops the updates and is sent to the gateway's reverse geocoding; the reply
         * reaches the callback through GeoPosReplyCallback.
         */
        @Override
        public void onLocationChanged(final Location location) {
            // Unregistering comes first so updates from the other provider after this one do not
            // start a second request.
            outer.stopLocationUpdates(this);
            Map<String, String> params = new HashMap<>(2);
            // Coordinates are sent as decimal strings, for example 22.5431 becomes "22.5431".
            params.put("latitude", String.valueOf(location.getLatitude()));
            params.put("longitude", String.valueOf(location.getLongitude()));
            WstRestClient.getInstance().execute(GetPositionUtil.GEO_POS_PATH, HttpMethod.POST_JSON, params, null, null,
                    new GeoPosReplyCallback(this));
        }

        /**
         * Reverse geocoding reply: as WstRestClient.RawCallback it receives the gateway answer on the
         * HTTP thread and hands it on, on the main thread, as an AgileOkUtil.LoadCallBack result.
         */
        private static class GeoPosReplyCallback implements AgileOkUtil.LoadCallBack, WstRestClient.RawCallback {
            final FirstLocationListener outer;
            GeoPosReplyCallback(final FirstLocationListener listener) {
                this.outer = listener;
            }

            @Override
            public void onResponse(final int httpCode, final String body) {
                // A new main-looper handler per reply; status check and parsing happen on the main
                // thread, and non-2xx codes fail without reading the body.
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
                // Network errors become onFail on the main thread, like bad replies.
                new Handler(Looper.getMainLooper()).post(this::onFailed);
            }

            @Override
            public void onFailed() {
                // outer.outer is the GetPositionUtil singleton; its current callback is used.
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
                    // Same rule as GetLocationUtil: flag must be present, not JSON null and true,
                    // and data present and not JSON null, otherwise onFail.
                    if (flag == null || flag.isJsonNull() || !flag.getAsBoolean() || data == null || data.isJsonNull()) {
                        onFailed();
                        return;
                    }
                    String rawData = data.toString();
                    GeoPosResponse response = new Gson().fromJson(rawData, new GeoPosResponseType(this).getType());
                    // Storing happens before the callback, so the raw data is kept even when no
                    // callback is set.
                    SpUtil.getInstance().encode("locationInfo", rawData);
                    if (outer.outer.callBack != null) {
                        outer.outer.callBack.onSuccess(outer.outer.geoPosToGeoPosJsBean(response));
                    }
                } catch (Exception e) {
                    onFailed();
                }
            }

            /**
             * TypeToken subclass giving Gson the GeoPosResponse type.
             */
            private static class GeoPosResponseType extends TypeToken<GeoPosResponse> {
                final GeoPosReplyCallback outer;
                GeoPosResponseType(final GeoPosReplyCallback callback) {
                    this.outer = callback;
                }
            }
        }
    }
}
