package com.briravel.zgt.utils;

/**
 * Every method body here is native, so the native library must be loaded before the first call or
 * an UnsatisfiedLinkError is thrown.
 */
public class BytesToFileUtil {
    public static native boolean saveBytesToFile(byte[] bytes, String path);
}
