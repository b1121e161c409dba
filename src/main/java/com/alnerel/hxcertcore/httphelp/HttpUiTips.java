package com.alnerel.hxcertcore.httphelp;

import android.app.Dialog;
import android.content.Context;

/**
 * The cert core's network wait tip. It is dismissed when the cert screen stops.
 */
public class HttpUiTips {

    private static Dialog tipsDialog;

    /**
     * Closes the wait tip if one is showing.
     */
    public static void dismissTips(Context context) {
        if (tipsDialog != null) {
            if (tipsDialog.isShowing()) {
                tipsDialog.dismiss();
            }
            tipsDialog = null;
        }
    }
}
