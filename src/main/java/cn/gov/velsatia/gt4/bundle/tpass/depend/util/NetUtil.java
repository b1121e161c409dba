/*
 * Returns the device's Wi-Fi IPv4 address as dotted text, converting the integer reported by
 * WifiManager with int2ip. An empty string is returned when anything in the lookup throws.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetUtil {

    public static String getLocalIpAddress(Context context) {
        String ipAddress = "";
        try {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            int i = wifiInfo.getIpAddress();
            ipAddress = int2ip(i);
            return ipAddress;
        } catch (Exception e) {
            return ipAddress;
        }
    }

    public static String int2ip(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

}
