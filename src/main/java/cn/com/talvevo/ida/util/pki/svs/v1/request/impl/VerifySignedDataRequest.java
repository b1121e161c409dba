/*
 * Carries one single-packet signature-verification request and converts it to and from a tagged
 * ASN.1 structure. The signer is identified either by a whole X509Cert or by certificate
 * serial-number bytes, and the integer in the first element says which. The value constructors fix
 * that choice, while the DERTaggedObject constructor reads it from the input and fills the same
 * fields. getTag writes the fields back out in type, signer, length, data, signature order, and
 * toString renders them with the binary values as Base64.
 */
package cn.com.talvevo.ida.util.pki.svs.v1.request.impl;

import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERTaggedObject;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509CertificateStructure;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSException;
import cn.com.talvevo.ida.util.pki.svs.v1.SVSType;
import cn.com.talvevo.ida.util.pki.svs.v1.request.IRequest;

public class VerifySignedDataRequest implements IRequest{
	/**
	 * Values of the first element: 1 means the signer is sent as a full certificate, 2 means it is
	 * sent as serial-number octets; any other value makes parsing fail with 01040009.
	 */
	private static final int useCert = 1;
	private static final int useCertSN = 2;
	/**
	 * Only ever 1 or 2, since the value constructors set one of the two constants and the parser
	 * rejects anything else, so the switches in getTag and toString cover every case that can
	 * occur.
	 */
	private int type;
    private X509Cert cert;                                   
    private byte[] certSN;                                   
    /**
     * Kept as its own field and encoded as given; nothing here checks it against inData.length.
     */
    private int inDataLen;                                   
    private byte[] inData;                                   
    private byte[] signature;
    /**
     * useCert方式构造函数
     * @param cert  X509Cert
     * @param inDataLen  数据原文长度
     * @param inData  数据原文
     * @param signature  签名值
     */
    public VerifySignedDataRequest(X509Cert cert, int inDataLen, byte[] inData,
			byte[] signature) {
		this.type = useCert;
		// The arrays and certificate are stored as passed, not copied, so the getters and getTag
		// see any later change the caller makes to them.
		this.cert = cert;
		this.inDataLen = inDataLen;
		this.inData = inData;
		this.signature = signature;
	}

    /**
     * useCertSN方式构造函数
     * @param certSN  证书序列号
     * @param inDataLen  数据原文长度
     * @param inData  数据原文
     * @param signature  签名值
     */
	public VerifySignedDataRequest(byte[] certSN, int inDataLen, byte[] inData,
			byte[] signature) {		
		this.type = useCertSN;
		this.certSN = certSN;
		this.inDataLen = inDataLen;
		this.inData = inData;
		this.signature = signature;
	}

