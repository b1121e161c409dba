/*
 * Holds the fields of the first request in a multi-part signed-message verification and converts
 * them to and from a tagged ASN.1 sequence. Callers either build it from values with one of the
 * two value constructors and call getTag to encode it, or pass a received DERTaggedObject to the
 * parsing constructor and read the result through the getters. signMethod decides the layout in
 * parsing, encoding and toString alike. For 65537 and 131585 the signer public key, ID length and
 * ID sit between the method and the data; otherwise the sequence holds only the method, data
 * length and data.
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
 * 多包验证消息签名的[初始化]请求对象
 * @see cn.com.talvevo.ida.util.pki.svs.v1.SVSType#VerifySignedMessageInitType
 */
public class VerifySignedMessageInitRequest
	implements IRequest {

	private int signMethod;
	private int inDataLen;
	private byte[] inData;
	
	/**
	 * 签名方公钥
	 */
	private byte[] signerPublicKey;
	/**
	 * 签名方ID长度
	 */
	private int signerIDLen;
	/**
	 * 签名方ID值
	 */
	private byte[] signerID;

	/**
	 * 带签名方公钥的构造函数
	 * @param signMethod 签名算法
	 * @param signerPublicKey 签名方公钥
	 * @param signerIDLen 签名方ID长度
	 * @param signerID 签名方ID值
	 * @param inDataLen 数据明文长度
	 * @param inData 数据明文
	 */
	public VerifySignedMessageInitRequest(int signMethod,
			byte[] signerPublicKey, int signerIDLen, byte[] signerID,
			int inDataLen, byte[] inData) {
		// All arrays are stored by reference, and signerIDLen and inDataLen are kept as given,
		// without being compared with the array lengths here or in getTag.
		this.signMethod = signMethod;
		this.signerPublicKey = signerPublicKey;
		this.signerIDLen = signerIDLen;
		this.signerID = signerID;
		this.inDataLen = inDataLen;
		this.inData = inData;
	}

	/**
	 * 不带签名方公钥的构造函数
	 * @param signMethod 签名算法
	 * @param inDataLen 数据明文长度
	 * @param inData 数据明文
	 */
	public VerifySignedMessageInitRequest(int signMethod, int inDataLen,
			byte[] inData) {
		// Leaves signerPublicKey and signerID null and signerIDLen 0, so this form matches
		// signMethod values other than 65537 and 131585, for which getTag writes only three
		// elements.
		this.signMethod = signMethod;
		this.inDataLen = inDataLen;
		this.inData = inData;
	}

	/**
	 * DERTaggedObject解析构造函数
	 * @param tagObj DERTaggedObject请求
	 * @throws SVSException 解析错误
	 */
	public VerifySignedMessageInitRequest(DERTaggedObject tagObj)
			throws SVSException {
		DERObject obj = tagObj.getObject();
		if (!(obj instanceof DERSequence))
			throw new SVSException("01160001",
					"SVS多包验证消息签名初始化请求格式错误");
		DERSequence dSeq = (DERSequence) obj;
		int dSeqSize = dSeq.size();
		// The method, data length and data must be present; an upper bound on the count is checked
		// only for the two methods handled below.
		if (dSeqSize < 3)
			throw new SVSException("01160002",
					"SVS多包验证消息签名初始化请求属性数量错误");
		DEREncodable deder = dSeq.getObjectAt(0);
		if (!(deder instanceof DERInteger))
			throw new SVSException("01160003",
					"SVS多包验证消息签名初始化请求签名算法类型属性ASN1类型错误");
		DERInteger dInt = (DERInteger) deder;
		// BigInteger.intValue keeps only the low 32 bits of the encoded integer; the same applies
		// to every length read below.
		this.signMethod = dInt.getValue().intValue();
		// 包含签名者公钥及签名者ID信息
		if (this.signMethod == 65537
				|| this.signMethod == 131585) {
			// With signer fields the layout is exactly method, public key, ID length, ID, data
			// length, data, so any count other than 6 fails.
			if (dSeqSize != 6)
				throw new SVSException("01160002",
						"SVS多包验证消息签名初始化请求属性数量错误");
			deder = dSeq.getObjectAt(1);// 签名者公钥
			if (!(deder instanceof DEROctetString))
				throw new SVSException("01160004",
						"SVS多包验证消息签名初始化请求签名者公钥属性ASN1类型错误");
			DEROctetString doct = (DEROctetString) deder;
			this.signerPublicKey = doct.getOctets();
			deder = dSeq.getObjectAt(2);// 签名者ID长度
			if (!(deder instanceof DERInteger))
				throw new SVSException("01160005",
						"SVS多包验证消息签名初始化请求签名者的ID长度属性ASN1类型错误");
			dInt = (DERInteger) deder;
			this.signerIDLen = dInt.getValue().intValue();
			deder = dSeq.getObjectAt(3);// 签名者ID
			if (!(deder instanceof DEROctetString))
				throw new SVSException("01160006",
						"SVS多包验证消息签名初始化请求签名者的ID值属性ASN1类型错误");
			doct = (DEROctetString) deder;
			this.signerID = doct.getOctets();
		}
		// The data length and data are read from the last two positions. For a 6-element sequence
		// that is indices 4 and 5, and for a 3-element one it is indices 1 and 2.
		deder = dSeq.getObjectAt(dSeqSize - 2);// 数据明文数据长度
		if (!(deder instanceof DERInteger))
			throw new SVSException("01160007",
					"SVS多包验证消息签名初始化请求数据明文长度属性ASN1类型错误");
		dInt = (DERInteger) deder;
		this.inDataLen = dInt.getValue().intValue();
		deder = dSeq.getObjectAt(dSeqSize - 1);// 数据明文
		if (!(deder instanceof DEROctetString))
			throw new SVSException("01160008",
					"SVS多包验证消息签名初始化请求数据明文属性ASN1类型错误");
		DEROctetString doct = (DEROctetString) deder;
		this.inData = doct.getOctets();
	}

	/**
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getTag()
	 */
	public DERTaggedObject getTag() {
		DEREncodableVector dEve = new DEREncodableVector();
		dEve.add(new DERInteger(this.signMethod));// 签名算法
		// Elements are added in the order the parsing constructor reads them: method, key, ID
		// length, ID, then data length and data.
		if (this.signMethod == 131585
				|| this.signMethod == 65537) {
			DEROctetString signerPublicKeyOct = new DEROctetString(signerPublicKey);// 签名者公钥
			DERInteger signerIDLenIn = new DERInteger(signerIDLen);// 签名者ID长度
			DEROctetString signerIDOct = new DEROctetString(signerID);// 签名者ID
			dEve.add(signerPublicKeyOct);
			dEve.add(signerIDLenIn);
			dEve.add(signerIDOct);
		}
		DERInteger inDataLenIn = new DERInteger(inDataLen);// 数据明文数据长度
		DEROctetString inDataOct = new DEROctetString(inData);// 数据明文
		dEve.add(inDataLenIn);
		dEve.add(inDataOct);

		DERSequence dSeq = new DERSequence(dEve);
		// Tag number 0x10 is the same value getReqType returns, so the two must stay equal.
		return new DERTaggedObject(false, 0x10, dSeq);
	}

	/**
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getRequestType()
	 */
	public DERInteger getRequestType() {
		return SVSType.VerifySignedMessageInitType;
	}

	/**
	 * 签名算法
	 */
	public int getSignMethod() {
		return signMethod;
	}

	/**
	 * 签名方公钥
	 */
	public byte[] getSignerPublicKey() {
		return signerPublicKey;
	}

	/**
	 * 签名方ID长度
	 */
	public int getSignerIDLen() {
		return signerIDLen;
	}

	/**
	 * 签名方ID值
	 */
	public byte[] getSignerID() {
		return signerID;
	}

	/**
	 * 数据原文长度
	 */
	public int getInDataLen() {
		return inDataLen;
	}

	/**
	 * 数据原文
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
		// Signer fields are printed only for the two methods that carry them, matching getTag;
		// binary values appear as Base64 text.
		if (this.signMethod == 131585
				|| this.signMethod == 65537) {
			sb.append(",signerPublicKey=").append(
					new String(Base64.encode(this.signerPublicKey)));
			sb.append(",signerIDLen=").append(this.signerIDLen);
			sb.append(",signerID=").append(
					new String(Base64.encode(this.signerID)));
		}
		sb.append(",inDataLen=").append(this.inDataLen);
		sb.append(",inData=").append(new String(Base64.encode(this.inData)));
		return sb.append("]").toString();
	}

	/**
	 * @return int
	 * @see cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest#getReqType()
	 */
	public int getReqType() {
		return 0x10;
	}

}
