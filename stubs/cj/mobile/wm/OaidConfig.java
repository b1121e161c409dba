// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): device and app helpers of its cj.mobile.wm internals, as far as InsightProxy uses them.
package cj.mobile.wm;

/**
 * The OAID the media app already has, and whether the SDK may fetch one itself.
 */
public class OaidConfig {

    private final String oaid;
    private final boolean fetchOaidEnabled;

    public OaidConfig(String oaid, boolean fetchOaidEnabled) {
        this.oaid = oaid;
        this.fetchOaidEnabled = fetchOaidEnabled;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isFetchOaidEnabled() {
        return fetchOaidEnabled;
    }
}
