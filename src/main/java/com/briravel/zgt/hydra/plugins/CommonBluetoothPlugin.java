/*
 * Exposes Bluetooth commands to the web page through the Hydra bridge: connect, listener, write
 * and disconnect each take a JsMessage, check permissions, and pass device or byte data to the
 * host activity, which the code casts to ScWebActivity. connect runs location permission, then
 * Bluetooth permission, then adapter state, then storage permission, before connectByNormal picks
 * a device by serial number, by MAC address or from a picker dialog. The connect and write
 * messages are kept in fields so that later scan callbacks and BlueToothEven events posted on
 * EventBus can answer them. connect and write register the plugin on EventBus, and onMessageEvent
 * unregisters it after handling one event. connectBluetooth is a second path, reached from
 * permission results, that runs a signing connection through BlueToothUKey with values read from
 * params.
 */
package com.briravel.zgt.hydra.plugins;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.selrotra.app.support.jdbluetooth.listener.BlueToothListener;
import com.selrotra.app.support.jdbluetooth.listener.ScanBlueToothListener;
import com.selrotra.app.support.jdbluetooth.listener.SignResultListener;
import com.selrotra.app.support.jdbluetooth.utils.BlueToothUKey;
import com.selrotra.app.support.jdbluetooth.utils.BlueToothUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.bean.BlueToothEven;
import com.briravel.zgt.hydra.dialog.BlueToothDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xylink.uisdk.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

// 通用蓝牙插件
public class CommonBluetoothPlugin extends HydraPlugin {

    /**
     * Kept from the latest connect call so scan callbacks, picker results and connection events
     * can answer it; a later connect replaces it.
     */
    private JsMessage jsMessageBluetooth;                   // 蓝牙连接回调JS
    /**
     * Kept from the latest write call and answered by status 3 or 4 events in onMessageEvent.
     */
    private JsMessage jsMessageWriteData;                   // 蓝牙传输数据回调JS
    /**
     * Kept from listener and handed with this plugin to the activity's commonBlueToothListener.
     */
    private JsMessage jsBluetoothListener;                  // 蓝牙监听回调JS
    /**
     * Request code checked in onActivityResult and onRequestPermissionsResult to send a storage
     * grant on to connectBluetooth.
     */
    private static int MY_PERMISSION_APPLY = 1;

    /**
     * Connect parameters parsed with fastjson; set by connect and connectByNormal and read by
     * connectBluetooth, which needs them set first.
     */
    JSONObject params;
    /**
     * Values for the signing connection; connectBluetooth fills them from params and uses the
     * fallbacks shown there when they are empty.
     */
    String deviceSN = "";
    String deviceMac = "";
    String sourceTxt = "";
    String pingContent = "";
    String defaultKeyType = "SM2";
    String defaultAilas = "";

