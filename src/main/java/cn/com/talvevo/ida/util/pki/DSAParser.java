/*
 * Converts DSA public keys between a DER SubjectPublicKeyInfo and a flat custom layout.
 * softKey2HardCustomKey parses the SubjectPublicKeyInfo, reads p, q and g from its algorithm
 * parameters, and writes them with the key bits as length-prefixed hex fields.
 * customData2SoftPublicKey takes raw p, q, g and key bytes and builds a DER SubjectPublicKeyInfo
 * with the id_dsa identifier. ASN.1 read and encode failures are wrapped in a PKIException with
 * code 8137.
 */
package cn.com.talvevo.ida.util.pki;

import cn.com.talvevo.ida.util.pki.encoders.Hex;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.spec.DSAParameterSpec;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DSAParameter;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * 处理软密码算法DSA标准的公钥
 *
 */
public class DSAParser {

    /**
     * 将DER编码的DSA公钥转换为自定义格式：
     * "4"之后依次为p、q、g、公钥的十六进制数据长度（各占5字节）及十六进制数据
     * @param paramBuf DER编码的SubjectPublicKeyInfo
     */
    @SuppressWarnings("rawtypes")
	public static byte[] softKey2HardCustomKey(byte[] paramBuf) throws PKIException{
    	//先解出p、q、g参数和公钥数据
    	ByteArrayInputStream parametersInput = new ByteArrayInputStream(paramBuf);
        ASN1InputStream parameterspub = new ASN1InputStream(parametersInput);
        ASN1Primitive parobj = null;
        try {
			parobj = parameterspub.readObject();
		} catch (Exception e) {
			throw new PKIException("8137","Constructing a DER object with a byte failed",e);
		}
		// The top-level object is cast to a SEQUENCE, so other DER input fails here with
		// ClassCastException rather than PKIException.
		SubjectPublicKeyInfo publicpub = new SubjectPublicKeyInfo((ASN1Sequence) parobj);
    	// The algorithm parameters are encoded to DER and parsed again below, giving the primitive
    	// that DSAParameter.getInstance reads p, q and g from.
    	byte[] parametersByte; try { parametersByte = publicpub.getAlgorithmId().getParameters().toASN1Primitive().getEncoded("DER"); } catch (java.io.IOException e) { throw new PKIException("8137","Constructing a DER object with a byte failed",e); }
        byte[] paramBufferByte = publicpub.getPublicKeyData().getBytes();
        ByteArrayInputStream parameters = new ByteArrayInputStream(parametersByte);
        ASN1InputStream pub = new ASN1InputStream(parameters);
        ASN1Primitive obj = null;
        try {
			obj = pub.readObject();
		} catch (Exception e) {
			throw new PKIException("8137","Constructing a DER object with a byte failed",e);
		}
		DSAParameter dPublicKey = DSAParameter.getInstance(obj);
        byte[] pArrayBytestemp = dPublicKey.getP().toByteArray();
        byte[] qArrayBytestemp = dPublicKey.getQ().toByteArray();
        byte[] gArrayBytestemp = dPublicKey.getG().toByteArray();
        byte[] pArrayBytes = null,qArrayBytes = null,gArrayBytes = null,publicKeyBytes = null;
        // toByteArray adds a zero sign byte when the top bit is set, and dropping it keeps only
        // magnitude bytes. For example, a 1024-bit p comes back as 129 bytes and is trimmed to 128
        // before hex encoding.
        if(pArrayBytestemp[0]==0){
        	byte[] pArrayBytesfinal = new byte[pArrayBytestemp.length-1];
        	pArrayBytesfinal[0] = 0;
        	System.arraycopy(pArrayBytestemp, 1, pArrayBytesfinal, 0, pArrayBytestemp.length-1);
        	pArrayBytes = Hex.encode(pArrayBytesfinal);
        }else{
        	pArrayBytes = Hex.encode(pArrayBytestemp);
        }
        
        // The same zero-byte trimming is applied to q and g.
        if(qArrayBytestemp[0]==0){
        	byte[] qArrayBytesfinal = new byte[qArrayBytestemp.length-1];
        	qArrayBytesfinal[0] = 0;
        	System.arraycopy(qArrayBytestemp, 1, qArrayBytesfinal, 0, qArrayBytestemp.length-1);
        	qArrayBytes = Hex.encode(qArrayBytesfinal);
        }else{
        	qArrayBytes = Hex.encode(qArrayBytestemp);
        }
       
        if(gArrayBytestemp[0]==0){
        	byte[] gArrayBytesfinal = new byte[gArrayBytestemp.length-1];
        	gArrayBytesfinal[0] = 0;
        	System.arraycopy(gArrayBytestemp, 1, gArrayBytesfinal, 0, gArrayBytestemp.length-1);
        	gArrayBytes = Hex.encode(gArrayBytesfinal);
        }else{
        	gArrayBytes = Hex.encode(gArrayBytestemp);
        }
        
        // The key bits are hex-encoded whole, as stored in the BIT STRING, without being parsed.
        publicKeyBytes = Hex.encode(paramBufferByte);
        byte[] spkiKeyBytes = null;
        // Byte 0 is '4' and byte 1 stays zero. Then p, q, g and the key each get a 5-byte field
        // holding the decimal length of their hex, zero-padded on the right, followed by the hex
        // itself. With p at 256 hex bytes, bytes 2 to 4 hold "256", bytes 5 and 6 stay zero and p
        // starts at offset 7.
        spkiKeyBytes = new byte[ 1+1+5+pArrayBytes.length+5+qArrayBytes.length+5+gArrayBytes.length+5+publicKeyBytes.length ];
        //组装keyType
        String keyType = "4";
        System.arraycopy( keyType.getBytes(), 0, spkiKeyBytes, 0, keyType.getBytes().length );	
        //组装Size、Param
        byte[] pIdByte = Integer.toString( pArrayBytes.length ).getBytes();
        byte[] qIdByte = Integer.toString( qArrayBytes.length ).getBytes();
        byte[] gIdByte = Integer.toString( gArrayBytes.length ).getBytes();
        byte[] publicKeySizeByte = Integer.toString( publicKeyBytes.length ).getBytes();
        System.arraycopy( pIdByte, 0, spkiKeyBytes, 1+1, pIdByte.length );
        System.arraycopy( pArrayBytes, 0, spkiKeyBytes, 1+1+5, pArrayBytes.length );
        System.arraycopy( qIdByte, 0, spkiKeyBytes, 1+1+5+pArrayBytes.length, qIdByte.length );
        System.arraycopy( qArrayBytes, 0, spkiKeyBytes, 1+1+5+pArrayBytes.length+5, qArrayBytes.length );
        System.arraycopy( gIdByte, 0, spkiKeyBytes, 1+1+5+pArrayBytes.length+5+qArrayBytes.length, gIdByte.length );
        System.arraycopy( gArrayBytes, 0, spkiKeyBytes, 1+1+5+pArrayBytes.length+5+qArrayBytes.length+5, gArrayBytes.length );
        System.arraycopy( publicKeySizeByte, 0, spkiKeyBytes, 1+1+5+pArrayBytes.length+5+qArrayBytes.length+5+gArrayBytes.length, publicKeySizeByte.length );
        System.arraycopy( publicKeyBytes, 0, spkiKeyBytes, 1+1+5+pArrayBytes.length+5+qArrayBytes.length+5+gArrayBytes.length+5, publicKeyBytes.length );
		return spkiKeyBytes;
	}
    
