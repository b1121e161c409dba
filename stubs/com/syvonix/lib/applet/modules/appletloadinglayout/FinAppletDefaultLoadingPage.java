// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): the default applet loading page.
package com.syvonix.lib.applet.modules.appletloadinglayout;

import android.content.Context;
import android.widget.FrameLayout;

public class FinAppletDefaultLoadingPage extends FrameLayout {
    public FinAppletDefaultLoadingPage(Context context) {
        super(context);
    }

    public boolean hideTechSupport() {
        return false;
    }
}
