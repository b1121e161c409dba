/*
 * Produces an ISinger. Each implementation is registered by its method name in
 * SignerFactoryManager.
 */
package com.iflytek.wst.gateway.sdk.signature;

/**
 * 签名器工厂
 */
public interface ISignerFactory {

    ISinger getSigner();
}
