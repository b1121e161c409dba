package com.briravel.zgt.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.briravel.zgt.entity.GeoPosJsBean;
import com.briravel.zgt.entity.GeoPosResponse;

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
    PositionCallBack callBack;
    private LocationManager locationManager;

    GetPositionUtil() {
    }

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
        locationByGeo();
    }

    @SuppressLint("MissingPermission")
    private void locationByGeo() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean hasPermission = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!hasPermission || (!gpsEnabled && !networkEnabled)) {
            if (callBack != null) {
                callBack.onFail();
            }
            return;
        }
        LocationListener listener = new GetPositionUtil$1(this);
        if (gpsEnabled) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, listener, Looper.getMainLooper());
        }
        if (networkEnabled) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, listener, Looper.getMainLooper());
        }
    }

    void stopLocationUpdates(LocationListener listener) {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }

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
}
