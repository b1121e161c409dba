/*
 * Reads the device's coordinates into static fields for other code to read. getLocation checks
 * fine-location permission, picks an enabled provider (network before GPS), and either stores the
 * last known fix at once or registers the shared listener for updates. setLocation stores the
 * coordinates and removes that listener, so one fix ends the updates. The fields stay 0.0 until a
 * fix arrives, and exceptions are printed and swallowed.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class LocationUtil {

    /**
     * Both coordinates default to 0.0 and are only written by setLocation, so a reader cannot tell
     * "no fix yet" from a real zero.
     */
    public static double longitude;
    public static double latitude;

    /**
     * Kept static so setLocation, which may run later from the listener, can unregister the same
     * listener from the same manager.
     */
    public static LocationManager locationManager;

    /**
     * Uses the application context so the check does not depend on the lifetime of the passed
     * component.
     */
    public static boolean checkPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void getLocation(Context context) {
        try {
            // Without permission nothing runs and the previous coordinates are left unchanged.
            if (!checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                return;
            }
            locationManager = (LocationManager) context.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            //获取当前可用的位置控制器
            List<String> list = locationManager.getProviders(true);
            String provider;
            // When both providers are enabled, network wins over GPS.
            if (list.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (list.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else {
                // With neither provider enabled, no listener is registered and the fields keep
                // their old values.
                return;
            }

            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                // Asks for updates at most every 1000 ms with no minimum distance, so the first
                // reported position calls setLocation, which then unregisters the listener.
                locationManager.requestLocationUpdates(provider, 1000, 0, mListener);
            } else {
                setLocation(location);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same instance must be passed to requestLocationUpdates and removeUpdates, or the removal
     * would not match the registration.
     */
    public static LocationListener mListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            setLocation(location);
        }
    };

    public static void setLocation(Location location) {
        try {
            longitude = location.getLongitude(); // 经度
            latitude = location.getLatitude(); // 纬度
            // The manager is null if getLocation never got past the permission check, for example
            // when setLocation is called directly.
            if (locationManager != null) {
                locationManager.removeUpdates(mListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
