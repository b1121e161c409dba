/*
 * Operation set of a device session: keys travel as JKey encodings, algorithms as Mechanism names,
 * and every failure surfaces as PKIException. SoftSession is the implementation returned by
 * JCrypto.openSession.
 */
package cn.com.talvevo.ida.util.pki.cipher;

import cn.com.talvevo.ida.util.pki.PKIException;

/**
 * 密码设备会话
 */
public interface Session {

    JKey generateKey(Mechanism mechanism, int keyLength) throws PKIException;

    JKeyPair generateKeyPair(Mechanism mechanism, int keyLength) throws PKIException;

    byte[] digest(Mechanism mechanism, byte[] data) throws PKIException;

    byte[] sign(Mechanism mechanism, JKey privateKey, byte[] data) throws PKIException;

    boolean verifySign(Mechanism mechanism, JKey publicKey, byte[] sourceData, byte[] signData) throws PKIException;

    byte[] encrypt(Mechanism mechanism, JKey key, byte[] data) throws PKIException;

    byte[] decrypt(Mechanism mechanism, JKey key, byte[] data) throws PKIException;
}
