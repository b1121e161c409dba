// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): starts applets by id or by QR code; there is no applet runtime here, so nothing opens.
package com.syvonix.lib.applet.client;

import android.content.Context;

import java.util.Map;

public class AppletApiManager {

    public void startApplet(Context context, String appId, Map<String, String> startParams) {
    }

    public void qrcodeOpenApplet(Context context, String qrCode) {
    }
}
