/*
 * Checks whether face recognition can go ahead for a given name and ID card. It sends the ID card
 * AES-encrypted with the user key and reports the certifyId and data fields through RequestScan.
 */
package com.eldero.android.utils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用户操作的model
 */
public class GXUserModel {
    /**
     * 校验是否可以人脸识别
     */
    public static final String REQUEST_SCAN_FACE = "https://portal.example/jmportal6/interfaces/checkFaceNew.do";


    public void requestScanFace(String name, String idCard, RequestScan requestScan) {
        String asIdCard = "";
        try {
            // If encryption throws, the request still goes out with an empty idcard.
            asIdCard = AesUtil.encryptUser(idCard);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpUtils.get(REQUEST_SCAN_FACE).
                addParam("name", name).
                addParam("idcard", asIdCard).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // requestScan is called without a null check, so it must not be null.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Missing fields come back as empty strings; only malformed JSON or a
                    // transport failure leads to requestFail.
                    String certifyId = jsonObject.optString("certifyId", "");
                    String datajson = jsonObject.optString("data", "");
                    requestScan.requestSuccess(certifyId, datajson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    requestScan.requestFail();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                requestScan.requestFail();
            }
        });
    }

    public interface RequestScan {
        void requestSuccess(String certifyId, String datajson);

        void requestFail();
    }

}
