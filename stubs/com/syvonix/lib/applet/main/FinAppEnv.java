// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): the SDK environment; there is no applet runtime to set up here.
package com.syvonix.lib.applet.main;

import com.syvonix.lib.applet.client.FinAppConfig;

public class FinAppEnv {
    private static FinAppConfig finAppConfig;

    public static void setup(FinAppConfig config, boolean isSingleTask) {
        finAppConfig = config;
    }
}
