/*
 * Holds one update step of a multi-part signed-message verification: the sign method, an
 * intermediate hash value with its length, and the next chunk of data with its length. getTag
 * encodes it as a five-element sequence under tag number 0x11. The DERTaggedObject constructor
 * decodes it and requires exactly those five elements in the same order, and the getters expose
 * the decoded values. Unlike the init request, no field is optional, so the layout does not depend
 * on signMethod.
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
 * 多包验证消息签名的[更新]请求对象
 * @see cn.com.talvevo.ida.util.pki.svs.v1.SVSType#VerifySignedMessageUpdateType
 */
public class VerifySignedMessageUpdateRequest
	implements IRequest {

	private int signMethod;
	private int hashValueLen;
	private byte[] hashValue;
	private int inDataLen;
	private byte[] inData;

	/**
	 * 构造函数
	 * @param signMethod 签名算法
	 * @param hashValueLen 杂凑中间值长度
	 * @param hashValue 杂凑中间值
	 * @param inDataLen 数据明文长度
	 * @param inData 数据明文
	 */
	public VerifySignedMessageUpdateRequest(int signMethod, int hashValueLen,
			byte[] hashValue, int inDataLen, byte[] inData) {
		// All arrays are kept by reference, and both length arguments are stored as given, without
		// being compared with the array lengths.
		this.signMethod = signMethod;
		this.hashValueLen = hashValueLen;
		this.hashValue = hashValue;
		this.inDataLen = inDataLen;
		this.inData = inData;
	}

	/**
	 * DERTaggedObject解析构造函数
	 * @param tagObj DERTaggedObject请求对象
	 * @throws SVSException 解析错误
	 */
	public VerifySignedMessageUpdateRequest(DERTaggedObject tagObj)
			throws SVSException {
		DERObject obj = tagObj.getObject();
		if (!(obj instanceof DERSequence))
			throw new SVSException("01170001",
					"SVS多包验证消息签名更新请求格式错误");
		DERSequence dSeq = (DERSequence) obj;
		// The count is fixed at 5, so a sequence of 4 or 6 elements fails with 01170002 before any
		// element type is checked.
		if (dSeq.size() != 5) {
			throw new SVSException("01170002",
					"SVS多包验证消息签名更新请求属性数量错误");
		}
		DEREncodable deder = dSeq.getObjectAt(0);
		if (!(deder instanceof DERInteger))
			throw new SVSException("01170003",
					"SVS多包验证消息签名更新请求签名算法类型属性ASN1类型错误");
		DERInteger dInt = (DERInteger) deder;
		// Each integer here goes through BigInteger.intValue, which keeps only the low 32 bits.
		this.signMethod = dInt.getValue().intValue();
		deder = dSeq.getObjectAt(1);
		if (!(deder instanceof DERInteger))
			throw new SVSException("01170004",
					"SVS多包验证消息签名更新请求杂凑中间值长度属性ASN1类型错误");
		dInt = (DERInteger) deder;
		this.hashValueLen = dInt.getValue().intValue();
		// After the method the elements alternate between integer and octet string. Indices 1 and
		// 3 are lengths, and indices 2 and 4 are the values they describe.
		deder = dSeq.getObjectAt(2);
		if (!(deder instanceof DEROctetString))
			throw new SVSException("01170005",
					"SVS多包验证消息签名更新请求杂凑中间值属性ASN1类型错误");
		DEROctetString doct = (DEROctetString) deder;
		this.hashValue = doct.getOctets();
		deder = dSeq.getObjectAt(3);
		if (!(deder instanceof DERInteger))
			throw new SVSException("01170006",
					"SVS多包验证消息签名更新请求数据明文长度属性ASN1类型错误");
		dInt = (DERInteger) deder;
		this.inDataLen = dInt.getValue().intValue();
		deder = dSeq.getObjectAt(4);
		if (!(deder instanceof DEROctetString))
			throw new SVSException("01170007",
					"SVS多包验证消息签名更新请求数据明文属性ASN1类型错误");
		doct = (DEROctetString) deder;
		this.inData = doct.getOctets();
	}

	/**
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getTag()
	 */
	public DERTaggedObject getTag() {
		DERInteger signMethodIn = new DERInteger(signMethod);// 签名算法
		DERInteger hashValueLenIn = new DERInteger(hashValueLen);// 杂凑中间值长度
		DEROctetString hashValueOct = new DEROctetString(hashValue);// 杂凑中间值
		DERInteger inDataLenIn = new DERInteger(inDataLen);// 数据明文数据长度
		DEROctetString inDataOct = new DEROctetString(inData);// 数据明文
		// Elements are added in the order the parser expects, so reordering them breaks the round
		// trip between getTag and the parsing constructor.
		DEREncodableVector dEve = new DEREncodableVector();
		dEve.add(signMethodIn);
		dEve.add(hashValueLenIn);
		dEve.add(hashValueOct);
		dEve.add(inDataLenIn);
		dEve.add(inDataOct);
		DERSequence dSeq = new DERSequence(dEve);
		// Tag number 0x11 matches getReqType.
		return new DERTaggedObject(false, 0x11, dSeq);
	}

	/**
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getRequestType()
	 */
	public DERInteger getRequestType() {
		return SVSType.VerifySignedMessageUpdateType;
	}

	/**
	 * 签名算法
	 */
	public int getSignMethod() {
		return signMethod;
	}

	/**
	 * 杂凑中间值长度
	 */
	public int getHashValueLen() {
		return hashValueLen;
	}

	/**
	 * 杂凑中间值
	 */
	public byte[] getHashValue() {
		return hashValue;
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
	 * 重写对象打印输出方法
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("[signMethod=");
		sb.append(this.signMethod);
		sb.append(",hashValueLen=").append(this.hashValueLen);
		// hashValue and inData are printed as Base64 text, while the method and lengths are
		// printed as decimal numbers.
		sb.append(",hashValue=").append(
				new String(Base64.encode(this.hashValue)));
		sb.append(",inDataLen=").append(this.inDataLen);
		sb.append(",inData=").append(new String(Base64.encode(this.inData)));
		return sb.append("]").toString();
	}

	/**
	 * @return int
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getReqType()
	 */
	public int getReqType() {
		return 0x11;
	}

}
