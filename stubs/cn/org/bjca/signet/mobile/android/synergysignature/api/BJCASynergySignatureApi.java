// Stand-in for BJCA collaborative signature (signet) SDK (closed vendor SDK): there is no signing service here, so every dispatch answers a failure.
package cn.org.bjca.signet.mobile.android.synergysignature.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import cn.org.bjca.signet.mobile.android.synergysignature.callback.DispatchResultCallBack;

public class BJCASynergySignatureApi {
    public static void signetDispatch(Context context, String servURL, String appId, String method,
                                      String parameters, DispatchResultCallBack callBack) {
        if (callBack == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("status", "-1");
            result.put("message", "signing SDK not available");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callBack.onResult(result.toString());
    }
}
