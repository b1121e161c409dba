/*
 * Holds the final step of a multi-part signing request: the sign method, the private key index,
 * the key access code and a partial hash state with its length. It converts between these fields
 * and a five-element DER SEQUENCE carried under tag 7, either by parsing a tagged object or by
 * rebuilding one in getTag. getReqType returns 7 and getRequestType returns
 * SVSType.SignDataFinalType; SVSRequest uses these for its reqType field and its type element,
 * next to the tagged body. The five-argument constructor keeps the caller's arrays, and the
 * getters return the held arrays directly, so changing them changes later encoding and output.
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
 * 多包数字签名结束请求,结构为:
 * 
 *              SignDataFinalRequest ::= SEQUENCE {
 *                   signMethod        INTEGER,
 *                   keyIndex          INTEGER,
 *                   keyValue          OCTET STRING,
 *                   hashValueLen      INTEGER,
 *                   hashValue         OCTET STRING
 *                   }
 *            其中: signMethod        为签名算法标识;
 *                  keyIndex          为签名者私钥的索引值;
 *                  keyValue          为签名者私钥权限标识码;
 *                  hashValueLen      为部分杂凑中间值的长度;
 *                  hashValue         为部分杂凑的中间值,最终可以用于完成签名.
 */
public class SignDataFinalRequest implements IRequest {

    /** 签名算法标识 */
    private int signMethod;

    /** 签名者私钥的索引值 */
    private int keyIndex;
    /** 签名者私钥权限标识码 */
    private byte[] keyValue;
    /** 部分杂凑中间值的长度 */
    private int hashValueLen;
    /** 部分杂凑的中间值,最终可以用于完成签名 */
    private byte[] hashValue;

    /**
     * 构造函数
     * 
     * @param signMethod
     *            算法选择标识
     * @param keyIndex
     *            签名者私钥的索引值
     * @param keyValue
     *            签名者权限码
     * @param hashValueLen
     *            部分杂凑中间值的长度
     * @param hashValue
     *            部分杂凑的中间值,最终可以用于完成签名
     */
    public SignDataFinalRequest(int signMethod, int keyIndex,
            byte[] keyValue, int hashValueLen, byte[] hashValue) {
        // No validation is done here. hashValueLen is kept as given and is never compared with
        // hashValue.length, neither here nor in the parsing constructor.
        this.signMethod = signMethod;
        this.keyIndex = keyIndex;
        this.keyValue = keyValue;
        this.hashValueLen = hashValueLen;
        this.hashValue = hashValue;
    }

