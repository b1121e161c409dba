/*
 * Forwards page calls to the trusted-identity SDK singleton. Each action reads its fields from the
 * message parameters with optString, so a missing field is passed as an empty string, and hands
 * the SDK a listener built by reply. Whatever JSON string the SDK returns is sent back unchanged
 * as an OK result. This class adds no error path of its own, so success or failure is only what
 * that JSON says.
 */
package com.briravel.zgt.hydra.plugins;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

import net.velnetix.mobile.gst.ysc.KxrzHandler;
import net.velnetix.mobile.gst.ysc.OnKxrzListener;

import org.json.JSONObject;

/**
 * 可信认证 (trusted identity): each action calls the KxrzHandler method of the same name with the
 * page's parameters (named as that method's parameters) and answers with the SDK's result JSON.
 */
public class KxrzPlugin extends HydraPlugin {

    public KxrzPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * Binds the listener to one page call; each action builds a fresh one, so overlapping calls
     * are answered separately. If the SDK invokes it more than once, the page receives each reply.
     */
    private OnKxrzListener reply(final JsMessage jsMessage) {
        return json -> sendResult(jsMessage, JsResult.OK, json);
    }

    public void realPersonCertification(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        // Seven values are passed in this order: uid, name, nationality, document type, document
        // number, then the validity start and end dates.
        KxrzHandler.instance().realPersonCertification(mContext, p.optString("uid"), p.optString("name"),
                p.optString("nationality"), p.optString("documentType"), p.optString("documentNo"),
                p.optString("expiryStartDate"), p.optString("expiryEndDate"), reply(jsMessage));
    }

    public void h5Login(JsMessage jsMessage) {
        KxrzHandler.instance().h5Login(mContext, jsMessage.parameters.optString("uid"), reply(jsMessage));
    }

    public void deviceInfoEnc(JsMessage jsMessage) {
        // Takes no page parameters; only the context and the listener are passed.
        KxrzHandler.instance().deviceInfoEnc(mContext, reply(jsMessage));
    }

    public void appSecondCertification(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        KxrzHandler.instance().appSecondCertification(mContext, p.optString("uid"), p.optString("access_token"),
                reply(jsMessage));
    }

    public void useQrCodeLogin(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        // The QR code id is read from the snake-case key qrcode_id and passed between uid and
        // access_token.
        KxrzHandler.instance().useQrCodeLogin(mContext, p.optString("uid"), p.optString("qrcode_id"),
                p.optString("access_token"), reply(jsMessage));
    }

    public void useQrCodeSecondCertification(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        KxrzHandler.instance().useQrCodeSecondCertification(mContext, p.optString("uid"), p.optString("qrcode_id"),
                reply(jsMessage));
    }

    public void h5Set(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        // Reads accessToken in camel case, unlike the access_token key read by
        // appSecondCertification, useQrCodeLogin, appSmsCertifyWithParam and
        // appPinCertifyWithParam.
        KxrzHandler.instance().h5Set(mContext, p.optString("uid"), p.optString("accessToken"), reply(jsMessage));
    }

    public void verifyWithPictureRequestParam(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        // Same first five identity values as realPersonCertification, without the two validity
        // dates.
        KxrzHandler.instance().verifyWithPictureRequestParam(mContext, p.optString("uid"), p.optString("name"),
                p.optString("nationality"), p.optString("documentType"), p.optString("documentNo"),
                reply(jsMessage));
    }

    public void appSmsCertifyWithParam(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        KxrzHandler.instance().appSmsCertifyWithParam(mContext, p.optString("uid"), p.optString("access_token"),
                reply(jsMessage));
    }

    public void appPinCertifyWithParam(JsMessage jsMessage) {
        JSONObject p = jsMessage.parameters;
        KxrzHandler.instance().appPinCertifyWithParam(mContext, p.optString("uid"), p.optString("access_token"),
                reply(jsMessage));
    }
}
