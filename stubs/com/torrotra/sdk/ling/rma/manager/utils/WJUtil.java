// Stand-in for the torrotra "rma" ad aggregation SDK internals (closed vendor SDK): closes a zoomed-out splash view after a while.
package com.torrotra.sdk.ling.rma.manager.utils;

import android.view.View;
import android.view.ViewGroup;

public class WJUtil {
    private static final long AUTO_CLOSE_DELAY = 5000;

    public static void autoClose(final View view) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        }, AUTO_CLOSE_DELAY);
    }
}
