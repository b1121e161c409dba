/*
 * Turns PFX bytes into a private key and a certificate array. load accepts DER or Base64 and
 * normalizes it into pfxData through P7B.toDER. decrypt then opens those bytes as a Bouncy Castle
 * PKCS12 keystore with the password and fills privateKey and certs, which the two getters return.
 * load must run before decrypt, and both getters return null before the first successful decrypt.
 * toJKey tags the key's PKCS#8 encoding with a key type taken from its algorithm.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * PKCS#12（PFX）文件：读入、用口令解密，得到私钥（PKCS#8编码）和证书。解析由Bouncy Castle的PKCS12密钥库完成。
 */
public class PKCS12 {
    /**
     * A shared provider instance is handed straight to KeyStore.getInstance, so it does not have
     * to be registered with Security.
     */
    protected static final Provider BC = new BouncyCastleProvider();

    /**
     * Holds the normalized DER bytes. Only load sets it and only decrypt reads it, so decrypt can
     * run again with another password without reloading.
     */
    protected byte[] pfxData;

    protected JKey privateKey;

    protected X509Cert[] certs;

    public PKCS12() {
    }

    /**
     * 读入PFX数据，DER或Base64编码
     */
    public void load(byte[] data) throws PKIException {
        // Null and empty input are rejected before conversion, so toDER never sees an empty array.
        if (data == null || data.length == 0) {
            throw new PKIException("8150", "PFX\u6570\u636e\u4e3a\u7a7a");
        }
        try {
            // Any conversion failure, such as input that is neither DER nor Base64, is wrapped
            // with the same code 8150 as the empty case.
            pfxData = P7B.toDER(data);
        } catch (Exception e) {
            throw new PKIException("8150", "\u8bfb\u53d6PFX\u5931\u8d25", e);
        }
    }

    /**
     * 读入PFX数据，DER或Base64编码；读完后关闭流
     */
    public void load(InputStream in) throws PKIException {
        try {
            // The whole stream is buffered in memory because the byte-array load does the parsing;
            // the loop ends only when read returns -1.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            load(bos.toByteArray());
        } catch (IOException e) {
            throw new PKIException("8150", "\u8bfb\u53d6PFX\u5931\u8d25", e);
        } finally {
            try {
                // The stream is closed whether reading succeeded or not; a close error is ignored
                // because the data or the failure is already in hand.
                in.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * 用口令解开PFX，取第一个私钥条目的私钥和证书链（无证书链时取PFX中的全部证书）
     */
    public void decrypt(char[] password) throws PKIException {
        if (pfxData == null) {
            throw new PKIException("8151", "\u672a\u8bfb\u5165PFX\u6570\u636e");
        }
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12", BC);
            // A wrong password or a malformed PFX throws here and is wrapped below as code 8151.
            ks.load(new ByteArrayInputStream(pfxData), password);
            List<X509Cert> certList = new ArrayList<X509Cert>();
            // Reset on every call so the key from an earlier decrypt is never reported for this
            // PFX.
            privateKey = null;
            boolean hasChain = false;
            for (Enumeration<String> e = ks.aliases(); e.hasMoreElements();) {
                String alias = e.nextElement();
                // Only the first alias that yields a PrivateKey is used; once privateKey is set,
                // later key entries are skipped.
                if (privateKey == null && ks.isKeyEntry(alias)) {
                    // The entry is opened with the same password as the store itself.
                    Key key = ks.getKey(alias, password);
                    if (key instanceof PrivateKey) {
                        privateKey = toJKey((PrivateKey) key);
                        Certificate[] chain = ks.getCertificateChain(alias);
                        if (chain != null && chain.length > 0) {
                            // A chain replaces any certificates collected from earlier certificate
                            // entries, so certs holds only the chain, with the key's own
                            // certificate first.
                            certList.clear();
                            hasChain = true;
                            for (int i = 0; i < chain.length; i++) {
                                certList.add(new X509Cert(chain[i].getEncoded()));
                            }
                        }
                    }
                } else if (!hasChain && ks.isCertificateEntry(alias)) {
                    certList.add(new X509Cert(ks.getCertificate(alias).getEncoded()));
                }
            }
            // A PFX holding only certificates fails here even though the password was right.
            if (privateKey == null) {
                throw new PKIException("8151", "PFX\u4e2d\u6ca1\u6709\u79c1\u94a5");
            }
            certs = certList.toArray(new X509Cert[certList.size()]);
        } catch (PKIException e) {
            // Exceptions that already carry this method's code pass through unwrapped; any other
            // failure is wrapped once as 8151.
            throw e;
        } catch (Exception e) {
            throw new PKIException("8151", "\u89e3\u5bc6PFX\u5931\u8d25", e);
        }
    }

    public JKey getPrivateKey() {
        return privateKey;
    }

    /** 证书链，第一个为私钥对应的证书 */
    public X509Cert[] getCerts() {
        return certs;
    }

    /** 私钥：类型 + PKCS#8编码 */
    protected static JKey toJKey(PrivateKey key) {
        byte[] encoded = key.getEncoded();
        // Upper-casing lets "rsa" and "RSA" both match the prefix tests.
        String alg = key.getAlgorithm().toUpperCase();
        String type;
        if (alg.startsWith("RSA")) {
            type = JKey.RSA_PRV_KEY;
        } else if (alg.startsWith("DSA")) {
            type = JKey.DSA_PRV_KEY;
        } else if (GMObjectIdentifiers.sm2p256v1.equals(
                PrivateKeyInfo.getInstance(encoded).getPrivateKeyAlgorithm().getParameters())) {
            type = JKey.SM2_PRV_KEY;
        } else {
            type = JKey.ECDSA_PRV_KEY;
        }
        return new JKey(type, encoded);
    }
}
