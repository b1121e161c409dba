/*
 * Reads and builds PKCS#10 certificate requests with Bouncy Castle ASN.1 types. load keeps the
 * parsed request for getPubKey, which must therefore come after it. Generation encodes the request
 * info, has the Session sign those DER bytes with the caller's private key, then attaches the
 * algorithm identifier derived from the same name and returns the whole request Base64-encoded.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.util.encoders.Base64;

/**
 * PKCS#10证书请求：解析，以及用会话（私钥可在硬件设备中）签名生成
 */
public class PKCS10 {
    private Session session;

    /**
     * Null until load succeeds; getPubKey on a null request fails inside its try and is reported
     * as 8160.
     */
    private CertificationRequest request;

    public PKCS10(Session session) {
        this.session = session;
    }

    /**
     * 读入证书请求，DER或Base64（可带PEM头）编码
     */
    public void load(byte[] data) throws PKIException {
        try {
            // toDER reads the first byte, so null or empty input also ends up as an 8160 error
            // here.
            request = CertificationRequest.getInstance(P7B.toDER(data));
        } catch (Exception e) {
            throw new PKIException("8160", "\u89e3\u6790\u8bc1\u4e66\u8bf7\u6c42\u5931\u8d25", e);
        }
    }

    /**
     * 证书请求中的公钥：类型 + SubjectPublicKeyInfo的DER编码
     */
    public JKey getPubKey() throws PKIException {
        try {
            SubjectPublicKeyInfo spki = request.getCertificationRequestInfo().getSubjectPublicKeyInfo();
            ASN1ObjectIdentifier alg = spki.getAlgorithm().getAlgorithm();
            String type;
            if (alg.equals(PKCSObjectIdentifiers.rsaEncryption)) {
                type = JKey.RSA_PUB_KEY;
            } else if (alg.equals(X9ObjectIdentifiers.id_ecPublicKey)) {
                // An EC key counts as SM2 only when its parameters are the sm2p256v1 named-curve
                // OID; any other curve, or explicit parameters, gives ECDSA_Public.
                type = GMObjectIdentifiers.sm2p256v1.equals(spki.getAlgorithm().getParameters())
                        ? JKey.SM2_PUB_KEY : JKey.ECDSA_PUB_KEY;
            } else if (alg.equals(X9ObjectIdentifiers.id_dsa)) {
                type = JKey.DSA_PUB_KEY;
            } else {
                // Unmapped algorithms keep their dotted OID as the type, which SoftSession's
                // keyAlgorithm would treat as EC.
                type = alg.getId();
            }
            // The key bytes are the full SubjectPublicKeyInfo DER, the form SoftSession.publicKey
            // parses.
            return new JKey(type, spki.getEncoded("DER"));
        } catch (Exception e) {
            throw new PKIException("8160", "\u53d6\u8bc1\u4e66\u8bf7\u6c42\u516c\u94a5\u5931\u8d25", e);
        }
    }

    /**
     * 生成Base64编码的证书请求
     *
     * @param signAlg    签名算法，如 SHA1withRSAEncryption、SHA256withRSAEncryption、SM3withSM2Encryption
     * @param subject    主题，如 CN=张三,O=xx,C=CN
     * @param pubKey     公钥（SubjectPublicKeyInfo的DER编码）
     * @param attributes 请求属性，可为null
     * @param priKey     签名私钥
     */
    public byte[] generateCertificationRequestData_B64(String signAlg, String subject, JKey pubKey,
            cn.com.talvevo.ida.util.pki.asn1.ASN1Set attributes, JKey priKey) throws PKIException {
        try {
            // The project's own ASN1Set is bridged to Bouncy Castle by a DER round-trip; null
            // gives an empty attribute SET.
            ASN1Set attrs = attributes == null ? new DERSet()
                    : ASN1Set.getInstance(attributes.getEncoded("DER"));
            CertificationRequestInfo info = new CertificationRequestInfo(new X500Name(subject),
                    SubjectPublicKeyInfo.getInstance(pubKey.getKey()), attrs);
            // The session signs the DER of the request info; for SoftSession the name loses any
            // Encryption suffix before reaching the provider.
            byte[] signature = session.sign(new Mechanism(signAlg), priKey, info.getEncoded("DER"));
            // signatureAlgorithm is evaluated only after signing, so an unsupported name is
            // reported as 8125 after the signature was computed.
            CertificationRequest req = new CertificationRequest(info, signatureAlgorithm(signAlg),
                    new DERBitString(signature));
            return Base64.encode(req.getEncoded("DER"));
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8161", "\u751f\u6210\u8bc1\u4e66\u8bf7\u6c42\u5931\u8d25", e);
        }
    }

    private static AlgorithmIdentifier signatureAlgorithm(String signAlg) throws PKIException {
        // Matching is by upper-cased prefix, e.g. SHA256withRSAEncryption becomes
        // SHA256WITHRSAENCRYPTION and hits the SHA256WITHRSA branch.
        String u = signAlg.toUpperCase();
        if (u.startsWith("SM3WITHSM2")) {
            // The SM2 identifier carries no parameters, while the RSA identifiers below carry an
            // explicit NULL.
            return new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3);
        }
        String oid;
        if (u.startsWith("MD5WITHRSA")) {
            oid = "1.2.840.113549.1.1.4";
        } else if (u.startsWith("SHA1WITHRSA")) {
            oid = "1.2.840.113549.1.1.5";
        } else if (u.startsWith("SHA224WITHRSA")) {
            oid = "1.2.840.113549.1.1.14";
        } else if (u.startsWith("SHA256WITHRSA")) {
            oid = "1.2.840.113549.1.1.11";
        } else if (u.startsWith("SHA384WITHRSA")) {
            oid = "1.2.840.113549.1.1.12";
        } else if (u.startsWith("SHA512WITHRSA")) {
            oid = "1.2.840.113549.1.1.13";
        } else {
            throw new PKIException("8125", "\u4e0d\u652f\u6301\u7684\u7b7e\u540d\u7b97\u6cd5 " + signAlg);
        }
        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(oid), DERNull.INSTANCE);
    }
}
