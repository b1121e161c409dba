/*
 * Builds and checks PKCS#7 SignedData with BouncyCastle ASN.1 classes. sign signs the raw data
 * with the keystore session, then wraps the signature, the signer certificate and, unless
 * detached, the data into DER-encoded SignedData, using SM2 identifiers and SM3 for SM2
 * certificates. verify parses such a structure, finds the signer certificate by issuer and serial
 * number, optionally checks a messageDigest attribute, and verifies with a software crypto
 * session. DIGESTS maps digest names to identifiers in both directions, and certEntry keeps the
 * certificate of the last successful call.
 */
package cn.com.talvevo.mctk.process;

import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.exception.MCTKException;
import cn.com.talvevo.mctk.log.config.MLog;
import cn.com.talvevo.pnxclient.PNXClientSupport;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.util.CommonUtil;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;

/**
 * PKCS#7签名（SignedData）。签名类型 ATTACH（默认，带原文）或 DETACH（不带原文）；RSA证书按摘要算法
 * （默认SHA1）签名，SM2证书用SM3withSM2并使用国密PKCS#7对象标识。未给别名时用证书库中的第一个证书。
 */
public class PKCS7Signer extends PNXClientSupport {

    private static final String P7_DATA = "1.2.840.113549.1.7.1";
    private static final String P7_SIGNED_DATA = "1.2.840.113549.1.7.2";
    private static final String SM2_DATA = "1.2.156.10197.6.1.4.2.1";
    private static final String SM2_SIGNED_DATA = "1.2.156.10197.6.1.4.2.2";
    private static final String RSA = "1.2.840.113549.1.1.1";
    private static final String SM2 = "1.2.156.10197.1.301.1";

    /**
     * Pairs searched linearly by digestOid (by name) and digestName (by identifier). Names must be
     * upper case without hyphens to match.
     */
    private static final String[][] DIGESTS = {
            {"SHA1", "1.3.14.3.2.26"},
            {"SHA224", "2.16.840.1.101.3.4.2.4"},
            {"SHA256", "2.16.840.1.101.3.4.2.1"},
            {"SHA384", "2.16.840.1.101.3.4.2.2"},
            {"SHA512", "2.16.840.1.101.3.4.2.3"},
            {"MD5", "1.2.840.113549.2.5"},
            {"SM3", "1.2.156.10197.1.401"}};

    /**
     * Compared case-insensitively with "DETACH"; any other value, including null, embeds the data.
     */
    private String signType = "ATTACH";

    private String digestAlg = "SHA1";

    private String certPwd;

    private String tempdir;

    private String xslt;

    private CertEntry certEntry;

    public PKCS7Signer() {
    }

    /**
     * @param tempdir 解压临时路径,服务商自定义参数
     * @param xslt    模板.xsl名,服务商自定义参数
     */
    public PKCS7Signer(String tempdir, String xslt) {
        this.tempdir = tempdir;
        this.xslt = xslt;
    }

    /**
     * @param signType ATTACH 带原文，DETACH 不带原文
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setDigestAlg(String digestAlg) {
        this.digestAlg = digestAlg;
    }

    public void setCertPwd(String certPwd) {
        this.certPwd = certPwd;
    }

    /**
     * 最近一次签名或验签所用证书的信息
     */
    public CertEntry getCertEntry() {
        return certEntry;
    }

    public byte[] sign(byte[] data) throws MCTKException {
        return sign(data, null);
    }

