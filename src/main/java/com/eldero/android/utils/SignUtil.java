/*
 * Posts a signing request for an ID card number and a name and returns the data field of the
 * response through CallBackNet. The short overload forwards to the long one with null for every
 * extra field, and every callback is null-checked.
 */
package com.eldero.android.utils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtil {
    /**
     * 签名请求
     *
     * @param aac002 身份证
     * @param aac003 姓名
     */
    public static   void sign(String aac002, String aac003, String aae073, CallBackNet backNet) {
        // aae073 is not forwarded; all six extra fields are passed as null.
        sign(aac002, aac003, null, null, null, null, null, null, backNet);
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 签名请求，仅使用身份证和姓名
     *
     * @param aac002 身份证
     * @param aac003 姓名
     */
    public static  void sign(String aac002, String aac003,
                          String aae073, String dic18, String aae004, String aae005, String aae007, String aae006, CallBackNet backNet) {
        // The body is a JSON object with aac002 and aac003; org.json drops a key whose value is
        // null.
        JSONObject p = new JSONObject();
        String url = null;
        try {
            url = "https://portal.example/jmportalcs/interfaces/eshebaocard/getSign.do";
            p.put("aac002", aac002);
            p.put("aac003", aac003);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The JSON goes as text in a single form field named "params".
        HttpUtils.post(url).upForms("params", p.toString()).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A response without "data" gives an empty string to onSuccess, not a failure.
                    String signData = jsonObject.optString("data", "");

                    if(backNet !=null){
                        backNet.onSuccess(signData);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(backNet !=null){
                        // A response that is not valid JSON is reported through onFail with the
                        // parser's message.
                        backNet.onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int errorNo, String msg) {
                if(backNet !=null){
                    backNet.onFail(msg);
                }
            }
        });
    }

    public interface CallBackNet{
        void onSuccess(String data);
        void onFail(String msg);
    }
}
