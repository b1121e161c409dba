// Stand-in for Tencent VasSonic (not served by the registry here): the web-view side of a session; subclasses load what the session asks for.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** Call once the web view is bound; the session then asks for the page through {@link #loadUrl}. */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    /** Load the page in the bound web view. */
    public abstract void loadUrl(String url, Bundle extraData);
}