    /**
     * 构造函数
     * 
     * @param requestData
     *            服务请求中的请求包
     * @throws SVSException
     *             SVS异常
     */
    public SignDataFinalRequest(DERTaggedObject requestData)
            throws SVSException {
        // Only the content inside the tag is examined, and the tag number is not checked here.
        // SVSRequest picks this class through RequestFactory by request type.
        DERObject obj = requestData.getObject();
        if (obj instanceof DERSequence) {
            DERSequence deSignDataFinal = (DERSequence) obj;
            // The element count is fixed at five. The elements are then type-checked in the order
            // signMethod, keyIndex, keyValue, hashValueLen, hashValue, and the first mismatch
            // stops parsing with its own code, from 01070003 up to 01070007.
            if (deSignDataFinal.size() != 5) {
                throw new SVSException("01070002",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u7ed3\u675f\u8bf7\u6c42\u5c5e\u6027\u6570\u91cf\u9519\u8bef");
            }
            // 签名算法类型
            DEREncodable signMethod = deSignDataFinal.getObjectAt(0);
            if (!(signMethod instanceof DERInteger)) {
                throw new SVSException("01070003",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u7ed3\u675f\u8bf7\u6c42\u7b7e\u540d\u7b97\u6cd5\u7c7b\u578b\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 签名算法类型
            this.signMethod = ((DERInteger) signMethod).getValue().intValue();
            // 签名者私钥的索引值
            DEREncodable keyIndex = deSignDataFinal.getObjectAt(1);
            if (!(keyIndex instanceof DERInteger)) {
                throw new SVSException("01070004",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u7ed3\u675f\u8bf7\u6c42\u7b7e\u540d\u8005\u79c1\u94a5\u7684\u7d22\u5f15\u503c\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 签名者私钥的索引值
            this.keyIndex = ((DERInteger) keyIndex).getValue().intValue();
            // 签名者私钥权限标识码
            DEREncodable keyValue = deSignDataFinal.getObjectAt(2);
            // The key access code must be an OCTET STRING. Its bytes are kept as read, with no
            // length rule applied.
            if (!(keyValue instanceof DEROctetString)) {
                throw new SVSException("01070005",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u7ed3\u675f\u8bf7\u6c42\u7b7e\u540d\u8005\u79c1\u94a5\u6743\u9650\u6807\u8bc6\u7801\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 签名者私钥权限标识码
            this.keyValue = ((DEROctetString) keyValue).getOctets();
            // 部分杂凑中间值的长度
            DEREncodable hashValueLen = deSignDataFinal.getObjectAt(3);
            if (!(hashValueLen instanceof DERInteger)) {
                throw new SVSException("01070006",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u7ed3\u675f\u8bf7\u6c42\u6742\u51d1\u4e2d\u95f4\u503c\u957f\u5ea6\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 部分杂凑中间值的长度
            this.hashValueLen = ((DERInteger) hashValueLen).getValue()
                    .intValue();
            // 部分杂凑的中间值,最终可以用于完成签名
            DEREncodable hashValue = deSignDataFinal.getObjectAt(4);
            if (!(hashValue instanceof DEROctetString)) {
                throw new SVSException("01070007",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u7ed3\u675f\u8bf7\u6c42\u6742\u51d1\u4e2d\u95f4\u503c\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 部分杂凑的中间值,最终可以用于完成签名
            this.hashValue = ((DEROctetString) hashValue).getOctets();
        } else {
            // Any content other than a SEQUENCE inside the tag is rejected with the general format
            // error 01070001, before any field is read.
            throw new SVSException("01070001",
                    "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u7ed3\u675f\u8bf7\u6c42\u683c\u5f0f\u9519\u8bef");
        }

    }

    public DERTaggedObject getTag() {
        // Each field is wrapped in the same ASN.1 type the parsing constructor checks for, and the
        // fields are added in the order it reads them. A sequence from getTag therefore passes
        // those type and count checks.
        DERInteger signMethod = new DERInteger(this.signMethod);
        DERInteger keyIndex = new DERInteger(this.keyIndex);
        DEROctetString keyValue = new DEROctetString(this.keyValue);
        DERInteger hashValueLen = new DERInteger(this.hashValueLen);
        DEROctetString hashValue = new DEROctetString(this.hashValue);

        DEREncodableVector vec = new DEREncodableVector();
        vec.add(signMethod);
        vec.add(keyIndex);
        vec.add(keyValue);
        vec.add(hashValueLen);
        vec.add(hashValue);

        DERSequence deSignDataFinal = new DERSequence(vec);
        // Tag number 7 matches getReqType, and the explicit flag is false. SignDataInitRequest
        // builds its tag the same way with number 5.
        return new DERTaggedObject(false, 7,
                deSignDataFinal);
    }

    /**
     * 获得请求类型
     * 
     * @return 请求类型
     */
    public DERInteger getRequestType() {
        // SVSRequest.encode writes this value as the type element, so it has to agree with
        // getReqType and the tag number above.
        return SVSType.SignDataFinalType;
    }
    
    /**
     * 取得请求类型
     */
    public int getReqType() {
        // SVSRequest copies this value into its reqType field when built from this object, so it
        // must stay equal to the tag number used in getTag.
        return 7;
    }

    /**
     * 获得签名算法类型
     * 
     * @return 签名算法类型
     */
    public int getSignMethod() {
        return signMethod;
    }

    /**
     * 获得签名者私钥的索引值
     * 
     * @return 签名者私钥的索引值
     */
    public int getKeyIndex() {
        return keyIndex;
    }

    /**
     * 获得签名者私钥权限标识码
     * 
     * @return 签名者私钥权限标识码
     */
    public byte[] getKeyValue() {
        return keyValue;
    }

    /**
     * 获得部分杂凑中间值的长度
     * 
     * @return 部分杂凑中间值的长度
     */
    public int getHashValueLen() {
        return hashValueLen;
    }

    /**
     * 获得部分杂凑的中间值,最终可以用于完成签名
     * 
     * @return 部分杂凑的中间值,最终可以用于完成签名
     */
    public byte[] getHashValue() {
        return hashValue;
    }

    /**
     * Integers are printed in decimal, and the key access code and hash state are written as
     * Base64 text in field order.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[signMethod=");
        sb.append(this.signMethod);
        sb.append(",keyIndex=").append(this.keyIndex);
        sb.append(",keyValue=").append(new String(Base64.encode(this.keyValue)));
        sb.append(",hashValueLen=").append(this.hashValueLen);
        sb.append(",hashValue=").append(new String(Base64.encode(this.hashValue)));
        sb.append("]");
        return sb.toString();
    }
}
