/*
 * Exposes gateway operations by forwarding every public call to a private AuthAskManager subclass.
 * These operations are login, OAuth code requests, QR authorization, app attribute lookup and the
 * local proxy. Whenever the key store handler or the binding is set on this object, the same
 * values are pushed into the manager through attach. The manager only sees what attach gave it, so
 * the handler, and the binding when needed, must be set here before any forwarding method is used.
 */
package cn.com.talvevo.pnxclient.auth;

import android.content.Context;

import cn.com.talvevo.pnxclient.PNXClientSupport;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.IKeyStoreHandler;
import cn.com.talvevo.pnxclient.pojo.AuthResult;

/**
 * 类AuthAskSupport.java的实现描述：网关认证支持类，由PNXClientContext.createAuthAskSupport()创建，
 * 认证操作交给AuthAskManager完成。
 */
public class AuthAskSupport extends PNXClientSupport {

    /**
     * 认证管理类（与本支持类共用证书库句柄和绑定信息）
     */
    private final Manager authAskManager = new Manager();

    public AuthAskSupport() {
    }

    @Override
    protected void setKeyStoreHandler(IKeyStoreHandler keyStoreHandler) {
        super.setKeyStoreHandler(keyStoreHandler);
        // Passes withBind false, so setting only the handler leaves the manager's binding as it
        // was.
        authAskManager.attach(keyStoreHandler, null, null, false);
    }

    @Override
    protected void setBind(Context context, String bind) {
        super.setBind(context, bind);
        // Passes the inherited keyStoreHandler field again, so the manager's handler matches this
        // object's at the moment the binding is set. If setBind runs before any handler is set,
        // the manager receives whatever that field holds then.
        authAskManager.attach(keyStoreHandler, context, bind, true);
    }

    /**
     * 用证书（别名）向网关认证
     */
    public boolean authLogin(String gwIp, int gwPort, String alias, String password) throws PNXClientException {
        // This overload returns only success or failure; the OAuth overload below returns the full
        // AuthResult.
        return authAskManager.authLogin(gwIp, gwPort, alias, password);
    }

    /**
     * 用证书（别名）按OAuth参数向网关认证
     */
    public AuthResult authLogin(String gwIp, int gwPort, String clientId, String redirectUri, String alias,
                                String password) throws PNXClientException {
        return authAskManager.authLogin(gwIp, gwPort, clientId, redirectUri, alias, password);
    }

    /**
     * 用认证得到的令牌向网关获取OAuth授权码
     */
    public String oauthForCode(String gwIp, int gwPort, String token, String clientId, String redirectUri)
            throws PNXClientException {
        return authAskManager.oauthForCode(gwIp, gwPort, token, clientId, redirectUri);
    }

    /**
     * 认证后扫描二维码授权
     */
    public boolean QRAuthorize(String QRStr, String customAttributes) throws PNXClientException {
        return authAskManager.QRAuthorize(QRStr, customAttributes);
    }

    /**
     * 认证后向网关获取应用属性（Base64编码）
     */
    public byte[] getAppAttribute(String gwIp, int gwPort, String alias) throws PNXClientException {
        return authAskManager.getAppAttribute(gwIp, gwPort, alias);
    }

    /**
     * 认证后为应用开本机代理，返回代理地址
     */
    public String createLocalProxyServer(String appName, int port) throws PNXClientException {
        return authAskManager.createLocalProxyServer(appName, port);
    }

    /**
     * 关闭本机代理
     */
    public int closeLocalProxyServer(String url) throws PNXClientException {
        return authAskManager.closeLocalProxyServer(url);
    }

    /**
     * AuthAskManager的构造器与句柄设置只对子类开放
     */
    private static class Manager extends AuthAskManager {

        /**
         * Calls the protected setters inherited from AuthAskManager. The handler is set on every
         * call, but the binding only when withBind is true, so the handler-only path never applies
         * the null context and bind.
         */
        void attach(IKeyStoreHandler handler, Context context, String bind, boolean withBind) {
            setKeyStoreHandler(handler);
            if (withBind) {
                setBind(context, bind);
            }
        }
    }
}
