/*
 * Sends three kinds of statistics records as HttpUtils POST requests. Each public method starts
 * from request(), which adds the shared identity fields, the signature and the record type. The
 * method then appends its own fields and executes with a callback that discards both outcomes.
 * Nothing is returned and no state is kept between calls. Constant.JSSDK_Count_Url and
 * Constant.UUID are read at call time.
 */
package com.eldero.android.jssdklib.intent;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.utils.Constant;

/**
 * Usage statistics of a JSSDK page, posted to Constant.JSSDK_Count_Url with the app's key and
 * secret and the same udid / uniquecode / tokenuuid signature as the other JSSDK requests.
 * Failures are ignored: statistics never disturb the page.
 */
public class CountModel {

    /**
     * Kind of record: a visit, the page closing, an error.
     */
    private static final String TYPE_USE = "1";
    private static final String TYPE_EXIT = "2";
    private static final String TYPE_ERROR = "3";

    /**
     * Visit record, type 1. startTime goes out as decimal text through String.valueOf.
     */
    public void countUseInfo(String key, String secret, String loginName, String city, String net,
                             String providersNet, String moduleId, long startTime) {
        request(key, secret, TYPE_USE)
                .addParam("loginname", loginName)
                .addParam("city", city)
                .addParam("net", net)
                .addParam("providersnet", providersNet)
                .addParam("moduleid", moduleId)
                .addParam("starttime", String.valueOf(startTime))
                .execute(IGNORE);
    }

    /**
     * Close record, type 2. num and both times go out as decimal text.
     */
    public void countExitInfo(String key, String secret, String loginName, String moduleId, int num,
                              long startTime, long endTime) {
        request(key, secret, TYPE_EXIT)
                .addParam("loginname", loginName)
                .addParam("moduleid", moduleId)
                .addParam("num", String.valueOf(num))
                .addParam("starttime", String.valueOf(startTime))
                .addParam("endtime", String.valueOf(endTime))
                .execute(IGNORE);
    }

    /**
     * @param errorType 1 for HTTP 404, 2 for HTTP 500
     */
    public void countErrorInfo(String key, String secret, String loginName, String moduleId, int errorType,
                               long time, String errorMsg) {
        // Error record, type 3. errorType is sent as given, with no check that it is 1 or 2.
        request(key, secret, TYPE_ERROR)
                .addParam("loginname", loginName)
                .addParam("moduleid", moduleId)
                .addParam("errortype", String.valueOf(errorType))
                .addParam("time", String.valueOf(time))
                .addParam("errormsg", errorMsg)
                .execute(IGNORE);
    }

    private HttpUtils request(String key, String secret, String type) {
        // Current time in milliseconds serves as uniquecode and feeds the signature, so requests
        // made in different milliseconds carry different tokenuuid values.
        long uniquecode = System.currentTimeMillis();
        // MD5 text of uniquecode, a fixed string and the device UUID joined in that order; the
        // same uniquecode and UUID are sent alongside it.
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + "318qwe" + Constant.UUID);
        return HttpUtils.post(Constant.JSSDK_Count_Url)
                .addParam("udid", Constant.UUID)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addParam("key", key)
                .addParam("secret", secret)
                .addParam("type", type);
    }

    /**
     * Shared by all three record types because it keeps no state.
     */
    private static final RequestCallBack<String> IGNORE = new RequestCallBack<String>() {
        @Override
        public void onSuccess(String data) {
        }

        @Override
        public void onFail(int errorNo, String msg) {
        }
    };
}
