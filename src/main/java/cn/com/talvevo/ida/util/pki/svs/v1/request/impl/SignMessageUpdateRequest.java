/*
 * Holds a multi-part message signing update request. Its fields are the sign method, an
 * intermediate hash value with its length, and a data chunk with its length. The tagged-object
 * constructor requires a five-element sequence and reads each position with its own type check and
 * error code. getTag writes the same five elements back in the same order under context tag 14.
 * The hash value is carried as opaque bytes; nothing here computes or checks it.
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

/**
 * <p>Title: 更新多包消息签名的请求参数</p>
 *
 */
public class SignMessageUpdateRequest implements IRequest {

    private int signMethod;
    private int hashValueLen;
    private byte[] hashValue;
    private int inDataLen;
    private byte[] inData;

    /**
     * Arrays are stored by reference, and the length arguments are not checked against them.
     */
    public SignMessageUpdateRequest(int signMethod, int hashValueLen, byte[] hashValue,
            int inDataLen, byte[] inData) {
        this.signMethod = signMethod;
        this.hashValueLen = hashValueLen;
        this.hashValue = hashValue;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }

    /**
     * Only the object inside the tag is read, and its tag number is not checked. The first element
     * with the wrong type aborts construction with an SVSException.
     */
    public SignMessageUpdateRequest(DERTaggedObject taggedObject) throws SVSException {
        DERObject derObject = taggedObject.getObject();
        if (derObject instanceof DERSequence) {
            DERSequence derSequence = (DERSequence) derObject;
            // The layout is fixed: 0 method, 1 hash length, 2 hash value, 3 data length, 4 data.
            if (derSequence.size() == 5) {
                // 签名算法类型
                DEREncodable derEncodable = derSequence.getObjectAt(0);
                if (derEncodable instanceof DERInteger) {
                    this.signMethod = ((DERInteger) derEncodable).getValue().intValue();
                } else {
                    throw new SVSException("01140003","SVS多包消息签名更新请求签名算法类型属性ASN1类型错误");
                }

                // 哈希中间值长度
                derEncodable = derSequence.getObjectAt(1);
                if (derEncodable instanceof DERInteger) {
                    // Stored as sent; it is not compared with the length of hashValue.
                    this.hashValueLen = ((DERInteger) derEncodable).getValue().intValue();
                } else {
                    throw new SVSException("01140004","SVS多包消息签名更新请求杂凑中间值长度属性ASN1类型错误");
                }

                // 哈希中间值
                derEncodable = derSequence.getObjectAt(2);
                if (derEncodable instanceof DEROctetString) {
                    this.hashValue = ((DEROctetString) derEncodable).getOctets();
                } else {
                    throw new SVSException("01140005","SVS多包消息签名更新请求杂凑中间值属性ASN1类型错误");
                }

                // 待签名数据长度
                derEncodable = derSequence.getObjectAt(3);
                if (derEncodable instanceof DERInteger) {
                    // Likewise kept as sent, without comparing it with the length of inData.
                    this.inDataLen = ((DERInteger) derEncodable).getValue().intValue();
                } else {
                    throw new SVSException("01140006","SVS多包消息签名更新请求数据明文长度属性ASN1类型错误");
                }

                // 待签名数据
                derEncodable = derSequence.getObjectAt(4);
                if (derEncodable instanceof DEROctetString) {
                    this.inData = ((DEROctetString) derEncodable).getOctets();
                } else {
                    throw new SVSException("01140007","SVS多包消息签名更新请求数据明文属性ASN1类型错误");
                }
            } else {
                throw new SVSException("01140002","SVS多包消息签名更新请求属性数量错误");
            }
        } else {
            throw new SVSException("01140001","SVS多包消息签名更新请求格式错误");
        }
    }
    
    /**
     * 得到多包消息签名更新请求的ASN1对象
     * @return 多包消息签名更新请求的ASN1对象
     */
    public DERTaggedObject getTag() {
        // The element order must match the indices the parsing constructor reads, so that an
        // encoded update parses back into the same fields.
        DERInteger derSignMethod = new DERInteger(this.signMethod);
        DERInteger derHashValueLen = new DERInteger(this.hashValueLen);
        DEROctetString derHashValue = new DEROctetString(this.hashValue);
        DERInteger derInDataLen = new DERInteger(this.inDataLen);
        DEROctetString derInData = new DEROctetString(this.inData);
        
        DEREncodableVector vec = new DEREncodableVector();
        vec.add(derSignMethod);
        vec.add(derHashValueLen);
        vec.add(derHashValue);
        vec.add(derInDataLen);
        vec.add(derInData);
        
        DERSequence derSequence = new DERSequence(vec);
        // Uses context tag 14 with the explicit flag false; getReqType returns the same number.
        return new DERTaggedObject(false,14, derSequence);
    }
    
    /**
     * 得到请求类型
     * @return SVSType.SignMessageUpdateType
     */
    public DERInteger getRequestType() {
        return SVSType.SignMessageUpdateType;
    }

    public int getSignMethod() {
        return signMethod;
    }

    public int getHashValueLen() {
        return hashValueLen;
    }

    /**
     * The stored array itself is returned, not a copy.
     */
    public byte[] getHashValue() {
        return hashValue;
    }

    public int getInDataLen() {
        return inDataLen;
    }
    
    public byte[] getInData(){
        return inData;
    }
    
    /**
     * 得到多包消息签名更新请求的字符串表示
     * @return 多包消息签名更新请求的字符串表示
     */
    public String toString(){
        // Hash and data bytes are shown as Base64 so the string stays printable.
        StringBuffer sb = new StringBuffer("[signMethod=");
        sb.append(this.signMethod);
        sb.append(",hashValueLen=").append(this.hashValueLen);
        sb.append(",hashValue=").append(new String(Base64.encode(this.hashValue)));
        sb.append(",inDataLen=").append(this.inDataLen);
        sb.append(",inData=").append(new String(Base64.encode(this.inData)));
        sb.append("]");
        return sb.toString();
    }

    public int getReqType() {
        return 14;
    }
    
}
