/*
 * Exposes certificate listing, RSA certificate application, pfx path lookup and the last error
 * code. It forwards each of these to a private CertManager subclass. Setting the key store handler
 * or binding here also pushes the same values into that manager through attach, so they must be
 * set on this object before any forwarding call. getDeviceID is the one method that works on its
 * own, without the manager.
 */
package cn.com.talvevo.pnxclient.cert;

import android.content.Context;

import cn.com.talvevo.pnxclient.PNXClientSupport;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.IKeyStoreHandler;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.util.CommonUtil;

import java.util.List;

/**
 * 类CertSupport.java的实现描述：证书支持类，由PNXClientContext.createCertSupport()创建，
 * 证书操作交给CertManager完成。
 */
public class CertSupport extends PNXClientSupport {

    /**
     * 证书管理类（与本支持类共用证书库句柄和绑定信息）
     */
    private final Manager certManager = new Manager();

    public CertSupport() {
    }

    @Override
    protected void setKeyStoreHandler(IKeyStoreHandler keyStoreHandler) {
        super.setKeyStoreHandler(keyStoreHandler);
        // The binding is not passed here, so setting only the handler leaves the manager's binding
        // unchanged.
        certManager.attach(keyStoreHandler, null, null, false);
    }

    @Override
    protected void setBind(Context context, String bind) {
        super.setBind(context, bind);
        // Re-sends the inherited handler together with the binding, keeping the manager's handler
        // equal to this object's at that moment.
        certManager.attach(keyStoreHandler, context, bind, true);
    }

    /**
     * 获取证书列表
     *
     * @return 证书信息列表
     * @throws PNXClientException
     */
    public List<CertEntry> getCertList() throws PNXClientException {
        return certManager.getCertList();
    }

    /**
     * 生成RSA密钥和P10，向CA申请证书并保存
     *
     * @param userId 主体唯一标识码（证书CN）
     * @param keyPassword 私钥口令
     * @param ip CA地址
     * @param port CA端口
     * @param keySize 密钥长度
     * @return 证书别名
     * @throws PNXClientException
     */
    public String genRSACert(String userId, String keyPassword, String ip, int port, int keySize)
            throws PNXClientException {
        // Passes null for the alias argument, so the alias returned comes from CertManager's own
        // choice.
        return certManager.genRSACertWithAlias(userId, keyPassword, ip, port, keySize, null);
    }

    /**
     * 获取证书pfx文件路径（不存在时用私钥口令生成）
     *
     * @param alias 证书别名
     * @param password 私钥口令
     * @return pfx文件路径
     * @throws PNXClientException
     */
    public String getCertFilePath(String alias, String password) throws PNXClientException {
        return certManager.getCertPfxFilePath(alias, password);
    }

    /**
     * 获取设备ID
     *
     * @param context
     * @return 设备ID，失败时返回空串
     */
    public String getDeviceID(Context context) {
        try {
            // Any PNXClientException from device ID generation is swallowed and turned into an
            // empty string, so callers must check for "" rather than catch.
            return CommonUtil.genDeviceId(context);
        } catch (PNXClientException e) {
            return "";
        }
    }

    /**
     * 最近一次证书操作的错误码，无错误时为空串
     *
     * @return 错误码
     */
    public String getErrorDesc() {
        // Reads the manager's error code, not this support object's, so it reflects only
        // operations forwarded to certManager.
        return certManager.lastErrorCode();
    }

    /**
     * CertManager的构造器与句柄设置只对子类开放
     */
    private static class Manager extends CertManager {

        /**
         * The handler is set on every call, and the binding only when withBind is true.
         */
        void attach(IKeyStoreHandler handler, Context context, String bind, boolean withBind) {
            setKeyStoreHandler(handler);
            if (withBind) {
                setBind(context, bind);
            }
        }

        /**
         * Exposes the inherited protected getErrorCode to the enclosing class.
         */
        String lastErrorCode() {
            return getErrorCode();
        }
    }
}
