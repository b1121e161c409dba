/*
 * Bridges a page call to a camera scanning screen and reports the scan outcome back to that
 * caller. scanCode stores the incoming message in a field and launches QrCodeActivity with request
 * code 2. onActivityResult later answers through that field, so the reply always goes to the most
 * recent scanCode call.
 */
package com.briravel.zgt.hydra.plugins;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.ui.activity.QrCodeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开扫码界面插件
 */
public class QRCodePlugin extends HydraPlugin {

    /**
     * Scan type sent to the scanner when a call omits it. A value given by one call stays for
     * later calls, because the field is never reset.
     */
    private String scanType = "1";
    /**
     * Kept between scanCode and onActivityResult so the asynchronous scan result can be sent to
     * the caller that started it.
     */
    private JsMessage mJsMessage;

    public QRCodePlugin(HydraEngine engine) {
        super(engine);
    }

    //调起相机扫描
    public void scanCode(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JsonParser parser = new JsonParser();
        // The parameters are turned into text and reparsed with Gson; the cast assumes the text is
        // a JSON object.
        JsonObject jsonObject = (JsonObject) parser.parse(String.valueOf(jsMessage.parameters));
        // Only a present primitive scanType replaces the stored value: {"scanType":"2"} sends "2",
        // while {} keeps the previous value.
        if (jsonObject.getAsJsonPrimitive("scanType") != null) {
            scanType = jsonObject.getAsJsonPrimitive("scanType").getAsString();
        }
        Intent intent = new Intent(mContext, QrCodeActivity.class);
        intent.putExtra("source", "plugin");
        intent.putExtra("scanType", scanType);
        // onActivityResult checks for request code 2 to recognise the answer to this scan.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 处理扫码结果
        if (requestCode == 2) {
            // Result code 0 is reported as a cancel and 2 carries the scanned text; any other code
            // sends nothing back to the page.
            switch (resultCode) {
                case 0:
                    // 处理取消码
                    sendError(mJsMessage, JsResult.CANCEL);
                    HydraLog.d("QRCodePlugin", "scan cancel");
                    break;
                case 2:
                    // Under code 2, a missing "result" extra is reported as INVALID_QRCODE rather
                    // than as success.
                    String result = intent.getStringExtra("result");

                    if (result != null) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // The scanned text is wrapped as {"result":"..."} so the page receives
                            // a JSON object.
                            jsonObject.put("result", result);
                            sendResult(mJsMessage, JsResult.OK, jsonObject.toString());
                            ScLogUtil.d("QRCodePlugin", "scan success");
                        } catch (JSONException e) {
                            HydraLog.e("QRCodePlugin", "json error");
                        }
                    } else {
                        sendError(mJsMessage, JsResult.INVALID_QRCODE);
                        HydraLog.e("QRCodePlugin", "scan fail");
                    }
                    break;
            }
        }
    }
}
