/*
 * Exposes a static, process-wide auto-inject flag that starts out true.
 */
package com.iflytek.scmpframebase.background;

/**
 * 是否在进程启动时自动注入（默认开启）
 */
public class BLAutoInjectController {

    private static boolean enableAutoInject = true;

    public static boolean isEnableAutoInject() {
        return enableAutoInject;
    }
}
