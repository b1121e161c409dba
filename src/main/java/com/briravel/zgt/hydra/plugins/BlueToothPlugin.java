/*
 * Bridges web-page calls, each arriving as a JsMessage, to Bluetooth work: listing nearby devices,
 * picking one in a dialog, connecting for a signing exchange through BlueToothUKey or handing the
 * device to the hosting ScWebActivity, writing data, and closing the link. Most entry points first
 * request the location permission, then the Bluetooth permission. After that they turn Bluetooth
 * on and check storage permissions before acting. Replies go back through sendResult on JsMessage
 * objects kept in fields. Connect and write outcomes arrive later as BlueToothEven events over
 * EventBus. The plugin subscribes before starting that work and unsubscribes after the first
 * event. The params field is filled by startSign or connectBluetoothNormal and must be set before
 * connectBluetooth runs.
 */
package com.briravel.zgt.hydra.plugins;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.selrotra.app.support.jdbluetooth.listener.BlueToothListener;
import com.selrotra.app.support.jdbluetooth.listener.ScanBlueToothListener;
import com.selrotra.app.support.jdbluetooth.listener.SignResultListener;
import com.selrotra.app.support.jdbluetooth.utils.BlueToothUKey;
import com.selrotra.app.support.jdbluetooth.utils.BlueToothUtil;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.hydra.ScWebActivity;
import com.briravel.zgt.hydra.bean.BlueToothEven;
import com.briravel.zgt.hydra.bean.BluetoothBean;
import com.briravel.zgt.hydra.dialog.BlueToothDialogFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xylink.uisdk.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Plugin instance that keeps state between calls: the pending JsMessages, the parsed parameters
 * and the last scan list all live in fields, so a new call replaces what an earlier, still running
 * call would reply to.
 */
public class BlueToothPlugin extends HydraPlugin {

    private static final UUID ZGT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Request code compared in onActivityResult and onRequestPermissionsResult; a match with
     * granted storage permissions leads to connectBluetooth.
     */
    private static int MY_PERMISSION_APPLY = 1;
    /**
     * Message stored by bluetoothListener and passed to the activity together with this plugin.
     */
    private JsMessage jsBluetoothListener;
    /**
     * Call that receives connect and sign outcomes, from scan callbacks, sign listeners and
     * EventBus statuses 1 and 2; each startSign or connectBluetoothNormal call overwrites it.
     */
    private JsMessage jsMessageBluetooth;
    /**
     * Call that receives write outcomes from EventBus statuses 3 and 4; set by writeDevice.
     */
    private JsMessage jsMessageWriteData;
    /**
     * Connection inputs copied from the call parameters; connectBluetooth and connectByNormal
     * overwrite them each time, and defaultKeyType becomes whatever the parameter holds, null when
     * the key is absent, despite its initial value.
     */
    String deviceSN = "";
    String deviceMac = "";
    String sourceTxt = "";
    String pingContent = "";
    String defaultKeyType = "SM2";
    String defaultAilas = "";
    /**
     * Named devices found by the current getDevice scan, sent in full when the scan ends.
     */
    private List<BluetoothBean> bluetoothBeanList = new ArrayList<>();

