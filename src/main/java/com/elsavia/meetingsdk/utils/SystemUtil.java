/*
 * Reads device facts on demand: whether one fixed package is installed, the first core's maximum
 * CPU frequency from sysfs, and this process's memory use.
 */
package com.elsavia.meetingsdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;

public class SystemUtil {

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Highest CPU frequency in kHz, as text ("" when it cannot be read).
     */
    public static String getMaxCpuFreq() {
        // try-with-resources closes the reader on every path; a missing or unreadable file lands
        // in the catch.
        try (BufferedReader reader = new BufferedReader(
                new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Memory used by this app, in KB.
     */
    public static long getMemory() {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        // getTotalPss sums the proportional set size over all heaps.
        return memoryInfo.getTotalPss();
    }
}
