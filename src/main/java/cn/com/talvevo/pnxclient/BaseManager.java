/*
 * Holds the state shared by subclasses: the bind string, the Android context, the RSA and SM2 sign
 * mechanisms, a key store handler and an error code. setKeyStoreHandler has to run before setBind,
 * because setBind forwards the bind and context to the handler at once. queryKeyEntry resolves a
 * key alias in a fixed order: first a .p12 file, then split SM2 key files, and only then the
 * handler's own store.
 */
package cn.com.talvevo.pnxclient;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.pnxclient.constant.PNXClientSignMechanism;
import cn.com.talvevo.pnxclient.handler.IKeyStoreHandler;
import cn.com.talvevo.pnxclient.util.FileUtil;

/**
 * 类BaseManager.java的实现描述：手机盾网银支持类的基类.
 */
public class BaseManager {

    protected String            bind;

    protected Context           context;

    /**
     * 默认是RSA.SHA256_RSA
     */
    protected PNXClientSignMechanism sm2SignType = PNXClientSignMechanism.SM3_SM2, rsaSignType = PNXClientSignMechanism.SHA256_RSA;

    /**
     * keystore 操作句柄
     */
    protected IKeyStoreHandler  keyStoreHandler;

    protected BaseManager() {
    }

    /**
     * 设置签名算法类型
     *
     * @param rsaSignType
     * @param sm
     */
    public void setSignMechanism(PNXClientSignMechanism rsaSignType, PNXClientSignMechanism sm) {
        // A null argument, or one whose encryption mechanism is not exactly "RSA", leaves the
        // current RSA type unchanged; the SM2 argument below is treated the same way, so a
        // mismatched pair is silently ignored.
        if (rsaSignType != null) {
            if ("RSA".equals(rsaSignType.getEncrptyMechanism())) {
                this.rsaSignType = rsaSignType;
            }
        }

        if (sm != null) {
            if ("SM2".equals(sm.getEncrptyMechanism())) {
                this.sm2SignType = sm;
            }
        }
    }

    protected void setKeyStoreHandler(IKeyStoreHandler keyStoreHandler) {
        this.keyStoreHandler = keyStoreHandler;
    }

    protected void setBind(Context context, String bind) {
        this.context = context;
        this.bind = bind;

        // Throws NullPointerException when no handler has been set yet, so setKeyStoreHandler must
        // be called first.
        keyStoreHandler.setBind(this.bind);
        keyStoreHandler.setContext(this.context);
    }

    protected KeyEntry queryKeyEntry(String keyAlias, String pin) throws Exception {

        // 先判断是否存在p12密钥文件
        String file = FileUtil.buildFilePathByChdir(keyAlias, ".p12");
        KeyEntry keyEntry;
        // The order matters: a .p12 file for the alias takes priority over split key files, and
        // both take priority over the handler, so a leftover file will shadow a key held by the
        // handler.
        if (FileUtil.isFileExist(file)) {
            keyEntry = FileUtil.loadSM2File(file, pin, context, bind);

            // 再判断是否存在分段密钥文件
        } else if (FileUtil.isSm2SplitFileExists(keyAlias)) {
            keyEntry = FileUtil.loadSM2SplitFile(keyAlias, pin, context, bind);
        } else {
            // The current bind and context are pushed again right before the lookup, so the
            // handler searches with the values held by this object.
            keyStoreHandler.setBind(this.bind);
            keyStoreHandler.setContext(this.context);

            keyEntry = keyStoreHandler.getKeyEntry(keyAlias, pin);
        }

        return keyEntry;
    }

    /**
     * 是否是硬件证书
     *
     * @return - boolean
     */
    protected boolean isHardCard() {
        // Only the store mode "SDKEY" counts as a hard card; any other mode returns false, and a
        // null handler throws.
        return keyStoreHandler.getStoreMode().equals("SDKEY");
    }

    /**
     * 保存错误码
     */
    private String errorCode = "";

    /**
     * 获取错误码
     *
     * @return - String
     */
    protected String getErrorCode() {
        return errorCode;
    }

    /**
     * 设置错误码
     */
    protected void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 重置数据状态
     */
    protected void reset() {
        // 操作无错误
        errorCode = "";
    }

}
