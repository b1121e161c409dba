// Stand-in for the jalvimex "chaken" trusted-call identity SDK (closed vendor SDK): statistics uploads; there is no server here, so uploads fail.
package com.jalvimex.chaken.api.impl;

import com.jalvimex.chaken.listener.ChakenListener;

public class ChakenExp {
    private static final ChakenExp INSTANCE = new ChakenExp();

    private ChakenExp() {
    }

    public static ChakenExp getInstance() {
        return INSTANCE;
    }

    public void calledPermissionUpload(int result, ChakenListener<Void> listener) {
        if (listener != null) {
            listener.onChakenResult(0, "upload server not available", null);
        }
    }
}
