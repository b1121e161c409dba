/*
 * Represents the update step of a multi-packet data signature, carrying an intermediate hash value
 * together with the next block of plaintext. Values come either from the five-argument constructor
 * or from parsing a tagged ASN.1 sequence, and getTag rebuilds that sequence in the same field
 * order. Parsing validates the sequence shape and each element's type, and reports any mismatch as
 * an SVSException with a step-specific code. Getters return the stored fields and arrays
 * unchanged.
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

public class SignDataUpdateRequest implements IRequest {
	private int signMethod;
	private int hashValueLen;
	private byte[] hashValue;
	private int inDataLen;
	private byte[] inData;

	/**
	 * Keeps both arrays as the caller passed them and does not reconcile either length argument
	 * with its array, so the four size and content values are stored independently.
	 */
	public SignDataUpdateRequest(int signMethod, int hashValueLen,
			byte[] hashValue, int inDataLen, byte[] inData) {
		this.signMethod = signMethod;
		this.hashValueLen = hashValueLen;
		this.hashValue = hashValue;
		this.inDataLen = inDataLen;
		this.inData = inData;
	}

	/**
	 * Fails fast in a fixed order: the body must be a sequence (01060001), it must hold five
	 * elements (01060002), and then positions 0 to 4 must be integer, integer, octet string,
	 * integer, octet string (01060003 to 01060007). The first mismatch aborts parsing, and later
	 * fields stay unset.
	 */
	public SignDataUpdateRequest(DERTaggedObject reqBody) throws SVSException {
		DERObject obs = reqBody.getObject();
		if (!(obs instanceof DERSequence))
			throw new SVSException("01060001", "SVS多包数字签名更新请求格式错误");
		DERSequence sequence = (DERSequence) obs;
		if (sequence.size() != 5)
			throw new SVSException("01060002", "SVS多包数字签名更新请求属性数量错误");

		// 签名算法类型属性
		DEREncodable den0 = sequence.getObjectAt(0);
		if (!(den0 instanceof DERInteger))
			throw new SVSException("01060003", "SVS多包数字签名更新请求签名算法类型属性ASN1类型错误");
		DERInteger derInt0 = (DERInteger) den0;
		this.signMethod = derInt0.getValue().intValue();

		// 杂凑中间值长度属性
		DEREncodable den1 = sequence.getObjectAt(1);
		if (!(den1 instanceof DERInteger))
			throw new SVSException("01060004", "SVS多包数字签名更新请求杂凑中间值长度属性ASN1类型错误");
		DERInteger derInt1 = (DERInteger) den1;
		// Only the low 32 bits survive intValue, so an out-of-range encoded length wraps instead
		// of being rejected.
		this.hashValueLen = derInt1.getValue().intValue();

		// 杂凑中间值属性
		DEREncodable den2 = sequence.getObjectAt(2);
		if (!(den2 instanceof DEROctetString))
			throw new SVSException("01060005", "SVS多包数字签名更新请求杂凑中间值属性ASN1类型错误");
		DEROctetString derOct2 = (DEROctetString) den2;
		this.hashValue = derOct2.getOctets();

		// 数据明文长度属性
		DEREncodable den3 = sequence.getObjectAt(3);
		if (!(den3 instanceof DERInteger))
			throw new SVSException("01060006", "SVS多包数字签名更新请求数据明文长度属性ASN1类型错误");
		DERInteger derInt3 = (DERInteger) den3;
		this.inDataLen = derInt3.getValue().intValue();

		// 数据明文属性
		DEREncodable den4 = sequence.getObjectAt(4);
		if (!(den4 instanceof DEROctetString))
			throw new SVSException("01060007", "SVS多包数字签名更新请求数据明文属性ASN1类型错误");
		DEROctetString derOct4 = (DEROctetString) den4;
		this.inData = derOct4.getOctets();
	}

	/**
	 * Mirrors the parsing constructor's element order, so the parser can read a body produced
	 * here. Tag number 6 matches the value of getReqType.
	 */
	public DERTaggedObject getTag() {
		DERInteger derInt0 = new DERInteger(this.signMethod);
		DERInteger derInt1 = new DERInteger(this.hashValueLen);
		DEROctetString derOct2 = new DEROctetString(this.hashValue);
		DERInteger derInt3 = new DERInteger(this.inDataLen);
		DEROctetString derOct4 = new DEROctetString(this.inData);

		DEREncodableVector vec = new DEREncodableVector();
		vec.add(derInt0);
		vec.add(derInt1);
		vec.add(derOct2);
		vec.add(derInt3);
		vec.add(derOct4);
		DERSequence ds = new DERSequence(vec);

		return new DERTaggedObject(false, 6, ds);
	}

	public DERInteger getRequestType() {
		return SVSType.SignDataUpdateType;
	}

	public int getSignMethod() {
		return this.signMethod;
	}

	public int getHashValueLen() {
		return this.hashValueLen;
	}

	public byte[] getHashValue() {
		return this.hashValue;
	}

	public int getInDataLen() {
		return this.inDataLen;
	}

	public byte[] getInData() {
		return this.inData;
	}

	/**
	 * The hash value and plaintext are both Base64-encoded before being appended, and each length
	 * field is printed as its stored number.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("[signMethod=");
		sb.append(this.signMethod);
		sb.append(",hashValueLen=").append(this.hashValueLen);
		sb.append(",hashValue=").append(
				new String(Base64.encode(this.hashValue)));
		sb.append(",inDataLen=").append(this.inDataLen);
		sb.append(",inData=").append(new String(Base64.encode(this.inData)));
		sb.append("]");

		return sb.toString();
	}
	@Override
	public int getReqType() {
		return 6;
	}
}
