/*
 * Stores RSA and SM2 software certificates: it generates a key pair and P10, parks the private
 * key, then pairs the issued certificate with it through an alias computed from the public key.
 * Every keystore method reads the whole file through load, edits the in-memory KeyStore and
 * rewrites it with store, so no change reaches the file if an earlier step throws. SM2 methods
 * instead write key files via SMFileTool and SmSplitFile plus a DER certificate file. The
 * instance's password settings decide how entries and PBE key files are protected, so they must
 * match between generation and import. Failures surface as PKIException with a numeric code.
 */
package cn.com.talvevo.android.ida.util.pki.keystore;

import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCS12PBEParams;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;
import org.bouncycastle.util.BigIntegers;

/**
 * 软证书库操作。
 * <ul>
 * <li>RSA证书存放在证书库文件（BKS）中，别名为证书公钥（SubjectPublicKeyInfo）SHA1摘要的Base64；私钥用
 * setPrivateKeyPassWord设置的口令保护。生成P10时新私钥以"p10_"+别名暂存在证书库中，证书下来后换成私钥条目。</li>
 * <li>SM2证书存放为SM2分段密钥文件（.jit/.doublejit，见SmSplitFile）和证书文件（.cer/.doublecer）。生成P10时
 * 新私钥加密（PKCS#8，PBE）暂存为缓存目录下的 别名.p12。</li>
 * <li>genP10RequestWithSubject 把私钥加密存到 .softpri，把别名和口令摘要（passwordDigest）存到 .softpub，导入P7B时据此配对。</li>
 * </ul>
 */
public class KeyStoreManager {

    /**
     * One BouncyCastle provider passed explicitly to every JCA lookup here except the SHA-1
     * MessageDigest, so those algorithms resolve whatever providers the platform has installed.
     */
    private static final Provider BC = new BouncyCastleProvider();

    /**
     * Marks parked RSA keys; getKeyEntryList hides aliases with this prefix.
     */
    private static final String PENDING_PREFIX = "p10_";

    /**
     * Used both to write and to read PBE key files; changing it makes existing files unreadable.
     */
    private static final String PBE_ALG = "PBEWITHSHAAND3-KEYTRIPLEDES-CBC";

    /**
     * Written into new key files and reused by passwordDigest; readEncryptedKey takes the count
     * stored in each file, so a change affects only new files and every passwordDigest value.
     */
    private static final int PBE_ITERATIONS = 2048;

    /**
     * Signature algorithm recorded in RSA P10s, matching the SHA256withRSA signer in genP10.
     */
    private static final ASN1ObjectIdentifier SHA256_WITH_RSA = new ASN1ObjectIdentifier("1.2.840.113549.1.1.11");

    /**
     * Recorded in SM2 P10s without parameters, whereas the RSA identifier carries an explicit
     * NULL.
     */
    private static final ASN1ObjectIdentifier SM3_WITH_SM2 = new ASN1ObjectIdentifier("1.2.156.10197.1.501");

    /**
     * Format passed to KeyStore.getInstance in load; it has to match the format of any store file
     * already on disk.
     */
    private String storeType = "BKS";

    /**
     * Protects PBE key files and, after UserPrivateKeyPassWord, keystore key entries;
     * genP10RequestWithSubject also hashes it into the .softpub file.
     */
    private String privateKeyPassWord = "";

    /**
     * Selects which password keyPassword hands to key entries; nothing resets it once set.
     */
    private boolean usePrivateKeyPassWord;

    /**
     * Shared randomness for PBE salts, key generation and P10 signing.
     */
    private final SecureRandom random = new SecureRandom();

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    /**
     * 私钥使用单独的保护口令（setPrivateKeyPassWord），而不是证书库口令
     */
    public void UserPrivateKeyPassWord() {
        // Entries written before this call were protected with the store password and need it to
        // be read back, so call it before any entry is stored.
        this.usePrivateKeyPassWord = true;
    }

    public void setPrivateKeyPassWord(String privateKeyPassWord) {
        this.privateKeyPassWord = privateKeyPassWord;
    }

    // ================================================================ 证书库（RSA）

