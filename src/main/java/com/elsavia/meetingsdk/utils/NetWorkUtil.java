/*
 * Reports network state and link quality. isNetWorking and getNetworkType read the active
 * NetworkInfo from ConnectivityManager. getNetSpeed reports the Wi-Fi link rate, or reads eth0's
 * speed file through runShellCommand. getDelayAndLost runs a four-packet ping and parses the loss
 * percentage and the average round trip from its summary lines. isWifiProxy checks only the JVM's
 * http proxy properties. Both shell helpers block until the process ends, so they belong off the
 * main thread.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elsavia.common.utils.DebugLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class NetWorkUtil {
    private static final String TAG = "NetWorkUtil";

    /**
     * 判断网络是否可用
     *
     * @param context context
     * @return boolean
     */
    public static boolean isNetWorking(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // Returns false when there is no active network.
        return (info != null && info.isAvailable());
    }

    /**
     * 获取当前的网络状态
     *
     * @param context 上下文对象
     * @return 网络类型
     * NONE：没有网络  WIFI：WIFI网络  MOBILE-xG：移动网络  NO DISPLAY：其他移动网络
     */
    public static String getNetworkType(Context context) {
        String netType = "NONE";
        if (context == null) {
            return netType;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        // Only the Wi-Fi and mobile types are mapped, so any other active type, such as ethernet,
        // stays "NONE".
        int nType = networkInfo.getType();
        DebugLog.e(TAG, networkInfo.getTypeName()+"  "+networkInfo.getSubtypeName());
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI";
        }
        else if (nType == ConnectivityManager.TYPE_MOBILE) {
            // For example, an LTE subtype while not roaming gives "MOBILE-4G". A subtype that is
            // not listed, such as HSPA, falls through to "NO DISPLAY".
            int networkType = networkInfo.getSubtype();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // While roaming, every mobile subtype gives "NO DISPLAY".
            if (networkType == TelephonyManager.NETWORK_TYPE_NR && !tm.isNetworkRoaming()) {
                netType = "MOBILE-5G";
            }else if(networkType == TelephonyManager.NETWORK_TYPE_LTE && !tm.isNetworkRoaming()){
                netType = "MOBILE-4G";
            }else if((networkType == TelephonyManager.NETWORK_TYPE_UMTS||networkType == TelephonyManager.NETWORK_TYPE_HSDPA||networkType == TelephonyManager.NETWORK_TYPE_EVDO_0)&&!tm.isNetworkRoaming()){
                netType = "MOBILE-3G";
            }else if((networkType == TelephonyManager.NETWORK_TYPE_GPRS||networkType == TelephonyManager.NETWORK_TYPE_EDGE||networkType == TelephonyManager.NETWORK_TYPE_CDMA)&&!tm.isNetworkRoaming()){
                netType = "MOBILE-2G";
            }else{
                netType = "NO DISPLAY";
            }
            }
        return netType;
    }

    /**
     * 获取网速
     */
    public String getNetSpeed(Context context) {
        // Stays null unless an active network is available and its type is Wi-Fi or ethernet.
        String netSpeed = null;

        NetworkInfo info;
        int linkSpeed;
        WifiInfo wifiInfo;

        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();

        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return null;
        info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            int type = info.getType();
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    // The Wi-Fi link rate comes in Mbps, so 72 becomes "72Mbps".
                    linkSpeed = wifiInfo.getLinkSpeed();
                    netSpeed = linkSpeed + "Mbps";
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    // runShellCommand ends each output line with a space, so the result is
                    // trimmed. For example, "1000 " becomes "1000Mbps".
                    String shellCommand = "cat /sys/class/net/eth0/speed";
                    String speedStr = runShellCommand(shellCommand);
                    speedStr = speedStr.trim();
                    netSpeed = speedStr + "Mbps";
                    break;
                default:
                    break;
            }
        }

        return netSpeed;
    }


    /**
     * Runtime.exec splits the string on whitespace and runs it without a shell, so pipes and
     * redirects are not interpreted. The method waits for exit before reading stdout. A non-zero
     * exit is printed, but the output is still read and each line is followed by a space.
     */
    public static String runShellCommand(String command) {
        Process process = null;
        StringBuffer cb = null;
        try {
            process = Runtime.getRuntime().exec(command);
            cb = new StringBuffer();
            if (process.waitFor() != 0) {
                System.err.println("exit value = " + process.exitValue());
            }
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String line = null;
            while ((line = bufReader.readLine()) != null) {
                cb.append(line + " ");
            }
        } catch (Exception e) {
            System.err.println(e);
        } finally {
            try {
                process.destroy();
            } catch (Exception e) {
            }
        }

        return cb.toString();
    }

    /**
     * Returns {delay, loss} in that order. Each element stays an empty string when its line is not
     * found or when the ping fails.
     */
    public static String[] getDelayAndLost(String ip) {
        Runtime run = Runtime.getRuntime();
        Process proc = null;

        String loss = new String();
        String delay = new String();
        try {
            // "-c 4" makes ping stop after four requests, so the read loop ends on its own.
            String str = "ping -c 4 " + ip;
            DebugLog.e(TAG,str);

            proc = run.exec(str);
            BufferedReader buf =
                    new BufferedReader(new InputStreamReader(proc.getInputStream()));
            String line = new String();
            while ((line = buf.readLine()) != null) {

                if (line.contains("packet loss")) {
                    int i = line.indexOf("received");
                    int j = line.indexOf("%");

                    // 丢包率
                    DebugLog.e(TAG, "丢包率:" + line.substring(line.lastIndexOf(' ', j) + 1, j + 1));

                    // Starts after the last space before the '%', and the end index keeps the '%'. So
                    // "4 packets transmitted, 4 received, 0% packet loss" gives "0%".
                    loss = line.substring(line.lastIndexOf(' ', j) + 1, j + 1);
                }
                if (line.contains("avg")) {
                    // Searching from index 20 skips the slashes in the "min/avg/max/mdev" label.
                    // For "rtt min/avg/max/mdev = 10.123/20.456/30.789/1.234 ms", i is 29 and j is
                    // 32, which gives "20". Only the whole-number part of the average is kept.
                    int i = line.indexOf("/", 20);
                    int j = line.indexOf(".", i);
                    // 抽取ping值
                    DebugLog.e(TAG, "延迟:" + line.substring(i + 1, j));
                    delay = line.substring(i + 1, j);
                    delay = delay + " ms";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                proc.destroy();
            } catch (Exception e) {
            }
        }
        return new String[] {delay, loss};
    }

    public static boolean isWifiProxy(Context context) {
        String proxyAddress = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port becomes -1. A port that is not numeric makes Integer.parseInt throw
        // NumberFormatException.
        int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        // True only when a proxy host is set and the port is anything other than -1.
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }
}
