/*
 * Converts signature values and public keys between the encodings named by a Mechanism's type
 * strings. EC and SM2 signatures go between a DER SEQUENCE of two INTEGERs (r, s) and fixed-width
 * r followed by s; RSA signatures go between bare bytes and an OCTET STRING wrapper. Each
 * converter branches on exact string matches, and an unmatched name gives null, two null entries,
 * or the input unchanged, depending on the method. The key methods move between a DER
 * algorithm-identifier-plus-bit-string sequence and raw key bytes; raw RSA keys are the modulus
 * followed by the exponent, split at keySize/8 bytes. All methods are static and share no state.
 */
package cn.com.talvevo.ida.util.pki.util;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DERBitString;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.pkcs.PKCSObjectIdentifiers;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.softsm.SM2Result;
import cn.com.talvevo.ida.util.pki.cipher.softsm.Util;

import java.math.BigInteger;
import java.util.Enumeration;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

public class FidoUtil {
	/**
	 * Encodes r and s as the signature layout chosen by mechanism.getMechanismType(). Raw layouts
	 * copy exactly 32 (or 48) bytes of each Util.byteconvert32/48 result, so a 256-bit curve gives
	 * 64 bytes with r in bytes 0–31 and s in 32–63.
	 */
	public static byte[] convertSECP(BigInteger r, BigInteger s, Mechanism mechanism)
		throws PKIException {
		byte[] signvalue = null;
		String convertname = mechanism.getMechanismType();

		if ("ECDSA_secp384r1_der".equals(convertname)
				|| "ECDSA_secp256r1_der".equals(convertname)
				|| "ECDSA_secp256k1_der".equals(convertname)) {

			// 转换der格式
			ASN1EncodableVector v2 = new ASN1EncodableVector();
			// r is added before s; deConvertSECP and deConvert2JNI read the sequence back in the
			// same order.
			DERInteger derr = new DERInteger(r);
			DERInteger ders = new DERInteger(s);
			v2.add(derr);
			v2.add(ders);
			signvalue = Parser.writeDERObj2Bytes(new DERSequence(v2));
		} else if ("ECDSA_secp256r1_raw".equals(convertname)
				|| "ECDSA_secp256k1_raw".equals(convertname)
				|| "SM3withSM2Encryption_RAW".equals(convertname)) {

			// 转换raw格式

			byte[] rraw = Util.byteconvert32(r);
			byte[] sraw = Util.byteconvert32(s);
			signvalue = new byte[64];
			System.arraycopy(rraw, 0, signvalue, 0, 32);
			System.arraycopy(sraw, 0, signvalue, 32, 32);

		} else if ("ECDSA_secp384r1_raw".equals(convertname)) {
			// secp384r1 uses 48-byte halves, giving a 96-byte result.
			byte[] rraw = Util.byteconvert48(r);
			byte[] sraw = Util.byteconvert48(s);
			signvalue = new byte[96];
			System.arraycopy(rraw, 0, signvalue, 0, 48);
			System.arraycopy(sraw, 0, signvalue, 48, 48);
		}

		// Null when the mechanism type matches none of the listed names.
		return signvalue;

	}

	/**
	 * The raw RSA branch returns the caller's array itself. The DER branch wraps it in an OCTET
	 * STRING, which deConvertRSA unwraps.
	 */
	public static byte[] convertRSA(byte[] rsasign, Mechanism mechanism)
		throws PKIException {
		byte[] signvalue = null;
		String convertname = mechanism.getMechanismType();

		if ("SHA256withRSA/PSS_raw".equals(convertname)
				|| "SHA256withRSAEncryption_raw".equals(convertname)) {
			// 转换raw格式

			signvalue = rsasign;
		} else if ("SHA256withRSA/PSS_der".equals(convertname)
				|| "SHA256withRSAEncryption_der".equals(convertname)) {
			// 转换der格式

			signvalue = Parser.writeDERObj2Bytes(new DEROctetString(rsasign));
		}

		return signvalue;

	}

