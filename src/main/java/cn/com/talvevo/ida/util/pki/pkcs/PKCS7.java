/*
 * Builds DER-encoded PKCS#7 ContentInfo structures. genP7_Sign hands off to genSignedData, which,
 * for each signer, hashes the content and signs the authenticated attributes through the Session.
 * genP7_Env encrypts one symmetric key for each recipient and encrypts the content once under that
 * key. Static helpers map mechanism type strings to AlgorithmIdentifiers and throw PKIException
 * (8125 or 8124) for names they do not handle. The isSMP7 flag must be set before generation; it
 * switches the data, signed-data and enveloped-data content types to the GM/T 0010 OIDs.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;

import java.io.IOException;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.IssuerAndSerialNumber;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.asn1.pkcs.SignerInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Certificate;

/**
 * PKCS#7 签名（SignedData）与数字信封（EnvelopedData），DER编码。密码运算由会话完成，私钥可在硬件设备中。
 * 国密P7（setIsSMP7(true)）使用GM/T 0010的内容类型OID。
 */
public class PKCS7 {
    /** PKCS#7 内容类型 */
    static final String DATA = "1.2.840.113549.1.7.1";
    static final String SIGNED_DATA = "1.2.840.113549.1.7.2";
    static final String ENVELOPED_DATA = "1.2.840.113549.1.7.3";
    /** GM/T 0010 内容类型 */
    static final String SM2_DATA = "1.2.156.10197.6.1.4.2.1";
    static final String SM2_SIGNED_DATA = "1.2.156.10197.6.1.4.2.2";
    static final String SM2_ENVELOPED_DATA = "1.2.156.10197.6.1.4.2.3";

    /**
     * PKCS#9 attribute types placed in every SignerInfo's authenticated attributes.
     */
    static final String CONTENT_TYPE_ATTR = "1.2.840.113549.1.9.3";
    static final String MESSAGE_DIGEST_ATTR = "1.2.840.113549.1.9.4";
    static final String SIGNING_TIME_ATTR = "1.2.840.113549.1.9.5";

    /**
     * Performs every digest, signature and encryption for this object, so keys may stay inside the
     * device behind it.
     */
    protected Session session;

    protected boolean isSMP7 = false;

    public PKCS7(Session session) {
        this.session = session;
    }

    /**
     * @param isSMP7 true时生成国密（GM/T 0010）P7
     */
    public void setIsSMP7(boolean isSMP7) {
        this.isSMP7 = isSMP7;
    }

    /**
     * 生成签名P7
     *
     * @param data   原文
     * @param params 每个签名者一个参数（私钥、签名算法、证书，第一个证书为签名证书）
     * @param attach true时P7中带原文
     * @return DER编码的ContentInfo
     */
    public byte[] genP7_Sign(byte[] data, P7Param[] params, boolean attach) throws PKIException, IOException {
        // The public entry point always embeds the signers' certificates and adds no extra
        // attributes.
        return genSignedData(data, params, attach, true, null);
    }

