/*
 * Models the initialisation request of a multi-packet signature verification, carrying the sign
 * method code and a first block of data. Only for codes 65537 and 131585 does it also carry the
 * signer's public key, the ID length and the ID. That code decides the layout in all three places
 * it is used: the parsing constructor, getTag and toString. getTag writes the elements in the
 * order the parser reads them, under tag 8.
 */
package cn.com.talvevo.ida.util.pki.svs.v1.request.impl;

import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSException;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSType;
import cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest;

public class VerifySignedDataInitRequest implements IRequest {
    private int signMethod;
    private byte[] signerPublicKey;
    private int signerIDLen;
    private byte[] signerID;
    private int inDataLen;
    private byte[] inData;

    public VerifySignedDataInitRequest(int signMethod, byte[] signerPublicKey,
            int signerIDLen, byte[] signerID, int inDataLen, byte[] inData) {
        this.signMethod = signMethod;
        this.signerPublicKey = signerPublicKey;
        this.signerIDLen = signerIDLen;
        this.signerID = signerID;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }

    /**
     * Leaves the signer public key and ID null and the ID length 0. Use it only with codes other
     * than 65537 and 131585, because for those codes getTag and toString read the signer fields.
     */
    public VerifySignedDataInitRequest(int signMethod, int inDataLen, byte[] inData) {
    	this.signMethod = signMethod;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }
    
    /**
     * The sign method at index 0 is read first because it decides whether the signer fields sit at
     * indexes 1 to 3.
     */
    public VerifySignedDataInitRequest(DERTaggedObject derObject)
        throws SVSException {
        DERObject derObj = derObject.getObject();
        if (derObj instanceof DERSequence) {
            DERSequence derSequence = (DERSequence) derObj;
            int size = derSequence.size();
            // At least three elements are needed: the method plus the trailing data length and
            // data.
            if (size < 3) {
                throw new SVSException("01080002",
                        "SVS多包验证数字签名初始化请求属性数量错误");
            }
            DEREncodable signMethodDer = derSequence.getObjectAt(0);
            if (signMethodDer instanceof DERInteger) {
                this.signMethod = ((DERInteger) signMethodDer).getValue()
                        .intValue();
            } else {
                throw new SVSException("01080003",
                        "SVS多包验证数字签名初始化请求签名算法类型属性ASN1类型错误");
            }
            // For these two codes exactly six elements are required: method, public key, ID
            // length, ID, data length and data. For other codes any size of three or more passes,
            // and elements between index 0 and size - 2 are not read.
            if (signMethod == 65537 || signMethod == 131585) {
                if (size != 6) {
                    throw new SVSException("01080002",
                            "SVS多包验证数字签名初始化请求属性数量错误");
                }
                DEREncodable signerPublicKeyDER = derSequence.getObjectAt(1);
                if (signerPublicKeyDER instanceof DEROctetString) {
                    this.signerPublicKey = ((DEROctetString) signerPublicKeyDER)
                            .getOctets();
                } else {
                    throw new SVSException("01080004",
                            "SVS多包验证数字签名初始化请求签名者公钥属性ASN1类型错误");
                }
                DEREncodable signerIDLenDER = derSequence.getObjectAt(2);
                if (signerIDLenDER instanceof DERInteger) {
                    this.signerIDLen = ((DERInteger) signerIDLenDER)
                            .getValue().intValue();
                } else {
                    throw new SVSException("01080005",
                            "SVS多包验证数字签名初始化请求签名者的ID长度属性ASN1类型错误");
                }

                DEREncodable signerIDDER = derSequence.getObjectAt(3);
                if (signerIDDER instanceof DEROctetString) {
                    this.signerID = ((DEROctetString) signerIDDER).getOctets();
                } else {
                    throw new SVSException("01080006",
                            "SVS多包验证数字签名初始化请求签名者的ID值属性ASN1类型错误");
                }
            }
        		// 最后两个属性为数据明文长度和数据明文
        		DEREncodable inDataLenDer = derSequence.getObjectAt(size - 2);
        		// The data length and data come from the last two positions, so one block serves
        		// both layouts. For example, a 3-element sequence gives the length at index 1 and
        		// the data at index 2. The length is stored as sent and not compared with inData.
        		if (inDataLenDer instanceof DERInteger) {
        			this.inDataLen = ((DERInteger) inDataLenDer).getValue().intValue();
        		} else {
        			throw new SVSException("01080007",
        					"SVS多包验证数字签名初始化请求数据明文长度属性ASN1类型错误");
        		}

        		DEREncodable inDataDer = derSequence.getObjectAt(size - 1);
        		if (inDataDer instanceof DEROctetString) {
        			this.inData = ((DEROctetString) inDataDer).getOctets();
        		} else {
        			throw new SVSException("01080008",
        					"SVS多包验证数字签名初始化请求数据明文属性ASN1类型错误");
        		}

        } else {
            throw new SVSException("01080001",
                    "SVS多包验证数字签名初始化请求格式错误");
        }
    }

    /**
     * Produces 6 elements for codes 65537 and 131585 and 3 for any other code, matching the counts
     * the parser expects. They are wrapped under context tag 8 with the explicit flag set to
     * false.
     */
    public DERTaggedObject getTag() {
        DEREncodableVector vector = new DEREncodableVector();
        DERInteger signMethodDer = new DERInteger(signMethod);
        vector.add(signMethodDer);
        if (signMethod == 131585 || signMethod == 65537) {
        	DEROctetString signPublicKeyDer = new DEROctetString(signerPublicKey);
        	DERInteger signIDLenDer = new DERInteger(signerIDLen);
        	DEROctetString signIDDer = new DEROctetString(signerID);
        	vector.add(signPublicKeyDer);
        	vector.add(signIDLenDer);
        	vector.add(signIDDer);
        }
        DERInteger inDataLenDer = new DERInteger(this.inDataLen);
        DEROctetString inDataDer = new DEROctetString(inData);
        vector.add(inDataLenDer);
        vector.add(inDataDer);
        DERSequence derSequence = new DERSequence(vector);
        DERTaggedObject derTagObject = new DERTaggedObject(false,
                                                           8,
                                                           derSequence);
        return derTagObject;
    }

    public DERInteger getRequestType() {
        return SVSType.VerifySignedDataInitType;
    }

    public int getSignMethod() {
        return signMethod;
    }

    public byte[] getSignerPublicKey() {
        return signerPublicKey;
    }

    public int getSignerIDLen() {
        return signerIDLen;
    }

    public byte[] getSignerID() {
        return signerID;
    }

    public int getInDataLen() {
        return inDataLen;
    }

    public byte[] getInData() {
        return inData;
    }

    /**
     * Follows the same code test as getTag, so signer fields appear only when they were encoded.
     * Byte arrays are Base64-encoded.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[signMethod=").append(signMethod);
        if (signMethod == 131585 || signMethod == 65537) {
        	sb.append(",signerPublicKey=").append(new String(Base64.encode(
        			signerPublicKey)));
        	sb.append(",signerIDLen=").append(signerIDLen);
        	sb.append(",signerID=").append(new String(Base64.encode(signerID)));
        }
        sb.append(",inDataLen=").append(inDataLen);
        sb.append(",inData=").append(new String(Base64.encode(inData)));
        sb.append("]");
        return sb.toString();
    }

    /**
     * Same tag number that getTag uses for the outer tagged object.
     */
    public int getReqType() {
        return 8;
    }

}
