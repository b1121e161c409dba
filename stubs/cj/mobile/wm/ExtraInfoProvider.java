// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): device and app helpers of its cj.mobile.wm internals, as far as InsightProxy uses them.
package cj.mobile.wm;

/**
 * Extra key/values the media app adds to ad requests; none here.
 */
public class ExtraInfoProvider {

    private static final ExtraInfoProvider INSTANCE = new ExtraInfoProvider();

    public static ExtraInfoProvider getInstance() {
        return INSTANCE;
    }

    public String getExtraInfo() {
        return "";
    }
}
