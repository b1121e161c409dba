/*
 * Carries the closing step of a multi-packet message-signature verification: a signing algorithm
 * number, the hash intermediate value with its length, and the signed message bytes. It is built
 * either from these values or from a tagged ASN.1 SEQUENCE of exactly four elements. getTag writes
 * the same four elements back, in the same order, under tag number 0x12, which is 18.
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

public class VerifySignedMessageFinalRequest implements IRequest{
    /**
     * Algorithm selector copied in and out as an int with no range check here.
     */
    private int signMethod;
    /**
     * Encoded as given; nothing here compares it with hashValue.length.
     */
    private int hashValueLen;
    private byte[] hashValue;
    private byte[] signedMessage;

	/**
	 * Arrays are kept by reference, not copied, so getTag and the getters reflect any later change
	 * the caller makes to them.
	 */
	public VerifySignedMessageFinalRequest(int signMethod, int hashValueLen,
			byte[] hashValue, byte[] signedMessage) {
		this.signMethod = signMethod;
		this.hashValueLen = hashValueLen;
		this.hashValue = hashValue;
		this.signedMessage = signedMessage;
	}

	/**
	 * Reads the four elements by position, two INTEGERs then two OCTET STRINGs; a wrong count
	 * gives 01180002, and a wrong type gives 01180003 to 01180006 depending on the position.
	 */
	public VerifySignedMessageFinalRequest(DERTaggedObject tag) throws SVSException{
    	DERObject obj = tag.getObject();    	
		if (!(obj instanceof DERSequence)) {
			throw new SVSException("01180001", "SVS多包验证消息签名结束请求格式错误");
		}		
		DERSequence seq = (DERSequence) obj;
		int number = seq.size();
		if (number != 4) {
			throw new SVSException("01180002", "SVS多包验证消息签名结束请求属性数量错误");
		}
		int idx = -1;
		DEREncodable enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DERInteger)) {		    
			throw new SVSException("01180003", "SVS多包验证消息签名结束请求签名算法类型属性ASN1类型错误");		    
		}		    
		this.signMethod = ((DERInteger)enc).getValue().intValue();		    
		enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DERInteger)) {		    
			throw new SVSException("01180004", "SVS多包验证消息签名结束请求杂凑中间值长度属性ASN1类型错误");
		}		    
		this.hashValueLen = ((DERInteger)enc).getValue().intValue();		
		enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DEROctetString)) {		    
			throw new SVSException("01180005", "SVS多包验证消息签名结束请求杂凑中间值属性ASN1类型错误");
		}	    
		this.hashValue = ((DEROctetString)enc).getOctets();       
		enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DEROctetString)) {		    
			throw new SVSException("01180006", "SVS多包验证消息签名结束请求消息签名数据属性ASN1类型错误");
		}					
		this.signedMessage = ((DEROctetString)enc).getOctets();						
	}

	/**
	 * The order here must match the parser: signMethod, hashValueLen, hashValue, signedMessage.
	 */
	public DERTaggedObject getTag() {
		DERInteger signMethod = new DERInteger(this.signMethod);
		DERInteger hashValueLen = new DERInteger(this.hashValueLen);
		DEROctetString hashValue = new DEROctetString(this.hashValue);
		DEROctetString signedMessage = new DEROctetString(this.signedMessage);
		DEREncodableVector toReturn = new DEREncodableVector();
		toReturn.add(signMethod);
		toReturn.add(hashValueLen);
		toReturn.add(hashValue);
		toReturn.add(signedMessage);
		DERSequence toTag = new DERSequence(toReturn);
		return new DERTaggedObject(false, getReqType(), toTag);
	}

	public DERInteger getRequestType() {
		return SVSType.VerifySignedMessageFinalType;
	}

	/**
	 * Tag number for the outer wrapper made in getTag; the parsing constructor does not check it.
	 */
	public int getReqType() {		
		return 0x12;
	}

	/**
	 * @return the signMethod
	 */
	public int getSignMethod() {
		return signMethod;
	}

	/**
	 * @return the hashValueLen
	 */
	public int getHashValueLen() {
		return hashValueLen;
	}

	/**
	 * @return the hashValue
	 */
	public byte[] getHashValue() {
		return hashValue;
	}

	/**
	 * @return the signedMessage
	 */
	public byte[] getSignedMessage() {
		return signedMessage;
	}

	/**
	 * Integers are printed as they are and byte arrays as Base64 text.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer("[signMethod=");
		buffer.append(this.signMethod);
		buffer.append(",hashValueLen=").append(this.hashValueLen);		
		buffer.append(",hashValue=").append(new String(Base64.encode(this.hashValue)));		
		buffer.append(",signedMessage=").append(new String(Base64.encode(this.signedMessage)));		
		buffer.append("]");
		return buffer.toString();
	}

}
