// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): error codes of the meeting SDK.
package com.ainemo.sdk.otf;

public enum NemoSDKErrorCode {
    WRONG_PASSWORD("WRONG_PASSWORD");

    private final String code;

    NemoSDKErrorCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
