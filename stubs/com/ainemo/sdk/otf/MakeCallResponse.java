// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): call set-up callback.
package com.ainemo.sdk.otf;

public interface MakeCallResponse {
    void onCallSuccess();

    void onCallFail(String errorCode, String errorMsg);
}
