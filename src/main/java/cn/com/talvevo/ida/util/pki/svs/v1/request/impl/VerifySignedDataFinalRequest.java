/*
 * Models the final request of a multi-packet signature verification and converts it to and from an
 * ASN.1 structure. It is built from either a certificate or a certificate serial number, and each
 * of those two constructors sets the type marker to match. It can also be parsed from a tagged
 * object whose inner sequence holds the sign method, the type, the signer element, then the hash
 * length, the hash value and the signature. getTag writes the same order back under tag 10. The
 * type field decides which of cert or certSN is filled; in both direct constructors and after
 * parsing the other stays null.
 */
package cn.com.talvevo.ida.util.pki.svs.v1.request.impl;

import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509CertificateStructure;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSException;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSType;
import cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest;

public class VerifySignedDataFinalRequest implements IRequest {
    /**
     * Values for the type field, written as the second sequence element. They select whether the
     * signer is given as a full certificate or by its serial number.
     */
    private static final int useCert = 1;
    private static final int useCertSN = 2;
    private int signMethod;
    private int type;
    private X509Cert cert;
    private byte[] certSN;
    private int hashValueLen;
    private byte[] hashValue;
    private byte[] signature;

    /**
     * Certificate form: certSN stays null, so getTag and toString follow the certificate branch.
     */
    public VerifySignedDataFinalRequest(int signMethod, X509Cert cert, int hashValueLen, byte[] hashValue, byte[] signature) {
        this.type = useCert;
        this.signMethod = signMethod;
        this.cert = cert;
        this.hashValueLen = hashValueLen;
        this.hashValue = hashValue;
        this.signature = signature;
    }

    /**
     * Serial-number form: cert stays null, so getTag and toString read only certSN.
     */
    public VerifySignedDataFinalRequest(int signMethod, byte[] certSN, int hashValueLen, byte[] hashValue, byte[] signature) {
        this.type = useCertSN;
        this.signMethod = signMethod;
        this.certSN = certSN;
        this.hashValueLen = hashValueLen;
        this.hashValue = hashValue;
        this.signature = signature;
    }

    /**
     * Parses the inner sequence by position. The three trailing fields are read by offset from the
     * end, so they are found whichever signer form comes before them. For example, with 7 elements
     * the hash length is at index 4, the hash at 5 and the signature at 6.
     */
    public VerifySignedDataFinalRequest(DERTaggedObject derObject)
        throws SVSException {
        DERObject derObj = derObject.getObject();
        if (derObj instanceof DERSequence) {
            DERSequence derSequence = (DERSequence) derObj;
            int size = derSequence.size();
            // Only 6 or 7 elements are accepted, and any other count is rejected before a field is
            // read.
            if (size != 6 && size != 7) {
                throw new SVSException("01100002",
                        "SVS多包验证数字签名结束请求属性数量错误");
            }
            DEREncodable signMethodDer = derSequence.getObjectAt(0);
            if (signMethodDer instanceof DERInteger) {
                this.signMethod = ((DERInteger) signMethodDer).getValue()
                        .intValue();
            } else {
                throw new SVSException("01100003",
                        "SVS多包验证数字签名结束请求签名算法类型属性ASN1类型错误");
            }
            DEREncodable typeDer = derSequence.getObjectAt(1);
            if (typeDer instanceof DERInteger) {
                this.type = ((DERInteger) typeDer).getValue().intValue();
            } else {
                throw new SVSException("01100004",
                        "SVS多包验证数字签名结束请求Type属性ASN1类型错误");
            }
            // In the certificate form the certificate is fixed at index 2 and must be a tagged
            // object wrapping a sequence. The tag number itself is not checked.
            if (this.type == useCert) { // type为1时，表示用证书
                DEREncodable certDER = derSequence.getObjectAt(2);
                if (certDER instanceof DERTaggedObject) {
                    DERTaggedObject certTO = (DERTaggedObject) certDER;
                    DERObject certDer = certTO.getObject();

                    if (certDer instanceof DERSequence) {
                        this.cert = new X509Cert(
                                new X509CertificateStructure(
                                        (DERSequence) certDer));
                    } else {
                        throw new SVSException("01100005",
                                "SVS多包验证数字签名结束请求签名证书属性ASN1类型错误");
                    }

                } else {
                    throw new SVSException("01100005",
                            "SVS多包验证数字签名结束请求签名证书属性ASN1类型错误");
                }

            } else if (this.type == useCertSN) {
                // 证书序列号位于最后三个固定属性之前
                DEREncodable sNDER = derSequence.getObjectAt(size - 4);
                // The serial number is taken at size - 4, just before the trailing three. With 6
                // elements that is index 2; with 7 it is index 3, and the element at index 2 is
                // then not read.
                if (sNDER instanceof DERTaggedObject) {
                    DERTaggedObject sNTO = (DERTaggedObject) sNDER;
                    DERObject sNDer = sNTO.getObject();

                    // Only the inner type is checked here, not the tag number, so a serial number
                    // under any tag is accepted.
                    if (sNDer instanceof DEROctetString) {
                        DEROctetString certSNDer = (DEROctetString) sNDer;
                        this.certSN = certSNDer.getOctets();
                    } else {
                        throw new SVSException("01100006",
                                "SVS多包验证数字签名结束请求签名证书序列号属性ASN1类型错误");
                    }

                } else {
                    throw new SVSException("01100006",
                            "SVS多包验证数字签名结束请求签名证书序列号属性ASN1类型错误");
                }
            } else {
                // Any type other than 1 or 2 is rejected here, so every parsed request has exactly
                // one of cert or certSN set.
                throw new SVSException("01100007",
                        "SVS多包验证数字签名结束请求Type属性值错误");
            }

            // hashValueLen is stored as sent and is not compared with the length of hashValue.
            DEREncodable hashVLDer = derSequence.getObjectAt(size - 3);
            if (hashVLDer instanceof DERInteger) {
                this.hashValueLen = ((DERInteger) hashVLDer).getValue()
                        .intValue();
            } else {
                throw new SVSException("01100008",
                        "SVS多包验证数字签名结束请求杂凑中间值长度属性ASN1类型错误");
            }

            DEREncodable hashVDer = derSequence.getObjectAt(size - 2);
            if (hashVDer instanceof DEROctetString) {
                this.hashValue = ((DEROctetString) hashVDer).getOctets();
            } else {
                throw new SVSException("01100009",
                        "SVS多包验证数字签名结束请求杂凑中间值属性ASN1类型错误");
            }

            DEREncodable sVDER = derSequence.getObjectAt(size - 1);
            if (sVDER instanceof DEROctetString) {
                this.signature = ((DEROctetString) sVDER).getOctets();
            } else {
                throw new SVSException("01100010",
                        "SVS多包验证数字签名结束请求签名值属性ASN1类型错误");
            }

        } else {
            throw new SVSException("01100001",
                    "SVS多包验证数字签名结束请求格式错误");
        }
    }

