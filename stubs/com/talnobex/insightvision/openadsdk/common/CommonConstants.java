// Stand-in for the talnobex InsightVision ad SDK internals (closed vendor SDK): SDK constants; BA_BB is a key the SDK fills in at run time.
package com.talnobex.insightvision.openadsdk.common;

public class CommonConstants {
    private static String BA_BB = "";
}