    /**
     * 用别名对应的证书和私钥对原文做PKCS#7签名，返回DER编码
     */
    public byte[] sign(byte[] data, String alias) throws MCTKException {
        if (data == null) {
            throw new MCTKException("C0200037", "\u539f\u6587\u4e3a\u7a7a");
        }
        try {
            if (alias == null) {
                alias = defaultAlias();
            }
            // Mirrors PKCS1Signer.loadKeyEntry: an entry without a private key raises C0200004.
            KeyEntry keyEntry = queryKeyEntry(alias, certPwd);
            if (keyEntry == null || keyEntry.getKey() == null) {
                throw new MCTKException("C0200004", "\u65e0\u8bc1\u4e66");
            }
            if (keyEntry.getAilas() == null) {
                keyEntry.setAilas(alias);
            }
            X509Cert cert = keyEntry.getCert();
            boolean sm2 = CommonUtil.isSM2Cert(cert);
            // SM2 always uses SM3 whatever digestAlg says. For RSA, "sha-256" becomes "SHA256",
            // which maps to its DIGESTS identifier and to the mechanism "SHA256withRSAEncryption".
            String digest = sm2 ? "SM3" : digestAlg.toUpperCase().replace("-", "");
            String digestOid = digestOid(digest);
            // Checked before signing, so an unsupported name like "SHA3-256" (normalized to
            // "SHA3256", absent from DIGESTS) fails with C0200006 without using the key.
            if (digestOid == null) {
                throw new MCTKException("C0200006", "\u4e0d\u652f\u6301\u7684\u6458\u8981\u7b97\u6cd5: " + digestAlg);
            }
            Session session = keyStoreHandler.getSession();
            // The data itself is signed, not a set of attributes, which is why the SignerInfo
            // below carries no authenticated attributes.
            byte[] signature = session.sign(
                    new Mechanism(digest + "with" + (sm2 ? "SM2" : "RSA") + "Encryption"), keyEntry.getKey(), data);

            // The certificate is re-parsed as a BouncyCastle structure. It supplies the issuer and
            // serial for the SignerInfo and is the only entry in the certificates set.
            Certificate c = Certificate.getInstance(cert.getEncoded());
            AlgorithmIdentifier digestAlgId = new AlgorithmIdentifier(new ASN1ObjectIdentifier(digestOid), DERNull.INSTANCE);
            // Version 1 SignerInfo identified by issuer and serial. Both attribute sets are null
            // and the encrypted digest is the raw signature bytes.
            SignerInfo signerInfo = new SignerInfo(new ASN1Integer(1),
                    new IssuerAndSerialNumber(c.getIssuer(), c.getSerialNumber().getValue()),
                    digestAlgId, (ASN1Set) null,
                    new AlgorithmIdentifier(new ASN1ObjectIdentifier(sm2 ? SM2 : RSA), DERNull.INSTANCE),
                    new DEROctetString(signature), (ASN1Set) null);
            // DETACH leaves the inner content absent, so verify then needs the data passed in.
            ContentInfo content = new ContentInfo(new ASN1ObjectIdentifier(sm2 ? SM2_DATA : P7_DATA),
                    "DETACH".equalsIgnoreCase(signType) ? null : new DEROctetString(data));
            SignedData signedData = new SignedData(new ASN1Integer(1), new DERSet(digestAlgId), content, new DERSet(c),
                    (ASN1Set) null, new DERSet(signerInfo));
            ContentInfo p7 = new ContentInfo(new ASN1ObjectIdentifier(sm2 ? SM2_SIGNED_DATA : P7_SIGNED_DATA),
                    signedData);
            certEntry = PKCS1Signer.toCertEntry(keyEntry);
            return p7.getEncoded("DER");
        } catch (MCTKException e) {
            throw e;
        } catch (Exception e) {
            MLog.e("PKCS7Signer", "sign", e);
            throw new MCTKException("C0200006", e);
        }
    }