    /**
     * Builds the elements in the order the parsing constructor reads them: sign method, type,
     * signer, hash length, hash and signature. The certificate goes under tag 0 and the serial
     * number under tag 1, so the result has 6 elements, which the parser accepts.
     */
    public DERTaggedObject getTag() {
        DEREncodableVector vector = new DEREncodableVector();
        DERInteger signMethodDer = new DERInteger(signMethod);
        vector.add(signMethodDer);
        DERInteger typeDer = new DERInteger(this.type);
        vector.add(typeDer);
        if (this.type == useCert) {
            X509CertificateStructure certDer = cert.getCertStructure();
            DERTaggedObject certDerTagObj = new DERTaggedObject(false, 0,
                    certDer);
            vector.add(certDerTagObj);
        } else if (this.type == useCertSN) {
            DEROctetString certSNDer = new DEROctetString(certSN);
            DERTaggedObject certSNDerTagObj = new DERTaggedObject(false, 1,
                    certSNDer);
            vector.add(certSNDerTagObj);
        }
        DERInteger hashVLDer = new DERInteger(this.hashValueLen);
        DEROctetString hashVDer = new DEROctetString(hashValue);
        DEROctetString signDer = new DEROctetString(signature);
        vector.add(hashVLDer);
        vector.add(hashVDer);
        vector.add(signDer);

        DERSequence derSequence = new DERSequence(vector);
        // The sequence is wrapped under context tag 10 with the explicit flag set to false;
        // getReqType returns the same 10.
        return new DERTaggedObject(false,
                10, derSequence);
    }

    public DERInteger getRequestType() {
        return SVSType.VerifySignedDataFinalType;
    }

    public int getSignMethod() {
        return signMethod;
    }

    public int getType() {
        return type;
    }

    public X509Cert getCert() {
        return cert;
    }

    public byte[] getCertSN() {
        return certSN;
    }

    public int getHashValueLen() {
        return hashValueLen;
    }
    public byte[] getHashValue() {
        return hashValue;
    }
    public byte[] getSignature() {
        return signature;
    }

    /**
     * Renders the fields for display, with byte arrays Base64-encoded. In certificate form it
     * shows the certificate's serial number and subject rather than the certificate itself. Only a
     * null certSN is handled; hashValue and signature go straight to Base64.encode.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[signMethod=").append(signMethod);
        sb.append(",type=").append(this.type);
        if (this.type == useCert) {
            sb.append(",certSN=").append(cert.getStringSerialNumber());
            sb.append(",certDN=").append(cert.getSubject());
        } else if (this.type == useCertSN) {
            sb.append(",certSN=").append(this.certSN == null ? null
                    : new String(Base64.encode(this.certSN)));
        }
        sb.append(",hashValueLen=").append(hashValueLen);
        sb.append(",hashValue=").append(new String(Base64.encode(hashValue)));
        sb.append(",signature=").append(new String(Base64.encode(signature)));
        sb.append("]");
        return sb.toString();
    }

    /**
     * Same tag number that getTag uses for the outer tagged object.
     */
    public int getReqType() {
        return 10;
    }

}
