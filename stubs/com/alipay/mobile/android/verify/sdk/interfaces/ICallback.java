// Stand-in for the Alipay identity verification (face) SDK (closed vendor SDK, not served by the registry): result callback, response key "resultStatus" ("9000" = passed).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
