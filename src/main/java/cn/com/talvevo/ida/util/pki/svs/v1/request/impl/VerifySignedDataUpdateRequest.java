/*
 * Carries one update step of a multi-packet signature verification: a signing algorithm number, a
 * hash intermediate value with its length, and the next block of plain data with its length. The
 * values come either from the field constructor or from a tagged ASN.1 SEQUENCE. getTag writes
 * them back in the same five-element order the parser reads, under tag number 9, so the parser and
 * getTag have to change together.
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

public class VerifySignedDataUpdateRequest implements IRequest{
	/**
	 * Algorithm selector passed through as a plain int; no value is checked in this class.
	 */
	private int signMethod;
	/**
	 * hashValueLen and inDataLen are stored and encoded as given, never compared with the lengths
	 * of their arrays.
	 */
	private int hashValueLen;
	private byte[] hashValue;
	private int inDataLen;
	private byte[] inData;

    /**
     * Arrays are stored by reference, so the getters and getTag see any later change the caller
     * makes to them.
     */
    public VerifySignedDataUpdateRequest(int signMethod, int hashValueLen, byte[] hashValue,
			int inDataLen, byte[] inData) {
		this.signMethod = signMethod;
		this.hashValueLen = hashValueLen;
		this.hashValue = hashValue;
		this.inDataLen = inDataLen;
		this.inData = inData;
	}

	/**
	 * Parses the contents of a tagged update request; only the shape of what the tag wraps is
	 * checked, not the tag number.
	 */
	public VerifySignedDataUpdateRequest(DERTaggedObject tag) throws SVSException{
    	DERObject obj = tag.getObject();    	
		if (!(obj instanceof DERSequence)) {
			throw new SVSException("01090001", "SVS多包验证数字签名更新请求格式错误");
		}		
		DERSequence seq = (DERSequence) obj;
		int number = seq.size();
		// Exactly five elements are required; there is no optional element, so each one is read by
		// position as idx counts from 0 to 4.
		if (number != 5) {
			throw new SVSException("01090002", "SVS多包验证数字签名更新请求属性数量错误");
		}
		int idx = -1;
		// Each step checks the ASN.1 type before casting, and each position has its own error
		// code, 01090003 through 01090007, so a failure names the element at fault.
		DEREncodable enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DERInteger)) {		    
			throw new SVSException("01090003", "SVS多包验证数字签名更新请求签名算法类型属性ASN1类型错误");		    
		}		    
		this.signMethod = ((DERInteger)enc).getValue().intValue();		    
		enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DERInteger)) {		    
			throw new SVSException("01090004", "SVS多包验证数字签名更新请求杂凑中间值长度属性ASN1类型错误");
		}		    
		this.hashValueLen = ((DERInteger)enc).getValue().intValue();		
		enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DEROctetString)) {		    
			throw new SVSException("01090005", "SVS多包验证数字签名更新请求杂凑中间值属性ASN1类型错误");
		}	    
		this.hashValue = ((DEROctetString)enc).getOctets();       
		enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DERInteger)) {		    
			throw new SVSException("01090006", "SVS多包验证数字签名更新请求数据明文长度属性ASN1类型错误");
		}					
		this.inDataLen = ((DERInteger)enc).getValue().intValue();
		enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DEROctetString)) {		    
			throw new SVSException("01090007", "SVS多包验证数字签名更新请求数据明文属性ASN1类型错误");
		}					
		this.inData = ((DEROctetString)enc).getOctets();						
	}

	/**
	 * Builds the elements in the order the parser reads them: signMethod, hashValueLen, hashValue,
	 * inDataLen, inData.
	 */
	public DERTaggedObject getTag() {
		DERInteger signMethod = new DERInteger(this.signMethod);
		DERInteger hashValueLen = new DERInteger(this.hashValueLen);
		DEROctetString hashValue = new DEROctetString(this.hashValue);
		DERInteger inDataLen = new DERInteger(this.inDataLen);
		DEROctetString inData = new DEROctetString(this.inData);
		DEREncodableVector toReturn = new DEREncodableVector();
		toReturn.add(signMethod);
		toReturn.add(hashValueLen);
		toReturn.add(hashValue);
		toReturn.add(inDataLen);
		toReturn.add(inData);
		DERSequence toTag = new DERSequence(toReturn);
		return new DERTaggedObject(false, getReqType(), toTag);
	}

	public DERInteger getRequestType() {
		return SVSType.VerifySignedDataUpdateType;
	}

	/**
	 * Tag number for the outer wrapper made in getTag; getRequestType gives the matching SVSType
	 * constant.
	 */
	public int getReqType() {		
		return 0x09;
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
	 * @return the inDataLen
	 */
	public int getInDataLen() {
		return inDataLen;
	}

	/**
	 * @return the inData
	 */
	public byte[] getInData() {
		return inData;
	}
	
	/**
	 * Integers are printed as they are and byte arrays as Base64 text.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer("[signMethod=");
		buffer.append(this.signMethod);
		buffer.append(",hashValueLen=").append(this.hashValueLen);		
		buffer.append(",hashValue=").append(new String(Base64.encode(this.hashValue)));		
		buffer.append(",inDataLen=").append(this.inDataLen);
		buffer.append(",inData=").append(new String(Base64.encode(this.inData)));
		buffer.append("]");
		return buffer.toString();
	}
}
