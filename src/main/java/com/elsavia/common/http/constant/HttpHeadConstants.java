/*
 * Six mutable static strings with no initializer, so each is null until some other code assigns
 * it.
 */
package com.elsavia.common.http.constant;

public class HttpHeadConstants {
    public static String XBizVer;
    public static String XClientAgent;
    public static String XClientNetWork;
    public static String channelId;
    public static String xSessionId;
    public static String versionName;
}