    /**
     * 验证PKCS#7签名。带原文的签名 originalData 可为null；不带原文的签名须给出原文。
     */
    public boolean verify(byte[] p7Data, byte[] originalData) throws MCTKException {
        if (p7Data == null) {
            throw new MCTKException("C0200038", "\u7b7e\u540d\u6570\u636e\u4e3a\u7a7a");
        }
        try {
            ContentInfo p7 = ContentInfo.getInstance(ASN1Primitive.fromByteArray(p7Data));
            SignedData signedData = SignedData.getInstance(p7.getContent());
            // A caller-supplied original takes precedence over any embedded content. The embedded
            // data is read only when none is given.
            byte[] data = originalData;
            ASN1Encodable content = signedData.getContentInfo().getContent();
            if (data == null) {
                if (content == null) {
                    throw new MCTKException("C0200038", "\u539f\u6587\u4e3a\u7a7a");
                }
                data = ASN1OctetString.getInstance(content).getOctets();
            }
            // Only the first SignerInfo is checked. An empty set throws, and that is reported as
            // C0200038.
            SignerInfo signerInfo = SignerInfo.getInstance(signedData.getSignerInfos().getObjectAt(0));
            X509Cert signerCert = findSignerCert(signedData, signerInfo);
            if (signerCert == null) {
                throw new MCTKException("C0200038", "\u672a\u627e\u5230\u7b7e\u540d\u8bc1\u4e66");
            }
            // An identifier missing from DIGESTS throws C0200038 here. The mechanism is built from
            // this name and the certificate's key type, not from the SignerInfo's encryption
            // algorithm field.
            String digest = digestName(signerInfo.getDigestAlgorithm().getAlgorithm().getId());
            boolean sm2 = CommonUtil.isSM2Cert(signerCert);
            byte[] signed = data;
            ASN1Set attrs = signerInfo.getAuthenticatedAttributes();
            // A software session is used, so verification does not touch the keystore handler.
            Session session = JCrypto.getInstance().openSession(JCrypto.JSOFT_LIB);
            // Signatures from sign carry no attributes, so for those the raw data is verified
            // directly.
            if (attrs != null) {
                byte[] hash = session.digest(new Mechanism(digest), data);
                boolean match = false;
                // The loop does not stop at a match, so with several messageDigest attributes the
                // last one decides. With none at all, match stays false and verify returns false.
                for (int i = 0; i < attrs.size(); i++) {
                    Attribute a = Attribute.getInstance(attrs.getObjectAt(i));
                    if (PKCSObjectIdentifiers.pkcs_9_at_messageDigest.equals(a.getAttrType())) {
                        match = java.util.Arrays.equals(hash,
                                ASN1OctetString.getInstance(a.getAttrValues().getObjectAt(0)).getOctets());
                    }
                }
                if (!match) {
                    certEntry = null;
                    return false;
                }
                // When attributes are present, the signature covers their DER encoding as a SET,
                // not the data. The data is bound only through the digest compared above.
                signed = attrs.getEncoded("DER");
            }
            boolean ok = session.verifySign(
                    new Mechanism(digest + "with" + (sm2 ? "SM2" : "RSA") + "Encryption"),
                    signerCert.getPublicKey(), signed, signerInfo.getEncryptedDigest().getOctets());
            if (ok) {
                KeyEntry ke = new KeyEntry();
                ke.setCert(signerCert);
                certEntry = PKCS1Signer.toCertEntry(ke);
            } else {
                certEntry = null;
            }
            return ok;
        } catch (MCTKException e) {
            throw e;
        } catch (Exception e) {
            MLog.e("PKCS7Signer", "verify", e);
            throw new MCTKException("C0200038", e);
        }
    }

    /**
     * Matches on both issuer name and serial number. Returns null when no certificates are
     * included or none match, which verify reports as C0200038.
     */
    private static X509Cert findSignerCert(SignedData signedData, SignerInfo signerInfo) throws Exception {
        ASN1Set certs = signedData.getCertificates();
        if (certs == null) {
            return null;
        }
        IssuerAndSerialNumber isn = signerInfo.getIssuerAndSerialNumber();
        for (int i = 0; i < certs.size(); i++) {
            Certificate c = Certificate.getInstance(certs.getObjectAt(i));
            if (isn.getName().equals(c.getIssuer())
                    && isn.getCertificateSerialNumber().getValue().equals(c.getSerialNumber().getValue())) {
                return new X509Cert(c.getEncoded("DER"));
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match, so callers normalize the name first. Returns null for unknown
     * names and leaves the error to sign.
     */
    private static String digestOid(String name) {
        for (String[] d : DIGESTS) {
            if (d[0].equals(name)) {
                return d[1];
            }
        }
        return null;
    }

    /**
     * Reverse lookup. Unlike digestOid it throws, so verify stops on an unknown identifier.
     */
    private static String digestName(String oid) throws MCTKException {
        for (String[] d : DIGESTS) {
            if (d[1].equals(oid)) {
                return d[0];
            }
        }
        throw new MCTKException("C0200038", "\u4e0d\u652f\u6301\u7684\u6458\u8981\u7b97\u6cd5: " + oid);
    }
}
