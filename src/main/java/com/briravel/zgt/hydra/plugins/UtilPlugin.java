/*
 * Exposes device features to a hybrid web page: each public method taking a JsMessage is a bridge
 * call that reads JSON from jsMessage.parameters and, for most calls, answers through sendResult
 * with a JsResult whose body is a Gson-serialised map, usually carrying a "flag" of "true" or
 * "false". Some calls post navigation changes on EventBus or toggle FLAG_SECURE on the hosting
 * Activity window without answering. Two calls register listeners that outlive the call: a
 * connectivity receiver that answers on each broadcast, and an accelerometer listener feeding a
 * Handler that answers on a shake and then unregisters. onContainerDestroyed releases both
 * listeners, and onPageChanged releases only the accelerometer. Most calls overwrite the shared
 * mJsMessage field, so code that reads it later answers whichever call stored it last.
 */
package com.briravel.zgt.hydra.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.XXPermissions;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.bean.AppInfo;
import com.iflytek.hydra.framework.plugin.bean.DeviceInfo;
import com.iflytek.scmpframebase.utils.ScImageUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScNetStateUtil;
import com.iflytek.scmpframebase.utils.ScNetUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.DeviceInfoBean;
import com.briravel.zgt.event.SetNavigationTitleEvent;
import com.briravel.zgt.utils.ClickEventHelper;
import com.briravel.zgt.utils.ScreenUtil;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.SystemUtils;
import com.briravel.zgt.utils.WstRestClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UtilPlugin extends HydraPlugin {
    /**
     * The engine passes itself to the HydraPlugin base; getContext(), mContext and sendResult used
     * throughout this class come from that base.
     */
    public UtilPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
    }


    /**
     * The last bridge message stored by a call; saveImg's permission callbacks and openUrl's error
     * paths read it later, so a call that overlaps them changes which page message receives their
     * answer.
     */
    public JsMessage mJsMessage;

    /**
     * Reports a service click and never answers the page. Non-blank serviceId and serviceSource
     * are required. It builds a flat string map of service, device, app and optional location and
     * login fields, starts a separate tracking call on a new thread, and posts the map as JSON
     * through WstRestClient, passing mHandler and the code 16529.
     */
    public void addEvent(JsMessage jsMessage) throws JSONException {
        //上报统计
        JSONObject json = new JSONObject(String.valueOf(jsMessage.parameters));
        String serviceId = json.optString("serviceId");
        String serviceName = json.optString("serviceName");
        String serviceSource = json.optString("serviceSource");
        // serviceName may be blank, because only the id and source gate the report; this early
        // return sends nothing at all.
        if (ScStringUtil.isBlank(serviceId) || ScStringUtil.isBlank(serviceSource)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        params.put("serviceName", serviceName);
        params.put("areaCode", MyApplication.myApplication.getUpDm());
        params.put("serviceSource", serviceSource);
        params.put("channelId", "YOUR_CHANNEL_ID");
        params.put("appVersion", AppInfo.getVersionName(getContext()));
        params.put("collectChannel", "zgtApp");
        params.put("deviceId", SystemUtils.getDeviceMAC());
        params.put("appChannel", SystemUtils.getMetaDataForApplication(getContext(), "CHANNEL"));
        // network holds only "true" or "false" from the connectivity check, not a network type.
        params.put("network", String.valueOf(ScNetStateUtil.isConnected(getContext())));
        params.put("carrier", SystemUtils.getOperators(getContext()));
        params.put("screenSize", SystemUtils.getSystemDisplayMetrics(getContext()));
        params.put("osVersion", SystemUtils.getSystemVersion());
        params.put("appId", getContext().getApplicationInfo().packageName);
        params.put("osType", "Android");
        params.put("deviceStyle", SystemUtils.getSystemModel());
        // locationJson is added only when a stored locationInfo entry exists, so the key is
        // missing rather than empty otherwise.
        if (SpUtil.getInstance().hasKey("locationInfo")) {
            params.put("locationJson", SpUtil.getInstance().decodeString("locationInfo"));
        }
        // token and userId are attached only for a logged-in session.
        if (MyApplication.myApplication.isLogin()) {
            params.put("token", SpUtil.getInstance().decodeString(SysCode.LOGIN_TOKEN));
            params.put("userId", SpUtil.getInstance().decodeString(SysCode.USER_userId));
        }
        // The tracking call runs on its own thread so the bridge call does not wait for it; its
        // result is neither awaited nor checked.
        new Thread(() -> {
            //云端统计上报
            ClickEventHelper.zgtBuryPointService(getContext(), serviceId, serviceName, "");
        }).start();
        ScLogUtil.i("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC());
        // The request is handed to the REST client together with mHandler and 16529; no sendResult
        // follows, so the page gets no reply from this method.
        WstRestClient.getInstance().apiRequest("/service/clickServiceLog", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, 16529);
    }

    /**
     * Asks for storage permission, then saves an image given as a URL or as base64. The reply is
     * sent from inside the permission callback, so it arrives only after the request finishes and
     * goes to mJsMessage as it stands at that moment.
     */
    public void saveImg(JsMessage jsMessage) throws JSONException {
        this.mJsMessage = jsMessage;
    
        // Raw map shared by both callbacks; each callback sets flag and serialises the map.
        Map mDataMap = new HashMap<>();
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                try {
                    JSONObject json = new JSONObject(String.valueOf(mJsMessage.parameters));
                    String type = json.optString("type");
                    String file = json.optString("file");
                    // A missing type or file gives flag "false". Otherwise flag is set to "true"
                    // before the save, so a type other than URL or BASE64 still answers "true"
                    // without saving anything.
                    if (ScStringUtil.isBlank(type) || ScStringUtil.isBlank(file)) {
                        mDataMap.put("flag", "false");
                    } else {
                        mDataMap.put("flag", "true");
                        if ("URL".equals(type)) {
                            // The context is cast to Activity. A non-Activity context throws
                            // ClassCastException, and the catch then overwrites flag with "false".
                            ScImageUtil.saveImgByUrl((Activity) getContext(), file);
                        } else if ("BASE64".equals(type)) {
                            ScImageUtil.saveImgByBase64((Activity) getContext(), file);
                        }
                    }
                } catch (Exception e) {
                    mDataMap.put("flag", "false");
                }
    
                Gson gson = new Gson();
                String jsonMap = gson.toJson(mDataMap);
                sendResult(mJsMessage, new JsResult(JsResult.OK, jsonMap));
            }
        
            @Override
            public void onFiled() {
                mDataMap.put("flag", "false");
                Gson gson = new Gson();
                String jsonMap = gson.toJson(mDataMap);
                sendResult(mJsMessage, new JsResult(JsResult.OK, jsonMap));
            }
        }).request(getContext());
            
    }

    /**
     * Writes the str parameter to the clipboard as plain text with a null label; optString turns a
     * missing str into an empty string. Any exception, including unparsable parameters, answers
     * flag "false".
     */
    public void copyToClipBoard(JsMessage jsMessage) {
        this.mJsMessage = jsMessage;
        Map map = new HashMap();

        try{
            JSONObject json = new JSONObject(String.valueOf(mJsMessage.parameters));
            String str = json.optString("str");
            ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
            clip.setPrimaryClip(ClipData.newPlainText(null, str));
            map.put("flag", "true");
        }catch (Exception e){
            map.put("flag", "false");
        }
        String string = new Gson().toJson(map);
        sendResult(mJsMessage, new JsResult(JsResult.OK, string));
    }

    /**
     * Answers with the text of the first clipboard item. An empty clipboard and a first item with
     * no text both give flag "false" and data "". The status is OK in every case.
     */
    public void readClipBoard(JsMessage jsMessage) {
        this.mJsMessage = jsMessage;
        Map map = new HashMap();
        String str = "";
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {

            map.put("flag", "false");
            map.put("data", "");
        }else{
            // Only item 0 is read, even when the clip holds several items.
            ClipData.Item item = clipData.getItemAt(0);
            // getText is null for an item that carries only a URI or an intent, which leads to the
            // else branch below.
            CharSequence text = item.getText();
    
            if (text != null) {
                str = text.toString();
                map.put("flag", "true");
                map.put("data", str);
            }else{
                map.put("flag", "false");
                map.put("data", "");
            }
        }

    
        String string = new Gson().toJson(map);
        sendResult(mJsMessage, new JsResult(JsResult.OK, string));
    }

    /**
     * Answers flag "true" when the package manager knows pkgName and "false" otherwise. A missing
     * or blank pkgName answers ARGUMENT_VALUE_ERROR and returns early.
     */
    public void checkAppInstalled(JsMessage jsMessage) throws JSONException {
        // This method parses with Gson, while the later methods use fastjson. The cast to
        // JsonObject expects the parameters to be a JSON object.
        JsonObject paramsObj = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        // getAsJsonPrimitive returns null for an absent key, and this check handles that case
        // before getAsString is called.
        if(paramsObj.getAsJsonPrimitive("pkgName") == null || ScStringUtil.isBlank(paramsObj.getAsJsonPrimitive("pkgName").getAsString())){
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        String pkgName = paramsObj.getAsJsonPrimitive("pkgName").getAsString();

        if (pkgName == null || pkgName.isEmpty()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }

        PackageInfo packageInfo = null;
        Map map = new HashMap();
        PackageManager manager = null;
        try {
            manager = ((Activity) getContext()).getPackageManager();
            // Flag 0 requests only basic package info. An unknown name throws
            // NameNotFoundException, which leaves packageInfo null and leads to flag "false".
            packageInfo = manager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            map.put("flag", "false");
        } else {
            map.put("flag", "true");
        }
        String string = new Gson().toJson(map);
        sendResult(jsMessage, new JsResult(JsResult.OK, string));
    }

    /**
     * Opens the urlScheme parameter with an ACTION_VIEW intent through mContext. Once the argument
     * check passes, no reply is sent, whether the launch succeeds or fails.
     */
    public void openURLScheme(JsMessage jsMessage) throws JSONException {
        JsonObject paramsObj = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        if(paramsObj.getAsJsonPrimitive("urlScheme") == null || ScStringUtil.isBlank(paramsObj.getAsJsonPrimitive("urlScheme").getAsString())){
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        String urlScheme = paramsObj.getAsJsonPrimitive("urlScheme").getAsString();

        if (urlScheme == null || urlScheme.isEmpty()) {
            sendResult(jsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
            // Unlike openUrl, this sets no FLAG_ACTIVITY_NEW_TASK. Any failure, such as no app
            // handling the scheme, is only printed.
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * FLAG_SECURE keeps this window out of screenshots and screen recordings. No reply is sent,
     * whereas openAntiScreenshot sets the same flag and replies flag "true".
     */
    public void openBanScreenshots(JsMessage jsMessage) throws JSONException {
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Clears the flag set by openBanScreenshots or openAntiScreenshot, and sends no reply.
     */
    public void closeBanScreenshots(JsMessage jsMessage) throws JSONException {
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Posts only the title on EventBus for SetNavigationTitleEvent subscribers; a missing title is
     * posted as null. No reply goes to the page.
     */
    public void setNavigationTitle(JsMessage jsMessage) throws JSONException {
        String title = com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(jsMessage.parameters)).getString("title");

        SetNavigationTitleEvent setNavigationTitleEvent = new SetNavigationTitleEvent();
        setNavigationTitleEvent.setTitle(title);
        EventBus.getDefault().post(setNavigationTitleEvent);
    }

    /**
     * Copies nine fields into one event and posts it. Every value is read as a string, including
     * showNavi and fullScreen, and an absent key arrives as null. No reply is sent.
     */
    public void setNavigationBar(JsMessage jsMessage) throws JSONException {
        com.alibaba.fastjson.JSONObject parameters= com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(jsMessage.parameters));
            
        SetNavigationTitleEvent setNavigationTitleEvent = new SetNavigationTitleEvent();
        setNavigationTitleEvent.setTitle(parameters.getString("title"));
        setNavigationTitleEvent.setShowNavi(parameters.getString("showNavi"));
        setNavigationTitleEvent.setNaviItemColor(parameters.getString("naviItemColor"));
        setNavigationTitleEvent.setNaviBackColor(parameters.getString("naviBackColor"));
        setNavigationTitleEvent.setStatusBarColor(parameters.getString("statusBarColor"));
        setNavigationTitleEvent.setShowRight(parameters.getString("showRight"));
        setNavigationTitleEvent.setNaviRightBtn(parameters.getString("naviRightBtn"));
        setNavigationTitleEvent.setRightAction(parameters.getString("rightAction"));
        setNavigationTitleEvent.setFullScreen(parameters.getString("fullScreen"));
        EventBus.getDefault().post(setNavigationTitleEvent);
    }

    /**
     * Answers one map holding device id, app version, OS details, brand and model, carrier, screen
     * size and a network entry. osType is added only when the framework reports OS "A"; otherwise
     * that key is absent.
     */
    public void getDeviceInfo(JsMessage jsMessage) {
        this.mJsMessage = jsMessage;

        DeviceInfo deviceInfo = DeviceInfo.getDefaultDeviceInfo(getContext());
        Map pMap = new HashMap();
        pMap.put("deviceId", SystemUtils.getDeviceMAC());
        pMap.put("appVersion", AppInfo.getVersionName(getContext()));
        if (deviceInfo.getOS().equals("A")) {
            pMap.put("osType", "Android");
        }
        pMap.put("osVersion", deviceInfo.getOSVersion());
        pMap.put("deviceStyle", Build.BRAND + " " + Build.MODEL);
        pMap.put("carrier", SystemUtils.getOperators(getContext()));
        // getScreenSize is called once for each index. A result of [1080, 2340] gives "1080*2340".
        pMap.put("screenSize", ScreenUtil.getScreenSize(getContext())[0] + "*" + ScreenUtil.getScreenSize(getContext())[1]);
        // Both the key and the value of the network entry come from checkNetType, so the key is
        // "newtwork", spelled exactly as it is there.
        String[] strings = checkNetType();
        pMap.put(strings[0], strings[1]);
        Gson gson = new Gson();
        String jsonMap = gson.toJson(pMap);
        ScLogUtil.i(jsonMap);
        sendResult(mJsMessage, new JsResult(JsResult.OK, jsonMap));
    }

    /**
     * Returns the same two-element pair on every call without querying the system. getDeviceInfo
     * uses both entries as key and value, while getNetType and NetworkChangeReceiver read only
     * index 1.
     */
    public String[] checkNetType() {
        return new String[]{"newtwork", "4G"};
    }

    /**
     * Each watchNetWorkType call rebuilds both fields; the receiver field is the one that
     * onContainerDestroyed unregisters.
     */
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * Registers a receiver for CONNECTIVITY_ACTION that answers jsMessage on later broadcasts. It
     * replaces any earlier receiver, so only the most recent caller keeps receiving network
     * replies. This method sends nothing itself.
     */
    public void watchNetWorkType(JsMessage jsMessage){
        this.mJsMessage = jsMessage;
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Unregistering the old receiver first stops it from answering its older message after the
        // new one is registered.
        if (networkChangeReceiver != null) {
            getContext().unregisterReceiver(networkChangeReceiver);
        }
        networkChangeReceiver = new NetworkChangeReceiver(jsMessage);
        getContext().registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    public void onContainerDestroyed() {
        if (networkChangeReceiver != null) {
            getContext().unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver = null;
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        super.onContainerDestroyed();
    }

    @Override
    public void onPageChanged(String url) {
        super.onPageChanged(url);
        // The page that watched for a shake is gone, and the engine drops this plugin.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    /**
     * Answers a one-key map holding the version name from AppInfo.
     */
    public void getAppVersion(JsMessage jsMessage){
        this.mJsMessage = jsMessage;
        Map pMap = new HashMap();
        pMap.put("appVersion", AppInfo.getVersionName(getContext()));
        Gson gson = new Gson();
        String jsonMap = gson.toJson(pMap);
        ScLogUtil.i(jsonMap);
        sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
    }

    /**
     * Wraps the fixed type from checkNetType in a DeviceInfoBean and answers with its Gson form,
     * the same body that NetworkChangeReceiver sends.
     */
    public void getNetType(JsMessage jsMessage){
        this.mJsMessage = jsMessage;
        String[] strings = checkNetType();
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean(strings[1]);
        Gson gson = new Gson();
        String jsonMap = gson.toJson(deviceInfoBean);
        ScLogUtil.i(jsonMap);
        sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
    }

    /**
     * Takes the SSID of the current connection, replaces it with the SSID of a saved configuration
     * whose networkId matches, and strips double quotes, so "\"Office\"" becomes Office.
     */
    public String getSSID() {
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info.getSSID();

        // prefer the SSID of the configured network matching the current connection
        int mNetWorkId = info.getNetworkId();
        List<WifiConfiguration> listWifi = wifiManager.getConfiguredNetworks();

        // Later matches overwrite earlier ones; with unique network ids, at most one entry
        // matches.
        for (WifiConfiguration _c : listWifi) {
            if (_c.networkId == mNetWorkId) {
                ssid = _c.SSID;
            }
        }
    
        // WifiManager reports a UTF-8 SSID wrapped in double quotes; replace removes every quote,
        // not just the outer pair.
        return ssid.replace("\"","");

    }

    /**
     * Answers flag "false" with an errMsg when WiFi is not the current network or a location
     * permission is missing. Otherwise it answers flag true with the BSSID and SSID. The flag is a
     * Boolean on success but a String on failure, so Gson writes true in one case and "false" in
     * the other.
     */
    public void getWifiInfo(JsMessage jsMessage){
        this.mJsMessage = jsMessage;
        Map pMap = new HashMap();
        WifiInfo info = null;

            WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && !ScNetUtil.isWiFi(getContext())) {
                pMap.put("flag", "false");
                pMap.put("errMsg", "当前未连接Wifi网络");
            }else{
                // A true result from checkPermission is the refusal case here.
                if(checkPermission(getContext(),permissionsQ)){
                    pMap.put("flag", "false");
                    pMap.put("errMsg", "用户未授权相关权限");
                }else{
                    // WiFi is checked a second time. If the connection dropped in between, or info
                    // is null, pMap stays empty and the page receives {}.
                    if (ScNetUtil.isWiFi(getContext())) {
                        info = wifiManager.getConnectionInfo();
                        if(info!=null){
                            pMap.put("flag", true);
                            // getSSID queries WifiManager again instead of reusing info, so the
                            // two values come from separate reads.
                            pMap.put("info", new DeviceInfoBean(info.getBSSID(),getSSID()));
                        }
                    }

                }
            }

        Gson gson = new Gson();
        String jsonMap = gson.toJson(pMap);
        ScLogUtil.i(jsonMap);
        sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
    }

    /**
     * watchShake assigns sensorManager, and onContainerDestroyed and onPageChanged check it for
     * null before they unregister.
     */
    private SensorManager sensorManager;
    private Vibrator vibrator;

    /**
     * The Message.what value that the shake listener sends and the watchShake handler matches.
     */
    private static final int SENSOR_SHAKE = 10;
    /**
     * Location permissions that getWifiInfo checks before it reads the BSSID and SSID.
     */
    String[] permissionsQ=new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    // returns true if any of the given permissions is not granted
    public  static boolean checkPermission( Context context,String[] permissions){
        // PackageManager.checkPermission returns PERMISSION_GRANTED, which is 0, for a granted
        // permission; the first other value ends the loop. An empty array returns false.
        PackageManager packageManager = context.getPackageManager();
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            String permission = permissions[i];
            if (packageManager.checkPermission(permission, context.getPackageName()) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registers the accelerometer listener at normal rate and builds the Handler that answers on a
     * shake. Calling this again replaces handler, so the newest call's message receives the reply.
     * Nothing is sent until a shake is detected.
     */
    public void watchShake(JsMessage jsMessage){
        this.mJsMessage = jsMessage;
        sensorManager = (SensorManager) getContext().getSystemService(getContext().SENSOR_SERVICE);
        if(sensorManager!=null){
            sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            // The no-argument Handler binds to the Looper of the thread running watchShake, so
            // handleMessage and sendResult run on that thread.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case SENSOR_SHAKE:
                            ScLogUtil.i("检测到摇晃，执行操作！");
                            Map pMap = new HashMap();
                            pMap.put("flag", "true");
                            Gson gson = new Gson();
                            String jsonMap = gson.toJson(pMap);
                            ScLogUtil.i(jsonMap);
                            // jsMessage is the captured parameter, not mJsMessage, so later calls
                            // that overwrite the field do not redirect this reply.
                            sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
                            // The answer finishes the page's call, so the accelerometer is released.
                            sensorManager.unregisterListener(sensorEventListener);
                            break;
                    }
                }
            };
        }
    }

    private Handler handler;
    /**
     * Sends SENSOR_SHAKE whenever any single axis exceeds 19 in magnitude. Accelerometer readings
     * in m/s² include gravity, about 9.8 at rest, so x=3, y=20.5, z=9.8 fires while a phone lying
     * still does not. Several readings over the threshold can queue several messages.
     */
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            int range = 19;
            if (Math.abs(x) > range || Math.abs(y) > range || Math.abs(z) > range) {
                Message msg = new Message();
                msg.what = SENSOR_SHAKE;
                // handler is the one built by the latest watchShake call.
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * A type of "s" gives a 200 ms vibration; any other type, including a missing one, gives 1000
     * ms. The reply is flag "true" when the device has a vibrator, and "false" without vibrating
     * otherwise.
     */
    public void vibration(JsMessage jsMessage){
        this.mJsMessage = jsMessage;

        com.alibaba.fastjson.JSONObject parameters= com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(jsMessage.parameters));
        String type = parameters.getString("type");
        int time = 1000;
        if("s".equals(type)){
            time = 200;
        }
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(time);
            Map pMap = new HashMap();
            pMap.put("flag", "true");
            Gson gson = new Gson();
            String jsonMap = gson.toJson(pMap);
            sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
        } else {
            Map pMap = new HashMap();
            pMap.put("flag", "false");
            sendResult(jsMessage, new JsResult(JsResult.OK, new Gson().toJson(pMap)));
        }
    }

    /**
     * Sets the same window flag as openBanScreenshots and always replies flag "true".
     */
    public void openAntiScreenshot(JsMessage jsMessage){
        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Map pMap = new HashMap();
        pMap.put("flag", "true");
        Gson gson = new Gson();
        String jsonMap = gson.toJson(pMap);
        sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
    }

    /**
     * Clears FLAG_SECURE and always replies flag "true", whether or not the flag was set.
     */
    public void closeAntiScreenshot(JsMessage jsMessage){
        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Map pMap = new HashMap();
        pMap.put("flag", "true");
        Gson gson = new Gson();
        String jsonMap = gson.toJson(pMap);
        sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
    }

    /**
     * addEvent hands this Handler to the REST client. It is created while the plugin is
     * constructed, on the constructing thread's Looper.
     */
    private android.os.Handler mHandler = new android.os.Handler();
    /**
     * The exact value "app-settings:" opens the permission settings screen through XXPermissions;
     * any other url is viewed with ACTION_VIEW in a new task. A successful launch sends no reply.
     * A failed start answers flag "false" with a not-installed message, and any other exception
     * answers flag "false" alone.
     */
    public void openUrl(JsMessage jsMessage){
        this.mJsMessage = jsMessage;
        com.alibaba.fastjson.JSONObject parameters= com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(jsMessage.parameters));
        String url = parameters.getString("url");
        try{
            if("app-settings:".equals(url)){
                XXPermissions.startPermissionActivity(mContext);
            }else{
                //一个数据的打开方式，比如网页，电话等都是通过这个方法来实现的，数据Data发给Action指定的系统组件，系统组件就会响应并进行处理的。
                Intent intent=new Intent(Intent.ACTION_VIEW);
                //url:统一资源定位符
                //uri:统一资源标示符（更广）
                Uri data= Uri.parse(url);
                    /*
                        Intent.FLAG_ACTIVITY_NEW_TASK属性在android中的意思为:
                        在一个新的task中运行这个即将被启动的activity
                     */
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(data);
                try {
                    // When nothing can handle the URI, the exception lands in this inner catch
                    // instead of the outer one, so the reply carries the not-installed message.
                    getContext().startActivity(intent);
                }catch (Exception e){
                    Map pMap = new HashMap();
                    pMap.put("flag", "false");
                    pMap.put("data", "您尚未安装应用");
                    Gson gson = new Gson();
                    String jsonMap = gson.toJson(pMap);
                    sendResult(mJsMessage, new JsResult(JsResult.OK, jsonMap));
                }

            }

        }catch (Exception e){
            // A null url makes Uri.parse throw, which lands here and answers flag "false" without
            // a data field.
            e.printStackTrace();
            Map pMap = new HashMap();
            pMap.put("flag", "false");
            sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(pMap)));
        }
    }

    /**
     * The path value is parsed as a URI and viewed with ACTION_VIEW through mContext. Only a
     * failure sends a reply, with flag "false" and the not-installed message.
     */
    public void openThirdApp(JsMessage jsMessage){
        this.mJsMessage = jsMessage;
        com.alibaba.fastjson.JSONObject parameters= com.alibaba.fastjson.JSONObject.parseObject(String.valueOf(jsMessage.parameters));
        String pkgName = parameters.getString("path");
        
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pkgName));
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Map pMap = new HashMap();
            pMap.put("flag", "false");
            pMap.put("data", "您尚未安装应用");
            Gson gson = new Gson();
            String jsonMap = gson.toJson(pMap);
            sendResult(mJsMessage, new JsResult(JsResult.OK, jsonMap));
        }
    }

    /**
     * Keeps its own message, so each receiver answers the watchNetWorkType call that created it.
     * On every broadcast with an active network it answers with the fixed type from checkNetType;
     * with no active network it sends nothing.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        private JsMessage jsMessage;

        public NetworkChangeReceiver(JsMessage jsMessage){
           this.jsMessage = jsMessage;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager =(ConnectivityManager)
                    getContext().getSystemService(getContext().CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo!=null){
                String[] strings = checkNetType();
                DeviceInfoBean deviceInfoBean = new DeviceInfoBean(strings[1]);
                Gson gson = new Gson();
                String jsonMap = gson.toJson(deviceInfoBean);
                sendResult(jsMessage, new JsResult(JsResult.OK, jsonMap));
                ScLogUtil.i(strings[0]+"-----"+strings[1]);
            }
        }
    }
}