    public CommonBluetoothPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
    }

    /**
     * Registers on EventBus before any request so connection events reach onMessageEvent. Each
     * stage runs only inside the success callback of the stage before it, and a refusal at either
     * permission shows a toast and sends no reply to the page.
     */
    public void connect(JsMessage jsMessage) throws JSONException {
        jsMessageBluetooth = jsMessage;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                PermissionHandler.getInstance().setPermissionType(PermissionHandler.BLUE_TOOTH).setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        //判断手机蓝牙是否开启
                        boolean bluetoothStatus = BlueToothUtil.getInstance().getBlueToothState();
                        // When the adapter is off, BlueToothUtil is asked to enable it. The system
                        // Bluetooth settings open only when that also returns false, and the page
                        // gets no reply on that path.
                        if (!bluetoothStatus) {
                            bluetoothStatus = BlueToothUtil.getInstance().enableBlueTooth();
                        }

                        if (bluetoothStatus) {
                            //获取读和写sdcard的权限
                            int readPermission =
                                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                            int writePermission =
                                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADMIN);

                            // Sets params before the storage check, so connectBluetooth can read
                            // it even if it is reached through a permission result instead of
                            // connectByNormal.
                            params = JSONObject.parseObject(String.valueOf(jsMessage.parameters));

                            // Both storage permissions must already be granted to connect at once.
                            // Otherwise they are requested, and connectByNormal runs only when
                            // RxPermissions reports every one granted; a refusal sends nothing
                            // back.
                            if (readPermission == PackageManager.PERMISSION_GRANTED
                                    && writePermission == PackageManager.PERMISSION_GRANTED) {
                                //授予了权限
                                connectByNormal();
                            } else {
                                //没有读和写sdcard的权限
                                String[] mPermission = {
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                };

                                // RxPermissions is built from the context cast to Activity, so the
                                // host must be an Activity.
                                RxPermissions rxPermissions = new RxPermissions(((Activity) getContext()));
                                rxPermissions.request(mPermission).subscribe(granted -> {
                                    if (granted) {
                                        connectByNormal();
                                    }
                                });
                            }
                        } else {
                            //打开蓝牙设置页面
                            getContext().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                        }
                    }

                    @Override
                    public void onFiled() {
                        ScToastUtil.showCenterToast(getContext(), "获得蓝牙权限后才能使用该服务");
                    }
                }).request(mContext);

            }

            @Override
            public void onFiled() {
                ScToastUtil.showCenterToast(getContext(), "获得位置权限后才能使用该服务");
            }
        }).request(mContext);

    }

    /**
     * Stores the message and hands it, with this plugin, to the host ScWebActivity; no reply is
     * sent from here.
     */
    public void listener(JsMessage jsMessage) throws JSONException {
        jsBluetoothListener = jsMessage;
        ((ScWebActivity) getContext()).commonBlueToothListener(jsBluetoothListener, this);
    }

    // 通用蓝牙连接
    private void connectByNormal() {
        // The loading dialog is dismissed when a scan succeeds, fails or ends, or at once before
        // the picker dialog opens.
        ScLoading.show(mContext);

        // Re-read from jsMessageBluetooth so the device choice follows the latest connect call. A
        // non-blank deviceSN wins even when deviceMac is also given: deviceSN "A1" with deviceMac
        // "X" scans by serial and passes both values.
        params = JSONObject.parseObject(String.valueOf(jsMessageBluetooth.parameters));
        sourceTxt = params.getString("sourceTxt");
        pingContent = params.getString("pingContent");
        if (ScStringUtil.isNotBlank(params.getString("deviceSN"))) {   // 传递了sn参数
            deviceSN = params.getString("deviceSN");
            deviceMac = params.getString("deviceMac");
            BlueToothUtil.getInstance().scanDevice(getContext(), deviceSN, deviceMac, new com.selrotra.app.support.jdbluetooth.listener.BlueToothListener() {
                @Override
                public void onSuccess(BluetoothDevice device) {
                    ScLoading.dismiss(mContext);
                    // The scan is unregistered before the device goes to the activity. An
                    // exception from the activity call is caught and dropped, so any answer to the
                    // page comes later from onMessageEvent.
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                    try {
                        ((ScWebActivity) getContext()).onConnectCommonBlueTooth(device, jsMessageBluetooth, CommonBluetoothPlugin.this);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFail(String message) {
                    ScLoading.dismiss(mContext);
                    if (jsMessageBluetooth != null) {
                        // The scanner's failure message goes back to the page as ERROR_UNDEF.
                        sendResult(jsMessageBluetooth, JsResult.ERROR_UNDEF, message);
                    }
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                }

                @Override
                public void onSpair() {
                    // onSpair restarts the scan instead of ending it, and the loading dialog stays
                    // on screen.
                    BlueToothUtil.getInstance().reScan(getContext());
                }
            });
        } else if (ScStringUtil.isNotBlank(params.getString("deviceMac"))) {  // 直接传递mac
            // Local value read from params; the deviceMac field keeps its earlier value on this
            // path.
            String deviceMac = params.getString("deviceMac");
            BlueToothUtil.getInstance().scanEmptyDevice(getContext(), new ScanBlueToothListener() {
                @Override
                public void onSearched(BluetoothDevice bluetoothDevice) {
                    ScLogUtil.i("蓝牙设备:" + bluetoothDevice.getName() + "===" + bluetoothDevice.getAddress() + "===" + bluetoothDevice.getBluetoothClass().getDeviceClass());
                    // Exact string compare with getAddress(), so the given MAC must match its
                    // letter case to be picked.
                    if (deviceMac.equals(bluetoothDevice.getAddress())) {
                        try {
                            ScLoading.dismiss(mContext);
                            ((ScWebActivity) getContext()).onConnectCommonBlueTooth(bluetoothDevice, jsMessageBluetooth, CommonBluetoothPlugin.this);
                            // The empty scan is unregistered only after a match, so other devices
                            // keep arriving and being logged until then.
                            BlueToothUtil.getInstance().unRegisterEmptyScan(getContext());
                        } catch (Exception e) {

                        }
                    }

                }

                @Override
                public void onReSearch() {
                    ScLoading.dismiss(mContext);
                    ScLogUtil.i("蓝牙扫描结束");
                    Map<String, String> result = new HashMap<>();
                    result.put("statue", "蓝牙扫描结束");
                    String jsonResult = new Gson().toJson(result);
                    // The end of scanning is sent as OK with STATUS_FINISH and the body
                    // {"statue":"蓝牙扫描结束"}.
                    JsResult jsResult = new JsResult(JsResult.OK, jsonResult, JsResult.STATUS_FINISH);
                    sendResult(jsMessageBluetooth, jsResult);
                }
            });
        } else {
            // Neither serial nor MAC was given, so the user chooses from a dialog. The chosen
            // device goes to the activity, and no reply is sent from here.
            ScLoading.dismiss(mContext);
            // 搜索蓝牙设备
            BlueToothDialogFragment.create(((AppCompatActivity) getContext()).getSupportFragmentManager())
                    .setBlueToothSelectListener(new BlueToothDialogFragment.BlueToothSelectListener() {
                        @Override
                        public void onSelectResult(BluetoothDevice device) {
                            ((ScWebActivity) getContext()).onConnectCommonBlueTooth(device, jsMessageBluetooth, CommonBluetoothPlugin.this);
                        }
                    }).show();
        }
    }

    // 蓝牙传输数据
    public void write(JsMessage jsMessage) throws JSONException {
        // Registers on EventBus so status 3 or 4 events can answer this message. It uses the same
        // two permission stages as connect, without the adapter or storage checks.
        jsMessageWriteData = jsMessage;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                PermissionHandler.getInstance().setPermissionType(PermissionHandler.BLUE_TOOTH).setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = (JsonObject) jsonParser.parse(String.valueOf(jsMessage.parameters));
                        // An absent "bytes" key returns null, and the page gets
                        // ARGUMENT_VALUE_ERROR.
                        if (jsonObject.getAsJsonArray("bytes") != null) {
                            JsonArray array = jsonObject.getAsJsonArray("bytes").getAsJsonArray();
                            byte[] bytes = new byte[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                int temp = array.get(i).getAsInt();
                                // Keeps only the low 8 bits, then casts to a signed byte: 200
                                // becomes -56, 255 becomes -1, 256 becomes 0 and -1 stays -1.
                                bytes[i] = (byte) (temp & 0xff);
                            }
                            ((ScWebActivity) getContext()).onWriteCommonBlueTooth(bytes, jsMessage, CommonBluetoothPlugin.this);
                        } else {
                            JsResult jsResult = new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法");
                            sendResult(jsMessage, jsResult);
                        }
                    }

                    @Override
                    public void onFiled() {
                        ScToastUtil.showCenterToast(getContext(), "获得蓝牙权限后才能使用该服务");
                    }
                }).request(mContext);

            }

            @Override
            public void onFiled() {
                ScToastUtil.showCenterToast(getContext(), "获得位置权限后才能使用该服务");
            }
        }).request(mContext);
    }

    // 关闭通用蓝牙连接
    public void disconnect(JsMessage jsMessage) throws JSONException {
        ((ScWebActivity) getContext()).closeCommonDeviceConnect();
        // Replies OK with {"data":"关闭成功"} right after asking the activity to close, without
        // waiting for any outcome.
        Map<String, String> result = new HashMap<>();
        result.put("data", "关闭成功");
        String jsonResult = new Gson().toJson(result);
        sendResult(jsMessage, JsResult.OK, jsonResult);
    }

    // 发生事件：连接、传输数据结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueToothEven blueToothEven) {
        // Runs on the main thread. Statuses 1 and 2 answer the connect message with STATUS_FINISH,
        // and 3 and 4 answer the write message. A null stored message skips the reply, and any
        // other status sends nothing.
        switch (blueToothEven.getStatus()) {
            case 1:  //蓝牙连接成功
                if (jsMessageBluetooth != null) {
                    Map<String, String> result = new HashMap<>();
                    result.put("data", "蓝牙连接成功");
                    String jsonResult = new Gson().toJson(result);
                    JsResult jsResult = new JsResult(JsResult.OK, jsonResult, JsResult.STATUS_FINISH);
                    sendResult(jsMessageBluetooth, jsResult);
                }
                break;
            case 2:  //蓝牙连接失败
                if (jsMessageBluetooth != null) {
                    Map<String, String> result = new HashMap<>();
                    result.put("data", "蓝牙连接失败");
                    String jsonResult = new Gson().toJson(result);
                    // Failure uses IO_ERROR with the JSON body {"data":"蓝牙连接失败"}.
                    JsResult jsResult = new JsResult(JsResult.IO_ERROR, jsonResult, JsResult.STATUS_FINISH);
                    sendResult(jsMessageBluetooth, jsResult);
                }
                break;
            case 3:  //蓝牙传输成功
                if (jsMessageWriteData != null) {
                    Map<String, String> result = new HashMap<>();
                    result.put("data", "蓝牙传输数据成功");
                    String jsonResult = new Gson().toJson(result);
                    sendResult(jsMessageWriteData, JsResult.OK, jsonResult);
                }
                break;
            case 4:  //蓝牙传输失败
                if (jsMessageWriteData != null) {
                    // A write failure is sent as plain text, not as a JSON object.
                    sendResult(jsMessageWriteData, JsResult.IO_ERROR, "蓝牙传输数据失败");
                }
                break;
            default:
                break;
        }
        // After this, the instance gets no further events until a later connect or write
        // registers it again.
        EventBus.getDefault().unregister(this);
    }

    // 连接蓝牙设备
    public void connectBluetooth() {
        // Reads every value from params, which must already have been parsed by connect.
        deviceSN = params.getString("deviceSN");
        sourceTxt = params.getString("sourceTxt");
        if (TextUtils.isEmpty(sourceTxt)) {
            // Empty or absent sourceTxt and pingContent fall back to fixed values that are passed
            // unchanged to jdBlueToothConnect.
            sourceTxt = "17398476";
        }

        pingContent = params.getString("pingContent");
        if (TextUtils.isEmpty(pingContent)) {
            pingContent = "1111";
        }

        // An empty or absent value falls back to "SM2".
        defaultKeyType = params.getString("defaultKeyType");
        if (TextUtils.isEmpty(defaultKeyType)) {
            defaultKeyType = "SM2";
        }
        defaultAilas = params.getString("defaultAilas");
        if (TextUtils.isNotEmpty(defaultAilas)) {
            // A given alias is lowercased, so "KeyA" becomes "keya"; an empty value stays as read.
            defaultAilas = defaultAilas.toLowerCase();
        }

        if (ScStringUtil.isNotBlank(params.getString("deviceSN"))) {
            deviceSN = params.getString("deviceSN");
            // deviceMac here is the field, which stays "" unless an earlier serial-number branch
            // of connectByNormal set it.
            BlueToothUtil.getInstance().scanDevice(getContext(), deviceSN, deviceMac, new com.selrotra.app.support.jdbluetooth.listener.BlueToothListener() {
                @Override
                public void onSuccess(BluetoothDevice device) {
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                    try {
                        String addressId = device.getAddress();
                        String sName = device.getName();
                        // The signing result goes back unchanged with OK status. onError in this
                        // branch also sends the raw string with OK, while the picker branch wraps
                        // errors in JSON.
                        BlueToothUKey.getInstance().setContext(((Activity) getContext())).setSignResultListener(new SignResultListener() {
                            @Override
                            public void onResult(String result) {
                                ScLogUtil.i(result);
                                if (jsMessageBluetooth != null) {
                                    sendResult(jsMessageBluetooth, JsResult.OK, result);
                                }
                            }

                            @Override
                            public void onError(String result) {
                                ScLogUtil.i(result);
                                if (jsMessageBluetooth != null) {
                                    sendResult(jsMessageBluetooth, JsResult.OK, result);
                                }
                            }
                        }).jdBlueToothConnect(sName, pingContent, defaultKeyType, defaultAilas, addressId, sourceTxt);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFail(String message) {
                    if (jsMessageBluetooth != null) {
                        sendResult(jsMessageBluetooth, JsResult.ERROR_UNDEF, message);
                    }
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                }

                @Override
                public void onSpair() {
                    BlueToothUtil.getInstance().reScan(getContext());
                }
            });
        } else {
            // 搜索蓝牙设备
            BlueToothDialogFragment.create(((AppCompatActivity) getContext()).getSupportFragmentManager())
                    .setBlueToothSelectListener(new BlueToothDialogFragment.BlueToothSelectListener() {
                        @Override
                        public void onSelectResult(BluetoothDevice device) {
                            String addressId = device.getAddress();
                            String sName = device.getName();
                            BlueToothUKey.getInstance().setContext(((Activity) getContext())).setSignResultListener(new SignResultListener() {
                                @Override
                                public void onResult(String result) {
                                    ScLogUtil.i(result);
                                    if (jsMessageBluetooth != null) {
                                        sendResult(jsMessageBluetooth, JsResult.OK, result);
                                    }
                                }

                                @Override
                                public void onError(String result) {
                                    ScLogUtil.i(result);
                                    if (jsMessageBluetooth != null) {
                                        // Errors are wrapped as {"errorCode":-1,"errorMsg":...}
                                        // but still sent with OK status, so the page has to read
                                        // errorCode to tell failure apart.
                                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                        jsonObject.put("errorCode", -1);
                                        jsonObject.put("errorMsg", result);
                                        sendResult(jsMessageBluetooth, JsResult.OK, jsonObject.toJSONString());
                                    }
                                }
                            }).jdBlueToothConnect(sName, pingContent, defaultKeyType, defaultAilas, addressId, sourceTxt);
                        }
                    }).show();
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an activity started with MY_PERMISSION_APPLY returns, both storage permissions are
        // checked again, and connectBluetooth runs only if both are granted.
        if (requestCode == MY_PERMISSION_APPLY) {

            int readPermission =
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission =
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED) {
                //授予了权限
                connectBluetooth();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSION_APPLY) {
            // Reads the first two grant results, so both requested permissions must be granted.
            // Request code 25 leads to connectByNormal instead of connectBluetooth.
            boolean isSuccess = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (isSuccess) {
                connectBluetooth();
            } // else : 用户拒绝授权
        } else if (requestCode == 25) {
            boolean isSuccess = grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (isSuccess) {
                connectByNormal();
            } // else : 用户拒绝授权
        }
    }
}
