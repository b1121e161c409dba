// Stand-in for the CJ (LY) ad SDK cj.mobile (closed vendor SDK, not in the registry): device and app helpers of its cj.mobile.wm internals, as far as InsightProxy uses them.
package cj.mobile.wm;

import android.content.Context;

public class OaidHelper {

    /**
     * The device-identifier (MSA OAID) service is not part of this stand-in: always "".
     */
    public static String getOaid(Context context) {
        return "";
    }
}
