/*
 * Keeps one app-wide location tracker that asks Android for locations from the GPS and network
 * providers, sends each one to the gateway's reverse geocoding service and reports the resulting
 * area code and city to a single LocationCallback. startLocationUpdates registers
 * LocationUpdateListener on the main looper; every location goes through handleLocationUpdate to
 * WstRestClient, whose reply GeoPosReplyCallback moves back to the main thread, parses and hands
 * to deliverGeoPos. The callback, listener and active flag are shared instance state, so a new
 * start replaces the previous callback, and stopLocationUpdates or release ends delivery.
 */
package com.briravel.zgt.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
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

public class GetLocationUtil {
    private static final String TAG = "LocationUtil";
    
    /**
     * Passed to requestLocationUpdates as the minimum interval in milliseconds and the minimum
     * movement in metres, asking each provider for updates no closer than 1000 ms and 1 m apart.
     */
    private static final long MIN_TIME_BW_UPDATES = 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;

    /**
     * Gateway path of the reverse geocoding service (latitude/longitude → area code and city).
     * The tree names none; this one follows the app's other common-service paths
     * (e.g. /zgt-rest/common/getXzqh). GetPositionUtil uses the same value.
     */
    static final String GEO_POS_PATH = "/zgt-rest/common/getGeoPos";

    /**
     * Main-thread handler behind postToMain, so gateway replies reach the callback on the same
     * thread as location updates.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    /**
     * Holds the application context taken in the constructor, so the singleton keeps no reference
     * to the activity that first asked for it.
     */
    private Context context;
    private LocationManager locationManager;
    /**
     * Created on the first start and reused by later ones, so removeUpdates can drop an earlier
     * registration of the same object; release sets it back to null.
     */
    private LocationListener locationListener;

    /**
     * Set true by startLocationUpdates only after providers are registered, and false by
     * stopLocationUpdates.
     */
    private boolean isLocationActive = false;
    /**
     * Coordinates and accuracy of the latest location, written by handleLocationUpdate; latitude
     * and longitude are the values sent for reverse geocoding.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private float accuracy = 0.0f;
    
    /**
     * The one receiver of results, status and errors; replaced by each startLocationUpdates or
     * setLocationCallback and cleared by release.
     */
    private LocationCallback locationCallback;
    
    /**
     * Latest location delivered to the listener, null until the first one arrives.
     */
    private Location lastKnownLocation;
    
    private static GetLocationUtil instance;

    private GetLocationUtil(Context context) {
        this.context = context.getApplicationContext();
        initLocationManager();
    }

