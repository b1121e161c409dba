package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MacAddressUtil {

    /**
     * Placeholder that WifiInfo reports from Android 6 on instead of the real address.
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * Wi-Fi MAC address as upper-case "AA:BB:CC:DD:EE:FF". WifiInfo is asked first; when it gives
     * only the placeholder, the wlan0 interface is read. "" when neither has one.
     */
    public static String getMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();
            if (!StringUtil.isEmpty(mac) && !DEFAULT_MAC.equals(mac)) {
                return mac.toUpperCase();
            }
        } catch (Exception e) {
        }
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
        }
        return "";
    }
}
