/*
 * Mutable static header values shared process-wide; each is null until assigned.
 */
package com.elsavia.meetingsdk.constants;

public class HttpHeadConstants {
    public static String xSessionId;
    public static String XBizVer;
    public static String XClientNetWork;
    public static String XClientAgent;
    public static String versionName;
    public static String channelId;
}
