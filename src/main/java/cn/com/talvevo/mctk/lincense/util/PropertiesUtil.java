/*
 * Returns fixed answers for the license switches, with no configuration read at run time.
 */
package cn.com.talvevo.mctk.lincense.util;

/**
 * 授权检查的开关
 */
public class PropertiesUtil {

    /**
     * 是否需要授权检查：始终需要
     */
    public static boolean isL() {
        return true;
    }

    /**
     * 授权服务是否为平台（否则为网关）
     */
    public static boolean isPlatForm() {
        return false;
    }
}
