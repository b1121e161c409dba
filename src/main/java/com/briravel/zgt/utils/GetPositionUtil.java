package com.briravel.zgt.utils;

import android.app.Activity;
import android.location.LocationListener;

import com.briravel.zgt.entity.GeoPosJsBean;
import com.briravel.zgt.entity.GeoPosResponse;

public class GetPositionUtil {
    private double latitude = 0.0;
    private double longitude = 0.0;
    private float accuracy = 0.0f;
    private Activity activity;
    private PositionCallBack callBack;

    GetPositionUtil() {
    }

    private static final class Holder {
        private static final GetPositionUtil INSTANCE = new GetPositionUtil();
    }

    public static GetPositionUtil getInstance() {
        return Holder.INSTANCE;
    }


    public native void build();

    private native void locationByGeo();

    private native void stopLocationUpdates(LocationListener listener);

    public native GetPositionUtil setActivity(Activity activity);

    /**
     * 设置定位回调
     */
    public native GetPositionUtil setPositionCallBack(PositionCallBack callBack);

    private native GeoPosJsBean geoPosToGeoPosJsBean(GeoPosResponse geoPosResponse);

    public native Activity getActivity();

    public interface PositionCallBack {
        void onSuccess(GeoPosJsBean position);

        void onFail();
    }
}
