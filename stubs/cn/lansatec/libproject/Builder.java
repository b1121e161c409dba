// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): holds the SDK-wide detection settings.
package cn.lansatec.libproject;

import cn.lansatec.libproject.config.CwLiveConfig;

public class Builder {
    private static CwLiveConfig cwLiveConfig;

    public static synchronized CwLiveConfig getCwLiveConfig() {
        if (cwLiveConfig == null) {
            cwLiveConfig = new CwLiveConfig();
        }
        return cwLiveConfig;
    }
}
