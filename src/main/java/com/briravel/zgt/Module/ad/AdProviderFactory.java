/*
 * Turns either platform enum into a new provider instance on each call. Unmatched values return
 * null, so callers must check the result before using it.
 */
package com.briravel.zgt.Module.ad;

import com.briravel.zgt.entity.AdSourceType;

public class AdProviderFactory {

    public static IAdProvider getProvider(AdSourceType type) {
        // type must be non-null, because a switch on a null enum throws NullPointerException; this
        // overload has no null guard.
        switch (type) {
            case BEI_ZI:
                return new BeiziProvider();
            case WJA:
                return new WjaProvider();
            case LY:
                return new LyProvider();
            default:
                return null;
        }
    }

    public static IAdProvider getProvider(AppAdChannel channel) {
        if (channel == null) {
            return null;
        }
        // SELF, NONE and any other unlisted channel fall through to the default branch and return
        // null.
        switch (channel) {
            case BEIZI:
                return new BeiziProvider();
            case WJA:
                return new WjaProvider();
            case LY:
                return new LyProvider();
            default:
                return null;
        }
    }
}
