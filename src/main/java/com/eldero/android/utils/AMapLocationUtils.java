/*
 * Wraps the AMap location client to run continuous high-accuracy location and hand each result to
 * a caller-supplied Handler as a Message. The constructor stores the handler and builds the client
 * with default options. startLocation and stopLocation then switch updates on and off, and
 * destroyLocation releases the client, after which both become no-ops. Each successful fix also
 * overwrites the public latitude, longitude, address and city fields, which keep their last good
 * values when a later fix fails. A separate helper returns the straight-line distance between two
 * coordinates.
 */
package com.eldero.android.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.eldero.android.complat.utils.UtilsInit;

/**
 * 高德定位
 */
public class AMapLocationUtils {
	
	/**
	 * Stays null when construction fails in initLocation, which makes start and stop return early.
	 */
	public AMapLocationClient mLocationClient = null;
	private AMapLocationClientOption locationOption = new AMapLocationClientOption();
	//声明定位回调监听器
	AMapLocationListener locationListener = new AMapLocationListener() {

		// A fix with error code 0 produces what 456 with a bundle of coordinates, address, city,
		// district and province; a failed or null fix produces what 123.
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			Message message = new Message();
			Bundle bundle = new Bundle();
			if (amapLocation != null) {
				if (amapLocation.getErrorCode() == 0) {
					latitude = amapLocation.getLatitude();//获取纬度
					longitude = amapLocation.getLongitude();//获取经度
					locationAddr = amapLocation.getAddress();//获取地址
					locationCity = amapLocation.getCity();//获取城市
					bundle.putDouble("latitude", latitude);
					bundle.putDouble("longitude", longitude);
					bundle.putString("addrStr", locationAddr);
					bundle.putString("city", locationCity);
					bundle.putString("district", amapLocation.getDistrict());
					bundle.putString("province", amapLocation.getProvince());
					message.what = 456;
				} else {
					message.what = 123;
				}
				message.setData(bundle);
			}else {
				message.what = 123;
			}
			// The message goes straight to handleMessage instead of being posted, so it runs on
			// whatever thread the client uses for the listener.
			mHandler.handleMessage(message);
		}

	};
	private Handler mHandler;
	public double latitude;
	public double longitude;
	public String locationAddr;
	public String locationCity;
    
    public AMapLocationUtils(Handler handler) {
		this.mHandler = handler;
    	initLocation();
	}
    
    private void initLocation() {
		try {
			// If creating the client throws, the listener is never attached and no options are
			// set.
			mLocationClient = new AMapLocationClient(UtilsInit.getApp());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		//设置定位参数
		locationOption = getDefaultOption();
		mLocationClient.setLocationOption(locationOption);
		//设置定位监听
		mLocationClient.setLocationListener(locationListener);
	}

	/**
     * 默认的定位参数
     */
    private  AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
       // Continuous mode (not single-shot) with a 2000 ms interval and a 30000 ms network timeout;
       // address lookup is on, so fixes carry address fields.
       mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
       mOption.setGpsFirst(false);//设置是否gps优先
       mOption.setHttpTimeOut(30000);//设置网络请求超时时间
       mOption.setInterval(2000);//设置定位间隔
       mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
       mOption.setOnceLocation(false);//设置是否单次定位
       mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
       // setLocationProtocol is static, so it affects every client in the process and not just
       // this option object.
       AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
       mOption.setSensorEnable(false);//设置是否使用传感器
       mOption.setWifiScan(true); //设置是否开启wifi扫描
       mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
       return mOption;
    }
    
    /**
     * 开启定位
     */
    public void startLocation(){
    	if (mLocationClient == null) {
    		return;
    	}
    	// Reapplies the stored options before each start.
    	mLocationClient.setLocationOption(locationOption);
    	mLocationClient.startLocation();
    }
    
    /**
     * 停止定位
     */
    public void stopLocation(){
    	// 停止定位
    	if (mLocationClient == null) {
    		return;
    	}
    	mLocationClient.stopLocation();
    }
    
    /**
     * 销毁定位
     */
    public void destroyLocation(){
        if (null != mLocationClient) {
			mLocationClient.onDestroy();
			mLocationClient = null;
			// Nulls the options as well; because the client is also null, later starts return at
			// once.
			locationOption = null;
		}
    }

    /** 
     * 计算两点位置的距离
     * 两点间距离 单位 千米
     */
    public double compusedistance(double slatitude,double slongitude,double elatitude,double elongitude){    	
    	  // Dividing the library's distance by 1000 gives the value returned, for example 1500
    	  // becomes 1.5.
    	  return CoordinateConverter.calculateLineDistance(new DPoint(slatitude,slongitude),new DPoint(elatitude,elongitude))/1000.0F;
    }
    
}
