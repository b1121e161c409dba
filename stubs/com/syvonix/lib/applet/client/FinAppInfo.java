// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): the applet to run.
package com.syvonix.lib.applet.client;

public class FinAppInfo {
    private String appId = "";
    private String appRunId;
    private boolean pendingRecordAppletLaunch;

    public String getAppId() {
        return appId;
    }

    public String getAppRunId() {
        return appRunId;
    }

    public boolean getPendingRecordAppletLaunch() {
        return pendingRecordAppletLaunch;
    }
}