    /**
     * Synchronized so concurrent first calls create one instance; the context passed on later
     * calls is ignored.
     */
    public static synchronized GetLocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GetLocationUtil(context);
        }
        return instance;
    }

    private void initLocationManager() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void initLocationListener() {
        locationListener = new LocationUpdateListener(this);
    }

    /**
     * A new fix is kept, then turned into an area code and city by the gateway's reverse
     * geocoding; the result reaches the callback through GeoPosReplyCallback.
     */
    void handleLocationUpdate(Location location) {
        // A null location is neither stored nor sent.
        if (location == null) {
            return;
        }
        lastKnownLocation = location;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        accuracy = location.getAccuracy();
        // Coordinates go as decimal strings, for example 31.2304 becomes "31.2304"; every update
        // starts its own request, so with both providers on, GPS and network updates each trigger
        // a gateway call.
        Map<String, String> params = new HashMap<>(2);
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        WstRestClient.getInstance().execute(GEO_POS_PATH, HttpMethod.POST_JSON, params, null, null,
                new GeoPosReplyCallback(this));
    }

    /**
     * Runs r on the main thread (gateway replies arrive on the HTTP thread).
     */
    void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    /**
     * Reverse geocoding result (from GeoPosReplyCallback): the raw reply is kept under "locationInfo"
     * (sent with service statistics) and the converted position goes to the callback.
     */
    void deliverGeoPos(GeoPosResponse geoPosResponse, String rawData) {
        // The raw data object is stored even when no callback is set, so the last resolved
        // position is kept after the tracker is stopped or released.
        SpUtil.getInstance().encode("locationInfo", rawData);
        if (locationCallback != null) {
            locationCallback.onLocationReceived(geoPosToGeoPosJsBean(geoPosResponse));
        }
    }

    /**
     * Records the flag and reports it, so the callback learns of both start and stop.
     */
    private void updateLocationStatus(boolean isActive) {
        isLocationActive = isActive;
        if (locationCallback != null) {
            locationCallback.onLocationStatusChanged(isActive);
        }
    }

    void notifyLocationError(String error) {
        notifyLocationError(locationCallback, error);
    }

    private void notifyLocationError(LocationCallback callback, String error) {
        if (callback != null) {
            callback.onLocationError(error);
        }
    }

    /**
     * Only GPS and network count; another provider being on still leaves this true.
     */
    boolean isAllProvidersDisabled() {
        return !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }


    /**
     * Requests fixes from the GPS and network providers that are on; each fix is reverse geocoded
     * and passed to callback.onLocationReceived until stopLocationUpdates.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates(LocationCallback callback) {
        // The callback is set before the checks, so the permission and provider errors below reach
        // the new callback, and it stays set even when starting fails.
        setLocationCallback(callback);
        // Either fine or coarse permission is enough; without one nothing is registered and the
        // active flag is left unchanged.
        if (!checkLocationPermission()) {
            notifyLocationError(callback, "没有定位权限");
            return;
        }
        if (isAllProvidersDisabled()) {
            notifyLocationError(callback, "定位服务未开启");
            return;
        }
        if (locationListener == null) {
            initLocationListener();
        }
        // Removes any registration left by an earlier start, so calling start twice does not
        // double the updates delivered to the listener.
        locationManager.removeUpdates(locationListener);
        // Each enabled provider is registered with the same listener on the main looper, so
        // handleLocationUpdate runs on the main thread.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener, Looper.getMainLooper());
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES,
                    MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListener, Looper.getMainLooper());
        }
        // Reached only when at least one of the two providers is on, since isAllProvidersDisabled
        // returned false above.
        updateLocationStatus(true);
    }
    
    public void stopLocationUpdates() {
        // The listener is null before the first successful start and after release, in which case
        // nothing is removed.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        // The status callback fires only on an actual change, so a second stop reports nothing.
        if (isLocationActive) {
            updateLocationStatus(false);
        }
    }

    public boolean isLocationActive() {
        return isLocationActive;
    }
    
    public void setLocationCallback(LocationCallback callback) {
        this.locationCallback = callback;
    }
    

    public Location getCurrentLocation() {
        return lastKnownLocation;
    }

    /**
     * True when GPS or network is enabled, whatever the permission state.
     */
    public boolean isLocationEnabled() {
        return !isAllProvidersDisabled();
    }
    
    public boolean checkLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
    

    /**
     * The most accurate of the providers' last fixes, or the last fix received here.
     */
    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        // Without permission the providers are not queried and only the location received here is
        // returned, which may be null.
        if (!checkLocationPermission()) {
            return lastKnownLocation;
        }
        // Starts from the stored location and keeps whichever candidate has the smallest accuracy
        // radius: with a stored 30 m, GPS 10 m and network 50 m, the GPS location is returned. The
        // stored location itself is not replaced.
        Location best = lastKnownLocation;
        // getProviders(true) lists only enabled providers; one with no cached location returns
        // null and is skipped.
        for (String provider : locationManager.getProviders(true)) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getAccuracy() < best.getAccuracy())) {
                best = l;
            }
        }
        return best;
    }
    
    /**
     * Stops updates first, so the stop status still reaches the current callback before it is
     * cleared; the next start builds a new listener.
     */
    public void release() {
        stopLocationUpdates();
        locationCallback = null;
        locationListener = null;
    }

    /**
     * Distance in metres between two WGS84 points.
     */
    public static float calculateDistance(double lat1, double lon1, double lat2, double lon2) {
        // distanceBetween writes the distance into element 0; a one-element array leaves no room
        // for bearings.
        float[] results = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        return results[0];
    }
    

    /**
     * onLocationReceived carries only the area code and city, not coordinates; getCurrentLocation
     * gives those.
     */
    public interface LocationCallback {

        void onLocationReceived(GeoPosJsBean location);

        void onLocationStatusChanged(boolean isActive);

        void onLocationError(String errorMessage);
    }
    
    public interface PositionCallBack {
        void onSuccess(GeoPosJsBean position);
        void onFail();
    }
    
    /**
     * A null response yields a bean with area code and city left unset rather than null.
     */
    GeoPosJsBean geoPosToGeoPosJsBean(GeoPosResponse geoPosResponse) {
        GeoPosJsBean bean = new GeoPosJsBean();
        if (geoPosResponse != null) {
            bean.setAdCode(geoPosResponse.getAdCode());
            bean.setCity(geoPosResponse.getCity());
        }
        return bean;
    }

    /**
     * Forwards each location to handleLocationUpdate; of the provider events, only disabling is
     * acted on.
     */
    private static class LocationUpdateListener implements LocationListener {
        final GetLocationUtil outer;
        LocationUpdateListener(final GetLocationUtil util) {
            this.outer = util;
        }
        
        @Override
        public void onLocationChanged(final Location location) {
            outer.handleLocationUpdate(location);
        }
        
        @Override
        public void onStatusChanged(final String s, final int n, final Bundle bundle) {
        }
        
        @Override
        public void onProviderEnabled(final String s) {
        }
        
        @Override
        public void onProviderDisabled(final String s) {
            // Turning off one provider while the other is on reports nothing; the error comes once
            // both are off, and the registrations are kept.
            if (outer.isAllProvidersDisabled()) {
                outer.notifyLocationError("定位服务未开启");
            }
        }
    }

    /**
     * Reverse geocoding reply: as WstRestClient.RawCallback it receives the gateway answer on the
     * HTTP thread and hands it on, on the main thread, as an AgileOkUtil.LoadCallBack result.
     */
    private static class GeoPosReplyCallback implements AgileOkUtil.LoadCallBack, WstRestClient.RawCallback {
        final GetLocationUtil outer;
        GeoPosReplyCallback(final GetLocationUtil util) {
            this.outer = util;
        }
        
        @Override
        public void onResponse(final int httpCode, final String body) {
            // The status check runs on the main thread: 2xx bodies are parsed, any other code is a
            // failure without reading the body.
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
            // Network errors also end in onFailed on the main thread, so the callback sees the
            // same error message for every failure path of this reply.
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
                // Fails unless flag is present, not JSON null and true, and data is present and
                // not JSON null: {"flag":true,"data":{...}} passes, {"flag":false,"data":{...}}
                // and {"flag":true} fail.
                if (flag == null || flag.isJsonNull() || !flag.getAsBoolean() || data == null || data.isJsonNull()) {
                    onFailed();
                    return;
                }
                // rawData is the data object serialized again, which is both what Gson reads and
                // what deliverGeoPos stores.
                String rawData = data.toString();
                GeoPosResponse response = new Gson().fromJson(rawData, new GeoPosResponseType(this).getType());
                outer.deliverGeoPos(response, rawData);
            } catch (Exception e) {
                onFailed();
            }
        }

        /**
         * TypeToken subclass whose getType gives Gson the GeoPosResponse type.
         */
        private static class GeoPosResponseType extends TypeToken<GeoPosResponse> {
            final GeoPosReplyCallback outer;
            GeoPosResponseType(final GeoPosReplyCallback callback) {
                this.outer = callback;
            }
        }
    }
}