    /**
     * 组装SignedData。签名属性为contentType、signingTime、messageDigest，再加上extraAttrs。
     */
    protected byte[] genSignedData(byte[] data, P7Param[] params, boolean attach, boolean withCerts,
            Attribute[] extraAttrs) throws PKIException {
        try {
            // The same OID is used both as the encapsulated content type and as the value of the
            // contentType attribute, so the two always agree.
            String dataType = isSMP7 ? SM2_DATA : DATA;
            ASN1EncodableVector digestAlgs = new ASN1EncodableVector();
            ASN1EncodableVector certs = new ASN1EncodableVector();
            ASN1EncodableVector signerInfos = new ASN1EncodableVector();
            for (int i = 0; i < params.length; i++) {
                P7Param param = params[i];
                // The mechanism type string drives everything else. For example, "SM3withSM2"
                // gives digest SM3 and the SM2 signature identifier; "SHA256withRSA" gives SHA256
                // and rsaEncryption.
                String signAlg = param.getSignMechanism().getMechanismType();
                String digestName = digestName(signAlg);
                AlgorithmIdentifier digestAlg = digestAlgorithm(digestName);
                // Each digest algorithm is listed once even when several signers use it; two
                // SHA256withRSA signers produce one digestAlgorithms entry.
                if (!contains(digestAlgs, digestAlg)) {
                    digestAlgs.add(digestAlg);
                }
                X509Cert[] signCerts = param.getSignCerts();
                if (withCerts) {
                    // Every certificate of every signer is appended; duplicates between signers
                    // are not removed.
                    for (int j = 0; j < signCerts.length; j++) {
                        certs.add(Certificate.getInstance(signCerts[j].getEncoded()));
                    }
                }
                // The first certificate identifies the signer through its issuer and serial
                // number; an empty signCerts array throws here and is wrapped as 8140.
                Certificate signCert = Certificate.getInstance(signCerts[0].getEncoded());

                // The digest covers the whole content whether or not it is attached, so a detached
                // signature still binds the data through messageDigest.
                byte[] hash = session.digest(new Mechanism(digestName), data);
                ASN1EncodableVector attrs = new ASN1EncodableVector();
                attrs.add(new Attribute(new ASN1ObjectIdentifier(CONTENT_TYPE_ATTR),
                        new DERSet(new ASN1ObjectIdentifier(dataType))));
                // The signing time comes from the clock at generation time, so two calls over the
                // same data produce different attributes and signatures.
                attrs.add(new Attribute(new ASN1ObjectIdentifier(SIGNING_TIME_ATTR),
                        new DERSet(new DERUTCTime(new Date()))));
                attrs.add(new Attribute(new ASN1ObjectIdentifier(MESSAGE_DIGEST_ATTR),
                        new DERSet(new DEROctetString(hash))));
                if (extraAttrs != null) {
                    for (int j = 0; j < extraAttrs.length; j++) {
                        attrs.add(extraAttrs[j]);
                    }
                }
                // The signature covers the DER encoding of this SET, and the same SET object is
                // placed in the SignerInfo, so a verifier re-encoding the attributes gets the
                // signed bytes.
                DERSet authAttrs = new DERSet(attrs);
                byte[] signature = session.sign(param.getSignMechanism(), param.getSignKey(),
                        authAttrs.getEncoded("DER"));

                // Version 1 goes with issuerAndSerialNumber identification; unauthenticated
                // attributes are left absent.
                signerInfos.add(new SignerInfo(new ASN1Integer(1),
                        new IssuerAndSerialNumber(signCert.getIssuer(), signCert.getSerialNumber().getValue()),
                        digestAlg, authAttrs, encryptionAlgorithm(signAlg), new DEROctetString(signature), null));
            }
            // When attach is false the inner ContentInfo carries only its type, which gives a
            // detached signature.
            ContentInfo content = new ContentInfo(new ASN1ObjectIdentifier(dataType),
                    attach ? new DEROctetString(data) : null);
            // The certificates field is omitted when no certificates were collected; no CRLs are
            // written.
            SignedData signedData = new SignedData(new ASN1Integer(1), new DERSet(digestAlgs), content,
                    certs.size() > 0 ? new DERSet(certs) : null, null, new DERSet(signerInfos));
            return new ContentInfo(new ASN1ObjectIdentifier(isSMP7 ? SM2_SIGNED_DATA : SIGNED_DATA), signedData)
                    .getEncoded("DER");
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8140", "\u751f\u6210P7\u7b7e\u540d\u5931\u8d25", e);
        }
    }

    /**
     * 生成数字信封P7：原文用对称密钥加密，对称密钥用每个接收者证书的公钥加密
     *
     * @param data  原文
     * @param param 对称密钥、对称算法、接收者证书及各自的公钥加密算法
     * @return DER编码的ContentInfo
     */
    public byte[] genP7_Env(byte[] data, P7Param param) throws PKIException {
        try {
            JKey symKey = param.getSymKey();
            Mechanism symMech = param.getSymMechanism();
            X509Cert[] recipients = param.getRecipientCerts();
            Mechanism[] recipientMechs = param.getRecipientMechanisms();

            ASN1EncodableVector recipientInfos = new ASN1EncodableVector();
            for (int i = 0; i < recipients.length; i++) {
                // When there are fewer mechanisms than recipients, the last mechanism is reused; 3
                // recipients with 1 mechanism all use mechanism 0.
                Mechanism mech = recipientMechs[i < recipientMechs.length ? i : recipientMechs.length - 1];
                Certificate cert = Certificate.getInstance(recipients[i].getEncoded());
                // The raw symmetric key bytes are encrypted under each recipient's public key, so
                // any one recipient can recover the same content key.
                byte[] encKey = session.encrypt(mech, recipients[i].getPublicKey(), symKey.getKey());
                ASN1EncodableVector ri = new ASN1EncodableVector();
                ri.add(new ASN1Integer(0));
                ri.add(new IssuerAndSerialNumber(cert.getIssuer(), cert.getSerialNumber().getValue()));
                // The mechanism name picks the key-encryption identifier: names starting with SM2
                // get the SM2 OID, and every other name gets rsaEncryption.
                ri.add(keyEncryptionAlgorithm(mech.getMechanismType()));
                ri.add(new DEROctetString(encKey));
                recipientInfos.add(new DERSequence(ri));
            }

            // The content is encrypted only once; every recipient shares this ciphertext.
            byte[] encData = session.encrypt(symMech, symKey, data);
            ASN1EncodableVector eci = new ASN1EncodableVector();
            eci.add(new ASN1ObjectIdentifier(isSMP7 ? SM2_DATA : DATA));
            eci.add(contentEncryptionAlgorithm(symMech));
            // The encrypted content is written as an implicit [0] OCTET STRING, as the
            // EncryptedContentInfo structure expects.
            eci.add(new DERTaggedObject(false, 0, new DEROctetString(encData)));

            ASN1EncodableVector env = new ASN1EncodableVector();
            env.add(new ASN1Integer(0));
            env.add(new DERSet(recipientInfos));
            env.add(new DERSequence(eci));
            return new ContentInfo(new ASN1ObjectIdentifier(isSMP7 ? SM2_ENVELOPED_DATA : ENVELOPED_DATA),
                    new DERSequence(env)).getEncoded("DER");
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8141", "\u751f\u6210P7\u6570\u5b57\u4fe1\u5c01\u5931\u8d25", e);
        }
    }

