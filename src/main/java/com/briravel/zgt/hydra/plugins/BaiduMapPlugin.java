/*
 * Returns one device position to the web page as JSON. getLocation reads an optional coorType,
 * asks for location permission, and on approval starts updates through the shared GetLocationUtil.
 * The first non-null position stops updates and is sent on the UI thread. A location error or
 * refused permission sends ERROR_UNDEF with a fixed failure text. onContainerDestroyed stops
 * updates so the listener does not outlive the page.
 */
package com.briravel.zgt.hydra.plugins;

import android.app.Activity;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.GeoPosJsBean;
import com.briravel.zgt.utils.GetLocationUtil;

import org.json.JSONException;

public class BaiduMapPlugin extends HydraPlugin {

    public JsMessage mJsMessage;
    private Handler mHandler;

    public static final int LOCATION_SUCCESS = 0x0C;

    /**
     * Defaults to "bd09ll" and is kept between calls, so a later request without coorType reuses
     * the last value given.
     */
    private String coorType = "bd09ll";
    private MyApplication application = MyApplication.myApplication;
    /**
     * Taken from the singleton built on the application, so every plugin instance shares the same
     * location source.
     */
    private GetLocationUtil locationUtil = GetLocationUtil.getInstance(application);

    /**
     * 构造器
     */
    public BaiduMapPlugin(HydraEngine engine) {
        super(engine);
    }

    public void getLocation(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        // A coorType is adopted only when present and non-blank; {"coorType":"gcj02"} sets
        // "gcj02", while {"coorType":""} keeps the previous value.
        JsonObject jsonBean = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        if(null != jsonBean.getAsJsonPrimitive("coorType")){
            if(StringUtils.isNotBlank(jsonBean.getAsJsonPrimitive("coorType").getAsString())){
                coorType = jsonBean.getAsJsonPrimitive("coorType").getAsString();
            }
        }
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                locationUtil.startLocationUpdates(new GetLocationUtil.LocationCallback() {
                    @Override
                    public void onLocationReceived(GeoPosJsBean geoPos) {
                        // Null positions are skipped and updates keep running; the first real fix
                        // stops them, so the page gets exactly one result.
                        if (null != geoPos) {
                            locationUtil.stopLocationUpdates();
                            ((Activity) mContext).runOnUiThread(() -> {
                                String result = JSON.toJSONString(geoPos);
                                sendResult(jsMessage, new JsResult(JsResult.OK, result));
                            });
                        }
                    }

                    @Override
                    public void onLocationStatusChanged(boolean isAvailable) {
                    }

                    @Override
                    public void onLocationError(String errorMsg) {
                        // Updates are stopped before the error reply so no later fix can send a
                        // second result for the same request.
                        locationUtil.stopLocationUpdates();
                        sendResult(jsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取授权失败"));
                    }
                });
            }

            @Override
            public void onFiled() {
                // Called when location permission is refused; updates were never started, so there
                // is nothing to stop.
                sendResult(jsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取授权失败"));
            }
        }).request(getContext());
    }

    @Override
    public void onContainerDestroyed() {
        // Stops updates before the container is torn down, so no callback tries to reply to a page
        // that is gone.
        locationUtil.stopLocationUpdates();
        super.onContainerDestroyed();
    }

}