	/**
	 * Inverse of convertSECP, returning {r, s}. SM3withSM2Encryption_RAW is not matched here
	 * (deConvertSM2 covers that layout). An unmatched name returns an array whose two entries are
	 * null.
	 */
	public static BigInteger[] deConvertSECP(byte[] signvalue, Mechanism mechanism)
		throws PKIException {
		String convertname = mechanism.getMechanismType();
		BigInteger[] returnValue = new BigInteger[2];
		if ("ECDSA_secp384r1_der".equals(convertname)
				|| "ECDSA_secp256r1_der".equals(convertname)
				|| "ECDSA_secp256k1_der".equals(convertname)) {

			// 转换der格式

			ASN1Sequence v2 = (ASN1Sequence) Parser.writeBytes2DERObj(signvalue);
			Enumeration<?> enumin = v2.getObjects();
			// Values are taken in sequence order. abs() forces each value non-negative. A sequence
			// with fewer than two elements makes nextElement throw NoSuchElementException.
			returnValue[0] = ((DERInteger) enumin.nextElement()).getValue().abs();
			returnValue[1] = ((DERInteger) enumin.nextElement()).getValue().abs();
		} else if ("ECDSA_secp256r1_raw".equals(convertname)
				|| "ECDSA_secp256k1_raw".equals(convertname)) {

			// 转换raw格式

			byte[] rraw = new byte[32];
			byte[] sraw = new byte[32];
			// The input must hold at least 64 bytes or arraycopy throws; any bytes past 64 are
			// ignored.
			System.arraycopy(signvalue, 0, rraw, 0, 32);
			System.arraycopy(signvalue, 32, sraw, 0, 32);
			returnValue[0] = Util.byteconvertInteger(rraw).abs();
			returnValue[1] = Util.byteconvertInteger(sraw).abs();

		} else if ("ECDSA_secp384r1_raw".equals(convertname)) {
			byte[] rraw = new byte[48];
			byte[] sraw = new byte[48];
			// Same split with 48-byte halves, so at least 96 bytes are needed.
			System.arraycopy(signvalue, 0, rraw, 0, 48);
			System.arraycopy(signvalue, 48, sraw, 0, 48);
			returnValue[0] = Util.byteconvertInteger(rraw).abs();
			returnValue[1] = Util.byteconvertInteger(sraw).abs();
		}

		return returnValue;

	}


	/**
	 * Always treats the input as 32-byte r then 32-byte s, with no mechanism check, and fills the
	 * public fields of SM2Result.
	 */
	public static SM2Result deConvertSM2(byte[] signvalue) {
		SM2Result returnValue = new SM2Result();
		byte[] rraw = new byte[32];
		byte[] sraw = new byte[32];
		System.arraycopy(signvalue, 0, rraw, 0, 32);
		System.arraycopy(signvalue, 32, sraw, 0, 32);
		returnValue.r = Util.byteconvertInteger(rraw).abs();
		returnValue.s = Util.byteconvertInteger(sraw).abs();
		return returnValue;

	}

	/**
	 * Inverse of convertRSA. A _der value must parse as an OCTET STRING or the cast throws
	 * ClassCastException. Unmatched names give null.
	 */
	public static byte[] deConvertRSA(byte[] signvalue, Mechanism mechanism)
		throws PKIException {
		byte[] returnvalue = null;
		String convertname = mechanism.getMechanismType();
		if ("SHA256withRSA/PSS_raw".equals(convertname)
				|| "SHA256withRSAEncryption_raw".equals(convertname)) {
			// 转换raw格式

			returnvalue = signvalue;
		} else if ("SHA256withRSA/PSS_der".equals(convertname)
				|| "SHA256withRSAEncryption_der".equals(convertname)) {
			returnvalue = ((DEROctetString) Parser.writeBytes2DERObj(signvalue)).getOctets();
		}

		return returnvalue;

	}
	
