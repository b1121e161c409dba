// Stand-in for XYLink (ainemo) video meeting SDK (closed vendor SDK): the SDK's string helper, used by the app as a plain string util.
package com.xylink.uisdk.utils;

public class TextUtils {
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
