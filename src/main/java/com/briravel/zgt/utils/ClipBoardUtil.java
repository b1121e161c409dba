package com.briravel.zgt.utils;

import android.content.Context;

/**
 * Both methods are native and take a Context, so the native library must be loaded before either
 * is called.
 */
public class ClipBoardUtil {
    public static native String paste(Context context);

    public static native void clear(Context context);
}
