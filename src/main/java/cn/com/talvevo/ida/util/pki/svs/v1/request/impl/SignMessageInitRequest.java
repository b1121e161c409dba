/*
 * Carries the parameters of a multi-part message signing init request and converts them to and
 * from a context-tagged ASN.1 sequence. The tagged-object constructor checks and reads the fields
 * in wire order. getTag writes them back in the same order, so the two must stay in step. For sign
 * methods 65537 and 131585 the sequence holds six elements, with a public key, an ID length and an
 * ID between the method and the data. For any other method, getTag writes just the method, the
 * data length and the data.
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

public class SignMessageInitRequest implements IRequest{

    /**
     * Selects the layout: only 65537 and 131585 bring in the public key and ID fields, in parsing,
     * in getTag and in toString alike.
     */
    private int signMethod;
    private byte[] signerPublicKey;
    private int signerIDLen;
    private byte[] signerID;
    private int inDataLen;
    private byte[] inData;
    
    /**
     * Meant for sign methods without signer fields. signerPublicKey and signerID stay null and
     * signerIDLen stays 0. getTag and toString read these fields only when signMethod is 65537 or
     * 131585.
     */
    public SignMessageInitRequest(int signMethod,int inDataLen,byte[] inData){
        this.signMethod = signMethod;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }
    
    /**
     * Stores every argument by reference, without copying the arrays or checking that the length
     * arguments match them.
     */
    public SignMessageInitRequest(int signMethod,byte[] signerPublicKey, int signerIDLen, byte[] signerID,
            int inDataLen, byte[] inData) {
        this.signMethod = signMethod;
        this.signerPublicKey = signerPublicKey;
        this.signerIDLen = signerIDLen;
        this.signerID = signerID;
        this.inDataLen = inDataLen;
        this.inData = inData;
    }

    /**
     * Only the object wrapped in the tag is decoded; the tag number itself is not checked. Each
     * element has its own error code, so a caller can tell which position held the wrong ASN.1
     * type.
     */
    public SignMessageInitRequest(DERTaggedObject taggedObject) throws SVSException {
        DERObject derObject = taggedObject.getObject();
        int size;
        DEREncodable derEncodable;
        if (derObject instanceof DERSequence) {
            DERSequence derSequence = (DERSequence) derObject;
            
            size = derSequence.size();
            
            // Three is the fewest elements any method needs: method, data length and data.
            if(size < 3){
                throw new SVSException("01130002","SVS多包消息签名初始化请求属性数量错误");
            }
            
            //签名算法类型
            derEncodable = derSequence.getObjectAt(0);
            if(derEncodable instanceof DERInteger){
                this.signMethod = ((DERInteger)derEncodable).getValue().intValue();
            } else {
                throw new SVSException("01130003", "SVS多包消息签名初始化请求签名算法类型属性ASN1类型错误");
            }
            
            //处理签名证数公钥、签名者的ID值和ID长度，依赖于签名算法类型
            if( this.signMethod == 65537 
                    || this.signMethod == 131585){
                
                // The signer form needs exactly six elements: method, public key, ID length, ID,
                // data length and data.
                if(size != 6){
                    throw new SVSException("01130002","SVS多包消息签名初始化请求属性数量错误");
                }
                
                //签名证数公钥
                derEncodable = derSequence.getObjectAt(1);
                if(derEncodable instanceof DEROctetString){
                    this.signerPublicKey = ((DEROctetString)derEncodable).getOctets();
                } else {
                    throw new SVSException("01130004", "SVS多包消息签名初始化请求签名者公钥属性ASN1类型错误");
                }
                
                //签名者的ID长度
                derEncodable = derSequence.getObjectAt(2);
                if(derEncodable instanceof DERInteger){
                    this.signerIDLen = ((DERInteger)derEncodable).getValue().intValue();
                } else {
                    throw new SVSException("01130005", "SVS多包消息签名初始化请求签名者的ID长度属性ASN1类型错误");
                }
                
                //签名者的ID值
                derEncodable = derSequence.getObjectAt(3);
                if(derEncodable instanceof DEROctetString){
                    this.signerID = ((DEROctetString)derEncodable).getOctets();
                } else {
                    throw new SVSException("01130006", "SVS多包消息签名初始化请求签名者的ID值属性ASN1类型错误");
                }
            }
            
            //待签名的原文长度
            derEncodable = derSequence.getObjectAt(size - 2);
            if(derEncodable instanceof DERInteger){
                // The length is kept as sent and is not compared with the length of inData.
                this.inDataLen = ((DERInteger)derEncodable).getValue().intValue();
            } else {
                throw new SVSException("01130007", "SVS多包消息签名初始化请求数据明文长度属性ASN1类型错误");
            }
            
            //待签名的原文
            derEncodable = derSequence.getObjectAt(size - 1);
            if(derEncodable instanceof DEROctetString){
                this.inData = ((DEROctetString)derEncodable).getOctets();
            } else {
                throw new SVSException("01130008", "SVS多包消息签名初始化请求数据明文属性ASN1类型错误");
            }
        } else {
            // Anything other than a SEQUENCE inside the tag is rejected before any field is set.
            throw new SVSException("01130001","SVS多包消息签名初始化请求格式错误");
        }
    }
    
    /**
     * 得到多包消息签名初始化请求的ASN1对象
     * @return 多包消息签名初始化请求的ASN1对象
     */
    public DERTaggedObject getTag() {
        DEREncodableVector vec = new DEREncodableVector();
        vec.add(new DERInteger(this.signMethod));
        // This method check must match the one in the parsing constructor, or an encoded request
        // would not parse back into the same fields.
        if(this.signMethod == 131585 
                || this.signMethod == 65537){
            DEROctetString derSignerPublicKey = new DEROctetString(this.signerPublicKey);
            DERInteger derSignerIDLen = new DERInteger(this.signerIDLen);
            DEROctetString derSignerID = new DEROctetString(this.signerID);
            vec.add(derSignerPublicKey);
            vec.add(derSignerIDLen);
            vec.add(derSignerID);
        }
        DERInteger derInDataLen = new DERInteger(this.inDataLen);
        DEROctetString derInData = new DEROctetString(this.inData);
        vec.add(derInDataLen);
        vec.add(derInData);
        
        DERSequence derSequence = new DERSequence(vec);
        // Uses context tag 13 with the explicit flag false. getReqType returns the same 13, and
        // the two must stay equal.
        return new DERTaggedObject(false,13, derSequence);
    }
    
    /**
     * 得到请求类型
     * @return SVSType.SignMessageInitType
     */
    public DERInteger getRequestType() {
        return SVSType.SignMessageInitType;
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
    
    public byte[] getInData(){
        return inData;
    }
    
    /**
     * 得到多包消息签名初始化请求的字符串表示
     * @return 多包消息签名初始化请求的字符串表示
     */
    public String toString(){
        StringBuffer sb = new StringBuffer("[signMethod=");
        sb.append(this.signMethod);
        if(this.signMethod == 131585 
                || this.signMethod == 65537){
            // Byte fields are rendered as Base64 text so that binary values stay printable.
            sb.append(",signerPublicKey=").append(new String(Base64.encode(this.signerPublicKey)));
            sb.append(",signerIDLen=").append(this.signerIDLen);
            sb.append(",signerID=").append(new String(Base64.encode(this.signerID)));
        }
        sb.append(",inDataLen=").append(this.inDataLen);
        sb.append(",inData=").append(new String(Base64.encode(this.inData)));
        sb.append("]");
        return sb.toString();
    }

    public int getReqType() {
        return 13;
    }

}
