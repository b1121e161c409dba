// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): the SDK's background thread.
package com.jalvimex.chaken.api.impl;

import android.os.HandlerThread;

public class ChakenHT extends HandlerThread {
    private static ChakenHT instance;

    private ChakenHT() {
        super("ChakenHT");
    }

    public static synchronized ChakenHT getInstance() {
        if (instance == null) {
            instance = new ChakenHT();
            instance.start();
        }
        return instance;
    }
}
