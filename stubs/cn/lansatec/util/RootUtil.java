// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): device risk score: one point each for an su binary, test-keys build (runtime check) and busybox (when asked).
package cn.lansatec.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class RootUtil {
    private static final String[] BIN_DIRS = {
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/system/bin/failsafe/",
            "/data/local/xbin/", "/data/local/bin/", "/data/local/", "/su/bin/"
    };

    public static int getDeviceRiskScore(Context context, boolean checkRuntimeEnvironment, boolean checkBusyBox) {
        int score = 0;
        if (hasBinary("su")) {
            score++;
        }
        if (checkRuntimeEnvironment && Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            score++;
        }
        if (checkBusyBox && hasBinary("busybox")) {
            score++;
        }
        return score;
    }

    private static boolean hasBinary(String name) {
        for (String dir : BIN_DIRS) {
            if (new File(dir + name).exists()) {
                return true;
            }
        }
        return false;
    }
}
