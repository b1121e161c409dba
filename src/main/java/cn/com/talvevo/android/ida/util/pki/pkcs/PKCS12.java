/*
 * Extends the library's PKCS#12 class so a PFX can be built from a PKCS#8 private key and an X.509
 * certificate, not only read. generatePfxData turns both inputs into JCA objects through the
 * provider named by the inherited BC field. It then puts them into a fresh in-memory PKCS12 key
 * store as one password-protected entry and serialises that store. generatePfxFile calls it and
 * writes the resulting bytes to disk.
 */
package cn.com.talvevo.android.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Android用PKCS#12：在读入、解密之外，可由私钥和证书生成PFX数据或文件
 */
public class PKCS12 extends cn.com.talvevo.ida.util.pki.pkcs.PKCS12 {

    public PKCS12() {
    }

    /** 私钥对应的证书 */
    public X509Cert getCertificate() {
        // Returns the first element of the inherited certs array, or null when the array is unset
        // or empty, so callers must handle a missing certificate.
        return certs == null || certs.length == 0 ? null : certs[0];
    }

    /**
     * 由私钥（PKCS#8编码）和证书生成PFX数据，条目别名为证书序列号
     */
    public byte[] generatePfxData(JKey key, X509Cert cert, char[] password) throws PKIException {
        try {
            String type = key.getKeyType() == null ? "" : key.getKeyType().toUpperCase();
            // The key type is upper-cased and matched by prefix: "rsa2048" picks RSA and "DSA"
            // picks DSA; anything else, including a null type mapped to the empty string, falls
            // back to EC.
            String alg = type.startsWith("RSA") ? "RSA" : type.startsWith("DSA") ? "DSA" : "EC";
            PrivateKey privateKey = KeyFactory.getInstance(alg, BC)
                    .generatePrivate(new PKCS8EncodedKeySpec(key.getKey()));
            Certificate certificate = CertificateFactory.getInstance("X.509", BC)
                    .generateCertificate(new ByteArrayInputStream(cert.getEncoded()));
            KeyStore ks = KeyStore.getInstance("PKCS12", BC);
            // Loading with a null stream and password initialises an empty store; without it
            // setKeyEntry and store throw because the key store is not initialised.
            ks.load(null, null);
            // The same password protects this entry and, in store, the whole PFX; the alias is the
            // certificate serial number as a string.
            ks.setKeyEntry(cert.getStringSerialNumber(), privateKey, password, new Certificate[] { certificate });
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ks.store(bos, password);
            return bos.toByteArray();
        } catch (PKIException e) {
            // A PKIException raised inside passes through unchanged so its own code survives;
            // every other failure is wrapped under code 8152.
            throw e;
        } catch (Exception e) {
            throw new PKIException("8152", "\u751f\u6210PFX\u5931\u8d25", e);
        }
    }

    /**
     * 由私钥和证书生成PFX文件（覆盖已有文件）
     */
    public void generatePfxFile(JKey key, X509Cert cert, char[] password, String file) throws PKIException {
        byte[] data = generatePfxData(key, cert, password);
        try {
            // Opening the stream truncates any existing file, and close runs even when write
            // fails. A PKIException from generatePfxData is thrown before the file is touched.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(data);
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            throw new PKIException("8152", "\u5199PFX\u6587\u4ef6\u5931\u8d25", e);
        }
    }
}
