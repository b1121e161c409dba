/*
 * Holds the first step of a multi-part signing request: the sign method, the data to sign with its
 * length and, only for sign methods 65537 and 131585, the signer's public key, ID length and ID.
 * The element count of its DER SEQUENCE depends on the method: six for those two methods,
 * otherwise three (method, data length and data). The parsing constructor, getTag and toString all
 * branch on the same pair of method values, so adding a method that carries signer fields means
 * changing all three. getReqType returns 5, matching the tag number written by getTag.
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
 * 多包数字签名初始化请求,结构为:
 * 
 * SignDataInitRequest ::= SEQUENCE { 
 *   signMethod      INTEGER, 
 *   signerPublicKey OCTET STRING OPTIONAL, 
 *   signerIDLen     INTEGER OPTIONAL, 
 *   signerID        OCTET STRING OPTIONAL,
 *   inDataLen       INTEGER,
 *   inData          OCTET STRING 
 * }
 * 
 * <ul>
 *   <li>signMethod为签名算法标识;</li>
 *   <li>signerPublicKey为签名者公钥;</li>
 *   <li>signerIDLen为签名者ID的长度;</li>
 *   <li>signerID为签名者的ID;</li>
 *   <li>inDataLen为待签名数据明文的长度;</li>
 *   <li>inData为待签名数据明文.</li>
 * </ul>
 * 签名者公钥、签名者ID长度和签名者ID仅在签名算法标识为65537或131585时存在.
 *
 * 
 */
public class SignDataInitRequest implements IRequest {

    /** 签名算法标识 */
    private int signMethod;
    /** 签名者公钥（签名算法标识为65537或131585时存在） */
    private byte[] signerPublicKey;
    /** 签名者ID的长度（签名算法标识为65537或131585时存在） */
    private int signerIDLen;
    /** 签名者的ID（签名算法标识为65537或131585时存在） */
    private byte[] signerID;
    /** 待签名数据明文的长度 */
    private int inDataLen;
    /** 待签名数据明文 */
    private byte[] inData;

    /**
     * 签名初始化请求
     * 
     * @param signMethod 签名算法标识
     * @param inDataLen 待签名数据明文的长度
     * @param inData 待签名数据明文
     */
    public SignDataInitRequest(int signMethod, int inDataLen, byte[] inData) {
        // Signer fields stay null and signerIDLen stays 0. getTag and toString read them only when
        // signMethod is 65537 or 131585.
        this.signMethod = signMethod;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }

    /**
     * 签名初始化请求
     * 
     * @param signMethod 签名算法标识
     * @param signerPublicKey 签名者公钥
     * @param signerIDLen 签名者ID的长度
     * @param signerID 签名者的ID
     * @param inDataLen 待签名数据明文的长度
     * @param inData 待签名数据明文
     */
    public SignDataInitRequest(int signMethod, byte[] signerPublicKey,
            int signerIDLen, byte[] signerID, int inDataLen, byte[] inData) {
        // Every argument is stored as given. getTag writes the three signer values only when
        // signMethod is 65537 or 131585, and otherwise leaves them out of the encoding.
        this.signMethod = signMethod;
        this.signerPublicKey = signerPublicKey;
        this.signerIDLen = signerIDLen;
        this.signerID = signerID;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }

