// Stand-in for Tencent VasSonic (not served by the registry here): a session that simply has its client load the page from the network.
package com.tencent.sonic.sdk;

public class SonicSession {

    private final String srcUrl;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (sessionClient != null || destroyed) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    /** The client's web view is ready: load the page (nothing is cached, so straight from the network). */
    void onClientReady() {
        if (!destroyed && sessionClient != null) {
            sessionClient.loadUrl(srcUrl, null);
        }
    }

    public void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
