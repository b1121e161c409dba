/*
 * Exposes native app functions to the hybrid web page as bridge calls, each taking a JsMessage and
 * answering, where it answers at all, through sendResult with a Gson-serialized map. Most calls
 * read the logged-in user, area and device data persisted in SpUtil and held by MyApplication, and
 * several send anonymous users to LoginActivity instead of replying. The jump call routes to an
 * applet link, a meeting link or a new web container loaded through HydraManager. The download
 * call asks for storage permission and then writes a Base64 payload from the page into a folder on
 * external storage.
 */
package com.briravel.zgt.hydra.plugins;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.customview.dialog.loading.ScLoading;
import com.iflytek.scmpframebase.utils.ScActivityUtil;
import com.iflytek.scmpframebase.utils.ScCommUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.event.CloseCareModeEvent;
import com.briravel.zgt.hydra.bean.H52NativeSwitchBean;
import com.briravel.zgt.hydra.control.HydraConfig;
import com.briravel.zgt.hydra.control.HydraManager;
import com.briravel.zgt.ui.login.activity.LoginActivity;
import com.briravel.zgt.utils.AppletJumpUtil;
import com.briravel.zgt.utils.MeetingHelper;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.SystemUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class CustomPlugin extends HydraPlugin{
    /**
     * Host screen, used to start activities, show toasts and request permissions; the constructor
     * sets it by casting mContext, so this plugin needs an engine created on an AppCompatActivity.
     */
    private AppCompatActivity activity;
    /**
     * Config for the most recent web container opened by switch2CommonActivity; it is replaced on
     * every jump.
     */
    HydraConfig hydraConfig;
    /**
     * When this request code comes back, onActivityResult calls the page's callBackFromNative
     * function.
     */
    private static final int REQUEST_CODE_JUMPBACK = 0x1021;
    private MyApplication application;
    public CustomPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
        activity = (AppCompatActivity) mContext;
        application = (MyApplication) MyApplication.getAppContext();
    }

    /**
     * Persists CARE_MODE as false before posting the event, so a subscriber that reads the flag on
     * the event sees the new value. It shows a loading indicator and sends no result back to the
     * page.
     */
    public void closeCareMode(JsMessage message){
        SpUtil.getInstance().encode("CARE_MODE", false);
        ScLoading.show(getContext());
        CloseCareModeEvent closeCareModeEvent = new CloseCareModeEvent();
        closeCareModeEvent.setMsg("1");
        EventBus.getDefault().post(closeCareModeEvent);
    }
    /**
     * Collects statistics parameters into one map. All puts share one try block, so the first
     * exception leaves the later keys out and the page still gets the partial JSON. For example,
     * an area code shorter than six characters makes substring throw, and the reply is "{}".
     */
    public void getCountParams(JsMessage message) {
        Map<String, Object> data = new HashMap<>();
        try {

            data.put("areaCode", application.getUpDm().substring(0, 6));
            // The user fields are empty strings for an anonymous user. The key is always present,
            // so the page can tell "not logged in" apart from a missing field.
            data.put("cell", MyApplication.myApplication.isLogin() ? SpUtil.getInstance().decodeString(SysCode.USER_phone) : "");
            data.put("deviceId", SystemUtils.getDeviceMAC());
            data.put("deviceStyle", SystemUtils.getSystemModel());
            if(SpUtil.getInstance().hasKey("locationInfo")){
                data.put("locationJson", SpUtil.getInstance().decodeString("locationInfo"));
            }
            data.put("osType", "android");
            data.put("serviceSource", "0");
            data.put("uid", MyApplication.myApplication.isLogin() ? SpUtil.getInstance().decodeString(SysCode.USER_userId) : "");
            // The stored role is shifted down by one, so "2" is sent as "1". A non-numeric role
            // throws NumberFormatException, which drops this key and the ones after it.
            data.put("userType", MyApplication.myApplication.isLogin() ? String.valueOf(Integer.valueOf(SpUtil.getInstance().decodeString(SysCode.USER_role_select)) - 1) : "");
            data.put("username", MyApplication.myApplication.isLogin() ? SpUtil.getInstance().decodeString(SysCode.USER_name) : "");
            data.put("serviceId", SpUtil.getInstance().decodeString("serviceId"));

        }catch (Exception e){
            e.printStackTrace();
        }
        String result = new Gson().toJson(data);
        sendResult(message, new JsResult(JsResult.OK, result));
    }


    /**
     * 获取区域选择信息
     * @param message
     */
    public void getCurrentArea(JsMessage message) {
        Map<String, Object> data = new HashMap<>();
        try {
            data.put("areaName", application.getUpMc());
            data.put("areaCode", application.getUpDm());
            data.put("flag", "true");

        }catch (Exception e){
            data.put("flag", "false");
        }
        String result = new Gson().toJson(data);
        sendResult(message, new JsResult(JsResult.OK, result));
    }

    /**
     * 获取当前企业用户
     * @param message
     */
    public void getCurrentEnterprise(JsMessage message) {
        Map<String, Object> data = new HashMap<>();
        if (!application.isLogin()) {
            data.put("flag", false);
            data.put("data", "用户尚未登录");
            sendMessage(message, data);
            return;
        }

        if (SpUtil.getInstance().decodeString(SysCode.USER_type).equals("2")) {
            data.put("flag", false);
            data.put("data", "当前用户为法人用户");
            sendMessage(message, data);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("enterpriseList", JSON.parseArray(SpUtil.getInstance().decodeString(SysCode.USER_enterprise_list)));
            // With no selected enterprise stored, enterpriseCheck is an empty string rather than
            // being left out, so the page always finds the key.
            if(SpUtil.getInstance().hasKey(SysCode.User_enterprise)) {
                jsonObject.put("enterpriseCheck", JSON.parseObject(SpUtil.getInstance().decodeString(SysCode.User_enterprise)));
            }else {
                jsonObject.put("enterpriseCheck","");
            }
            data.put("data", jsonObject);
            data.put("flag", true);
        }catch (Exception e){
            data.put("flag", false);
            data.put("data", null);
        }
        sendMessage(message, data);
    }

    /**
     * 查询用户信息
     * @param message
     * @throws JSONException
     */
    public void userInfo(JsMessage message) throws JSONException {
        if(application.isLogin()) {
            Map<String, Object> data = new HashMap<>();
            String result = new Gson().toJson(data);
            sendResult(message, new JsResult(JsResult.OK, result));
        }else {
            ScActivityUtil.start(activity, LoginActivity.class);
        }
    }

    /**
     * 跳转H5窗口或者原生界面
     *
     * @param message
     */
    public void jump(JsMessage message) throws JSONException{
        H52NativeSwitchBean native2H5Bean = new Gson().fromJson(String.valueOf(message.parameters),H52NativeSwitchBean.class);
        if (null != native2H5Bean && !StringUtils.isBlank(native2H5Bean.getIsLogin())){
            if(ScStringUtil.isNotBlank(native2H5Bean.getExtra_url()) && native2H5Bean.getExtra_url().startsWith("applet://zgt.szgx/serviceJump")) {
                AppletJumpUtil.create(mContext).jumpWithZgtUrl(native2H5Bean.getExtra_url());
            }else {
                if ("1".equals(native2H5Bean.getIsLogin())) {
                    if (application.isLogin()) {
                        switch2CommonActivity(native2H5Bean);
                    } else {
                        ScActivityUtil.start(activity, LoginActivity.class);
                    }
                } else {
                    switch2CommonActivity(native2H5Bean);
                }
            }
        }else{
            sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }

    }


    /**
     * 获取设备id
     * @param message
     * @throws JSONException
     */
    public void getDeviceToken(JsMessage message) throws JSONException {
        if(SpUtil.getInstance().hasKey(SysCode.DEVICE_TOKEN)){
            Map<String, Object> data = new HashMap<>();
            data.put(SysCode.DEVICE_TOKEN, SpUtil.getInstance().decodeString(SysCode.DEVICE_TOKEN));
            String result = new Gson().toJson(data);
            sendResult(message, new JsResult(JsResult.OK, result));
        }else{
            sendResult(message, new JsResult(20003, "请稍后再试"));
        }
    }

    /**
     * 文件的下载
     * @param message
     * @throws Exception
     */
    public void download(JsMessage message) throws Exception {
        org.json.JSONObject object = new org.json.JSONObject(String.valueOf(message.parameters));
        ScLogUtil.d("zgt", String.valueOf(message.parameters));
        PermissionHandler.getInstance().setPermissionType(PermissionHandler.STORAGE).setPermissionListener(new PermissionCallBack() {
            @Override
            public void onSuccess() {
                String code = object.optString("code");
                String fileName = object.optString("fileName");
                if(ScStringUtil.isBlank(code)){
                    ScToastUtil.showCenterToast(activity, "请稍后再试");
                    return;
                }

                String dirPath = null;
                try {
                    dirPath = isExistDir(activity,"zgt_download");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // 只取文件名部分，防止写到下载目录之外
                File file = new File(dirPath, new File(fileName).getName());

                try {
                    decoderBase64File(code, file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    ScToastUtil.showCenterToast(activity, "下载失败");
                }
            }

            @Override
            public void onFiled() {
                ScLogUtil.d("zgt", "拒绝");
            }
        }).request(activity);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_JUMPBACK) {
            mEngine.getWebView().loadUrl(ScCommUtil.formatCrossJsMethod("callBackFromNative", ""));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serializes the map with Gson and always replies with OK status, so callers put success or
     * failure in their own flag field.
     */
    private void sendMessage(JsMessage message, Map<String, Object> data) {
        String result = new Gson().toJson(data);
        sendResult(message, new JsResult(JsResult.OK, result));
    }

    /**
     * 判断文件夹是否存在,如果不存在则创建文件夹
     *
     * @param dirName
     */
    private String isExistDir(Context context, String dirName) throws IOException {

        // 下载位置
        File externalFilesDir = new File(Environment.getExternalStorageDirectory(), dirName);

        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir.getPath();
    }


    /**
     * 删除下的文件
     *
     * @param savePath
     * @param deleteThisPath
     */
    private void deleteFolderFile(String savePath, boolean deleteThisPath) {
        if (StringUtils.isNotBlank(savePath)) {
            try {
                File file = new File(savePath);
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deleteFolderFile(files[i].getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * base64字符串转换成文件
     *
     */
    private void decoderBase64File(String base64Code, String savePath) throws Exception  {
        byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);
        FileOutputStream out = new FileOutputStream(savePath);
        try {
            out.write(buffer);
        } finally {
            out.close();
        }
        // The toast is reached only after a successful write and close, because an exception skips
        // it and goes to the caller's catch.
        ScToastUtil.showCenterToast(activity, "下载成功");
    }


    /**
     * A blank extra_url only shows an "under construction" toast. A meeting link is handed to
     * MeetingHelper and goes no further. Any other URL opens in a new web container on the host
     * activity.
     */
    private void switch2CommonActivity(H52NativeSwitchBean native2H5Bean) {
        if (StringUtils.isNotBlank(native2H5Bean.getExtra_url())) {
            String webUrl = native2H5Bean.getExtra_url();
            if(MeetingHelper.isMeetingUrl(webUrl)){
                MeetingHelper.create(mContext).makeCallByUrl(webUrl);
                return;
            }
            if (StringUtils.isNotBlank(native2H5Bean.getIsBack())) {
                String isBack1 = native2H5Bean.getIsBack();
            }
            if (StringUtils.isNotBlank(native2H5Bean.getIsAddHeader())) {
                String isAddHeader1 = native2H5Bean.getIsAddHeader();
                if (StringUtils.isNotBlank(native2H5Bean.getServiceName())) {
                    String serviceName = native2H5Bean.getServiceName();
                }
            }
            if("1".equals(native2H5Bean.getIsHaveX5Core())){
                // The URL becomes the container's web parameter. HydraManager is initialized with
                // this config before loadWebView, so it must be created fresh for each jump.
                hydraConfig = new  HydraConfig.Builder().setWebParam(webUrl).create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(activity);
            }else{
                hydraConfig = new HydraConfig.Builder().setWebParam(webUrl).create();
                HydraManager.getInstance().init(hydraConfig).loadWebView(activity);
            }

        } else {
            ScToastUtil.showCenterToast(mContext, "该服务正在建设中");
        }
    }


}
