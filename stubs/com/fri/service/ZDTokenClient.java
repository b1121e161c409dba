// Stand-in for the FRI security-token client (closed vendor SDK, needs the com.fri.sonicom.sectoken token app): the token app is not installed here, so binding fails.
package com.fri.service;

import android.content.Context;

public class ZDTokenClient {
    private final Context context;

    public ZDTokenClient(Context context) {
        this.context = context;
    }

    public boolean bindTokenService() {
        return false;
    }

    public void unbindTokenService() {
    }
}
