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
    public native void onLocationChanged(final Location location);
    
    @Override
    public native void onStatusChanged(final String s, final int n, final Bundle bundle);
    
    @Override
    public native void onProviderEnabled(final String s);
    
    @Override
    public native void onProviderDisabled(final String s);
}
