package com.briravel.zgt.utils;

import android.location.Location;
import android.location.LocationListener;

class GetPositionUtil$1 implements LocationListener {
    final GetPositionUtil outer;
    GetPositionUtil$1(final GetPositionUtil util) {
        this.outer = util;
    }
    
    @Override
    public native void onLocationChanged(final Location location);
}