	/**
	 * Parses the contents of a tagged request; only the shape of what the tag wraps is checked,
	 * not the tag number, and each format problem becomes an SVSException whose code names the
	 * failing element.
	 */
	public VerifySignedDataRequest(DERTaggedObject tag) throws SVSException {
		DERObject obj = tag.getObject();
		if (!(obj instanceof DERSequence)) {
			throw new SVSException("01040001","SVS单包验证数字签名请求格式错误");
		}		
		DERSequence seq = (DERSequence) obj;
		int number = seq.size();
		// Five or six elements are accepted; the length, data and signature are always the last
		// three, so their positions move with the count.
		if (number != 5 && number != 6) {
			throw new SVSException("01040002","SVS单包验证数字签名请求属性数量错误");
		}
		int idx = -1;
		DEREncodable enc = seq.getObjectAt(++idx);
		if (!(enc instanceof DERInteger)) {
			throw new SVSException("01040003","SVS单包验证数字签名请求Type属性ASN1类型错误");
		}
		this.type = ((DERInteger)enc).getValue().intValue();				
		switch(this.type){		
		case useCert:     					
			// The certificate is read right after the type, at index 1, as a tagged wrapper around
			// the certificate's SEQUENCE.
			enc = seq.getObjectAt(++idx);
			if(!(enc instanceof DERTaggedObject)){
				throw new SVSException("01040004","SVS单包验证数字签名请求签名证书属性ASN1类型错误");
			}
			obj = ((DERTaggedObject)enc).getObject();		    
		    if(!(obj instanceof DERSequence)){
				throw new SVSException("01040004","SVS单包验证数字签名请求签名证书属性ASN1类型错误");
		    }	    
		    this.cert = new X509Cert(new X509CertificateStructure((DERSequence)obj));
		    break;		
		case useCertSN:			
			// The serial number is looked up four places before the end: with 5 elements that is
			// index 1, with 6 it is index 2 and index 1 is not read.
			enc = seq.getObjectAt(number - 4);
			if(!(enc instanceof DERTaggedObject)){
				throw new SVSException("01040005","SVS单包验证数字签名请求签名证书序列号属性ASN1类型错误");
			}
			obj = ((DERTaggedObject)enc).getObject();
			if(!(obj instanceof DEROctetString)){							
				throw new SVSException("01040005","SVS单包验证数字签名请求签名证书序列号属性ASN1类型错误");
			}
			this.certSN = ((DEROctetString)obj).getOctets();
		    break;
		default:
			throw new SVSException("01040009","SVS单包验证数字签名请求Type属性值错误");
	    }
		// With 5 elements the length, data and signature sit at indexes 2, 3 and 4; with 6
		// elements, at 3, 4 and 5.
		enc = seq.getObjectAt(number - 3);
		if(!(enc instanceof DERInteger)){
			throw new SVSException("01040006","SVS单包验证数字签名请求原文长度属性ASN1类型错误");
		}
		this.inDataLen = ((DERInteger)enc).getValue().intValue();
		enc = seq.getObjectAt(number - 2);		
		if(!(enc instanceof DEROctetString)){									
			throw new SVSException("01040007","SVS单包验证数字签名请求数据原文属性ASN1类型错误");
		}
		this.inData = ((DEROctetString)enc).getOctets();				   
		enc = seq.getObjectAt(number - 1);
		if(!(enc instanceof DEROctetString)){					
			throw new SVSException("01040008","SVS单包验证数字签名请求签名值属性ASN1类型错误");
		}
		this.signature = ((DEROctetString)enc).getOctets();										
	}

	public DERTaggedObject getTag() {
		// Always builds five elements, so a request parsed from a six-element sequence is written
		// back with five.
		DEREncodableVector toReturn = new DEREncodableVector();
		toReturn.add(new DERInteger(this.type));
		switch(this.type){		
		case useCert:     
			X509CertificateStructure certStructure = cert.getCertStructure();		
			// The certificate goes under tag number 0 and the serial number under tag number 1;
			// the parser checks only what each wrapper holds, not these numbers.
			toReturn.add(new DERTaggedObject(false, 0, certStructure));			
			break;		
		case useCertSN:			
			DEROctetString derCertSN = new DEROctetString(certSN);			
			toReturn.add(new DERTaggedObject(false, 1, derCertSN));			
			break;
	    }	
		DERInteger derInDataLen = new DERInteger(inDataLen);
		DEROctetString derInData = new DEROctetString(inData);
		DEROctetString derSignature = new DEROctetString(signature);
		toReturn.add(derInDataLen);
		toReturn.add(derInData);
		toReturn.add(derSignature);
		DERSequence toTag = new DERSequence(toReturn);
		// The whole sequence is wrapped under tag number getReqType(), which is 4.
		return new DERTaggedObject(false, getReqType(), toTag);
	}	

	/**
	 * Gives the SVSType constant for this request, while getReqType gives the raw tag number used
	 * by getTag.
	 */
	public DERInteger getRequestType() {	
		return SVSType.VerifySignedDataType;
	}
	
	public int getReqType() {		
		return 0x04;
	}	

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the cert
	 */
	public X509Cert getCert() {
		return cert;
	}

	/**
	 * @return the certSN
	 */
	public byte[] getCertSN() {
		return certSN;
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
	 * @return the signature
	 */
	public byte[] getSignature() {
		return signature;
	}
	
	/**
	 * For type 1 it prints the certificate's serial number and subject, for type 2 the Base64 of
	 * the serial bytes; it reads only the field that matches the type, so that field must be set.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer("[type=");
		buffer.append(this.type);
		switch(this.type){		
		case useCert:						
			buffer.append(",certSN=").append(this.cert.getStringSerialNumber());
			buffer.append(",certDN=").append(this.cert.getSubject());			
			break;		
		case useCertSN:								
			buffer.append(",certSN=").append(new String(Base64.encode(this.certSN)));
			break;
	    }						
		buffer.append(",inDataLen=").append(this.inDataLen);
		buffer.append(",inData=").append(new String(Base64.encode(this.inData)));
		buffer.append(",signature=").append(new String(Base64.encode(this.signature)));
		buffer.append("]");
		return buffer.toString();
	}
}