	/**
	 * 将签名数据转换为本地接口使用的格式
	 * 
	 * @param signvalue
	 *            签名数据
	 * @param mechanism
	 *            算法
	 * @throws PKIException
	 */
	public static byte[] deConvert2JNI(byte[] signvalue, Mechanism mechanism) throws PKIException {
		// Normalizes every EC/SM2 signature to the DER sequence and every RSA signature to bare
		// bytes, so each listed name ends in one of those two forms.
		byte[] returnvalue = null;
		String convertname = mechanism.getMechanismType();
		if ("ECDSA_secp384r1_der".equals(convertname)
				|| "ECDSA_secp256r1_der".equals(convertname)
				|| "ECDSA_secp256k1_der".equals(convertname)
				|| "SHA256withRSA/PSS_raw".equals(convertname)
				|| "SHA256withRSAEncryption_raw".equals(convertname)) { // der格式的EC签名和raw格式的RSA签名直接返回
			// These inputs are already in the target form and are returned as the same array.
			returnvalue = signvalue;
		} else if ("SHA256withRSA/PSS_der".equals(convertname)
				|| "SHA256withRSAEncryption_der".equals(convertname)) {
			returnvalue = ((DEROctetString) Parser.writeBytes2DERObj(signvalue)).getOctets();
		} else if ("ECDSA_secp256r1_raw".equals(convertname)
				|| "ECDSA_secp256k1_raw".equals(convertname)
				|| "SM3withSM2Encryption_RAW".equals(convertname)) {

			// 转换raw格式

			byte[] rraw = new byte[32];
			byte[] sraw = new byte[32];
			System.arraycopy(signvalue, 0, rraw, 0, 32);
			System.arraycopy(signvalue, 32, sraw, 0, 32);
			// Raw halves are rebuilt as non-negative integers and then DER-encoded, the same
			// result convertSECP gives for a _der mechanism.
			BigInteger r = Util.byteconvertInteger(rraw).abs();
			BigInteger s = Util.byteconvertInteger(sraw).abs();
			ASN1EncodableVector v2 = new ASN1EncodableVector();
			DERInteger derr = new DERInteger(r);
			DERInteger ders = new DERInteger(s);
			v2.add(derr);
			v2.add(ders);
			// Returns here directly instead of through returnvalue.
			return Parser.writeDERObj2Bytes(new DERSequence(v2));

		} else if ("ECDSA_secp384r1_raw".equals(convertname)) {
			byte[] rraw = new byte[48];
			byte[] sraw = new byte[48];
			System.arraycopy(signvalue, 0, rraw, 0, 48);
			System.arraycopy(signvalue, 48, sraw, 0, 48);
			BigInteger r = Util.byteconvertInteger(rraw).abs();
			BigInteger s = Util.byteconvertInteger(sraw).abs();
			ASN1EncodableVector v2 = new ASN1EncodableVector();
			DERInteger derr = new DERInteger(r);
			DERInteger ders = new DERInteger(s);
			v2.add(derr);
			v2.add(ders);
			return Parser.writeDERObj2Bytes(new DERSequence(v2));
		} else {
			// Unknown mechanism names pass the signature through untouched instead of returning
			// null.
			returnvalue = signvalue;
		}
		return returnvalue;
	}

	/**
	 * Parses a DER public key whose first element is a sequence starting with the algorithm OID
	 * and whose second is a bit string. RSA keys become modulus bytes followed by exponent bytes.
	 * Any other algorithm returns the bit-string contents as-is.
	 */
	public static JKey derKey2RawKey(JKey key) throws PKIException {
		byte[] derKey = key.getKey();
		ASN1Sequence derSeq = (ASN1Sequence) Parser.writeBytes2DERObj(derKey);
		byte[] rawKey;
		DERObjectIdentifier oiid = (DERObjectIdentifier) (((ASN1Sequence) derSeq
				.getObjectAt(0)).getObjectAt(0));
		if (oiid.equals(PKCSObjectIdentifiers.rsaEncryption)) {
			byte[] baTmp = ((DERBitString) derSeq.getObjectAt(1)).getBytes();
			// For RSA, the bit-string contents are themselves a DER sequence of modulus then
			// exponent.
			ASN1Sequence baAsn = (ASN1Sequence) Parser.writeBytes2DERObj(baTmp);
			BigInteger biRsaN = ((DERInteger) baAsn.getObjectAt(0)).getValue();
			BigInteger biRsaE = ((DERInteger) baAsn.getObjectAt(1)).getValue();
			byte[] baRsaN = biRsaN.toByteArray();
			byte[] baRsaE = biRsaE.toByteArray();
			// toByteArray prepends a zero sign byte when the top bit is set. For example, a
			// 2048-bit modulus gives 257 bytes; dropping the zero leaves 256, and an exponent of
			// 65537 (3 bytes) makes 259 in total. Only the modulus is stripped; the exponent keeps
			// toByteArray's form.
			if (baRsaN[0] == 0) {		// 按模数在前、指数在后的方式组装公钥
				// baRsaN去掉第一个为0的字节
				rawKey = new byte[baRsaN.length + baRsaE.length - 1];
				System.arraycopy(baRsaN, 1, rawKey, 0, baRsaN.length - 1);
				System.arraycopy(baRsaE, 0, rawKey, baRsaN.length - 1,
						baRsaE.length);
			} else {
				rawKey = new byte[baRsaN.length + baRsaE.length];
				System.arraycopy(baRsaN, 0, rawKey, 0, baRsaN.length);
				System.arraycopy(baRsaE, 0, rawKey, baRsaN.length, baRsaE.length);
			}
		} else {
			rawKey = ((DERBitString) derSeq.getObjectAt(1)).getBytes();
		}
		// The key type is carried over unchanged; only the key bytes are replaced.
		return new JKey(key.getKeyType(),rawKey);
	}
	
