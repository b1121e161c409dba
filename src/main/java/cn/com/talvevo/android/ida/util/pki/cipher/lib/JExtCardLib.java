/*
 * Session implementation for the hardware-card path with no working backend: every method throws
 * the PKIException made by noCard, whatever its arguments, and none returns a value. Callers that
 * pick this session get the same code-8200 failure from PIN checks, certificate reads, key
 * generation, digest, signing, verification and encryption, so they must handle the exception
 * rather than test for null or empty results.
 */
package cn.com.talvevo.android.ida.util.pki.cipher.lib;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;

import java.util.List;

/**
 * 硬件密码卡（JHARD_ANDROID）会话。卡由厂商本地库驱动，本工程没有该库，也就没有卡：
 * 每个操作都报告未检测到硬件设备。
 */
public class JExtCardLib implements Session {

    private static final String NO_CARD_CODE = "8200";
    private static final String NO_CARD_DESC = "\u672a\u68c0\u6d4b\u5230\u786c\u4ef6\u8bbe\u5907";

    /**
     * Builds a fresh exception on each call, so its stack trace includes the method that raised
     * it.
     */
    private static PKIException noCard() {
        return new PKIException(NO_CARD_CODE, NO_CARD_DESC);
    }

    /**
     * 校验卡的PIN码
     */
    public void verifyPin(byte[] pin) throws PKIException {
        // The PIN isn't examined; a null array also yields the 8200 exception rather than a
        // NullPointerException.
        throw noCard();
    }

    /**
     * 读取卡内证书（别名、证书、私钥句柄）
     */
    public List<KeyEntry> getCerts() throws PKIException {
        throw noCard();
    }

    /**
     * 用卡内默认密钥签名，返回值：[0] 签名值，[1] 证书
     */
    public List<?> defaultSign(Mechanism mechanism, JKey key, byte[] data) throws PKIException {
        throw noCard();
    }

    public JKey generateKey(Mechanism mechanism, int keyLength) throws PKIException {
        throw noCard();
    }

    public JKeyPair generateKeyPair(Mechanism mechanism, int keyLength) throws PKIException {
        throw noCard();
    }

    public byte[] digest(Mechanism mechanism, byte[] data) throws PKIException {
        throw noCard();
    }

    public byte[] sign(Mechanism mechanism, JKey privateKey, byte[] data) throws PKIException {
        throw noCard();
    }

    public boolean verifySign(Mechanism mechanism, JKey publicKey, byte[] sourceData, byte[] signData)
            throws PKIException {
        throw noCard();
    }

    public byte[] encrypt(Mechanism mechanism, JKey key, byte[] data) throws PKIException {
        throw noCard();
    }

    public byte[] decrypt(Mechanism mechanism, JKey key, byte[] data) throws PKIException {
        throw noCard();
    }
}
