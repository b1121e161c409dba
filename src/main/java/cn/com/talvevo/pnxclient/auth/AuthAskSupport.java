package cn.com.talvevo.pnxclient.auth;

import android.content.Context;

import cn.com.talvevo.pnxclient.PNXClientSupport;
import cn.com.talvevo.pnxclient.handler.IKeyStoreHandler;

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
        authAskManager.attach(keyStoreHandler, null, null, false);
    }

    @Override
    protected void setBind(Context context, String bind) {
        super.setBind(context, bind);
        authAskManager.attach(keyStoreHandler, context, bind, true);
    }

    /**
     * AuthAskManager的构造器与句柄设置只对子类开放
     */
    private static class Manager extends AuthAskManager {

        void attach(IKeyStoreHandler handler, Context context, String bind, boolean withBind) {
            setKeyStoreHandler(handler);
            if (withBind) {
                setBind(context, bind);
            }
        }
    }
}
