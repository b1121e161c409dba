// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): which customer build this is; this is the standard build, none of the special ones.
package cn.lansatec.libproject;

public class VersionUtil {
    public static boolean isShanDongVersion() {
        return false;
    }

    public static boolean isHuaXiaVersion() {
        return false;
    }

    public static boolean isBOCSVersion() {
        return false;
    }

    public static boolean isFantifraudVersion() {
        return false;
    }
}
