/*
 * Base class for the support classes; it adds a fallback alias lookup over the inherited key store
 * handler.
 */
package cn.com.talvevo.pnxclient;

import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.exception.MCTKException;

import java.util.List;

/**
 * 支持类（证书、认证、签名…）的基类，由PNXClientContext创建并设置证书库句柄和绑定信息
 */
public class PNXClientSupport extends BaseManager {

    protected PNXClientSupport() {
    }

    /**
     * 未指定别名时取证书库中的第一个证书；库中无证书时抛出 C0200004
     */
    protected String defaultAlias() throws Exception {
        List<KeyEntry> list = keyStoreHandler.getKeyEntryList();
        if (list == null || list.isEmpty()) {
            throw new MCTKException("C0200004", "\u65e0\u8bc1\u4e66");
        }
        // Only the first entry is used, so with several certificates the choice follows the
        // handler's list order.
        return list.get(0).getAilas();
    }
}