    public BlueToothPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 搜索设备列表
     *
     * @param jsMessage jsMessage
     * @throws JSONException JSONException
     */
    public void getDevice(JsMessage jsMessage) throws JSONException {
        // Cleared first so the final list holds only devices from this scan, not earlier ones.
        bluetoothBeanList.clear();
        // The scan runs only when enableBlueTooth reports true; otherwise the page gets no reply
        // at all.
        if(BlueToothUtil.getInstance().enableBlueTooth()) {
            // One-element array so the anonymous listener can refill a map declared in the
            // enclosing method, since captured locals must be effectively final.
            final Map[] mDataMap = {new HashMap<>()};
            BlueToothUtil.getInstance().scanEmptyDevice(getContext(),new ScanBlueToothListener() {
                @Override
                public void onSearched(BluetoothDevice bluetoothDevice) {
                    ScLogUtil.i("蓝牙设备:" + bluetoothDevice.getName() + "===" + bluetoothDevice.getAddress() + "===" + bluetoothDevice.getBluetoothClass().getDeviceClass());
                    // Devices with no name are neither listed nor reported.
                    if (bluetoothDevice.getName() != null) {
                        BluetoothBean bluetoothBean = new BluetoothBean();
                        bluetoothBean.setName(bluetoothDevice.getName());
                        bluetoothBean.setAddress(bluetoothDevice.getAddress());
                        bluetoothBean.setDeviceClass(String.valueOf(bluetoothDevice.getBluetoothClass().getDeviceClass()));
                        bluetoothBeanList.add(bluetoothBean);
                        // Each found device is sent as a running result whose data is the bean
                        // already serialized, so data is JSON text nested in JSON, e.g.
                        // {"statue":"蓝牙扫描中","data":"{\"name\":...}"}.
                        mDataMap[0].clear();
                        mDataMap[0].put("statue", "蓝牙扫描中");
                        mDataMap[0].put("data", new Gson().toJson(bluetoothBean));
                        String retMsg = new Gson().toJson(mDataMap[0]);
                        JsResult jsResult = new JsResult(JsResult.OK, retMsg, JsResult.STATUS_RUNNING);
                        sendResult(jsMessage, jsResult);
                    }
                }

                // Called when the scan ends; the whole collected list goes out with STATUS_FINISH,
                // which closes the call on the page side.
                @Override
                public void onReSearch() {
                    ScLogUtil.i("蓝牙扫描结束");
                    mDataMap[0].clear();
                    mDataMap[0].put("statue", "蓝牙扫描结束");
                    mDataMap[0].put("data", new Gson().toJson(bluetoothBeanList));
                    String retMsg = new Gson().toJson(mDataMap[0]);
                    JsResult jsResult = new JsResult(JsResult.OK, retMsg,JsResult.STATUS_FINISH);
                    sendResult(jsMessage, jsResult);
                }
            });
        }
    }

    /**
     * 选择设备
     *
     * @param jsMessage jsMessage
     * @throws JSONException JSONException
     */
    public void showDevice(JsMessage jsMessage) throws JSONException {
        // Needs the context to be an AppCompatActivity. A reply is sent only when the user selects
        // a device, and it carries the name and address but no device class.
        BlueToothDialogFragment.create(((AppCompatActivity) getContext()).getSupportFragmentManager())
                .setBlueToothSelectListener(new BlueToothDialogFragment.BlueToothSelectListener() {
                    @Override
                    public void onSelectResult(BluetoothDevice bluetoothDevice) {
                        BluetoothBean bluetoothBean = new BluetoothBean();
                        bluetoothBean.setName(bluetoothDevice.getName());
                        bluetoothBean.setAddress(bluetoothDevice.getAddress());
                        Map map = new HashMap();
                        map.put("data", new Gson().toJson(bluetoothBean));
                        String retMsg = new Gson().toJson(map);
                        sendResult(jsMessage, JsResult.OK, retMsg);
                    }
                }).show();
    }