    /**
     * 软密码算法法用于生成DSA标准的公钥
     * 便于将硬件密码算法数据转换成公钥
     */
    public static byte[] customData2SoftPublicKey(byte[] pParam,byte[] qParam,byte[] gParam,byte[] publicKeyParam) throws PKIException{
        BigInteger p,q,g;  
        // A first byte below zero means the top bit is set, so a zero byte is prepended to make
        // BigInteger read the value as positive: 0x9C... becomes 0x00 0x9C.... An empty array
        // fails here with ArrayIndexOutOfBoundsException.
        if(pParam[0]<0){
        	byte[] pArrayByteschange = new byte[pParam.length+1];
        	pArrayByteschange[0]=0;
        	System.arraycopy(pParam, 0, pArrayByteschange, 1, pParam.length);
        	p = new BigInteger(pArrayByteschange);
        } else{
        	p = new BigInteger(pParam);  
        }
        if(qParam[0]<0){
        	byte[] qArrayByteschange = new byte[qParam.length+1];
        	qArrayByteschange[0]=0;
        	System.arraycopy(qParam, 0, qArrayByteschange, 1, qParam.length);
        	q = new BigInteger(qArrayByteschange);
        } else{
        	q = new BigInteger(qParam);  
        }
         
        if(gParam[0]<0){
        	byte[] gArrayByteschange = new byte[gParam.length+1];
        	gArrayByteschange[0]=0;
        	System.arraycopy(gParam, 0, gArrayByteschange, 1, gParam.length);
        	g = new BigInteger(gArrayByteschange);
        } else{
        	g = new BigInteger(gParam);  
        }
      
        DSAParameterSpec dsaParamertSpec = new DSAParameterSpec(p, q, g);             
        // The parameter spec only carries p, q and g into the DSAParameter, and the values are not
        // checked against each other here.
        AlgorithmIdentifier algId = new AlgorithmIdentifier(X9ObjectIdentifiers.id_dsa, new DSAParameter(dsaParamertSpec.getP(),dsaParamertSpec.getQ(),dsaParamertSpec.getG()).toASN1Primitive());  
        // publicKeyParam is used unchanged as the key bits, so it must already be the encoding the
        // caller wants inside the BIT STRING.
        SubjectPublicKeyInfo keyInfo = new SubjectPublicKeyInfo(algId, publicKeyParam);  
  
        try { return keyInfo.getEncoded("DER"); } catch (java.io.IOException e) { throw new PKIException("8137","Constructing a DER object with a byte failed",e); }
	}
   
  public static void main(String[] args) {
	  
}
}
