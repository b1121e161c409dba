/*
 * Models the final request of a multi-packet message signature, which pairs a key index and key
 * access value with the intermediate hash and its length. Data flows into the five fields either
 * directly through the constructor or by decoding a tagged five-element ASN.1 sequence. getTag
 * produces the inverse encoding under tag 15. Decoding errors surface as SVSException codes in the
 * 0115 range, with the last digits identifying the failing check.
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

public class SignMessageFinalRequest implements IRequest {
	private int signMethod;
	private int keyIndex;
	private byte[] keyValue;
	private int hashValueLen;
	private byte[] hashValue;

	/**
	 * Assigns the arguments as given; no range or null checks are made, and the byte arrays are
	 * shared with the caller.
	 */
	public SignMessageFinalRequest(int signMethod, int keyIndex,
			byte[] keyValue, int hashValueLen, byte[] hashValue) {
		this.signMethod = signMethod;
		this.keyIndex = keyIndex;
		this.keyValue = keyValue;
		this.hashValueLen = hashValueLen;
		this.hashValue = hashValue;
	}

	/**
	 * Each of the five positions is read with an instanceof check before its cast, so a malformed
	 * element produces an SVSException rather than a ClassCastException. For example, an octet
	 * string in position 1 where the key index belongs throws 01150004.
	 */
	public SignMessageFinalRequest(DERTaggedObject reqBody) throws SVSException {
		DERObject obs = reqBody.getObject();
		if (!(obs instanceof DERSequence))
			throw new SVSException("01150001", "SVS多包消息签名结束请求格式错误");
		DERSequence sequence = (DERSequence) obs;
		if (sequence.size() != 5)
			throw new SVSException("01150002", "SVS多包消息签名结束请求属性数量错误");

		// 签名算法类型属性
		DEREncodable den0 = sequence.getObjectAt(0);
		if (!(den0 instanceof DERInteger))
			throw new SVSException("01150003", "SVS多包消息签名结束请求签名算法类型属性ASN1类型错误");
		DERInteger derInt0 = (DERInteger) den0;
		this.signMethod = derInt0.getValue().intValue();

		// 签名者的私钥的索引值属性
		DEREncodable den1 = sequence.getObjectAt(1);
		if (!(den1 instanceof DERInteger))
			throw new SVSException("01150004", "SVS多包消息签名结束请求签名者私钥的索引值属性ASN1类型错误");
		DERInteger derInt1 = (DERInteger) den1;
		// intValue truncates to 32 bits, so a very large encoded index silently wraps to a
		// different int.
		this.keyIndex = derInt1.getValue().intValue();

		// 签名者私钥权限标识码属性
		DEREncodable den2 = sequence.getObjectAt(2);
		if (!(den2 instanceof DEROctetString))
			throw new SVSException("01150005", "SVS多包消息签名结束请求签名者私钥权限标识码属性ASN1类型错误");
		DEROctetString derOct2 = (DEROctetString) den2;
		this.keyValue = derOct2.getOctets();

		// 杂凑中间值长度属性
		DEREncodable den3 = sequence.getObjectAt(3);
		if (!(den3 instanceof DERInteger))
			throw new SVSException("01150006", "SVS多包消息签名结束请求杂凑中间值长度属性ASN1类型错误");
		DERInteger derInt3 = (DERInteger) den3;
		// The hash length is kept as encoded and is not checked against the size of the octet
		// string at position 4.
		this.hashValueLen = derInt3.getValue().intValue();

		// 杂凑中间值属性
		DEREncodable den4 = sequence.getObjectAt(4);
		if (!(den4 instanceof DEROctetString))
			throw new SVSException("01150007", "SVS多包消息签名结束请求杂凑中间值属性ASN1类型错误");
		DEROctetString derOct4 = (DEROctetString) den4;
		this.hashValue = derOct4.getOctets();
	}

	/**
	 * Element order here (method, key index, key value, hash length, hash value) must stay in step
	 * with the parsing constructor, or a round trip would fail its type checks. Tag number 15
	 * equals getReqType's value.
	 */
	public DERTaggedObject getTag() {
		DERInteger derInt0 = new DERInteger(this.signMethod);
		DERInteger dreInt1 = new DERInteger(this.keyIndex);
		DEROctetString derOct2 = new DEROctetString(this.keyValue);
		DERInteger derInt3 = new DERInteger(this.hashValueLen);
		DEROctetString derOct4 = new DEROctetString(this.hashValue);

		DEREncodableVector vec = new DEREncodableVector();
		vec.add(derInt0);
		vec.add(dreInt1);
		vec.add(derOct2);
		vec.add(derInt3);
		vec.add(derOct4);
		DERSequence ds = new DERSequence(vec);

		return new DERTaggedObject(false, 15, ds);
	}

	public DERInteger getRequestType() {
		return SVSType.SignMessageFinalType;
	}

	public int getSignMethod() {
		return signMethod;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public byte[] getKeyValue() {
		return keyValue;
	}

	public int getHashValueLen() {
		return hashValueLen;
	}

	public byte[] getHashValue() {
		return hashValue;
	}

	/**
	 * Both secret-bearing and hash byte arrays appear as Base64 text, while integers print in
	 * decimal.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("[signMethod=");
		sb.append(this.signMethod);
		sb.append(",keyIndex=").append(this.keyIndex);
		sb.append(",keyValue=").append(new String(Base64.encode(this.keyValue)));
		sb.append(",hashValueLen=").append(this.hashValueLen);
		sb.append(",hashValue=").append(
				new String(Base64.encode(this.hashValue)));
		sb.append("]");

		return sb.toString();
	}

	@Override
	public int getReqType() {
		return 15;
	}
}
