/*
 * Serves two actions from the page, getLocation and getDistance, through one location request per
 * call. execute stores the callback, a mode flag and the target point in fields, builds a new
 * AMapLocationUtils bound to the handler, then on the UI thread asks for coarse location
 * permission and starts locating. The handler later reads those same fields. Message 456 stops
 * locating and replies with the position as JSON or with the distance to the target, and message
 * 123 stops locating and replies with an error. The fields are overwritten on each call, so
 * replies go to whichever callback was stored last.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.AMapLocationUtils;
import com.eldero.android.utils.Constant;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationPlugin extends CordovaPlugin {
    protected CallbackContext mCallbackContext;
    /**
     * Two decimals with at least one integer digit: 3.14159 becomes "3.14" and 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private AMapLocationUtils getLocationUtil;
    private Disposable mDisposable;
    private String type;
    private String poi;

    /**
     * Receives the messages of the AMapLocationUtils built in execute, which is given this
     * handler; it reads type, poi and mCallbackContext as execute last left them.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what ) {
                case 456:

                    getLocationUtil.stopLocation();    //停止定位
                    // Missing bundle keys fall back to 0 and the empty string, so an absent field
                    // yields latitude 0.0 or an empty address rather than an error.
                    Bundle bundle = msg.getData();
                    JSONObject mJSONObject = new JSONObject();
                    try {
                        mJSONObject.put("latitude", bundle.getDouble("latitude", 0d));
                        mJSONObject.put("longitude", bundle.getDouble("longitude", 0d));
                        mJSONObject.put("detailAddress", bundle.getString("addrStr", ""));
                        mJSONObject.put("cityName", bundle.getString("city", ""));
                        mJSONObject.put("region", bundle.getString("district", ""));
                        PluginResult mPluginResult = new PluginResult(PluginResult.Status.OK, mJSONObject);
                        // type is "0" only after getLocation; any other value, including the "1"
                        // set by getDistance, takes the distance branch.
                        if("0".equals(type)){//查经纬度
                            mCallbackContext.sendPluginResult(mPluginResult);
                        }else{//查距离
                            double nowlatitude = bundle.getDouble("latitude", 0d);
                            double nowlongitude = bundle.getDouble("longitude", 0d);
                            // The target must be "lat,lng" with latitude first, e.g.
                            // "30.25,120.16". A string without a comma, or without two numbers
                            // around it, gets the error reply.
                            if(poi.contains(",")){
                                String[] arr = poi.split(",");
                                double lat1 = Double.parseDouble(arr[0]);
                                double lng1 = Double.parseDouble(arr[1]);
                                // Target point first, current fix second; the result is formatted
                                // with two decimals plus a "km" suffix, so 12.3456 replies
                                // "12.35km".
                                double distance = getLocationUtil.compusedistance(lat1,lng1,nowlatitude,nowlongitude);
                                mCallbackContext.success(df.format(distance) + "km");
                            }else{//poi点有误
                                mCallbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {//poi点有误
                        mCallbackContext.error("目标经纬度有误");
                    }

                    break;
                case 123:
                    getLocationUtil.stopLocation();    //停止定位
                    mCallbackContext.error("定位超时");
                    break;
            }

        }
    };

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // With the device plugin switch off every action is rejected; returning true tells Cordova
        // the action was handled, so the page gets this error rather than an unknown-action one.
        if (!Constant.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        mCallbackContext = callbackContext;
        // A new locator on every call, created before the action is checked, so even an
        // unrecognised action replaces the previous one.
        getLocationUtil = new AMapLocationUtils(handler);
        if ("getLocation".equals(action)) {
            type = "0";
            poi = "";
            // type and poi must be set before this runs, because the handler reads them when the
            // fix arrives.
            cordova.getActivity().runOnUiThread(this::getLocation);
        }else if("getDistance".equals(action)){
            type = "1";
            // getString(0) throws JSONException when no argument is given, and execute passes that
            // on to Cordova.
            poi = args.getString(0);
            cordova.getActivity().runOnUiThread(this::getLocation);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void getLocation() {
        // The subscription is kept so onDestroy can dispose it; on refusal locating never starts
        // and the error goes to the current callback.
        mDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        getLocationUtil.startLocation();
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用定位组件");
                        mCallbackContext.error("您已拒绝权限，无法使用定位组件");
                    }
                });
    }
}
