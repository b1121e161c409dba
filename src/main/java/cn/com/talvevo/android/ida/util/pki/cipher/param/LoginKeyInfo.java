/*
 * Lazily created singleton for the set-up storage mode and whether setup happened in this run;
 * getInstance builds it under the class lock, and after remove the next call starts with no mode
 * and initStatus false.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.param;

import java.util.List;

/**
 * 登录密钥信息（进程内单例）：已初始化的存储介质，以及本次是否新初始化
 */
public class LoginKeyInfo {
    private static LoginKeyInfo instance;

    private boolean initStatus;
    private String mode;

    private LoginKeyInfo() {
    }

    public static synchronized LoginKeyInfo getInstance() {
        if (instance == null) {
            instance = new LoginKeyInfo();
        }
        return instance;
    }

    /**
     * 移除默认密钥：下次getInstance得到空的信息
     */
    public static synchronized void remove() {
        // Only the static reference is cleared; an instance a caller already holds keeps its
        // values.
        instance = null;
    }

    /**
     * 是否已有初始化的存储介质
     */
    public boolean hasKey() {
        return mode != null;
    }

    /**
     * 已有的存储介质是否在请求的介质之中
     */
    public boolean hasMatchKey(List<String> keyStoreModes, List<String> jhardTypes) {
        // False when keyStoreModes is null; otherwise true only when the list contains the current
        // mode.
        return keyStoreModes != null && keyStoreModes.contains(mode);
    }

    public boolean isInitStatus() {
        return initStatus;
    }

    public void setInitStatus(boolean initStatus) {
        this.initStatus = initStatus;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