    public List<KeyEntry> getKeyEntryList(String path, String password) throws PKIException {
        // A missing store file loads as an empty store, giving an empty list; the file is read
        // again on every call.
        KeyStore ks = load(path, password);
        List<KeyEntry> list = new ArrayList<KeyEntry>();
        try {
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate cert = ks.getCertificate(alias);
                // Parked p10_ keys and aliases without a certificate are left out.
                if (alias.startsWith(PENDING_PREFIX) || cert == null) {
                    continue;
                }
                KeyEntry entry = new KeyEntry();
                entry.setAilas(alias);
                // Only alias and certificate are filled, so no key password is needed to list
                // entries.
                entry.setCert(new X509Cert(cert.getEncoded()));
                list.add(entry);
            }
        } catch (Exception e) {
            throw new PKIException("8300", "\u8bfb\u53d6\u8bc1\u4e66\u5e93\u5931\u8d25", e);
        }
        return list;
    }

    /**
     * 别名对应的证书，没有时返回null
     */
    public X509Cert getCertEntry(String path, String password, String alias) throws PKIException {
        KeyStore ks = load(path, password);
        try {
            Certificate cert = ks.getCertificate(alias);
            return cert == null ? null : new X509Cert(cert.getEncoded());
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8300", "\u8bfb\u53d6\u8bc1\u4e66\u5e93\u5931\u8d25", e);
        }
    }

    /**
     * 别名对应的私钥；口令错误时抛出异常
     */
    public JKey getJKey(String path, String password, String alias) throws PKIException {
        KeyStore ks = load(path, password);
        try {
            // With UserPrivateKeyPassWord on, password only opens the file and the entry needs
            // privateKeyPassWord.
            Key key = ks.getKey(alias, keyPassword(password));
            // An unknown alias (getKey gives null), a certificate-only entry and a parked secret
            // key all end here as 8301.
            if (!(key instanceof PrivateKey)) {
                throw new PKIException("8301", "\u8bc1\u4e66\u5e93\u4e2d\u6ca1\u6709\u8be5\u522b\u540d\u7684\u79c1\u94a5: " + alias);
            }
            return toJKey((PrivateKey) key);
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8302", "\u8bfb\u53d6\u79c1\u94a5\u5931\u8d25\uff0c\u53e3\u4ee4\u9519\u8bef", e);
        }
    }

    /**
     * 删除别名及别名+suffix（加密证书）的条目
     */
    public boolean delAlias(String path, String password, String alias, String suffix) throws PKIException {
        KeyStore ks = load(path, password);
        try {
            // The result reflects only the main alias; the alias+suffix entry is removed when
            // present without affecting it.
            boolean found = ks.containsAlias(alias);
            if (found) {
                ks.deleteEntry(alias);
            }
            if (ks.containsAlias(alias + suffix)) {
                ks.deleteEntry(alias + suffix);
            }
            // The file is rewritten even when nothing was deleted.
            store(ks, path, password);
            return found;
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8303", "\u5220\u9664\u8bc1\u4e66\u5931\u8d25", e);
        }
    }

    /**
     * 保存私钥与证书链，别名取证书公钥摘要
     */
    public void addKeyCertWithPfx(String path, String password, JKey key, X509Cert[] certs) throws PKIException {
        // The alias comes from certs[0], which must hold the public key of key because KeyStore
        // requires the chain to start with that certificate; an empty array throws
        // ArrayIndexOutOfBoundsException.
        addKeyCertWithPfxWithalias(path, password, key, certs, aliasOf(certs[0]));
    }

    public void addKeyCertWithPfxWithalias(String path, String password, JKey key, X509Cert[] certs, String alias)
            throws PKIException {
        KeyStore ks = load(path, password);
        // setKeyEntry replaces any entry already under this alias.
        setKey(ks, alias, privateKey(key), certs, password);
        store(ks, path, password);
    }

    /**
     * 按指定别名保存加密证书条目
     */
    public void saveEnvCertToKeyStore(String path, String password, KeyEntry keyEntry, String alias)
            throws PKIException {
        // Stores the entry's key with a one-certificate chain under the caller's alias instead of
        // the public-key digest.
        addKeyCertWithPfxWithalias(path, password, keyEntry.getKey(), new X509Cert[]{keyEntry.getCert()}, alias);
    }

    /**
     * 保存CA签发的证书：与生成P10时暂存的私钥配对（按公钥）
     */
    public void setKeyCertWithSoftLib(String path, String password, X509Cert cert) throws PKIException {
        KeyStore ks = load(path, password);
        // genP10RequestWithSoftLib computed this same digest from the key pair, so the issued
        // certificate finds its parked key; a certificate for another key fails with 8308.
        String alias = aliasOf(cert);
        // takePending removes the parked entry only from the in-memory store; the removal reaches
        // the file with the store call below, so an exception here leaves the file untouched.
        setKey(ks, alias, takePending(ks, alias, password), new X509Cert[]{cert}, password);
        store(ks, path, password);
    }

    /**
     * 保存RSA双证书。签名证书配暂存的私钥（给出jKeyPair时用其私钥）；加密私钥由CA下发：
     * 会话密钥用签名私钥解开，再解出加密私钥。
     */
    public void setDoubleKeyCertWithSoftLib(String path, String suffix, String password, X509Cert sigCert,
                                            X509Cert encCert, String encSessionKey, String sessionKeyAlg,
                                            String encPacket, JKeyPair jKeyPair) throws PKIException {
        KeyStore ks = load(path, password);
        String alias = aliasOf(sigCert);
        // With jKeyPair given, the parked p10_ entry is not touched; only the takePending branch
        // removes it.
        PrivateKey signKey = jKeyPair != null ? privateKey(jKeyPair.getPrivateKey()) : takePending(ks, alias, password);
        setKey(ks, alias, signKey, new X509Cert[]{sigCert}, password);
        // The signing key must be RSA, since openRsaEnvelopedKey uses it to decrypt the session
        // key with RSA PKCS#1.
        PrivateKey encKey = openRsaEnvelopedKey(signKey, encSessionKey, sessionKeyAlg, encPacket);
        // The encryption entry goes under alias+suffix, the same pair delAlias deletes together.
        setKey(ks, alias + suffix, encKey, new X509Cert[]{encCert}, password);
        // One store writes both entries, so a failure in either setKey or the envelope step leaves
        // the file as it was.
        store(ks, path, password);
    }

    /**
     * 保存RSA双证书，加密证书暂不带私钥
     */
    public void setDoubleKeyCertWithSoftLibByDelay(String path, String suffix, String password, X509Cert sigCert,
                                                   X509Cert encCert) throws PKIException {
        KeyStore ks = load(path, password);
        String alias = aliasOf(sigCert);
        setKey(ks, alias, takePending(ks, alias, password), new X509Cert[]{sigCert}, password);
        try {
            // Certificate-only entry: getJKey on alias+suffix reports 8301 because there is no key
            // to return.
            ks.setCertificateEntry(alias + suffix, certificate(encCert));
        } catch (Exception e) {
            throw new PKIException("8304", "\u4fdd\u5b58\u8bc1\u4e66\u5931\u8d25", e);
        }
        store(ks, path, password);
    }

    /**
     * 导入P7B：私钥取自生成P10时的 .softpri 文件
     */
    public void setKeyCertWithP7b(String path, String password, String priPath, X509Cert cert, String pwd)
            throws PKIException {
        KeyStore ks = load(path, password);
        // pwd decrypts the .softpri file, while password opens the store and, unless
        // UserPrivateKeyPassWord is on, protects the new entry.
        setKey(ks, aliasOf(cert), readEncryptedKey(priPath, pwd), new X509Cert[]{cert}, password);
        store(ks, path, password);
    }

    public void setDoubleKeyCertWithP7b(String path, String suffix, String password, X509Cert sigCert,
                                        X509Cert encCert, String encSessionKey, String sessionKeyAlg,
                                        String encPrivateKey, String pwd, String priPath) throws PKIException {
        KeyStore ks = load(path, password);
        String alias = aliasOf(sigCert);
        // The signing key comes from the .softpri file, so no parked p10_ entry is involved.
        PrivateKey signKey = readEncryptedKey(priPath, pwd);
        setKey(ks, alias, signKey, new X509Cert[]{sigCert}, password);
        // encPrivateKey is the Base64 packet that openRsaEnvelopedKey decrypts with the session
        // key.
        setKey(ks, alias + suffix, openRsaEnvelopedKey(signKey, encSessionKey, sessionKeyAlg, encPrivateKey),
                new X509Cert[]{encCert}, password);
        store(ks, path, password);
    }

    // ================================================================ P10

    /**
     * 生成密钥对及P10（Base64）。SM2时私钥暂存为缓存目录下的 别名.p12；RSA时暂存在证书库中。
     */
    public String genP10RequestWithSoftLib(String path, String password, String subject, String algOid,
                                           int keyBitsLen) throws PKIException {
        // keyBitsLen applies only to RSA; SM2 always uses sm2p256v1.
        KeyPair kp = generateKeyPair(algOid, keyBitsLen);
        // The request is built before anything is saved, so a signing failure leaves no parked key
        // behind.
        String p10 = genP10(subject, kp);
        // Alias from the public key, so the certificate later issued for it maps back to this
        // parked key.
        String alias = aliasOf(kp.getPublic());
        if (isSM2(algOid)) {
            // The SM2 branch ignores path and password: the key goes to the cache directory
            // encrypted with privateKeyPassWord.
            writeEncryptedKey(pendingSM2Path(alias, ".p12"), kp.getPrivate(), privateKeyPassWord);
        } else {
            KeyStore ks = load(path, password);
            // Parked as a p10_ secret entry; load gives an empty store when the file is missing
            // and store then creates the file.
            putPending(ks, alias, kp.getPrivate(), password);
            store(ks, path, password);
        }
        return p10;
    }

    public String genP10Request4UpdateWithSoftLib(String path, String password, String subject, String algOid,
                                                  int keyBitsLen) throws PKIException {
        // Same arguments, so update requests are generated and parked exactly like new ones.
        return genP10RequestWithSoftLib(path, password, subject, algOid, keyBitsLen);
    }

    /**
     * 更新证书的P10：新密钥对，主题沿用原证书（subject为空时）
     */
    public String genUpdatedP10Request(String subject, String algOid, KeyEntry ke, String path, String password)
            throws PKIException {
        String dn = subject;
        // Falls back to the old subject only when subject is null or empty and ke has a
        // certificate; otherwise the given value, possibly null, reaches genP10.
        if ((dn == null || dn.length() == 0) && ke != null && ke.getCert() != null) {
            dn = ke.getCert().getSubject();
        }
        // Key size copied from the old certificate, defaulting to 2048; irrelevant when algOid
        // selects SM2.
        return genP10RequestWithSoftLib(path, password, dn, algOid, keyBitsLen(ke));
    }

    public String genSM2P10RequestWithSoftLib(String path, String subject, String algOid, int keyBitsLen)
            throws PKIException {
        // Forces the SM2 branch of genP10RequestWithSoftLib, where path and the store password are
        // not used.
        return genP10RequestWithSoftLib(path, "", subject, "SM2", keyBitsLen);
    }

    /**
     * 生成P10，私钥加密写到 priPath，公钥摘要别名与口令写到 pubPath
     */
    public String genP10RequestWithSubject(String pubPath, String priPath, String subject, String alias,
                                           String algOid, int keyBitsLen) throws PKIException {
        KeyPair kp = generateKeyPair(algOid, keyBitsLen);
        String p10 = genP10(subject, kp);
        // The same password has to be passed later as pwd or password to the import that reads
        // priPath.
        writeEncryptedKey(priPath, kp.getPrivate(), privateKeyPassWord);
        Properties p = new Properties();
        p.setProperty("alias", aliasOf(kp.getPublic()));
        // The alias here is the salt, so a later check must recompute the digest with the alias
        // read back from this file.
        p.setProperty("password", passwordDigest(aliasOf(kp.getPublic()), privateKeyPassWord));
        try {
            FileOutputStream out = new FileOutputStream(pubPath);
            try {
                // Properties.store writes ISO 8859-1 text preceded by a date comment line.
                p.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new PKIException("8305", "\u4fdd\u5b58\u516c\u94a5\u6587\u4ef6\u5931\u8d25", e);
        }
        return p10;
    }

    // ================================================================ SM2文件

    /**
     * 保存SM2单证书（更新证书）：私钥取生成P10时暂存的 别名.p12（给出keyPair时用其私钥）
     */
    public void setSM2KeyCertWithSoftLib(String jitPath, String cerPath, String password, X509Cert cert,
                                         byte[] encSessKey, JKeyPair keyPair) throws PKIException {
        // File name derived from the certificate's public key, matching what
        // genP10RequestWithSoftLib wrote for the same key pair.
        String pending = pendingSM2Path(aliasOf(cert), ".p12");
        JKey key = keyPair != null ? keyPair.getPrivateKey()
                : toJKey(readEncryptedKey(pending, privateKeyPassWord, password));
        writeSM2(jitPath, cerPath, password, cert, key);
        // The parked file is deleted only when it was used and only after writeSM2 succeeded, so
        // an exception leaves it for another attempt.
        if (keyPair == null) {
            new File(pending).delete();
        }
    }

    /**
     * 保存SM2单证书：私钥取 pfxPath 暂存的私钥，写成同名的 .jit 分段文件
     */
    public void setSM2KeyCertWithSoftLibByDelay(String pfxPath, String cerPath, String password, X509Cert cert)
            throws PKIException {
        // Tries the store password first, then privateKeyPassWord when it differs.
        JKey key = toJKey(readEncryptedKey(pfxPath, password, privateKeyPassWord));
        // The key file path is pfxPath with its extension replaced, e.g. /d/k.p12 gives /d/k.jit.
        writeSM2(replaceSuffix(pfxPath, ".jit"), cerPath, password, cert, key);
    }

    public void setSplitSM2KeyCertByDelay(String jitPath, JKey key, String cerPath, String password, X509Cert cert)
            throws PKIException {
        // Key and paths are used as given; no parked file is read or deleted.
        writeSM2(jitPath, cerPath, password, cert, key);
    }

    /**
     * 保存SM2双证书（更新证书）：签名私钥取暂存的 别名.p12；加密私钥由CA以SM2数字信封下发（GM/T 0009），
     * 用签名私钥解开。
     */
    public void setDoubleSM2KeyCertWithSoftLib(String sceJitPath, String sceCerPath, String dleJitPath,
                                               String dleCerPath, String password, X509Cert sceCert,
                                               X509Cert dleCert, byte[] encSessKey) throws PKIException {
        String pending = pendingSM2Path(aliasOf(sceCert), ".p12");
        // Same password order as setSM2KeyCertWithSoftLib: privateKeyPassWord first, then
        // password.
        PrivateKey signKey = readEncryptedKey(pending, privateKeyPassWord, password);
        writeSM2(sceJitPath, sceCerPath, password, sceCert, toJKey(signKey));
        // Without an envelope only the encryption certificate is written, with no key file at
        // dleJitPath.
        if (encSessKey != null) {
            // signKey must be the EC key read above, since openSM2EnvelopedKey takes its scalar as
            // an ECPrivateKey.
            writeSM2(dleJitPath, dleCerPath, password, dleCert, openSM2EnvelopedKey(signKey, encSessKey));
        } else {
            writeFile(dleCerPath, dleCert.getEncoded());
        }
        // Removed only after every write above succeeded.
        new File(pending).delete();
    }

    public void setDoubleSM2KeyCertWithSoftLibByDelay(String scePfxPath, String sceCerPath, String dlePfxPath,
                                                      String dleCerPath, String password, X509Cert sceCert,
                                                      X509Cert dleCert) throws PKIException {
        // Each source file is opened with the store password first, then privateKeyPassWord;
        // signing keys go to .jit and encryption keys to .doublejit next to their sources.
        writeSM2(replaceSuffix(scePfxPath, ".jit"), sceCerPath, password, sceCert,
                toJKey(readEncryptedKey(scePfxPath, password, privateKeyPassWord)));
        writeSM2(replaceSuffix(dlePfxPath, ".doublejit"), dleCerPath, password, dleCert,
                toJKey(readEncryptedKey(dlePfxPath, password, privateKeyPassWord)));
    }

    public void setSplitDoubleSM2KeyCertWithDelay(JKey sceKey, JKey dleKey, String sceJitPath, String sceCerPath,
                                                  String dleJitPath, String dleCerPath, String password,
                                                  X509Cert sceCert, X509Cert dleCert) throws PKIException {
        // Both keys come from the caller; signing files are written first, so a failure on the
        // second pair leaves the first in place.
        writeSM2(sceJitPath, sceCerPath, password, sceCert, sceKey);
        writeSM2(dleJitPath, dleCerPath, password, dleCert, dleKey);
    }

    /**
     * 导入P7B（SM2单证书）：私钥取自 .softpri 文件
     */
    public void setSM2KeyCertWithP7b(String jitPath, String cerPath, String priPath, X509Cert cert, String password)
            throws PKIException {
        // The single password both decrypts the .softpri file and protects the SM2 files; no
        // second password is tried.
        writeSM2(jitPath, cerPath, password, cert, toJKey(readEncryptedKey(priPath, password)));
    }

    public void setDoubleSM2KeyCertWithP7b(String jitPath, String cerPath, String dleJitPath, String dleCerPath,
                                           String password, X509Cert signCert, X509Cert encCert,
                                           byte[] encPrivateKey, String priPath) throws PKIException {
        PrivateKey signKey = readEncryptedKey(priPath, password);
        // Signing files are written before the envelope is opened, so a bad envelope still leaves
        // them on disk.
        writeSM2(jitPath, cerPath, password, signCert, toJKey(signKey));
        // encPrivateKey is the DER SM2 envelope that openSM2EnvelopedKey parses.
        writeSM2(dleJitPath, dleCerPath, password, encCert, openSM2EnvelopedKey(signKey, encPrivateKey));
    }

    // ================================================================ 内部

    private char[] keyPassword(String storePassword) {
        // Example: after UserPrivateKeyPassWord with privateKeyPassWord "k", each entry uses "k"
        // while the file itself keeps the store password.
        String p = usePrivateKeyPassWord ? privateKeyPassWord : storePassword;
        return (p == null ? "" : p).toCharArray();
    }

    private KeyStore load(String path, String password) throws PKIException {
        try {
            KeyStore ks = KeyStore.getInstance(storeType, BC);
            File f = new File(path);
            // A missing path, or a directory, yields a fresh empty store, so the first write needs
            // no existing file.
            if (f.isFile()) {
                InputStream in = new FileInputStream(f);
                try {
                    // A wrong store password, or a null one (NullPointerException), is reported as
                    // 8300.
                    ks.load(in, password.toCharArray());
                } finally {
                    in.close();
                }
            } else {
                ks.load(null, null);
            }
            return ks;
        } catch (Exception e) {
            throw new PKIException("8300", "\u8bfb\u53d6\u8bc1\u4e66\u5e93\u5931\u8d25", e);
        }
    }

    private void store(KeyStore ks, String path, String password) throws PKIException {
        try {
            // Opening the stream truncates the file, then the whole store is written back.
            FileOutputStream out = new FileOutputStream(path);
            try {
                ks.store(out, password.toCharArray());
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new PKIException("8306", "\u4fdd\u5b58\u8bc1\u4e66\u5e93\u5931\u8d25", e);
        }
    }

    private void setKey(KeyStore ks, String alias, PrivateKey key, X509Cert[] certs, String password)
            throws PKIException {
        try {
            // Chain order is kept; chain[0] has to match key for setKeyEntry to accept it.
            Certificate[] chain = new Certificate[certs.length];
            for (int i = 0; i < certs.length; i++) {
                chain[i] = certificate(certs[i]);
            }
            ks.setKeyEntry(alias, key, keyPassword(password), chain);
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8304", "\u4fdd\u5b58\u8bc1\u4e66\u5931\u8d25", e);
        }
    }

    private void putPending(KeyStore ks, String alias, PrivateKey key, String password) throws PKIException {
        try {
            // PKCS#8 bytes wrapped as a secret key: a PrivateKey entry needs a certificate chain,
            // which doesn't exist yet, while a secret entry accepts a null chain; the algorithm
            // name travels with it for takePending.
            ks.setKeyEntry(PENDING_PREFIX + alias, new SecretKeySpec(key.getEncoded(), key.getAlgorithm()),
                    keyPassword(password), null);
        } catch (Exception e) {
            throw new PKIException("8307", "\u4fdd\u5b58\u79c1\u94a5\u5931\u8d25", e);
        }
    }

    private PrivateKey takePending(KeyStore ks, String alias, String password) throws PKIException {
        try {
            // Looked up with the key password in force now, so toggling UserPrivateKeyPassWord
            // between parking and pickup makes this fail.
            Key k = ks.getKey(PENDING_PREFIX + alias, keyPassword(password));
            if (k == null) {
                throw new PKIException("8308", "\u6ca1\u6709\u4e0e\u8bc1\u4e66\u5339\u914d\u7684\u79c1\u94a5");
            }
            // Removed from the in-memory store before the key is rebuilt; callers persist the
            // removal with their own store call.
            ks.deleteEntry(PENDING_PREFIX + alias);
            // The stored algorithm name (RSA for keys parked by putPending) selects the KeyFactory
            // that turns the PKCS#8 bytes back into a PrivateKey.
            return KeyFactory.getInstance(k.getAlgorithm(), BC).generatePrivate(new PKCS8EncodedKeySpec(k.getEncoded()));
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8308", "\u8bfb\u53d6\u6682\u5b58\u79c1\u94a5\u5931\u8d25", e);
        }
    }

    private static String pendingSM2Path(String alias, String suffix) {
        // Base64 aliases can contain '/', which would act as a path separator, so it becomes '-',
        // e.g. alias "ab/c=" gives CACHEDIR/ab-c=.p12.
        return PNXConfigConstant.CACHEDIR + File.separator + alias.replaceAll("/", "-") + suffix;
    }

    private void writeEncryptedKey(String path, PrivateKey key, String password) throws PKIException {
        try {
            // Fresh 20-byte salt per file, stored in the output so readEncryptedKey can derive the
            // same key.
            byte[] salt = new byte[20];
            random.nextBytes(salt);
            char[] pwd = (password == null ? "" : password).toCharArray();
            javax.crypto.SecretKey pbeKey = SecretKeyFactory.getInstance(PBE_ALG, BC).generateSecret(new PBEKeySpec(pwd));
            Cipher c = Cipher.getInstance(PBE_ALG, BC);
            c.init(Cipher.ENCRYPT_MODE, pbeKey, new PBEParameterSpec(salt, PBE_ITERATIONS));
            // DER EncryptedPrivateKeyInfo: PKCS#12 PBE identifier carrying salt and iteration
            // count, then the encrypted PKCS#8 bytes.
            org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo info = new org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo(
                    new AlgorithmIdentifier(PKCSObjectIdentifiers.pbeWithSHAAnd3_KeyTripleDES_CBC,
                            new PKCS12PBEParams(salt, PBE_ITERATIONS)),
                    c.doFinal(key.getEncoded()));
            writeFile(path, info.getEncoded("DER"));
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8307", "\u4fdd\u5b58\u79c1\u94a5\u5931\u8d25", e);
        }
    }

    private static PrivateKey readEncryptedKey(String path, String password) throws PKIException {
        byte[] data;
        try {
            // Read errors get their own code, 8309, so they stay distinct from decryption
            // failures.
            data = readFile(path);
        } catch (IOException e) {
            throw new PKIException("8309", "\u8bfb\u53d6\u79c1\u94a5\u6587\u4ef6\u5931\u8d25", e);
        }
        try {
            org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo info =
                    org.bouncycastle.asn1.pkcs.EncryptedPrivateKeyInfo.getInstance(data);
            PKCS12PBEParams pbe = PKCS12PBEParams.getInstance(info.getEncryptionAlgorithm().getParameters());
            char[] pwd = (password == null ? "" : password).toCharArray();
            javax.crypto.SecretKey pbeKey = SecretKeyFactory.getInstance(PBE_ALG, BC).generateSecret(new PBEKeySpec(pwd));
            Cipher c = Cipher.getInstance(PBE_ALG, BC);
            // Salt and iteration count come from the file, so files written with another count
            // still decrypt.
            c.init(Cipher.DECRYPT_MODE, pbeKey, new PBEParameterSpec(pbe.getIV(), pbe.getIterations().intValue()));
            byte[] pkcs8 = c.doFinal(info.getEncryptedData());
            return privateKeyFromPkcs8(pkcs8);
        } catch (Exception e) {
            // Any parse, decryption or key-building failure, a wrong password included, becomes
            // 8302.
            throw new PKIException("8302", "\u8bfb\u53d6\u79c1\u94a5\u5931\u8d25\uff0c\u53e3\u4ee4\u9519\u8bef", e);
        }
    }

    private static PrivateKey readEncryptedKey(String path, String password, String other) throws PKIException {
        try {
            // Example: password "a", other "b" reads with "a", retries with "b" on failure and
            // lets the second exception propagate; a read error (8309) triggers the retry too.
            return readEncryptedKey(path, password);
        } catch (PKIException e) {
            if (other == null || other.equals(password)) {
                throw e;
            }
            return readEncryptedKey(path, other);
        }
    }

    private static PrivateKey privateKeyFromPkcs8(byte[] pkcs8) throws Exception {
        org.bouncycastle.asn1.pkcs.PrivateKeyInfo pki = org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(pkcs8);
        // Only the RSA encryption identifier maps to RSA; every other algorithm, SM2 keys
        // included, is rebuilt with the EC KeyFactory.
        String alg = pki.getPrivateKeyAlgorithm().getAlgorithm().getId().equals("1.2.840.113549.1.1.1") ? "RSA" : "EC";
        return KeyFactory.getInstance(alg, BC).generatePrivate(new PKCS8EncodedKeySpec(pkcs8));
    }

    private void writeSM2(String jitPath, String cerPath, String password, X509Cert cert, JKey key)
            throws PKIException {
        try {
            // SMFileTool builds the key data from password, certificate and key, and SmSplitFile
            // writes it for jitPath; only IOException becomes 8310 here.
            SmSplitFile.genAllSm2File(SMFileTool.genSM2FileFromJIT(password, cert, key), jitPath);
        } catch (IOException e) {
            throw new PKIException("8310", "\u4fdd\u5b58SM2\u5bc6\u94a5\u6587\u4ef6\u5931\u8d25", e);
        }
        // Written after the key files, so a failure there leaves no certificate file.
        writeFile(cerPath, cert.getEncoded());
    }

    private KeyPair generateKeyPair(String algOid, int keyBitsLen) throws PKIException {
        try {
            KeyPairGenerator g;
            if (isSM2(algOid)) {
                g = KeyPairGenerator.getInstance("EC", BC);
                // SM2 ignores keyBitsLen: the curve fixes the key size.
                g.initialize(new ECGenParameterSpec("sm2p256v1"), random);
            } else {
                g = KeyPairGenerator.getInstance("RSA", BC);
                // keyBitsLen goes straight to the RSA generator, so an unsupported size surfaces
                // as 8120.
                g.initialize(keyBitsLen, random);
            }
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new PKIException("8120", "\u4ea7\u751f\u5bc6\u94a5\u5bf9\u5931\u8d25", e);
        }
    }

    private static boolean isSM2(String algOid) {
        // Case-insensitive prefix check, e.g. "sm2" or "SM2withSM3" match; otherwise the string
        // must begin with the OID shown; null and everything else select RSA.
        return algOid != null && (algOid.toUpperCase().startsWith("SM2") || algOid.startsWith("1.2.156.10197.1.301"));
    }

    /**
     * P10（Base64）。主题不是DN形式时作为CN。
     */
    private String genP10(String subject, KeyPair kp) throws PKIException {
        try {
            X500Name name;
            try {
                // A subject with '=' after its first character is parsed as a DN, e.g. "CN=a,O=b";
                // anything else, or a DN X500Name rejects, becomes CN=subject, and null becomes
                // CN=null.
                name = subject != null && subject.indexOf('=') > 0 ? new X500Name(subject) : new X500Name("CN=" + subject);
            } catch (IllegalArgumentException e) {
                name = new X500Name("CN=" + subject);
            }
            // Chosen from the key type, not algOid: any non-RSA public key is signed as SM2.
            boolean sm2 = !(kp.getPublic() instanceof java.security.interfaces.RSAPublicKey);
            SubjectPublicKeyInfo spki = SubjectPublicKeyInfo.getInstance(kp.getPublic().getEncoded());
            // Empty attribute set, so the request carries no extensions.
            CertificationRequestInfo info = new CertificationRequestInfo(name, spki, new DERSet());
            Signature s = Signature.getInstance(sm2 ? "SM3withSM2" : "SHA256withRSA", BC);
            s.initSign(kp.getPrivate(), random);
            // The signature covers the DER request info, including the public key being certified.
            s.update(info.getEncoded("DER"));
            AlgorithmIdentifier sigAlg = sm2 ? new AlgorithmIdentifier(SM3_WITH_SM2)
                    : new AlgorithmIdentifier(SHA256_WITH_RSA, DERNull.INSTANCE);
            CertificationRequest req = new CertificationRequest(info, sigAlg, new DERBitString(s.sign()));
            // Returned as plain Base64 of the DER request, with no PEM header lines.
            return new String(Base64.encode(req.getEncoded("DER")));
        } catch (Exception e) {
            throw new PKIException("8311", "\u751f\u6210P10\u5931\u8d25", e);
        }
    }

    private static int keyBitsLen(KeyEntry ke) {
        if (ke != null && ke.getCert() != null) {
            try {
                PublicKey pub = KeyFactory.getInstance("RSA", BC)
                        .generatePublic(new java.security.spec.X509EncodedKeySpec(ke.getCert().getPublicKey().getKey()));
                // Example: a 2048-bit modulus returns 2048; any failure, such as a non-RSA key,
                // falls back to 2048 as well.
                return ((java.security.interfaces.RSAPublicKey) pub).getModulus().bitLength();
            } catch (Exception e) {
                return 2048;
            }
        }
        return 2048;
    }

    /**
     * 别名：公钥（SubjectPublicKeyInfo）SHA1摘要的Base64
     */
    private static String aliasOf(X509Cert cert) throws PKIException {
        // Uses the certificate's public-key bytes, which must be the SubjectPublicKeyInfo encoding
        // for this alias to equal aliasOf(PublicKey) of the same key.
        return aliasOf(cert.getPublicKey().getKey());
    }

    private static String aliasOf(PublicKey key) throws PKIException {
        return aliasOf(key.getEncoded());
    }

    private static String aliasOf(byte[] spki) throws PKIException {
        try {
            // SHA-1 over the whole DER SubjectPublicKeyInfo; a digest failure becomes 8121.
            return new String(Base64.encode(MessageDigest.getInstance("SHA-1").digest(spki)));
        } catch (Exception e) {
            throw new PKIException("8121", "\u6458\u8981\u5931\u8d25", e);
        }
    }

    /**
     * .softpub 记录的口令摘要：以别名为盐、与私钥PBE同样迭代次数的PBKDF2（HMAC-SHA256）的Base64，口令本身不落盘
     */
    public static String passwordDigest(String alias, String password) {
        // Deterministic for a given alias and password, so comparing two digests checks a
        // password; a null alias throws NullPointerException.
        PKCS5S2ParametersGenerator g = new PKCS5S2ParametersGenerator(new SHA256Digest());
        g.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes((password == null ? "" : password).toCharArray()),
                alias.getBytes(StandardCharsets.UTF_8), PBE_ITERATIONS);
        // 256 bits requested, so 32 derived bytes are Base64-encoded.
        return new String(Base64.encode(((KeyParameter) g.generateDerivedParameters(256)).getKey()));
    }

    private static Certificate certificate(X509Cert cert) throws Exception {
        // Parsed through BC from the DER bytes, so the keystore receives a JCA Certificate.
        return CertificateFactory.getInstance("X.509", BC).generateCertificate(new ByteArrayInputStream(cert.getEncoded()));
    }

    private static PrivateKey privateKey(JKey key) throws PKIException {
        try {
            // JKey bytes must be PKCS#8; anything else becomes 8312.
            return privateKeyFromPkcs8(key.getKey());
        } catch (Exception e) {
            throw new PKIException("8312", "\u79c1\u94a5\u683c\u5f0f\u9519\u8bef", e);
        }
    }

    private static JKey toJKey(PrivateKey key) {
        String type;
        if (key instanceof java.security.interfaces.RSAPrivateKey) {
            type = JKey.RSA_PRV_KEY;
        } else if (key instanceof java.security.interfaces.ECPrivateKey) {
            type = JKey.SM2_PRV_KEY;
        } else {
            type = key.getAlgorithm();
        }
        // RSA and EC keys get the JKey type constants, any other key its JCA algorithm name; the
        // bytes are the key's getEncoded form, PKCS#8 for these keys.
        return new JKey(type, key.getEncoded());
    }

    /**
     * RSA数字信封中的加密私钥：签名私钥解开会话密钥（PKCS#1），会话密钥（ECB）解开私钥（PKCS#8或PKCS#1）
     */
    private static PrivateKey openRsaEnvelopedKey(PrivateKey signKey, String encSessionKey, String sessionKeyAlg,
                                                  String encPacket) throws PKIException {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding", BC);
            rsa.init(Cipher.DECRYPT_MODE, signKey);
            // Session key and packet both arrive Base64-encoded; the session key is RSA
            // PKCS#1-encrypted to the signing key.
            byte[] sessionKey = rsa.doFinal(Base64.decode(encSessionKey));
            String alg = symAlg(sessionKeyAlg);
            // ECB with PKCS7 padding; the session key length has to suit the chosen cipher, e.g.
            // 16 bytes for SM4.
            Cipher sym = Cipher.getInstance(alg + "/ECB/PKCS7Padding", BC);
            sym.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey, alg));
            byte[] der = sym.doFinal(Base64.decode(encPacket));
            try {
                // PKCS#8 is tried first.
                return privateKeyFromPkcs8(der);
            } catch (Exception notPkcs8) {
                // Fallback: the bytes are read as a bare PKCS#1 RSAPrivateKey and rebuilt from its
                // CRT components.
                RSAPrivateKey k = RSAPrivateKey.getInstance(der);
                return KeyFactory.getInstance("RSA", BC).generatePrivate(
                        new java.security.spec.RSAPrivateCrtKeySpec(k.getModulus(), k.getPublicExponent(),
                                k.getPrivateExponent(), k.getPrime1(), k.getPrime2(), k.getExponent1(),
                                k.getExponent2(), k.getCoefficient()));
            }
        } catch (Exception e) {
            throw new PKIException("8313", "\u89e3\u5f00\u52a0\u5bc6\u79c1\u94a5\u5931\u8d25", e);
        }
    }

    private static String symAlg(String sessionKeyAlg) {
        String a = sessionKeyAlg == null ? "" : sessionKeyAlg.toUpperCase();
        // Example: "SM4-ECB" or "sms4" give SM4 and "AES128" gives AES; SM4 is checked first, so a
        // name containing both picks SM4, and null or unrecognised names fall back to DESede.
        if (a.contains("SM4") || a.contains("SMS4")) {
            return "SM4";
        }
        if (a.contains("AES")) {
            return "AES";
        }
        if (a.contains("RC4")) {
            return "RC4";
        }
        return "DESede";
    }

    /**
     * SM2数字信封中的加密私钥（GM/T 0009 SM2EnvelopedKey：对称算法、SM2加密的对称密钥、加密公钥、
     * 对称加密的私钥）
     */
    private static JKey openSM2EnvelopedKey(PrivateKey signKey, byte[] enveloped) throws PKIException {
        try {
            // Element 1 holds the SM2 ciphertext as a SEQUENCE of x, y, hash and ciphertext, that
            // is C1's coordinates, C3 and C2.
            ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(enveloped));
            ASN1Sequence cipher = ASN1Sequence.getInstance(seq.getObjectAt(1));
            // Coordinates forced to 32 bytes each, dropping the sign byte an ASN.1 integer can
            // carry, e.g. 33 bytes with a leading 0x00 become 32.
            byte[] x = BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(cipher.getObjectAt(0)).getValue());
            byte[] y = BigIntegers.asUnsignedByteArray(32, ASN1Integer.getInstance(cipher.getObjectAt(1)).getValue());
            byte[] c3 = ASN1OctetString.getInstance(cipher.getObjectAt(2)).getOctets();
            byte[] c2 = ASN1OctetString.getInstance(cipher.getObjectAt(3)).getOctets();
            ByteArrayOutputStream c1c3c2 = new ByteArrayOutputStream();
            // 0x04 marks an uncompressed point, so C1 is 65 bytes; C3 then C2 follow to match the
            // C1C3C2 engine mode.
            c1c3c2.write(4);
            c1c3c2.write(x);
            c1c3c2.write(y);
            c1c3c2.write(c3);
            c1c3c2.write(c2);

            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(spec.getCurve(), spec.getG(), spec.getN(), spec.getH());
            // Only the signing key's scalar is used, which must be a key on sm2p256v1.
            BigInteger d = ((java.security.interfaces.ECPrivateKey) signKey).getS();
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(false, new ECPrivateKeyParameters(d, domain));
            byte[] out = c1c3c2.toByteArray();
            // The first 16 bytes of the recovered symmetric key serve as the SM4 key.
            byte[] symKey = engine.processBlock(out, 0, out.length);

            // Element 3 carries the encrypted private key as a BIT STRING.
            byte[] encPrv = DERBitString.getInstance(seq.getObjectAt(3)).getBytes();
            // NoPadding, so the ciphertext length must be a multiple of 16 bytes.
            Cipher sm4 = Cipher.getInstance("SM4/ECB/NoPadding", BC);
            sm4.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(symKey, 16), "SM4"));
            byte[] raw = sm4.doFinal(encPrv);
            // When the plaintext exceeds 32 bytes only its last 32 form the scalar, e.g. bytes 32
            // to 63 of a 64-byte block; shorter plaintext is used whole.
            BigInteger encD = new BigInteger(1, raw.length > 32 ? Arrays.copyOfRange(raw, raw.length - 32, raw.length) : raw);
            PrivateKey k = KeyFactory.getInstance("EC", BC).generatePrivate(new ECPrivateKeySpec(encD, spec));
            // Built with the sm2p256v1 spec, so the JKey holds PKCS#8 bytes that
            // privateKeyFromPkcs8 reads back through the EC factory.
            return new JKey(JKey.SM2_PRV_KEY, k.getEncoded());
        } catch (Exception e) {
            throw new PKIException("8313", "\u89e3\u5f00\u52a0\u5bc6\u79c1\u94a5\u5931\u8d25", e);
        }
    }

    private static String replaceSuffix(String path, String suffix) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // Only a dot after the last '/' counts as an extension, e.g. /d/k.p12 gives /d/k.jit but
        // /a.b/c gives /a.b/c.jit.
        return (dot > slash ? path.substring(0, dot) : path) + suffix;
    }

    private static void writeFile(String path, byte[] data) throws PKIException {
        try {
            // Overwrites any existing file; failures share code 8310 with writeSM2.
            FileOutputStream out = new FileOutputStream(path);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new PKIException("8310", "\u5199\u6587\u4ef6\u5931\u8d25", e);
        }
    }

    /**
     * Reads the whole file into memory in 4 KB chunks; unlike the private helpers it is public and
     * throws the raw IOException.
     */
    public static byte[] readFile(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
