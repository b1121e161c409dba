/*
 * Holds one ServiceAuthorizeInterface in a lazily created, synchronized singleton, so that the
 * code starting an authorization and the code reporting its result share the same callback. The
 * callback stays set until it is replaced.
 */
package com.briravel.zgt.utils;

import com.briravel.zgt.imp.ServiceAuthorizeInterface;

/**
 * 服务授权结果回调的中转：发起授权的一方设置回调，ServiceAuthorizeActivity 取出并回报授权结果。
 */
public class ServiceAuthorizeUtils {

    private static ServiceAuthorizeUtils instance;

    private ServiceAuthorizeInterface authorizeInterface;

    private ServiceAuthorizeUtils() {
    }

    public static synchronized ServiceAuthorizeUtils getInstance() {
        if (instance == null) {
            instance = new ServiceAuthorizeUtils();
        }
        return instance;
    }

    public void setAuthorizeInterface(ServiceAuthorizeInterface authorizeInterface) {
        this.authorizeInterface = authorizeInterface;
    }

    public ServiceAuthorizeInterface getAuthorizeInterface() {
        return authorizeInterface;
    }
}
