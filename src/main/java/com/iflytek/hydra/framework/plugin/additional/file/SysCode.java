package com.iflytek.hydra.framework.plugin.additional.file;

/**
 * Error messages of the file plugin.
 */
public class SysCode {

    private SysCode() {
    }

    /**
     * The codes FilePlugin sends (20004, 30004, 30006, 50003, 60004) all have a message in
     * ErrorMessage's built-in table, so there is nothing to add; ErrorMessage.add would throw on
     * a code that is already mapped.
     */
    public static void bindErrorMessage() {
    }
}