    /**
     * 连接设备
     *
     * @param jsMessage jsMessage
     * @throws JSONException JSONException
     */
    public void connectDevice(JsMessage jsMessage) throws JSONException {

        // Location permission first, then the Bluetooth permission inside its success callback;
        // startSign runs only after both are granted. Either denial shows a toast and sends
        // nothing back to the page.
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        PermissionHandler.getInstance().setPermissionType(PermissionHandler.BLUE_TOOTH)
                                .setPermissionListener(new PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {

                                       startSign(jsMessage);

                                    } @Override
                                    public void onFiled() {
                                        ScToastUtil.showCenterToast(getContext(), "获得蓝牙权限后才能使用该服务");
                                    }
                                }).request(mContext);
                    }  @Override
                    public void onFiled() {
                        ScToastUtil.showCenterToast(getContext(), "获得位置权限后才能使用该服务");
                    }
                }).request(mContext);


    }

    /**
     * Same permission chain and outcome as connectDevice; both end in startSign.
     */
    public void getSign(JsMessage jsMessage) throws JSONException {

        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        PermissionHandler.getInstance().setPermissionType(PermissionHandler.BLUE_TOOTH)
                                .setPermissionListener(new PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {

                                        startSign(jsMessage);

                                    } @Override
                                    public void onFiled() {
                                        ScToastUtil.showCenterToast(getContext(), "获得蓝牙权限后才能使用该服务");
                                    }
                                }).request(mContext);
                    }  @Override
                    public void onFiled() {
                        ScToastUtil.showCenterToast(getContext(), "获得位置权限后才能使用该服务");
                    }
                }).request(mContext);


    }


    /**
     * Keeps the message for later replies and subscribes to events before any connect work starts.
     */
    private void startSign(JsMessage jsMessage) {
        this.jsMessageBluetooth = jsMessage;
        registerEventsIfNeeded();
        // Tries to switch Bluetooth on if it is off. If that still fails, the else branch opens
        // the system Bluetooth settings, and the page gets no reply.
        boolean isOpen = BlueToothUtil.getInstance().getBlueToothState();//判断蓝牙是否开启
        if (!isOpen) {
            isOpen = BlueToothUtil.getInstance().enableBlueTooth();
        }
        if (isOpen) {

            int permission_check1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission_check2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Must be set before connectBluetooth, which reads every input from params.
            params = JSONObject.parseObject(String.valueOf(jsMessage.parameters));

            // With both storage permissions already held, the connection starts at once without
            // any prompt.
            if(permission_check1 == PackageManager.PERMISSION_GRANTED && permission_check2 == PackageManager.PERMISSION_GRANTED) {
                connectBluetooth();
                return;
            }


            String[] permArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // RxPermissions emits true only when every listed permission is granted; on denial
            // nothing is sent to the page.
            new RxPermissions((Activity) getContext())
                    .request(permArr)
                    .subscribe(granted -> {
                        if (granted) {
                            connectBluetooth();
                        }
                    });

        } else {
            //需要先开启蓝牙 再点击链接设备 跳转到设置页面
            getContext().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
    }

    /**
     * Returns false when BLUETOOTH_ADMIN is already held. Otherwise it requests that permission
     * with code 25 and returns true; onRequestPermissionsResult handles code 25 by calling
     * connectByNormal.
     */
    private boolean requestReadPermissionIfNeed() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_ADMIN)
                == PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        requestPermissions(25, new String[]{Manifest.permission.BLUETOOTH_ADMIN});

        return true;
    }


    /**
     * Parsed call parameters shared between the entry methods and the connect routines.
     */
    JSONObject params;

    /**
     * Same structure as startSign behind the permission chain, but it ends in connectByNormal.
     * Events are registered before permissions are asked, so a status event can reach this call
     * even while the prompts are open.
     */
    public void connectBluetoothNormal(JsMessage jsMessage) throws JSONException {
        this.jsMessageBluetooth = jsMessage;
        registerEventsIfNeeded();

        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        PermissionHandler.getInstance().setPermissionType(PermissionHandler.BLUE_TOOTH)
                                .setPermissionListener(new PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {

                                       boolean isOpen = BlueToothUtil.getInstance().getBlueToothState();//判断蓝牙是否开启
                                        if (!isOpen) {
                                            isOpen = BlueToothUtil.getInstance().enableBlueTooth();
                                        }

                                        if (isOpen) {

                                            int permission_check1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                                            int permission_check2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                            int permission_check3 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_ADMIN);

                                            // Parsed here as in startSign; connectByNormal parses
                                            // jsMessageBluetooth again and overwrites it.
                                            params = JSONObject.parseObject(String.valueOf(jsMessage.parameters));
                                            // Only the two storage permissions decide between
                                            // connecting now and prompting.
                                            if(permission_check1 == PackageManager.PERMISSION_GRANTED && permission_check2 == PackageManager.PERMISSION_GRANTED) {
                                                connectByNormal();
                                                return;
                                            }


                                            String[] permArr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

                                            new RxPermissions((Activity) getContext())
                                                    .request(permArr)
                                                    .subscribe(granted -> {
                                                        if (granted) {
                                                            connectByNormal();
                                                        }
                                                    });

                                        } else {
                                            //需要先开启蓝牙 再点击链接设备 跳转到设置页面
                                            getContext().startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                        }

                                    } @Override
                                    public void onFiled() {
                                        ScToastUtil.showCenterToast(getContext(), "获得蓝牙权限后才能使用该服务");
                                    }
                                }).request(mContext);
                    }  @Override
                    public void onFiled() {
                        ScToastUtil.showCenterToast(getContext(), "获得位置权限后才能使用该服务");
                    }
                }).request(mContext);
    }

    /**
     * 注册蓝牙监听
     *
     * @param jsMessage jsMessage
     * @throws JSONException JSONException
     */
    public void bluetoothListener(JsMessage jsMessage) throws JSONException {
        // Hands the message and this plugin to the activity, which is assumed to be a
        // ScWebActivity; the cast fails for any other host.
        this.jsBluetoothListener = jsMessage;
        ((ScWebActivity)getContext()).blueToothListener(jsBluetoothListener,this);
    }

    /**
     * Reads its inputs from jsMessageBluetooth, so it relies on connectBluetoothNormal or the code
     * 25 path having set that field first.
     */
    private void connectByNormal(){
        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(jsMessageBluetooth.parameters));
        sourceTxt = jsonObject.getString("sourceTxt");
        pingContent = jsonObject.getString("pingContent");
        params = jsonObject;

        // A non-blank serial number or MAC address starts a targeted scan; with both blank the
        // user picks a device from a dialog instead.
        if(ScStringUtil.isNotBlank(jsonObject.getString("deviceSN")) || ScStringUtil.isNotBlank(jsonObject.getString("deviceMac"))) {
            deviceSN = jsonObject.getString("deviceSN");
            deviceMac = jsonObject.getString("deviceMac");
            // In both branches the device is handed to the activity. The connect outcome arrives
            // later as an EventBus status 1 or 2 and goes to jsMessageBluetooth.
            BlueToothUtil.getInstance().scanDevice(getContext(), deviceSN, deviceMac, new BlueToothListener() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice) {//扫描到匹配的设备
                    // The scan is stopped once a match is found, before the device is handed over.
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                    try {
                        String address = bluetoothDevice.getAddress();
                        String name = bluetoothDevice.getName();

                        ((ScWebActivity)getContext()).onConnectBlueTooth(bluetoothDevice,jsMessageBluetooth,BlueToothPlugin.this);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error) {
                    //错误信息
                    if (jsMessageBluetooth != null) {
                        // Scan failure is reported with ERROR_UNDEF and the raw error text, and
                        // the scan receiver is removed.
                        sendResult(jsMessageBluetooth,
                                JsResult.ERROR_UNDEF, error);
                    }
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                }

                @Override
                public void onSpair() {//配对设备
                    // A pairing step restarts the scan so the device can be found again
                    // afterwards.
                    BlueToothUtil.getInstance().reScan(getContext());
                }
            });
        }else {
            BlueToothDialogFragment.create(((AppCompatActivity) getContext()).getSupportFragmentManager())
                    .setBlueToothSelectListener(new BlueToothDialogFragment.BlueToothSelectListener() {
                        @Override
                        public void onSelectResult(BluetoothDevice bluetoothDevice) {
                            String address = bluetoothDevice.getAddress();
                            String name = bluetoothDevice.getName();
                            ((ScWebActivity)getContext()).onConnectBlueTooth(bluetoothDevice,jsMessageBluetooth,BlueToothPlugin.this);
                        }
                    }).show();
        }
    }


    /**
     * 写入数据
     *
     * @param jsMessage 参数0：写入的数据 [必填]
     * @throws JSONException JSONException
     */
    public void writeDevice(JsMessage jsMessage) throws JSONException {
        // Stored and subscribed before the permission chain, so the write result (status 3 or 4)
        // has a target when it arrives.
        this.jsMessageWriteData = jsMessage;
        registerEventsIfNeeded();
        // Parsed up front; writeData is read only after both permissions are granted, then passed
        // to the activity.
        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(jsMessage.parameters));

        PermissionHandler.getInstance().setPermissionType(PermissionHandler.LOCATION)
                .setPermissionListener(new PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        PermissionHandler.getInstance().setPermissionType(PermissionHandler.BLUE_TOOTH)
                                .setPermissionListener(new PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        ((ScWebActivity)getContext()).onWriteBlueTooth(jsonObject.getString("writeData"), jsMessage, BlueToothPlugin.this);
                                    } @Override
                                    public void onFiled() {
                                        ScToastUtil.showCenterToast(getContext(), "获得蓝牙权限后才能使用该服务");
                                    }
                                }).request(mContext);
                    }  @Override
                    public void onFiled() {
                        ScToastUtil.showCenterToast(getContext(), "获得位置权限后才能使用该服务");
                    }
                }).request(mContext);
    }

    /**
     * 关闭设备连接
     * @param jsMessage 参数0 无
     * @throws JSONException JSONException
     */
    public void closeDeviceConnect(JsMessage jsMessage) throws JSONException {
        ((ScWebActivity)getContext()).closeDeviceConnect();
        // The success reply is sent right after the activity call returns, without waiting for any
        // confirmation of the close.
        Map map = new HashMap();
        map.put("data", "关闭成功");
        String retMsg = new Gson().toJson(map);
        sendResult(jsMessage,JsResult.OK, retMsg);
    }


    /**
     * Runs on the main thread, which sendResult and the UI toasts use. Statuses 1 and 2 answer the
     * pending connect call; 3 and 4 answer the pending write call. Each reply is skipped when that
     * call's field is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BlueToothEven blueToothEven){
        switch (blueToothEven.getStatus()){
            case 1:
                if(jsMessageBluetooth != null){
                    Map map = new HashMap();
                    map.put("data", "蓝牙连接成功");
                    String retMsg = new Gson().toJson(map);
                    // STATUS_FINISH closes the connect call on the page; status 2 does the same
                    // but with IO_ERROR.
                    JsResult jsResult = new JsResult(JsResult.OK, retMsg,JsResult.STATUS_FINISH);
                    sendResult(jsMessageBluetooth, jsResult);
                }
                break;
            case 2:
                if(jsMessageBluetooth != null){
                    Map map = new HashMap();
                    map.put("data", "蓝牙连接失败");
                    String retMsg = new Gson().toJson(map);
                    JsResult jsResult = new JsResult(JsResult.IO_ERROR, retMsg,JsResult.STATUS_FINISH);
                    sendResult(jsMessageBluetooth, jsResult);
                }
                break;
            case 3:
                if(jsMessageWriteData != null){
                    Map map = new HashMap();
                    map.put("data", "蓝牙传输数据成功");
                    String retMsg = new Gson().toJson(map);
                    sendResult(jsMessageWriteData, JsResult.OK,retMsg);
                }
                break;
            // Unlike the other cases, the failure text is sent as a plain string, not wrapped in a
            // data map.
            case 4:
                if(jsMessageWriteData != null){
                    sendResult(jsMessageWriteData,JsResult.IO_ERROR, "蓝牙传输数据失败");
                }
                break;
        }
        // Runs for every status, including ones not handled above. After an event no further
        // events reach this plugin until a write or connect call registers it again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus throws when the same subscriber registers twice, so several entry points can call
     * this in a row without checking first.
     */
    private void registerEventsIfNeeded() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 连接设备
     */
    public void connectBluetooth() {
        // Reads every input from params, so startSign, connectBluetoothNormal or a permission
        // callback must have filled it first.
        deviceSN = params.getString("deviceSN");
        sourceTxt = params.getString("sourceTxt");
        // Empty or missing sourceTxt and pingContent fall back to fixed default values. The key
        // type and alias get no default.
        if(TextUtils.isEmpty(sourceTxt)){
            sourceTxt = "17398476";
        }
        pingContent = params.getString("pingContent");
        if(TextUtils.isEmpty(pingContent)){
            pingContent = "1111";
        }
        defaultKeyType = params.getString("defaultKeyType");
        defaultAilas = params.getString("defaultAilas");

        // The alias is lowercased only when present, so a null alias reaches jdBlueToothConnect as
        // null.
        if (TextUtils.isNotEmpty(defaultAilas)) {
            defaultAilas = defaultAilas.toLowerCase();
        }


        // Only the serial number decides the branch here; deviceMac keeps whatever an earlier
        // connectByNormal stored, and is empty if none ran.
        if(ScStringUtil.isNotBlank(params.getString("deviceSN"))){
            deviceSN = params.getString("deviceSN");
            BlueToothUtil.getInstance().scanDevice(getContext(), deviceSN, deviceMac, new BlueToothListener() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice) {//扫描到匹配的设备
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                    try {
                        String address = bluetoothDevice.getAddress();
                        String name = bluetoothDevice.getName();


                        // The sign exchange needs the context as an Activity. Its result or error
                        // comes back through the listener, not through EventBus.
                        BlueToothUKey.getInstance().setContext((Activity) getContext())
                                .setSignResultListener(new SignResultListener() {
                                    @Override
                                    public void onResult(String result) {
                                        // The sign result text is forwarded unchanged as an OK
                                        // reply.
                                        ScLogUtil.i(result);
                                        if(jsMessageBluetooth != null){
                                            sendResult(jsMessageBluetooth,
                                                    JsResult.OK, result);
                                        }
                                    }

                                    @Override
                                    public void onError(String e) {
                                        ScLogUtil.i(e);
                                        if(jsMessageBluetooth != null){
                                            // Sign errors on the scan path use the same 10000 code
                                            // as success; JsResult takes only JSON with it, so the
                                            // message goes in the dialog path's errorCode -1 shape.
                                            sendResult(jsMessageBluetooth,
                                                    JsResult.OK, new JSONObject().fluentPut("errorCode", -1).fluentPut("errorMsg", e).toJSONString());
                                        }
                                    }
                                })
                                .jdBlueToothConnect(name, pingContent, defaultKeyType,defaultAilas, address, sourceTxt);

                    } catch (Exception e) {
                        // Exceptions while starting the sign exchange are only printed; the page
                        // gets no reply in that case.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String error) {
                    //错误信息
                    if (jsMessageBluetooth != null) {
                        // Same failure handling as in connectByNormal: ERROR_UNDEF with the raw
                        // text, then the scan receiver is removed.
                        sendResult(jsMessageBluetooth,
                                JsResult.ERROR_UNDEF, error);
                    }
                    BlueToothUtil.getInstance().unRegisterScan(getContext());
                }

                @Override
                public void onSpair() {//配对设备
                    BlueToothUtil.getInstance().reScan(getContext());
                }
            });
        }else {
            // Dialog path: the chosen device goes straight into the same sign exchange with the
            // same inputs as the scan path.
            BlueToothDialogFragment.create(((AppCompatActivity) getContext()).getSupportFragmentManager())
                    .setBlueToothSelectListener(new BlueToothDialogFragment.BlueToothSelectListener() {
                        @Override
                        public void onSelectResult(BluetoothDevice bluetoothDevice) {
                            String address = bluetoothDevice.getAddress();
                            String name = bluetoothDevice.getName();
                            BlueToothUKey.getInstance().setContext((Activity) getContext())
                                    .setSignResultListener(new SignResultListener() {
                                        @Override
                                        public void onResult(String result) {
                                            ScLogUtil.i(result);
                                            if(jsMessageBluetooth != null){
                                                sendResult(jsMessageBluetooth,
                                                        JsResult.OK, result);
                                            }
                                        }

                                        @Override
                                        public void onError(String e) {
                                            ScLogUtil.i(e);
                                            if(jsMessageBluetooth != null){
                                                // Errors travel in an OK reply as, e.g.,
                                                // {"errorCode":-1,"errorMsg":"timeout"}, so the page
                                                // must inspect errorCode to detect failure.
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("errorCode",-1);
                                                jsonObject.put("errorMsg",e);
                                                sendResult(jsMessageBluetooth,
                                                        JsResult.OK, jsonObject.toJSONString());
                                            }
                                        }
                                    })
                                    .jdBlueToothConnect(name, pingContent, defaultKeyType,defaultAilas, address, sourceTxt);
                        }
                    }).show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the storage permissions again rather than trusting resultCode, and connects only
        // when both are now granted.
        if (requestCode == MY_PERMISSION_APPLY) {
            int permission_check1 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int permission_check2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission_check1 == PackageManager.PERMISSION_GRANTED && permission_check2 == PackageManager.PERMISSION_GRANTED) {
                // 权限已经获取到
                connectBluetooth();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code MY_PERMISSION_APPLY leads to connectBluetooth and code 25 to connectByNormal. Each
        // reads the first two grant entries, e.g. {0, 0}, both PERMISSION_GRANTED, lets the
        // connect proceed.
        if (requestCode == MY_PERMISSION_APPLY) {
            boolean write = (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED);
            if (write) {
                // 权限已经获取到
                connectBluetooth();
            }
        }else if (requestCode == 25) {
            boolean write = (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    && (grantResults[1] == PackageManager.PERMISSION_GRANTED);
            if (write) {
                // 权限已经获取到
                connectByNormal();
            }
        }
    }
}
