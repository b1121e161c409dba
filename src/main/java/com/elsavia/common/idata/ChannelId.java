/*
 * Two mutable static strings shared across the process, both starting as empty strings.
 */
package com.elsavia.common.idata;

public class ChannelId {

    public static String channelId = "";
    public static String versionCode = "";
}
