package com.briravel.zgt.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.briravel.zgt.entity.GeoPosJsBean;
import com.briravel.zgt.entity.GeoPosResponse;

public class GetLocationUtil {
    private static final String TAG = "LocationUtil";
    
    private static final long MIN_TIME_BW_UPDATES = 1000;
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 1;
    
    private Context context;
    private LocationManager locationManager;
    private LocationListener locationListener;

    private boolean isLocationActive = false;
    private double latitude = 0.0;
    private double longitude = 0.0;
    private float accuracy = 0.0f;
    
    private LocationCallback locationCallback;
    
    private Location lastKnownLocation;
    
    private static GetLocationUtil instance;

    private GetLocationUtil(Context context) {
        this.context = context.getApplicationContext();
        initLocationManager();
    }

    public static synchronized GetLocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GetLocationUtil(context);
        }
        return instance;
    }

    private void initLocationManager() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private native void initLocationListener();

    private native void handleLocationUpdate(Location location);

    private native void updateLocationStatus(boolean isActive);

    private native void notifyLocationError(String error);

    private native void notifyLocationError(LocationCallback callback, String error);

    private native boolean isAllProvidersDisabled();


    public native void startLocationUpdates(LocationCallback callback);
    
    public native void stopLocationUpdates();

    public native boolean isLocationActive();
    
    public native void setLocationCallback(LocationCallback callback);
    

    public native Location getCurrentLocation();

    public native boolean isLocationEnabled();
    
    public native boolean checkLocationPermission();
    

    public native Location getLastKnownLocation();
    
    public native void release();

    public static native float calculateDistance(double lat1, double lon1, double lat2, double lon2);
    

    public interface LocationCallback {

        void onLocationReceived(GeoPosJsBean location);

        void onLocationStatusChanged(boolean isActive);

        void onLocationError(String errorMessage);
    }
    
    public interface PositionCallBack {
        void onSuccess(GeoPosJsBean position);
        void onFail();
    }
    
    private native GeoPosJsBean geoPosToGeoPosJsBean(GeoPosResponse geoPosResponse);
}
