/*
 * Adds no behaviour of its own to PNXClientSupport beyond a public no-argument constructor.
 */
package cn.com.talvevo.mctk.process;

import cn.com.talvevo.pnxclient.PNXClientSupport;

/**
 * 数字信封支持类，由PNXClientContext.createEnevlope()创建并设置证书库句柄
 */
public class Enevlope extends PNXClientSupport {

    public Enevlope() {
    }
}
