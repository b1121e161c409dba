/*
 * Wraps a certificate parsed by Bouncy Castle's Certificate from DER or Base64 text with optional
 * PEM lines, and exposes its fields, encodings, public key and a signature check. All three
 * constructors pass bytes to init, which sets the single cert field that every accessor reads.
 * Conversion to and from this project's X509CertificateStructure goes through the DER encoding.
 * verify rebuilds the issuer key from a JKey and checks the signature over the to-be-signed bytes.
 */
package cn.com.talvevo.ida.util.pki.cert;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.asn1.ASN1InputStream;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509CertificateStructure;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Session;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Date;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;

/**
 * X.509证书。DER或Base64（可带PEM头）编码均可读入；解析由Bouncy Castle完成。
 */
public class X509Cert {
    /**
     * Maps signature algorithm OID strings to JCA names for getSignatureAlgName; an OID missing
     * here is returned in dotted form. Filled once in the static block and only read afterwards.
     */
    private static final java.util.Map SIG_ALG_NAMES = new java.util.HashMap();
    static {
        SIG_ALG_NAMES.put("1.2.840.113549.1.1.4", "MD5withRSA");
        SIG_ALG_NAMES.put("1.2.840.113549.1.1.5", "SHA1withRSA");
        SIG_ALG_NAMES.put("1.2.840.113549.1.1.14", "SHA224withRSA");
        SIG_ALG_NAMES.put("1.2.840.113549.1.1.11", "SHA256withRSA");
        SIG_ALG_NAMES.put("1.2.840.113549.1.1.12", "SHA384withRSA");
        SIG_ALG_NAMES.put("1.2.840.113549.1.1.13", "SHA512withRSA");
        SIG_ALG_NAMES.put("1.2.156.10197.1.501", "SM3withSM2");
        SIG_ALG_NAMES.put("1.2.840.10045.4.1", "SHA1withECDSA");
        SIG_ALG_NAMES.put("1.2.840.10045.4.3.2", "SHA256withECDSA");
        SIG_ALG_NAMES.put("1.2.840.10040.4.3", "SHA1withDSA");
    }

    /**
     * Set only by init; a constructor that returns normally always leaves it non-null.
     */
    private Certificate cert;

    public X509Cert(byte[] data) throws PKIException {
        init(data);
    }

    public X509Cert(InputStream in) throws PKIException {
        try {
            // The whole stream is read in 4096-byte chunks and then closed in finally, even on
            // failure, so callers must not reuse it. A read error becomes PKIException code 8171;
            // a close error is ignored.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            init(bos.toByteArray());
        } catch (IOException e) {
            throw new PKIException("8171", "\u8bfb\u53d6\u8bc1\u4e66\u5931\u8d25", e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // 忽略
            }
        }
    }

