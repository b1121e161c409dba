// Stand-in for the talnobex InsightVision ad SDK internals (closed vendor SDK): the media app's settings given at SDK init.
package com.talnobex.insightvision.openadsdk.api;

import cj.mobile.wm.OaidConfig;

public class FanTiAppConfig implements INotConfused {
    private final String appId;
    private final OaidConfig oaidConfig;

    public FanTiAppConfig(String appId, OaidConfig oaidConfig) {
        this.appId = appId;
        this.oaidConfig = oaidConfig;
    }

    public String getAppId() {
        return appId;
    }

    public OaidConfig getOaidConfig() {
        return oaidConfig;
    }
}
