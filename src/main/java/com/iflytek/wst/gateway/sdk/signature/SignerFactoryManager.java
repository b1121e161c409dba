/*
 * Static registry filled once at class load with two factories keyed by their METHOD names. A
 * lookup for any other name, or for null, returns null, so callers have to check the result.
 */
package com.iflytek.wst.gateway.sdk.signature;

import java.util.HashMap;
import java.util.Map;

/**
 * 按签名方法名查找签名器工厂
 */
public class SignerFactoryManager {

    /**
     * Written only in the static block; afterwards it is only read.
     */
    private static final Map<String, ISignerFactory> FACTORIES = new HashMap<String, ISignerFactory>();

    static {
        FACTORIES.put(HMacSHA256SignerFactory.METHOD, new HMacSHA256SignerFactory());
        FACTORIES.put(SHA256WithRSASignerFactory.METHOD, new SHA256WithRSASignerFactory());
    }

    public static ISignerFactory findSignerFactory(String signatureMethod) {
        return FACTORIES.get(signatureMethod);
    }
}
