/*
 * Holds a single-shot message signing request and maps it to and from a fixed five-element ASN.1
 * sequence under context tag 11. The fields are the sign method, signer key index, key value, data
 * length and data. The tagged-object constructor checks the element count and then each element's
 * type in turn, throwing an SVSException with a distinct code at the first mismatch. getTag
 * rebuilds the sequence in the same order, so a parsed request encodes back to the same layout.
 * Unlike the multi-part init request, the layout does not depend on the sign method.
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

public class SignMessageRequest implements IRequest {

    private int signMethod;
    private int keyIndex;
    private byte[] keyValue;
    private int inDataLen;
    private byte[] inData;

    /**
     * Keeps the caller's arrays by reference; no length or null checks are made.
     */
    public SignMessageRequest(int signMethod, int keyIndex, byte[] keyValue,
            int inDataLen, byte[] inData) {
        this.signMethod = signMethod;
        this.keyIndex = keyIndex;
        this.keyValue = keyValue;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }

    /**
     * The tag number is not inspected; only the wrapped object is decoded.
     */
    public SignMessageRequest(DERTaggedObject taggedObject) throws SVSException {
        DERObject derObject = taggedObject.getObject();
        if (derObject instanceof DERSequence) {
            DERSequence derSequence = (DERSequence) derObject;
            // Exactly five elements are required, at fixed positions: index 0 is the method and
            // index 4 is the data.
            if (derSequence.size() == 5) {
                DEREncodable derEncodable;
                // 签名算法类型
                derEncodable = derSequence.getObjectAt(0);
                if (derEncodable instanceof DERInteger) {
                    this.signMethod = ((DERInteger) derEncodable).getValue()
                            .intValue();
                } else {
                    throw new SVSException("01110003", "SVS单包消息签名请求签名算法属性ASN1类型错误");
                }

                // 签名者密钥索引
                derEncodable = derSequence.getObjectAt(1);
                if (derEncodable instanceof DERInteger) {
                    this.keyIndex = ((DERInteger) derEncodable).getValue()
                            .intValue();
                } else {
                    throw new SVSException("01110004", "SVS单包消息签名请求签名者私钥索引属性ASN1类型错误");
                }

                // 签名者密钥权限标识码
                derEncodable = derSequence.getObjectAt(2);
                if (derEncodable instanceof DEROctetString) {
                    this.keyValue = ((DEROctetString) derEncodable).getOctets();
                } else {
                    throw new SVSException("01110005", "SVS单包消息签名请求签名者私钥权限标识码属性ASN1类型错误");
                }

                // 待签名的原文长度
                derEncodable = derSequence.getObjectAt(3);
                if (derEncodable instanceof DERInteger) {
                    // Taken as sent; it is not compared with the length of inData.
                    this.inDataLen = ((DERInteger) derEncodable).getValue()
                            .intValue();
                } else {
                    throw new SVSException("01110006", "SVS单包消息签名请求原文长度属性ASN1类型错误");
                }

                // 待签名的原文
                derEncodable = derSequence.getObjectAt(4);
                if (derEncodable instanceof DEROctetString) {
                    this.inData = ((DEROctetString) derEncodable).getOctets();
                } else {
                    throw new SVSException("01110007", "SVS单包消息签名请求数据原文属性ASN1类型错误");
                }
            } else {
                throw new SVSException("01110002", "SVS单包消息签名请求属性数量错误");
            }
        } else {
            throw new SVSException("01110001", "SVS单包消息签名请求格式错误");
        }
    }

    /**
     * 得到单包消息签名请求的ASN1对象
     * 
     * @return 单包消息签名请求的ASN1对象
     */
    public DERTaggedObject getTag() {
        // Field order here mirrors the indices the parsing constructor reads. Reordering either
        // side breaks the round trip from getTag back through the tagged-object constructor.
        DERInteger derSignMethod = new DERInteger(this.signMethod);
        DERInteger derKeyIndex = new DERInteger(this.keyIndex);
        DEROctetString derKeyValue = new DEROctetString(this.keyValue);
        DERInteger derInDataLen = new DERInteger(this.inDataLen);
        DEROctetString derInData = new DEROctetString(this.inData);

        DEREncodableVector vec = new DEREncodableVector();
        vec.add(derSignMethod);
        vec.add(derKeyIndex);
        vec.add(derKeyValue);
        vec.add(derInDataLen);
        vec.add(derInData);

        DERSequence derSequence = new DERSequence(vec);
        // Uses context tag 11 with the explicit flag false, matching getReqType.
        return new DERTaggedObject(false,
                11, derSequence);
    }

    /**
     * 得到请求类型
     * 
     * @return SVSType.SignMessageType
     */
    public DERInteger getRequestType() {
        return SVSType.SignMessageType;
    }

    public int getSignMethod() {
        return signMethod;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in later getTag
     * and toString output.
     */
    public byte[] getKeyValue() {
        return keyValue;
    }

    public int getInDataLen() {
        return inDataLen;
    }

    public byte[] getInData() {
        return inData;
    }

    /**
     * 得到单包消息签名请求的字符串表示
     * 
     * @return 单包消息签名请求的字符串表示
     */
    public String toString() {
        // Byte fields are rendered as Base64 text so the string stays printable.
        StringBuffer sb = new StringBuffer("[signMethod=");
        sb.append(this.signMethod);
        sb.append(",keyIndex=").append(this.keyIndex);
        sb.append(",keyValue=").append(
                new String(Base64.encode(this.keyValue)));
        sb.append(",inDataLen=").append(this.inDataLen);
        sb
                .append(",inData=")
                .append(new String(Base64.encode(this.inData)));
        sb.append("]");
        return sb.toString();
    }

    public int getReqType() {
        // Must equal the tag number used in getTag.
        return 11;
    }

}
