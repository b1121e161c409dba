/*
 * Thin static wrappers that read string resources through the context's Resources; the second form
 * fills in format arguments as String.format does.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;

public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }
}
