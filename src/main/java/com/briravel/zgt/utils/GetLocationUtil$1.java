package com.briravel.zgt.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GetLocationUtil$1 implements LocationListener {
    final GetLocationUtil outer;
    GetLocationUtil$1(final GetLocationUtil util) {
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
        if (outer.isAllProvidersDisabled()) {
            outer.notifyLocationError("定位服务未开启");
        }
    }
}
