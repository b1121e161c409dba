/*
 * Holds hard-coded version code and version name strings as mutable static fields.
 */
package com.elsavia.meetingsdk.utils;

public class AppVersion {

    public static String versionCode = "0001";

    public static String versionName = "1.0.0001";
}
