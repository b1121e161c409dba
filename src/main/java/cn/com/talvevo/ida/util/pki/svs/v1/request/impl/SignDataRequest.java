/*
 * Converts a single-packet data signing request to and from an ASN.1 tagged structure. One
 * constructor takes the five values directly and the other parses them from a tagged body, and
 * both fill the same fields. getTag writes the fields back in the order the parsing constructor
 * reads them, so its output has the shape that constructor expects. The getters expose the fields
 * as stored, and toString renders the two byte arrays in Base64.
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

public class SignDataRequest implements IRequest {
	private int signMethod;
	private int keyIndex;
	private byte[] keyValue;
	private int inDataLen;
	private byte[] inData;
	
	/**
	 * Stores the caller's arrays by reference without copying or checking them, so later changes
	 * to those arrays show through the getters, getTag and toString.
	 */
	public SignDataRequest(int signMethod, int keyIndex, byte[] keyValue, int inDataLen, byte[] inData){
		this.signMethod = signMethod;
		this.keyIndex = keyIndex;
		this.keyValue = keyValue;
		this.inDataLen = inDataLen;
		this.inData = inData;	
	}
	
	/**
	 * Requires the tagged body to hold a sequence of exactly five elements, and checks each
	 * element's type before casting it. Every failure throws SVSException with a code that marks
	 * the failing step: 01030001 for a non-sequence body, 01030002 for a wrong element count, and
	 * 01030003 to 01030007 for positions 0 to 4.
	 */
	public SignDataRequest(DERTaggedObject reqBody) throws SVSException{
		DERObject obs = reqBody.getObject();
		if(!(obs instanceof DERSequence))
			throw new SVSException("01030001","SVS单包数字签名请求格式错误");
		DERSequence sequence = (DERSequence)obs;
		if(sequence.size() != 5)
			throw new SVSException("01030002","SVS单包数字签名请求属性数量错误");
		
		//签名算法属性
		DEREncodable den0 = sequence.getObjectAt(0);
		if(!(den0 instanceof DERInteger))
			throw new SVSException("01030003","SVS单包数字签名请求签名算法属性ASN1类型错误");
		DERInteger derInt0 = (DERInteger)den0;
		// intValue keeps only the low 32 bits of the decoded integer, so an encoded 4294967297
		// becomes 1 instead of raising an error.
		this.signMethod = derInt0.getValue().intValue();
		
		//签名者私钥索引属性
		DEREncodable den1 = sequence.getObjectAt(1);
		if(!(den1 instanceof DERInteger))
			throw new SVSException("01030004","SVS单包数字签名请求签名者私钥索引属性ASN1类型错误");
		DERInteger derInt1 = (DERInteger)den1;
		this.keyIndex = derInt1.getValue().intValue();
				
		//签名者私钥权限标识码属性
		DEREncodable den2 = sequence.getObjectAt(2);
		if(!(den2 instanceof DEROctetString))
			throw new SVSException("01030005","SVS单包数字签名请求签名者私钥权限标识码属性ASN1类型错误");
		DEROctetString derOct2 = (DEROctetString)den2;
		this.keyValue = derOct2.getOctets();
		
		//签名原文长度属性
		DEREncodable den3 = sequence.getObjectAt(3);
		if(!(den3 instanceof DERInteger))
			throw new SVSException("01030006","SVS单包数字签名请求原文长度属性ASN1类型错误");
		DERInteger derInt3 = (DERInteger)den3;
		// The declared length is stored as sent; it is not compared with the octet string read
		// from position 4.
		this.inDataLen = derInt3.getValue().intValue();
		
		//数据原文属性
		DEREncodable den4 = sequence.getObjectAt(4);
		if(!(den4 instanceof DEROctetString))
			throw new SVSException("01030007","SVS单包数字签名请求数据原文属性ASN1类型错误");
		DEROctetString derOct4 = (DEROctetString)den4;
		this.inData = derOct4.getOctets();
	}
	/**
	 * Encodes the fields as method, key index, key value, data length and data, then wraps the
	 * sequence with tag number 3, the same number getReqType returns.
	 */
	public DERTaggedObject getTag(){
		DERInteger derInt0 = new DERInteger(this.signMethod);
		DERInteger derInt1 = new DERInteger(this.keyIndex);
		DEROctetString derOct2 = new DEROctetString(this.keyValue);
		DERInteger derInt3 = new DERInteger(this.inDataLen);
		DEROctetString derOct4 = new DEROctetString(this.inData);
		
		DEREncodableVector vec = new DEREncodableVector();
		vec.add(derInt0);
		vec.add(derInt1);
		vec.add(derOct2);
		vec.add(derInt3);
		vec.add(derOct4);
		DERSequence ds = new DERSequence(vec);
		
		return new DERTaggedObject(false,3,ds);
	}
		
	public DERInteger getRequestType(){
		return SVSType.SignDataType;
	}
	
	public int getSignMethod(){
		return this.signMethod;
	}
	
	public int getKeyIndex(){
		return this.keyIndex;
	}
	
	public byte[] getKeyValue(){
		return this.keyValue;
	}
	
	public int getInDataLen(){
		return this.inDataLen;
	}
	
	public byte[] getInData(){
		return this.inData;
	}
	
	/**
	 * Base64 turns the raw bytes into printable text, so the result is one bracketed line of
	 * name=value pairs.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer("[signMethod=");
		sb.append(this.signMethod);
		sb.append(",keyIndex=").append(this.keyIndex);
		sb.append(",keyValue=").append(new String(Base64.encode(this.keyValue)));
		sb.append(",inDataLen=").append(this.inDataLen);
		sb.append(",inData=").append(new String(Base64.encode(this.inData)));
		sb.append("]");
		
		return sb.toString();
	}
	@Override
	public int getReqType() {
		return 3;
	}

}