	/**
	 *  由原始公钥向DER编码公钥的转换，RSA原始公钥会先转换为DER结构
	 *  
	 * @param key
	 *            密钥，原始公钥结构
	 * @param mechanism
	 *            算法
	 * @param keySize
	 *            秘钥长度
	 */
	public static JKey rawKey2DerKey(JKey key, Mechanism mechanism,int keySize) throws java.io.IOException {
		// Delegates with isNotConvertRsa false, so raw RSA bytes are first split and rebuilt as a
		// modulus/exponent sequence.
		return rawKey2DerKey(key, mechanism, keySize,false);
	}

	/**
	 *  将简单DER编码的RSA公钥转换为标准DER编码公钥
	 *  
	 * @param key
	 *            密钥，简单DER编码的公钥
	 * @param mechanism
	 *            算法
	 */
	public static JKey simpleDerKey2StandardDerKey4RSA(JKey key, Mechanism mechanism) throws java.io.IOException {
		// Passes true, so the RSA bytes go into the bit string unchanged. keySize 0 is never read
		// on that path.
		return rawKey2DerKey(key, mechanism, 0,true);
	}
	
	/**
	 * 
	 *  仅支持RSA算法，由原始公钥(模数在前、指数在后)转换为简单DER编码的RSA公钥
	 *  
	 * @param key
	 *            密钥，原始公钥结构
	 * @param mechanism
	 *            算法
	 * @param keySize
	 *            秘钥长度
	 */
	public static JKey rawKey2SimpleDerKey(JKey key, Mechanism mechanism,int keySize) throws java.io.IOException {
		// Builds only the inner SEQUENCE{modulus, exponent}, with no algorithm identifier around
		// it. mechanism is not read.
		byte[] rawKey = key.getKey();
		byte[] modulusBytes;
		byte[] exponentBytes;
		// The modulus length in bytes. For example, keySize 2048 gives 256, and everything after
		// byte 256 is the exponent.
		int mid = keySize / 8;
		// A set top bit would make BigInteger read the modulus as negative, so a zero byte is
		// placed in front.
		if (rawKey[0] < 0) {
			modulusBytes = new byte[mid + 1];
			modulusBytes[0] = 0;
			System.arraycopy(rawKey, 0, modulusBytes, 1, mid);
		} else {
			modulusBytes = new byte[mid];
			System.arraycopy(rawKey, 0, modulusBytes, 0, mid);
		}
		// rawKey must be longer than mid, or the array size is negative and the allocation throws.
		exponentBytes = new byte[rawKey.length - mid];
		System.arraycopy(rawKey, mid, exponentBytes, 0, rawKey.length - mid);
		BigInteger biModulus = new BigInteger(modulusBytes);
		BigInteger biPubExponent = new BigInteger(exponentBytes);
		org.bouncycastle.asn1.ASN1EncodableVector v1 = new org.bouncycastle.asn1.ASN1EncodableVector();
		v1.add(new org.bouncycastle.asn1.ASN1Integer(biModulus));
		v1.add(new org.bouncycastle.asn1.ASN1Integer(biPubExponent));
		byte derKey[] = new org.bouncycastle.asn1.DERSequence(v1).getEncoded("DER"); 

		return new JKey(key.getKeyType(), derKey);
	}
	
	
	/**
	 * Wraps key bytes in algorithm identifier plus bit string, the layout derKey2RawKey takes
	 * apart. Uses getNativeMechanismType, not getMechanismType.
	 */
	private static JKey rawKey2DerKey(JKey key, Mechanism mechanism,int keySize,boolean isNotConvertRsa) throws java.io.IOException {
		String nativeMechanism = mechanism.getNativeMechanismType();
		byte[] rawKey = key.getKey();
		org.bouncycastle.asn1.ASN1EncodableVector v = new org.bouncycastle.asn1.ASN1EncodableVector();
		// 0 means an EC key whose bytes are used directly; 1 means RSA, which may need rebuilding
		// as a DER sequence.
		int result; //是否需要转换DER（目前支持RSA）
		if (nativeMechanism.equals("secp256k1")) {
			v.add(X9ObjectIdentifiers.id_ecPublicKey);
			v.add(SECObjectIdentifiers.secp256k1);
			result = 0;
		}else if (nativeMechanism.equals("secp256r1")) {
			v.add(X9ObjectIdentifiers.id_ecPublicKey);
			v.add(SECObjectIdentifiers.secp256r1);
			result = 0;
		}else if (nativeMechanism.equals("secp384r1")) {
			v.add(X9ObjectIdentifiers.id_ecPublicKey);
			v.add(SECObjectIdentifiers.secp384r1);
			result = 0;
		}else {
			// 默认为RSA
			v.add(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.rsaEncryption);
			v.add(DERNull.INSTANCE);
			result = 1;
		}

		org.bouncycastle.asn1.DERSequence seq = new org.bouncycastle.asn1.DERSequence(
				v);

		byte[] rst;
		// EC point bytes, or RSA bytes the caller says are already DER, become the bit-string
		// contents unchanged.
		if (result==0 || isNotConvertRsa) { //EC公钥或无需转换的RSA公钥直接使用
			rst = rawKey;
		} else {
			byte[] modulusBytes;
			byte[] exponentBytes;
			// Same modulus/exponent split as rawKey2SimpleDerKey, including the zero byte added
			// before a modulus whose top bit is set.
			int mid = keySize / 8;
			if (rawKey[0] < 0) {
				modulusBytes = new byte[mid + 1];
				modulusBytes[0] = 0;
				System.arraycopy(rawKey, 0, modulusBytes, 1, mid);
			} else {
				modulusBytes = new byte[mid];
				System.arraycopy(rawKey, 0, modulusBytes, 0, mid);
			}
			exponentBytes = new byte[rawKey.length - mid];
			System.arraycopy(rawKey, mid, exponentBytes, 0, rawKey.length - mid);
			BigInteger biModulus = new BigInteger(modulusBytes);
			BigInteger biPubExponent = new BigInteger(exponentBytes);
			org.bouncycastle.asn1.ASN1EncodableVector v1 = new org.bouncycastle.asn1.ASN1EncodableVector();
			v1.add(new org.bouncycastle.asn1.ASN1Integer(biModulus));
			v1.add(new org.bouncycastle.asn1.ASN1Integer(biPubExponent));
			byte derKey[] = new org.bouncycastle.asn1.DERSequence(v1).getEncoded("DER");
			rst = derKey;
		}

		// The BouncyCastle byte[] constructor records zero unused bits.
		org.bouncycastle.asn1.DERBitString psk = new org.bouncycastle.asn1.DERBitString(
				rst);

		org.bouncycastle.asn1.ASN1EncodableVector v2 = new org.bouncycastle.asn1.ASN1EncodableVector();
		v2.add(seq);
		v2.add(psk);
		// The outer sequence is {algorithm identifier, bit string}.
		byte[] pt = new org.bouncycastle.asn1.DERSequence(v2).getEncoded("DER");
		
		return new JKey(key.getKeyType(), pt);
	}

}