    /** The structure is already parsed, so a failure here is a broken structure, not bad input. */
    public X509Cert(X509CertificateStructure certStructure) {
        try {
            // The structure's DER encoding goes through the same init path; a PKIException is
            // rethrown unchecked.
            init(certStructure.getDEREncoded());
        } catch (PKIException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void init(byte[] data) throws PKIException {
        // Null or empty input fails with code 8171 before any decoding.
        if (data == null || data.length == 0) {
            throw new PKIException("8171", "\u8bc1\u4e66\u6570\u636e\u4e3a\u7a7a");
        }
        try {
            byte[] der = data;
            // A first byte of 0x30 (the SEQUENCE tag) means DER; anything else is treated as text.
            // ISO-8859-1 maps each byte to one char, PEM boundary lines and all whitespace are
            // stripped, and the rest is Base64-decoded. Example: PEM text starts with '-' (0x2D),
            // so it takes the text path.
            if ((data[0] & 0xff) != 0x30) {
                String s = new String(data, "ISO-8859-1")
                        .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
                der = Base64.decode(s);
            }
            cert = Certificate.getInstance(der);
        } catch (Exception e) {
            throw new PKIException("8171", "\u89e3\u6790\u8bc1\u4e66\u5931\u8d25", e);
        }
    }

    public X509CertificateStructure getCertStructure() {
        try {
            // Re-encodes and reparses on every call, so each call returns a new structure.
            return X509CertificateStructure.getInstance(new ASN1InputStream(cert.getEncoded("DER")).readObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] getEncoded() throws PKIException {
        try {
            return cert.getEncoded("DER");
        } catch (IOException e) {
            throw new PKIException("8171", "\u8bc1\u4e66\u7f16\u7801\u5931\u8d25", e);
        }
    }

    public byte[] getTBSCertificate() {
        try {
            // These are the exact bytes verify feeds to the signature check.
            return cert.getTBSCertificate().getEncoded("DER");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getVersion() {
        // Comes from Bouncy Castle and is 1-based, like TBSCertificateStructure.getVersion.
        return cert.getVersionNumber();
    }

    public BigInteger getSerialNumber() {
        return cert.getSerialNumber().getValue();
    }

    /** 十六进制大写序列号 */
    public String getStringSerialNumber() {
        // BigInteger.toByteArray adds a zero byte when the top bit is set; the regex removes one
        // leading "00" only when a character follows it. Example: serial 0x80 gives bytes 00 80,
        // text "0080", result "80"; serial 0 stays "00".
        return new String(Hex.encode(cert.getSerialNumber().getValue().toByteArray())).toUpperCase()
                .replaceFirst("^00(?=.)", "");
    }

    public String getSubject() {
        // Uses the name's default toString form from Bouncy Castle.
        return cert.getSubject().toString();
    }

    public String getIssuer() {
        return cert.getIssuer().toString();
    }

    public Date getNotBefore() {
        return cert.getStartDate().getDate();
    }

    public Date getNotAfter() {
        return cert.getEndDate().getDate();
    }

    public String getSignatureAlgName() {
        // Unmapped OIDs come back as the dotted OID string.
        String oid = getSignatureAlgOID();
        String name = (String) SIG_ALG_NAMES.get(oid);
        return name != null ? name : oid;
    }

    public String getSignatureAlgOID() {
        return cert.getSignatureAlgorithm().getAlgorithm().getId();
    }

    /** 公钥：类型 + SubjectPublicKeyInfo的DER编码 */
    public JKey getPublicKey() {
        SubjectPublicKeyInfo spki = cert.getSubjectPublicKeyInfo();
        // The type follows the algorithm OID: RSA encryption gives RSA, EC with SM2 curve
        // parameters gives SM2, other EC gives ECDSA, DSA gives DSA, and anything else gives the
        // dotted OID. The key bytes are the whole SubjectPublicKeyInfo DER, the form verify feeds
        // to X509EncodedKeySpec.
        ASN1ObjectIdentifier alg = spki.getAlgorithm().getAlgorithm();
        String type;
        if (alg.equals(PKCSObjectIdentifiers.rsaEncryption)) {
            type = JKey.RSA_PUB_KEY;
        } else if (alg.equals(X9ObjectIdentifiers.id_ecPublicKey)) {
            // The comparison is called on the constant, so absent parameters simply yield ECDSA.
            if (GMObjectIdentifiers.sm2p256v1.equals(spki.getAlgorithm().getParameters())) {
                type = JKey.SM2_PUB_KEY;
            } else {
                type = JKey.ECDSA_PUB_KEY;
            }
        } else if (alg.equals(X9ObjectIdentifiers.id_dsa)) {
            type = JKey.DSA_PUB_KEY;
        } else {
            type = alg.getId();
        }
        try {
            return new JKey(type, spki.getEncoded("DER"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 用颁发者公钥验证本证书签名（session仅表明调用方所用的密码设备，验证在软件中完成） */
    public boolean verify(JKey issuerPubKey, Session session) throws PKIException {
        try {
            // The provider instance is passed directly and never registered globally. The key
            // factory comes from keyAlgorithm and the signature algorithm is named by the
            // certificate's own OID. A mismatched signature returns false, while bad key bytes, an
            // unknown algorithm or any other exception become PKIException code 8172.
            java.security.Provider bc = new BouncyCastleProvider();
            PublicKey key = java.security.KeyFactory.getInstance(keyAlgorithm(issuerPubKey.getKeyType()), bc)
                    .generatePublic(new java.security.spec.X509EncodedKeySpec(issuerPubKey.getKey()));
            Signature sig = Signature.getInstance(cert.getSignatureAlgorithm().getAlgorithm().getId(), bc);
            sig.initVerify(key);
            sig.update(getTBSCertificate());
            // The signature is taken as the raw octets of the certificate's signature bit string.
            return sig.verify(cert.getSignature().getOctets());
        } catch (Exception e) {
            throw new PKIException("8172", "\u9a8c\u8bc1\u8bc1\u4e66\u7b7e\u540d\u5931\u8d25", e);
        }
    }

    private static String keyAlgorithm(String keyType) {
        // Only the prefix matters: types starting with RSA or DSA map to those names, and every
        // other type, including null, maps to EC.
        if (keyType != null && keyType.startsWith("RSA")) {
            return "RSA";
        }
        if (keyType != null && keyType.startsWith("DSA")) {
            return "DSA";
        }
        return "EC";
    }
}
