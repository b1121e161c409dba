/*
 * Holds a single-part signed-message verification request, made of the data length, the data and
 * the signature value. It converts the request to and from a tagged ASN.1 sequence of exactly
 * three elements. The value constructor and getTag encode it, while the DERTaggedObject
 * constructor checks and decodes a received one for the getters.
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
 * 验证消息签名的请求对象
 * @see cn.com.talvevo.ida.util.pki.svs.v1.SVSType#VerifySignedMessageType
 */
public class VerifySignedMessageRequest
	implements IRequest {

	private int inDataLen;
	private byte[] inData;
	private byte[] signedMessage;

	/**
	 * 构造函数
	 * @param inDataLen 原文长度
	 * @param inData 原文
	 * @param signedMessage 签名值
	 */
	public VerifySignedMessageRequest(int inDataLen, byte[] inData,
			byte[] signedMessage) {
		// The arrays are stored by reference, and inDataLen is not compared with inData.length.
		this.inDataLen = inDataLen;
		this.inData = inData;
		this.signedMessage = signedMessage;
	}

	/**
	 * DERTaggedObject解析构造函数
	 * @param tagObj DERTaggedObject请求对象
	 * @throws SVSException 解析错误
	 */
	public VerifySignedMessageRequest(DERTaggedObject tagObj)
			throws SVSException {
		DERObject obj = tagObj.getObject();
		if (!(obj instanceof DERSequence))
			throw new SVSException("01120001",
					"SVS单包验证消息签名请求格式错误");
		DERSequence dSeq = (DERSequence) obj;
		// Unlike the multi-part init request, the count is fixed at 3, so a sequence of 2 or 4
		// elements fails with 01120002 before any element type is checked.
		if (dSeq.size() != 3) {
			throw new SVSException("01120002",
					"SVS单包验证消息签名请求属性数量错误");
		}
		DEREncodable deder = dSeq.getObjectAt(0);
		if (!(deder instanceof DERInteger))
			throw new SVSException("01120003",
					"SVS单包验证消息签名请求原文长度属性ASN1类型错误");
		DERInteger dInt = (DERInteger) deder;
		// BigInteger.intValue keeps only the low 32 bits of the encoded length.
		this.inDataLen = dInt.getValue().intValue();
		deder = dSeq.getObjectAt(1);
		if (!(deder instanceof DEROctetString))
			throw new SVSException("01120004",
					"SVS单包验证消息签名请求数据原文属性ASN1类型错误");
		DEROctetString doct = (DEROctetString) deder;
		this.inData = doct.getOctets();
		deder = dSeq.getObjectAt(2);
		if (!(deder instanceof DEROctetString))
			throw new SVSException("01120005",
					"SVS单包验证消息签名请求消息签名数据属性ASN1类型错误");
		doct = (DEROctetString) deder;
		// The signature value is the last element; the parser never looks at a fourth one because
		// the count check above already rejects it.
		this.signedMessage = doct.getOctets();
	}

	/**
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getTag()
	 */
	public DERTaggedObject getTag() {
		// The order here must mirror the parser, with the length at index 0, the data at 1 and the
		// signature at 2, or the encoded form will not decode back.
		DERInteger dInt = new DERInteger(this.inDataLen);
		DEROctetString inDataDo = new DEROctetString(this.inData);
		DEROctetString signData = new DEROctetString(this.signedMessage);
		DEREncodableVector dEve = new DEREncodableVector();
		dEve.add(dInt);
		dEve.add(inDataDo);
		dEve.add(signData);
		DERSequence dSeq = new DERSequence(dEve);
		// Tag number 0x0C equals the value returned by getReqType, so the two must change
		// together.
		return new DERTaggedObject(false, 0x0C, dSeq);
	}

	/**
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getRequestType()
	 */
	public DERInteger getRequestType() {
		return SVSType.VerifySignedMessageType;
	}

	/**
	 * 数据明文长度
	 */
	public int getInDataLen() {
		return inDataLen;
	}

	/**
	 * 数据明文
	 */
	public byte[] getInData() {
		return inData;
	}

	/**
	 * 签名消息
	 */
	public byte[] getSignedMessage() {
		return signedMessage;
	}

	/**
	 * 重写对象打印输出方法
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("[inDataLen=");
		sb.append(this.inDataLen);
		// Binary fields are printed as Base64 text, while the length is printed as a decimal
		// number.
		sb.append(",inData=").append(new String(Base64.encode(this.inData)));
		sb.append(",signedMessage=").append(
				new String(Base64.encode(this.signedMessage)));
		return sb.append("]").toString();
	}

	/**
	 * @return int
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getReqType()
	 */
	public int getReqType() {
		return 0x0C;
	}
}
