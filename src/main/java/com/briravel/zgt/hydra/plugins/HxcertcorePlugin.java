/*
 * Connects the web page to the HXOptionApi certificate SDK through two calls: manageHX opens
 * certificate management, and useHX signs data with a certificate. Each first rejects anonymous
 * users, then builds a JSON request from the stored user profile and the page's parameters,
 * falling back to the default uniscid and theme. The SDK answers through callbacks into
 * receiveCaMessage, which replies to the pending manage request if one is stored and otherwise to
 * the signing request.
 */
package com.briravel.zgt.hydra.plugins;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.alnerel.hxcertcore.config.HXOptionApi;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.SpUtil;
import com.briravel.zgt.application.MyApplication;
import com.briravel.zgt.entity.GXUserInfo;
import com.briravel.zgt.utils.SysCode;
import com.briravel.zgt.utils.SystemUtils;
import com.xylink.uisdk.utils.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class HxcertcorePlugin extends HydraPlugin {
    private HXOptionApi mCertOptionAPI;
    /**
     * The manage request is never cleared after it is answered, so it stays set for the lifetime
     * of the plugin.
     */
    private JsMessage mJsMessageManage;
    private JsMessage mJsMessage;
    /**
     * Used as uniscid whenever the page sends an empty or missing value.
     */
    private String defaultSCid="85URGQWRC5K8FP9AEH";
    /**
     * Theme JSON passed as themeInfo whenever the page sends none.
     */
    private String defaultInfo="{\"radius\":{\"radius_2\":4,\"radius_1\":0,\"radius_4\":8,\"radius_3\":6,\"radius_9\":-0.5,\"radius_6\":16,\"radius_5\":12,\"radius_8\":40,\"radius_7\":20},\"brand\":{\"brand_9\":\"#D23210\",\"brand_8\":\"#FF491C\",\"brand_5\":\"#FFB6A4\",\"brand_4\":\"#FFD4C9\",\"brand_7\":\"#FF6D49\",\"brand_6\":\"#FF9277\",\"brand_10\":\"#A62208\",\"brand_1\":\"#FFF8F6\",\"brand_3\":\"#FFE5DE\",\"brand_2\":\"#FFF1ED\"},\"grey\":{\"warm\":{\"grey_9\":\"#676767\",\"grey_8\":\"#8F8F8F\",\"grey_1\":\"#FAFAFA\",\"grey_3\":\"#EEEEEE\",\"grey_2\":\"#F5F5F5\",\"grey_5\":\"#D1D1D1\",\"grey_4\":\"#E0E0E0\",\"grey_7\":\"#A8A8A8\",\"grey_10\":\"#1A1A1A\",\"grey_6\":\"#C2C2C2\"},\"cool\":{\"grey_9\":\"#676E7E\",\"grey_8\":\"#8B94A2\",\"grey_1\":\"#F9F9FA\",\"grey_3\":\"#EAECF1\",\"grey_2\":\"#F3F4F7\",\"grey_5\":\"#CACFD6\",\"grey_4\":\"#D8DCE3\",\"grey_7\":\"#A5ABB6\",\"grey_10\":\"#13151A\",\"grey_6\":\"#B9BEC7\"}}}";
    /**
     * Parsed from USER_JSON on each call. When nothing is stored, the profile from an earlier call
     * is used.
     */
    private GXUserInfo gxUserInfo;

    public HxcertcorePlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
        mCertOptionAPI = new HXOptionApi(mContext);
    }

    /**
     * 1.证书管理公共入口
     *
     * @param message
     */
    public void manageHX(final JsMessage message) throws JSONException {
        // The message is stored before the login check, so even the "not logged in" reply goes
        // through the field that later SDK callbacks use.
        mJsMessageManage = message;

        if (!MyApplication.myApplication.isLogin()) {
            Map<String, Object> data = new HashMap<>();
            data.put("errMsg", "用户未登录或登录失效");
            String result = new Gson().toJson(data);
            // The login failure is reported with OK status and an errMsg field, so the page must
            // check the body, not the status.
            sendResult(mJsMessageManage, new JsResult(JsResult.OK, result));
            return;
        }
        if (SpUtil.getInstance().decodeString(SysCode.USER_JSON) != null) {
            gxUserInfo = new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.USER_JSON), GXUserInfo.class);
        }
        com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(String.valueOf(message.parameters));
        String   themeInfo =jsonObject.getString("themeInfo");
        String   uniscid = jsonObject.getString("uniscid");
        String   themeInfo1=TextUtils.isEmpty(themeInfo)?defaultInfo:themeInfo;
        String   uniscid1=TextUtils.isEmpty(uniscid)?defaultSCid:uniscid;
        Map<String, Object> map = new HashMap<>();
        map.put("name", gxUserInfo.getCn());//String
        map.put("idNum", gxUserInfo.getIdcardnumber());//String
        map.put("mobile", gxUserInfo.getTelephonenumber());//String
        map.put("uniscid", uniscid1);//String
        map.put("uuid", SystemUtils.getDeviceMAC());//String
        map.put("themeInfo", themeInfo1);//String
        String unverifiedCertList = new Gson().toJson(map);
        // Action events go to receiveActionEvent, and CA results go to receiveCaMessage, which
        // answers this manage request while it is stored.
        mCertOptionAPI.certManager(unverifiedCertList, message1 -> receiveActionEvent(message1), message1 -> receiveCaMessage(message1));
    }

    /**
     * 2.签名公共入口
     *
     * @param message
     */
    public void useHX(final JsMessage message) throws JSONException {
        mJsMessage = message;
        if (!MyApplication.myApplication.isLogin()) {
            Map<String, Object> data = new HashMap<>();
            data.put("errMsg", "用户未登录或登录失效");
            String result = new Gson().toJson(data);
            sendResult(mJsMessage, new JsResult(JsResult.OK, result));
            return;
        }
        if (SpUtil.getInstance().decodeString(SysCode.USER_JSON) != null) {
            gxUserInfo = new Gson().fromJson(SpUtil.getInstance().decodeString(SysCode.USER_JSON), GXUserInfo.class);
        }
        com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(String.valueOf(message.parameters));
        String   themeInfo =jsonObject.getString("themeInfo");
        String   uniscid = jsonObject.getString("uniscid");
        String   scanStr = jsonObject.getString("scanStr");
        // corpid is optional. For example, ["a","b"] becomes a two-element String[], and a missing
        // array becomes an empty one, serialized as [].
        com.alibaba.fastjson.JSONArray   corpid = jsonObject.getJSONArray("corpid");
        String   themeInfo1=TextUtils.isEmpty(themeInfo)?defaultInfo:themeInfo;
        String   uniscid1=TextUtils.isEmpty(uniscid)?defaultSCid:uniscid;
        String[] strings = new String[] {};
        if(corpid!=null){
            strings = new String[corpid.size()];
            for(int i=0;i<corpid.size();i++){
                strings[i]=corpid.getString(i);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", gxUserInfo.getCn());//String
        map.put("idNum", gxUserInfo.getIdcardnumber());//String
        map.put("mobile", gxUserInfo.getTelephonenumber());//String
        map.put("uniscid", uniscid1);//String
        map.put("scanStr", scanStr);//String
        map.put("uuid", SystemUtils.getDeviceMAC());//String
        map.put("themeInfo", themeInfo1);//String
        map.put("corpid", strings);//String[]
        map.put("businessType", "0");//String
        String unverifiedCertList = new Gson().toJson(map);
        mCertOptionAPI.processDataWithCert(unverifiedCertList, message1 -> {
            // The manage field is cleared only while this callback runs, so receiveCaMessage
            // answers the signing request. It is then restored, so a later manage callback still
            // reaches its own request.
            JsMessage manageMessage = mJsMessageManage;
            mJsMessageManage = null;
            receiveCaMessage(message1);
            mJsMessageManage = manageMessage;
        });
    }


    private void receiveActionEvent(Map<String, Object> stringObjectMap) {
    }

    /**
     * A result whose opt value is empty is dropped without a reply. Anything else is sent back
     * whole as JSON with OK status.
     */
    private void receiveCaMessage(Map<String, Object> stringObjectMap) {

        if(TextUtils.isEmpty(stringObjectMap.get("opt").toString())){

            return;
        }

        String result = new Gson().toJson(stringObjectMap);

        if (mJsMessageManage != null) {
            sendResult(mJsMessageManage, new JsResult(JsResult.OK, result));
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.OK, result));
        }

    }

}
