package com.briravel.zgt.utils;

public class ModelUtils {
    public static native boolean isEMUI();

    public static native int getSystemVersion();

    public static native boolean isMIUI();

    public static native boolean isOPPO();

    public static native boolean isVIVO();
}