    private static boolean contains(ASN1EncodableVector v, AlgorithmIdentifier alg) {
        for (int i = 0; i < v.size(); i++) {
            if (v.get(i).equals(alg)) {
                return true;
            }
        }
        return false;
    }

    /** 签名算法名中的摘要算法，如 SHA1withRSAEncryption → SHA1 */
    static String digestName(String signAlg) throws PKIException {
        // The search for "with" ignores case. An index of 0 or less rejects both a missing
        // separator and a name that starts with it. For example, "SHA1withRSAEncryption" gives i =
        // 4 and returns "SHA1".
        int i = signAlg.toLowerCase().indexOf("with");
        if (i <= 0) {
            throw new PKIException("8125", "\u4e0d\u652f\u6301\u7684\u7b7e\u540d\u7b97\u6cd5 " + signAlg);
        }
        return signAlg.substring(0, i).toUpperCase();
    }

    static AlgorithmIdentifier digestAlgorithm(String digestName) throws PKIException {
        String oid;
        // SM3 is written without parameters, while every other digest identifier carries an
        // explicit NULL parameter.
        if (digestName.equals("SM3")) {
            return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.401"));
        } else if (digestName.equals("MD5")) {
            oid = "1.2.840.113549.2.5";
        } else if (digestName.equals("SHA1")) {
            oid = "1.3.14.3.2.26";
        } else if (digestName.equals("SHA224")) {
            oid = "2.16.840.1.101.3.4.2.4";
        } else if (digestName.equals("SHA256")) {
            oid = "2.16.840.1.101.3.4.2.1";
        } else if (digestName.equals("SHA384")) {
            oid = "2.16.840.1.101.3.4.2.2";
        } else if (digestName.equals("SHA512")) {
            oid = "2.16.840.1.101.3.4.2.3";
        } else {
            throw new PKIException("8125", "\u4e0d\u652f\u6301\u7684\u6458\u8981\u7b97\u6cd5 " + digestName);
        }
        return new AlgorithmIdentifier(new ASN1ObjectIdentifier(oid), DERNull.INSTANCE);
    }

    /** SignerInfo中的签名算法：RSA为rsaEncryption，SM2为GM/T 0010的SM2签名算法 */
    static AlgorithmIdentifier encryptionAlgorithm(String signAlg) throws PKIException {
        String u = signAlg.toUpperCase();
        // A substring test, so "SHA256withRSAEncryption" and "SM3WITHSM2" both match after
        // upper-casing.
        if (u.contains("WITHRSA")) {
            return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.1"), DERNull.INSTANCE);
        }
        if (u.contains("WITHSM2")) {
            return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.1"));
        }
        throw new PKIException("8125", "\u4e0d\u652f\u6301\u7684\u7b7e\u540d\u7b97\u6cd5 " + signAlg);
    }

    private static AlgorithmIdentifier keyEncryptionAlgorithm(String mech) {
        if (mech.toUpperCase().startsWith("SM2")) {
            return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.301.3"));
        }
        return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.1.1.1"), DERNull.INSTANCE);
    }

    private static AlgorithmIdentifier contentEncryptionAlgorithm(Mechanism mech) throws PKIException,
            IOException {
        String u = mech.getMechanismType().toUpperCase();
        // An IV is taken only when the mechanism parameter is a CBCParam; otherwise iv stays null.
        byte[] iv = mech.getParam() instanceof CBCParam ? ((CBCParam) mech.getParam()).getIv() : null;
        if (u.startsWith("SM4")) {
            // SM4 names containing CBC carry the IV as the identifier parameter; any other SM4
            // mode gets the parameterless identifier.
            if (u.contains("CBC")) {
                return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.104.2"),
                        new DEROctetString(iv));
            }
            return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.156.10197.1.104.1"));
        }
        if (u.startsWith("DESEDE")) {
            // DESede is accepted only with a CBCParam IV; without one it is reported as
            // unsupported.
            if (iv != null) {
                return new AlgorithmIdentifier(new ASN1ObjectIdentifier("1.2.840.113549.3.7"),
                        new DEROctetString(iv));
            }
            throw new PKIException("8124", "\u4e0d\u652f\u6301\u7684\u5bf9\u79f0\u7b97\u6cd5 " + mech.getMechanismType());
        }
        throw new PKIException("8124", "\u4e0d\u652f\u6301\u7684\u5bf9\u79f0\u7b97\u6cd5 " + mech.getMechanismType());
    }
}