    /**
     * 构造函数
     * 
     * @param requestData
     *            服务请求中的请求包
     * @throws SVSException
     *             SVS异常
     */
    public SignDataInitRequest(DERTaggedObject requestData) throws SVSException {
        // Only the content inside the tag is examined, and the tag number is not checked here.
        // SVSRequest selects this class through RequestFactory by request type.
        DERObject obj = requestData.getObject();
        if (obj instanceof DERSequence) {
            DERSequence deSignDataInit = (DERSequence) obj;
            // The count is validated in two stages. At least three elements are checked first,
            // since every request has a method, a data length and the data. Exactly six are then
            // required once the method is known to carry signer fields.
            int numComponents = deSignDataInit.size();
            if (numComponents < 3) {
                throw new SVSException("01050002",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u5c5e\u6027\u6570\u91cf\u9519\u8bef");
            }
            // 签名算法类型
            DEREncodable signMethod = deSignDataInit.getObjectAt(0);
            if (!(signMethod instanceof DERInteger)) {
                throw new SVSException("01050003",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u7b7e\u540d\u7b97\u6cd5\u7c7b\u578b\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 签名算法类型
            this.signMethod = ((DERInteger) signMethod).getValue().intValue();
            // 这两种签名算法还带有签名者公钥、签名者ID长度和签名者ID
            if (this.signMethod == 65537
                    || this.signMethod == 131585) {
                // For example, method 65537 with only three elements fails here with the same
                // count code 01050002 as the first check.
                if (numComponents != 6) {
                    throw new SVSException("01050002",
                            "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u5c5e\u6027\u6570\u91cf\u9519\u8bef");
                }
                // 签名者公钥
                DEREncodable signerPublicKey = deSignDataInit.getObjectAt(1);
                if (!(signerPublicKey instanceof DEROctetString)) {
                    throw new SVSException("01050004",
                            "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u7b7e\u540d\u8005\u516c\u94a5\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
                }
                // 签名者公钥
                this.signerPublicKey = ((DEROctetString) signerPublicKey)
                        .getOctets();
                // 签名者ID的长度
                DEREncodable signerIDLen = deSignDataInit.getObjectAt(2);
                if (!(signerIDLen instanceof DERInteger)) {
                    throw new SVSException("01050005",
                            "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u7b7e\u540d\u8005\u7684ID\u957f\u5ea6\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
                }
                // 签名者ID的长度
                this.signerIDLen = ((DERInteger) signerIDLen).getValue()
                        .intValue();
                // 签名者的ID
                DEREncodable signerID = deSignDataInit.getObjectAt(3);
                if (!(signerID instanceof DEROctetString)) {
                    throw new SVSException("01050006",
                            "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u7b7e\u540d\u8005\u7684ID\u503c\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
                }
                // 签名者的ID
                this.signerID = ((DEROctetString) signerID).getOctets();
            }
            // 待签名数据明文的长度
            DEREncodable inDataLen = deSignDataInit
                    .getObjectAt(numComponents - 2);
            if (!(inDataLen instanceof DERInteger)) {
                throw new SVSException("01050007",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u6570\u636e\u660e\u6587\u957f\u5ea6\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 待签名数据明文的长度
            this.inDataLen = ((DERInteger) inDataLen).getValue().intValue();
            // 待签名数据
            DEREncodable inData = deSignDataInit
                    .getObjectAt(numComponents - 1);
            if (!(inData instanceof DEROctetString)) {
                throw new SVSException("01050008",
                        "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u6570\u636e\u660e\u6587\u5c5e\u6027ASN1\u7c7b\u578b\u9519\u8bef");
            }
            // 待签名数据
            this.inData = ((DEROctetString) inData).getOctets();
        } else {
            // Any content other than a SEQUENCE inside the tag is rejected with the general format
            // error 01050001.
            throw new SVSException("01050001",
                    "SVS\u591a\u5305\u6570\u5b57\u7b7e\u540d\u521d\u59cb\u5316\u8bf7\u6c42\u683c\u5f0f\u9519\u8bef");
        }
    }

    /**
     * 设置TAGGED对象.
     * 
     * @return 设置好的TAGGED对象
     */
    public DERTaggedObject getTag() {
        // Elements are added in the order the parsing constructor expects: the method first, then
        // the three signer fields only for 65537 or 131585, then the data length and data last.
        // This gives a six-element or a three-element sequence.
        DEREncodableVector vec = new DEREncodableVector();
        DERInteger signMethod = new DERInteger(this.signMethod);
        vec.add(signMethod);
        if (this.signMethod == 131585
                || this.signMethod == 65537) {
            DEROctetString signerPublicKey = new DEROctetString(this.signerPublicKey);
            DERInteger signerIDLen = new DERInteger(this.signerIDLen);
            DEROctetString signerID = new DEROctetString(this.signerID);
            vec.add(signerPublicKey);
            vec.add(signerIDLen);
            vec.add(signerID);
        }
        DERInteger inDataLen = new DERInteger(this.inDataLen);
        DEROctetString inData = new DEROctetString(this.inData);
        vec.add(inDataLen);
        vec.add(inData);
        DERSequence deSignDataInit = new DERSequence(vec);
        // Tag number 5 matches getReqType, and the explicit flag is false, as in
        // SignDataFinalRequest.
        return new DERTaggedObject(false, 5,
                deSignDataInit);
    }

    /**
     * 获得请求类型
     * 
     * @return 请求类型
     */
    public DERInteger getRequestType() {
        // SVSRequest.encode writes this value as the type element, so it must stay consistent with
        // getReqType and the tag number.
        return SVSType.SignDataInitType;
    }

    public int getReqType() {
        // SVSRequest copies this value into its reqType field when built from this object, so it
        // must stay equal to the tag number used in getTag.
        return 5;
    }
    
    /**
     * 获取签名算法标识.
     * 
     * @return 签名算法标识
     */
    public int getSignMethod() {
        return signMethod;
    }

    /**
     * 获取签名者公钥（签名算法标识为65537或131585时存在）.
     * 
     * @return 签名者公钥（签名算法标识为65537或131585时存在）
     */
    public byte[] getSignerPublicKey() {
        // Null after the three-argument constructor. When parsed, it is set only for the two
        // methods that carry signer fields.
        return signerPublicKey;
    }

    /**
     * 获取签名者ID的长度（签名算法标识为65537或131585时存在）.
     * 
     * @return 签名者ID的长度（签名算法标识为65537或131585时存在）
     */
    public int getSignerIDLen() {
        // Left at 0 when no signer fields were given, which cannot be told apart from an explicit
        // zero length.
        return signerIDLen;
    }

    /**
     * 获取签名者的ID（签名算法标识为65537或131585时存在）.
     * 
     * @return 签名者的ID（签名算法标识为65537或131585时存在）
     */
    public byte[] getSignerID() {
        return signerID;
    }

    /**
     * 获取待签名数据明文的长度.
     * 
     * @return 待签名数据明文的长度
     */
    public int getInDataLen() {
        return inDataLen;
    }

    /**
     * 获取待签名数据明文.
     * 
     * @return 待签名数据明文
     */
    public byte[] getInData() {
        return inData;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[signMethod=");
        sb.append(this.signMethod);
        // Signer fields are printed under the same method condition getTag uses, and byte arrays
        // are written as Base64 text.
        if (this.signMethod == 131585
                || this.signMethod == 65537) {
            sb.append(",signerPublicKey=").append(new String(Base64.encode(this.signerPublicKey)));
            sb.append(",signerIDLen=").append(this.signerIDLen);
            sb.append(",signerID=").append(new String(Base64.encode(this.signerID)));
        }
        sb.append(",inDataLen=").append(this.inDataLen);
        sb.append(",inData=").append(new String(Base64.encode(this.inData)));
        sb.append("]");
        return sb.toString();
    }
}
