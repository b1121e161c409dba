/*
 * Builds and parses a certificate trust list carried inside PKCS#7 SignedData. Callers fill in
 * certificates, CRLs, one digest algorithm, extended key usage, a name, a validity date and
 * signers through the Add and Set methods. generateCTL then assembles an issuer info sequence,
 * hashes every stored certificate and CRL through the session, has each Signer sign the DER of
 * that sequence, and wraps the result in a signedData ContentInfo. The parseCTL overloads run the
 * other way, from bytes, optionally Base64, to ContentInfo to fields. The certs and crls vectors
 * hold converted structures, and xcerts and xcrls are rebuilt from them after every addition.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.ASN1EncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.ASN1InputStream;
import cn.com.talvevo.ida.util.pki.asn1.ASN1OctetString;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Set;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERNull;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.DERObjectIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.DEROutputStream;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.asn1.DERSet;
import cn.com.talvevo.ida.util.pki.asn1.DERUTCTime;
import cn.com.talvevo.ida.util.pki.asn1.cms.Attribute;
import cn.com.talvevo.ida.util.pki.asn1.cms.AttributeTable;
import cn.com.talvevo.ida.util.pki.asn1.cms.CMSAttributes;
import cn.com.talvevo.ida.util.pki.asn1.cms.IssuerAndSerialNumber;
import cn.com.talvevo.ida.util.pki.asn1.cms.SignerIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.cms.SignerInfo;
import cn.com.talvevo.ida.util.pki.asn1.cms.Time;
import cn.com.talvevo.ida.util.pki.asn1.pkcs.PKCSObjectIdentifiers;
import cn.com.talvevo.ida.util.pki.asn1.pkcs.pkcs7.ContentInfo;
import cn.com.talvevo.ida.util.pki.asn1.pkcs.pkcs7.SignedData;
import cn.com.talvevo.ida.util.pki.asn1.x509.AlgorithmIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.x509.CRLEntry;
import cn.com.talvevo.ida.util.pki.asn1.x509.SubjectKeyIdentifier;
import cn.com.talvevo.ida.util.pki.asn1.x509.SubjectPublicKeyInfo;
import cn.com.talvevo.ida.util.pki.asn1.x509.TBSCertificateStructure;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509CertificateStructure;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.crl.X509CRL;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.extension.ExtendedKeyUsageExt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * <p>
 * Title:CTL structure
 * </p>
 * <p>
 * Description: builds and parses a certificate trust list wrapped in a
 * PKCS#7 SignedData structure
 * </p>
 */
public class CTL {

	/**
	 * session
	 */
	private Session session = null;

	/**
	 * CTL certificates
	 */
	private ASN1EncodableVector certs = new ASN1EncodableVector();

	/**
	 * CTL certificates
	 */
	private X509Cert[] xcerts = null;


	/**
	 * CTL certificate blacklist
	 */
	private ASN1EncodableVector crls = new ASN1EncodableVector();

	/**
	 * CTL certificate revocation list
	 */
	private X509CRL[] xcrls = null;

	/**
	 * CTL signers
	 */
	private ArrayList signers = new ArrayList();

	/**
	 * CTL digest algorithm
	 */
	private DERObject digObj = null;

	/**
	 * CTL digest algorithm
	 */
	private DERSet digSet = null;

	/**
	 * Extended certificate key usage
	 */
	private ExtendedKeyUsageExt keyUsg = null;

	/**
	 * CTL description information
	 */
	private String ctlName = null;

	/**
	 * CTL Valid time
	 */
	private Date validDate = null;

	/**
	 * CTL SignerInfo data structure
	 * 
	 */
	private class Signer {
		/**
		 * Signed attributes
		 */
		AttributeTable sAttr = null;
		/**
		 * Unsigned attributes
		 */
		AttributeTable unsAttr = null;
		/**
		 * Session
		 */
		Session session;
		/**
		 * Private key
		 */
		JKey privateKey;
		/**
		 * Public key
		 */
		X509Cert cert;
		/**
		 * Signature algorithm
		 */
		Mechanism sign_Mechanism;

		/**
		 * SignerInfo data structure （without signature properties and
		 * non-signature properties）
		 * 
		 * @param session
		 *            Session
		 * @param privateKey
		 *            JKey private key
		 * @param cert
		 *            X509Cert public key
		 * @param sign_Mechanism
		 *            signature algorithm
		 */
		Signer(Session session, JKey privateKey, X509Cert cert,
				Mechanism sign_Mechanism) {
			// Only the four values are stored and sAttr and unsAttr stay null, so toSignerInfo
			// either signs its three default attributes or, with the flag false, the raw content.
			this.session = session;
			this.privateKey = privateKey;
			this.cert = cert;
			this.sign_Mechanism = sign_Mechanism;
		}

		/**
		 * SignerInfo data structure （with signature properties and non-signature
		 * properties）
		 * 
		 * @param session
		 *            Session
		 * @param privateKey
		 *            JKey Private key
		 * @param cert
		 *            X509Cert
		 * @param sign_Mechanism
		 *            Signature algorithm
		 * @param sAttr
		 *            Signature properties
		 * @param unsAttr
		 *            Property without signature
		 */
		Signer(Session session, JKey privateKey, X509Cert cert,
				Mechanism sign_Mechanism, AttributeTable sAttr,
				AttributeTable unsAttr) {
			// Either table may be null: a null signed table falls back to the addDefaultAttributes
			// flag in toSignerInfo, and a null unsigned table means no unsigned attributes are
			// written.
			this.session = session;
			this.privateKey = privateKey;
			this.cert = cert;
			this.sign_Mechanism = sign_Mechanism;
			this.sAttr = sAttr;
			this.unsAttr = unsAttr;
		}

		/**
		 * Signer Signature properties
		 * 
		 * @return AttributeTable Signature property
		 */
		AttributeTable getSignedAttributes() {
			return sAttr;
		}

		/**
		 * Signer Unsigned attributes
		 * 
		 * @return AttributeTable Unsigned attributes
		 */
		AttributeTable getUnsignedAttributes() {
			return unsAttr;
		}

		/**
		 * Signer private key
		 * 
		 * @return JKey Private key
		 */
		JKey getKey() {
			return privateKey;
		}

		/**
		 * Signer public key certificate
		 * 
		 * @return X509Cert Public key certificate
		 */
		X509Cert getCertificate() {
			return cert;
		}

		/**
		 * Signer signature algorithm
		 * 
		 * @return Mechanism Signature algorithm
		 */
		Mechanism getSignMechanism() {
			return sign_Mechanism;
		}


		/**
		 * Signature algorithm name
		 * 
		 * @return String Signature algorithm
		 * @throws PKIException
		 */
		String GetEncTypeName() throws PKIException {

			// PKCS1-V1_5
			if (sign_Mechanism.getMechanismType().equals("MD2withRSAEncryption")
					|| // PKCS1-V1_5
					sign_Mechanism.getMechanismType().equals(
							"MD5withRSAEncryption")
					|| // PKCS1-V1_5
					sign_Mechanism.getMechanismType().equals(
							"SHA1withRSAEncryption"))

			{
				// Only the MD2, MD5 and SHA1 RSA mechanism names reach this branch; the SHA256,
				// SHA384 and SHA512 RSA names fall through to the exception below.
				return "RSA";

			} else if (sign_Mechanism.getMechanismType().equals("SHA1withDSA")
					|| sign_Mechanism.getMechanismType().equals("SHA224withDSA")
					|| sign_Mechanism.getMechanismType().equals(
							"SHA256withDSA")) {
				return "DSA";
			} else if (sign_Mechanism.getMechanismType().equals("SHA1withECDSA")
					|| sign_Mechanism.getMechanismType().equals(
							"SHA224withECDSA")
					|| sign_Mechanism.getMechanismType().equals(
							"SHA256withECDSA"))

			{
				return "ECDSA";
			} else if (sign_Mechanism.getMechanismType().equals(
					"SM3withSM2Encryption"))
			{
				return "SM2";

			} else {
				// Any other mechanism string, compared exactly and case-sensitively, raises error
				// 8125 with the rejected name appended.
				StringBuffer sb = new StringBuffer();
				sb.append(
						"signature operation failed This operation does not support this type of mechanism ")
						.append(sign_Mechanism.getMechanismType());
				throw new PKIException("8125", sb
						.toString());
			}
		}

		/**
		 * Signature algorithm object identifier
		 * 
		 * @return String Signature algorithm OID, or null if the mechanism is
		 *         not supported
		 */
		private String GetSignatureAlgTypeOID() {

			// Gives the OID for the signatureAlgorithm field of the issuer-and-serial form of
			// SignerInfo. It returns null rather than throwing, but inside toSignerInfo
			// GetDigestTypeOID runs first, accepts the same thirteen mechanism names, and throws
			// for any other.
			if (sign_Mechanism.getMechanismType().equals(
					"SHA1withRSAEncryption")) {
				return "1.2.840.113549.1.1.5";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA256withRSAEncryption")) {
				return "1.2.840.113549.1.1.11";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA384withRSAEncryption")) {
				return "1.2.840.113549.1.1.12";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA512withRSAEncryption")) {
				return "1.2.840.113549.1.1.13";

			} else if (sign_Mechanism.getMechanismType().equals(
					"MD5withRSAEncryption")) {
				return "1.2.840.113549.1.1.4";

			} else if (sign_Mechanism.getMechanismType().equals(
					"MD2withRSAEncryption")) {
				return "1.2.840.113549.1.1.2";

			}
			// ECDSA signatures
			else if (sign_Mechanism.getMechanismType().equals(
					"SHA1withECDSA")) {
				return "1.2.840.10045.4.1";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA224withECDSA")) {
				return "1.2.840.10045.4.3.1";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA256withECDSA")) {
				return "1.2.840.10045.4.3.2";

			}
			// DSA signatures
			else if (sign_Mechanism.getMechanismType().equals(
					"SHA1withDSA")) {
				return "1.2.840.10040.4.3";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA224withDSA")) {
				return "2.16.840.1.101.3.4.3.1";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA256withDSA")) {
				return "2.16.840.1.101.3.4.3.2";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SM3withSM2Encryption")) {
				return "1.2.156.10197.1.501";

			} else {
				return null;
			}
		}

		/**
		 * Signer
		 * 
		 * @return String algorithm name
		 * @throws PKIException
		 */
		String GetDigestTypeName() throws PKIException {

			// Gives the digest name passed to session.digest in toSignerInfo; the resulting hash
			// becomes the messageDigest attribute, so it has to match the hash named by
			// GetDigestTypeOID for the same mechanism.
			if (sign_Mechanism.getMechanismType().equals(
					"MD2withRSAEncryption")) {
				return "MD2";

			} else if (sign_Mechanism.getMechanismType().equals(
					"MD5withRSAEncryption")) {
				return "MD5";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA1withRSAEncryption")
					|| sign_Mechanism.getMechanismType().equals("SHA1withDSA")) {
				return "SHA1";

			} 
				
			else if (sign_Mechanism.getMechanismType().equals(
					"SHA256withRSAEncryption")) {
				return "SHA256";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA384withRSAEncryption")) {
				return "SHA384";
				
			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA512withRSAEncryption")) {
				return "SHA512";
				
			} else if (sign_Mechanism.getMechanismType().equals("SHA1withECDSA")) {
				return "SHA1";
			}
			else if (sign_Mechanism.getMechanismType().equals("SHA224withECDSA")) {
				return "SHA224";
			}else if (sign_Mechanism.getMechanismType().equals("SHA256withECDSA")) {
				return "SHA256";
			} else if (sign_Mechanism.getMechanismType().equals("SM3withSM2Encryption")) {
				return "SM3";
			}

			else {
				// Mechanism names not matched above, including other casings of the same names,
				// end in error 8125.
				StringBuffer sb = new StringBuffer();
				sb.append(
						"signature operation failed This operation does not support this type of mechanism ")
						.append(sign_Mechanism.getMechanismType());
				throw new PKIException("8125", sb
						.toString());
			}
		}

		/**
		 * Signer
		 * 
		 * @return String algorithm object recognition
		 * @throws PKIException
		 */
		String GetDigestTypeOID() throws PKIException {

			// Gives the OID that fills the SignerInfo digestAlgorithm field and, through
			// generateCTL, the SignedData digestAlgorithms set. Several mechanisms share one
			// result; SHA256withRSAEncryption, SHA256withECDSA and SHA256withDSA all return the
			// same OID.
			if (sign_Mechanism.getMechanismType().equals(
					"MD2withRSAEncryption")) {
				return "1.2.840.113549.2.2";

			} else if (sign_Mechanism.getMechanismType().equals(
					"MD5withRSAEncryption")) {
				return "1.2.840.113549.2.5";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA1withRSAEncryption")
					|| sign_Mechanism.getMechanismType().equals("SHA1withDSA")) {
				return "1.3.14.3.2.26";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA256withRSAEncryption")) {
				return "2.16.840.1.101.3.4.2.1";

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA384withRSAEncryption")) {
				return "2.16.840.1.101.3.4.2.2";
			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA512withRSAEncryption")) {
				return "2.16.840.1.101.3.4.2.3";
			}
			// ECDSA signatures
			else if (sign_Mechanism.getMechanismType().equals(
					"SHA1withECDSA")) {
				return "1.3.14.3.2.26";
			}else if (sign_Mechanism.getMechanismType().equals(
					"SHA224withECDSA")) {
				return "2.16.840.1.101.3.4.2.4";
			}else if (sign_Mechanism.getMechanismType().equals(
					"SHA256withECDSA")) {
				return "2.16.840.1.101.3.4.2.1";
				
			}else if (sign_Mechanism.getMechanismType().equals(
					"SHA224withDSA")) {
				return "2.16.840.1.101.3.4.2.4";
			}else if (sign_Mechanism.getMechanismType().equals(
					"SHA256withDSA")) {
				return "2.16.840.1.101.3.4.2.1";
			}else if (sign_Mechanism.getMechanismType().equals(
					"SM3withSM2Encryption")) {
				return "1.2.156.10197.1.401";
			}else{
				StringBuffer sb = new StringBuffer();
				sb.append(
						"signature operation failed This operation does not support this type of mechanism ")
						.append(sign_Mechanism.getMechanismType());
				throw new PKIException("8125", sb
						.toString());
			}

		}

		/**
		 * Signer
		 * 
		 * @return String algorithm object recognition
		 * @throws PKIException
		 */
		String GetEncTypeOID() throws PKIException {

			// All six RSA mechanism names collapse to one OID, while the DSA, ECDSA and SM2 names
			// each get their own. The result fills the signature algorithm of the key-identifier
			// form of SignerInfo, which is the form generateCTL requests.
			if (sign_Mechanism.getMechanismType().equals("MD2withRSAEncryption")
					|| // 对于RSA,(PKCS1-V1_5)OID: 1.2.840.113549.1.1.1)
					sign_Mechanism.getMechanismType().equals(
							"MD5withRSAEncryption")
					|| // 对于RSA,(PKCS1-V1_5)OID: 1.2.840.113549.1.1.1)
					sign_Mechanism.getMechanismType().equals(
							"SHA1withRSAEncryption")
					|| // 对于RSA,(PKCS1-V1_5)OID: 1.2.840.113549.1.1.1)
					sign_Mechanism.getMechanismType().equals(
							"SHA256withRSAEncryption")
					|| // 对于RSA,(PKCS1-V1_5)OID: 1.2.840.113549.1.1.1)
					sign_Mechanism.getMechanismType().equals(
							"SHA384withRSAEncryption")
					|| // 对于RSA,(PKCS1-V1_5)OID: 1.2.840.113549.1.1.1)
					sign_Mechanism.getMechanismType().equals(
							"SHA512withRSAEncryption")) // 对于RSA,(PKCS1-V1_5)OID: 1.2.840.113549.1.1.1)
					
			{
				return new String("1.2.840.113549.1.1.1");

			} else if (sign_Mechanism.getMechanismType().equals(
					"SHA1withDSA")) {
				return new String("1.2.840.10040.4.3");

			} 
			else if (sign_Mechanism.getMechanismType().equals("SHA1withECDSA"))
			{
				return new String("1.2.840.10045.4.1");

			} else if (sign_Mechanism.getMechanismType().equals("SHA224withECDSA"))
			{
				return new String("1.2.840.10045.4.3.1");

			} else if (sign_Mechanism.getMechanismType().equals("SHA256withECDSA"))
			{
				return new String("1.2.840.10045.4.3.2");

			}else if (sign_Mechanism.getMechanismType().equals("SHA224withDSA"))
			{
				return new String("2.16.840.1.101.3.4.3.1");

			} else if (sign_Mechanism.getMechanismType().equals("SHA256withDSA"))
			{
				return new String("2.16.840.1.101.3.4.3.2");

			} else if (sign_Mechanism.getMechanismType().equals("SM3withSM2Encryption"))
			{
				return new String("1.2.156.10197.1.501");

			} else {
				StringBuffer sb = new StringBuffer();
				sb.append(
						"signature operation failed This operation does not support this type of mechanism ")
						.append(sign_Mechanism.getMechanismType());
				throw new PKIException("8125", sb
						.toString());
			}
		}

		/**
		 * Create a signature message
		 * 
		 * @param contentType
		 * @param content
		 * @param addDefaultAttributes
		 * @param encap
		 * @return SignerInfo
		 * @throws PKIException
		 * @throws IOException
		 */
		SignerInfo toSignerInfo(DERObjectIdentifier contentType,
				byte[] content, boolean addDefaultAttributes, boolean encap)
				throws PKIException, IOException {
			// Builds one SignerInfo in this order: hash the content, assemble the signed
			// attributes, sign either their DER or the raw content, then identify the signer by
			// issuer and serial when encap is true or by key identifier otherwise. Any unsupported
			// mechanism throws here, before any signing takes place.
			AlgorithmIdentifier digAlgId = new AlgorithmIdentifier(
					new DERObjectIdentifier(GetDigestTypeOID()), new DERNull()); // identifies
																	// the
																	// digest
																	// algorithm
			AlgorithmIdentifier encAlgId = null; // identifies the signature
													// algorithm
			if (GetEncTypeOID().equals("1.2.840.10040.4.3")) {
				// The OID returned for SHA1withDSA gets an AlgorithmIdentifier with no parameters;
				// every other algorithm gets an explicit NULL parameter.
				encAlgId = new AlgorithmIdentifier(new DERObjectIdentifier(
						GetEncTypeOID())); // identifies the signature
											// algorithm (DSA), without ASN.1
												// parameters
			} else {
				// DERNull的ASN.1编码为05 00, Null是DERObject, ASN1Null是ASN1Object
				// PKCS#1, AlgorithmIdentifier的ASN.1参数使用DERNull，即要编码05 00
				encAlgId = new AlgorithmIdentifier(new DERObjectIdentifier(
						GetEncTypeOID()), new DERNull()); // identifies the
															// signature
															// algorithm
			}
			// sigAlg is used only in the encap branch below; the key-identifier branch uses
			// encAlgId instead.
			AlgorithmIdentifier sigAlg = new AlgorithmIdentifier(
					new DERObjectIdentifier(GetSignatureAlgTypeOID()),
					new DERNull());

			// The hash always covers the whole content argument. It is computed before the code
			// knows whether signed attributes will be used, and it goes unused when the raw
			// content is signed.
			byte[] hash = session.digest(new Mechanism(GetDigestTypeName()),
					content);
			DERSet sAttrSet = null;
			AttributeTable sAttrTable = getSignedAttributes();

			// A caller table takes priority over addDefaultAttributes. Its contentType and
			// signingTime are kept when present and filled in when absent, and messageDigest is
			// always set from the fresh hash.
			if (sAttrTable != null) {
				ASN1EncodableVector v = new ASN1EncodableVector();
				if (sAttrTable.get(CMSAttributes.contentType) == null) {

					v.add(new Attribute(CMSAttributes.contentType, new DERSet(
							contentType)));

				} else {
					
					v.add(sAttrTable.get(CMSAttributes.contentType));
				}

				if (sAttrTable.get(CMSAttributes.signingTime) == null) {

					// A signingTime filled in here is wrapped in Time, while the
					// default-attributes branch below writes a DERUTCTime directly.
					v.add(new Attribute(CMSAttributes.signingTime, new DERSet(
							new Time(new Date()))));

				} else

				{
					v.add(sAttrTable.get(CMSAttributes.signingTime));
				}

				v.add(new Attribute(CMSAttributes.messageDigest, new DERSet(
						new DEROctetString(hash))));

				// The three standard attributes are removed from the hashtable before the loop, so
				// only the caller's other attributes follow the three written above. This also
				// means a caller-supplied messageDigest is dropped.
				Hashtable secSAttrTable = sAttrTable.toHashtable();

				secSAttrTable.remove(CMSAttributes.contentType);
				secSAttrTable.remove(CMSAttributes.signingTime);
				secSAttrTable.remove(CMSAttributes.messageDigest);

				for (Iterator it = secSAttrTable.values().iterator(); it
						.hasNext();) {

					v.add(Attribute.getInstance(it.next()));
				}

				sAttrSet = new DERSet(v);

			} else if (addDefaultAttributes) {

				// This branch runs only with no caller table and the flag true, and it signs
				// exactly three attributes; with the flag false, sAttrSet stays null and the raw
				// content is signed.
				ASN1EncodableVector v = new ASN1EncodableVector();

				v.add(new Attribute(CMSAttributes.contentType, new DERSet(
						contentType)));
				v.add(new Attribute(CMSAttributes.signingTime, new DERSet(
						new DERUTCTime(new Date()))));
				v.add(new Attribute(CMSAttributes.messageDigest, new DERSet(
						new DEROctetString(hash))));

				sAttrSet = new DERSet(v);

			}

			DERSet unsAttrSet = null;

			AttributeTable unsAttrTable = getUnsignedAttributes();

			// Unsigned attributes are copied through as given with no defaults added; a null table
			// leaves unsAttrSet null.
			if (unsAttrTable != null)

			{

				ASN1EncodableVector v = new ASN1EncodableVector();

				for (Iterator it = unsAttrTable.toHashtable().values()
						.iterator(); it.hasNext();) {

					v.add(Attribute.getInstance(it.next()));

				}

				unsAttrSet = new DERSet(v);

			}

			// data to be signed: the encoded signed attributes, or the content itself
			ByteArrayOutputStream bOut = new ByteArrayOutputStream();

			// When signed attributes exist, the signature covers the DER encoding of that SET
			// rather than the content. The content is then bound only through the messageDigest
			// attribute.
			if (sAttrSet != null)
			{

				DEROutputStream dOut = new DEROutputStream(bOut);
				dOut.writeObject(sAttrSet); // encoded signature property set
				dOut.flush();
				dOut.close();
			} else {
				bOut.write(content);
			}
			byte[] tobesignData = bOut.toByteArray();
			// The full signature mechanism and the signer's private key are used. The session
			// captured by this Signer must be non-null here; SetSess back-fills it for signers
			// added before a session existed.
			byte[] signData = session.sign(sign_Mechanism, privateKey,
					tobesignData);
			DEROctetString encDigest = new DEROctetString(signData); 

			// The certificate's TBS bytes are re-parsed to get the issuer and serial number. This
			// parse runs in both branches, although only the encap branch reads the result.
			ByteArrayInputStream tbspIn = new ByteArrayInputStream(cert
					.getTBSCertificate());
			ASN1InputStream tbasIn = new ASN1InputStream(tbspIn);

			TBSCertificateStructure tbscertStructure = TBSCertificateStructure
					.getInstance(tbasIn.readObject());

			SignerInfo signerInfo; 
			// generateCTL always passes false, so CTLs built by this class identify signers by key
			// identifier.
			if (encap) {

				IssuerAndSerialNumber signerIdentifier = new IssuerAndSerialNumber(
						tbscertStructure.getIssuer(), tbscertStructure
								.getSerialNumber().getValue());
				signerInfo = new SignerInfo(new SignerIdentifier(
						signerIdentifier), digAlgId, sAttrSet, sigAlg,
						encDigest, unsAttrSet);

			} else {
				// The identifier is derived from the certificate's SubjectPublicKeyInfo by
				// SubjectKeyIdentifier's constructor; no certificate extension is read.
				SubjectPublicKeyInfo subjectPublicKeyInfo = cert
						.getCertStructure().getSubjectPublicKeyInfo();
				SubjectKeyIdentifier subjectKeyIdentifier = new SubjectKeyIdentifier(
						subjectPublicKeyInfo);
				ASN1OctetString dosKey = (ASN1OctetString) subjectKeyIdentifier
						.getDERObject();
				SignerIdentifier pkiSignerIdentifier = new SignerIdentifier(
						dosKey); 

				signerInfo = new SignerInfo(pkiSignerIdentifier, digAlgId, sAttrSet, encAlgId,
						encDigest, unsAttrSet);
			}
			bOut.flush();
			bOut.close();
			tbasIn.close();
			tbspIn.close();
			return (signerInfo);

		}

	}

	/**
	 * In no session, initialize CTL object
	 */
	public CTL() {

		// Without a session, generateCTL has nothing to call digest on, so SetSess must supply one
		// first; SetSess also updates signers added in the meantime.
		session = null;
		xcerts = null;
		xcrls = null;
		digObj = null;
		digSet = null;
		keyUsg = null;
		ctlName = null;
		validDate = null;
	}

	/**
	 * In session, initialize CTL object
	 * 
	 * @param session
	 */
	public CTL(Session session) {
		// Signers added after this constructor capture this session at the time AddSigner is
		// called.
		this.session = session;
		xcerts = null;
		xcrls = null;
		digObj = null;
		digSet = null;
		keyUsg = null;
		ctlName = null;
		validDate = null;
	}

	/**
	 * Index certificate list (JITCA structure)
	 * 
	 * @param c
	 *            Certificate (JITCA structure)
	 * @throws PKIException
	 */
	public void AddCert(X509Cert c) throws PKIException {
		// The certificate is converted and appended, then the whole xcerts array is rebuilt by
		// re-encoding every stored entry. Adding three certificates one at a time therefore
		// re-parses 1+2+3 = 6 entries. Duplicates are not detected.
		certs.add(Parser.convertJITCertStruct2BCCertStruct(c
				.getCertStructure()));
		xcerts = new X509Cert[certs.size()];
		for (int i = 0; i < certs.size(); i++)
			xcerts[i] = new X509Cert(Parser.writeDERObj2Bytes(certs.get(i)));
	}

	/**
	 * Index certificate list (JITCA structure)
	 * 
	 * @return Certificate list
	 * @throws PKIException
	 */
	public X509Cert[] getCert() throws PKIException {
		// Returns the held array itself, not a copy. It stays null until AddCert is called or a
		// parse finds a certificates set.
		return (xcerts);
	}

	/**
	 * Index blacklist list (JITCA structure)
	 * 
	 * @param c
	 *            Blacklist(JITCA structure)
	 * @throws PKIException
	 */
	public void AddCRL(X509CRL c) throws PKIException {
		// Mirrors AddCert: the CRL list is converted and appended, and xcrls is rebuilt from every
		// stored entry so its indices match crls.
		crls.add(Parser.convertJITCertList2BCCertList(c.getCertificateList()));
		xcrls = new X509CRL[crls.size()];
		for (int i = 0; i < crls.size(); i++)
			xcrls[i] = new X509CRL(Parser.writeDERObj2Bytes(crls.get(i)));
	}

	/**
	 * Index blacklist list (JITCA structure)
	 * 
	 * @return Blacklist list (JITCA structure)
	 * @throws PKIException
	 */
	public X509CRL[] getCRL() throws PKIException {
		// Returns the held array, which is null until a CRL is added or parsed.
		return (xcrls);
	}

	/**
	 * set session
	 * 
	 * @param session
	 */
	public void SetSess(Session session) {
		// Only Signer entries whose session is still null are updated. Signers created with an
		// earlier session keep it, and parsed SignerInfo elements are skipped by the instanceof
		// test.
		this.session = session;
		for (Iterator it = signers.iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof Signer && ((Signer) o).session == null)
				((Signer) o).session = session;
		}
	}

	/**
	 * Add a Signer to the CTLContainer
	 * 
	 * @param signerPrivateKey
	 * @param signerCert
	 * @param signer_Type
	 */
	public void AddSigner(JKey signerPrivateKey, X509Cert signerCert,
			Mechanism signer_Type) {
		// The new signer captures the CTL's current session, which may be null at this point.
		signers.add(new Signer(session, signerPrivateKey, signerCert,
				signer_Type));
	}

	/**
	 * Add a Signer to the CTLContainer
	 * 
	 * @param signerPrivateKey
	 * @param signerCert
	 * @param signer_Type
	 * @param signer_Attr
	 * @param unsignerAttr
	 */
	public void AddSigner(JKey signerPrivateKey, X509Cert signerCert,
			Mechanism signer_Type, AttributeTable signer_Attr,
			AttributeTable unsignerAttr) {
		// The attribute tables are stored as given and read only when generateCTL calls
		// toSignerInfo.
		signers.add(new Signer(session, signerPrivateKey, signerCert,
				signer_Type, signer_Attr, unsignerAttr));
	}

	/**
	 * Get a list of signers
	 * 
	 * @return SignerInfo
	 * @throws PKIException
	 */
	public ArrayList getSigner() throws PKIException {
		// Returns the live list. After AddSigner it holds Signer objects; after parseCTL it holds
		// the raw SignerInfos elements; generateCTL signs only with the former.
		return signers;

	}

	/**
	 * Add a digest algorithm id to CTL
	 * 
	 * @param digType
	 *            Digest algorithm type
	 * @throws PKIException
	 */
	public void AddDig(Mechanism digType) throws PKIException {

		// Maps a plain digest name to its OID. Names are compared exactly, so lowercase or
		// hyphenated forms raise error 8122.
		String oi = null;

		if (digType.getMechanismType().equals("MD2")) {
			oi = new String("1.2.840.113549.2.2");
		} else if (digType.getMechanismType().equals("MD5")) {
			oi = new String("1.2.840.113549.2.5");
		} else if (digType.getMechanismType().equals("SHA1")) {
			oi = new String("1.3.14.3.2.26");
		} 
		else if (digType.getMechanismType().equals("SHA256")) {
			oi = new String("2.16.840.1.101.3.4.2.1");
		}else if (digType.getMechanismType().equals("SHA384")) {
			oi = new String("2.16.840.1.101.3.4.2.2");
		}else if (digType.getMechanismType().equals("SHA512")) {
			oi = new String("2.16.840.1.101.3.4.2.3");
		}
		else if (digType.getMechanismType().equals("SHA224")) {
			oi = new String("2.16.840.1.101.3.4.2.4");
		}else {
			StringBuffer sb = new StringBuffer();
			sb.append(
					"signature operation failed This operation does not support this type of mechanism ")
					.append(digType.getMechanismType());
			throw new PKIException("8122", sb
					.toString());
		}

		AlgorithmIdentifier digestType = new AlgorithmIdentifier(
				new DERObjectIdentifier(oi), new DERNull()); 
																	

		// Each call replaces the previous choice, so only one digest algorithm is ever held.
		// digObj is what generateCTL writes into the issuer info and reads back through getDig,
		// and digSet holds the same identifier inside a SET.
		digObj = digestType.toASN1Object();
		DERSet algs = new DERSet(digestType);
		digSet = algs;

	}

	/**
	 * Get the digest algorithm from the CTL
	 * 
	 * @return Digest algorithm
	 * @throws PKIException
	 */
	public Mechanism getDig() throws PKIException {
		// Reverses AddDig's mapping using whatever digObj holds, whether it was set by AddDig or
		// read by parseCTL. Any OID other than the seven listed raises 8122, and generateCTL calls
		// this method too.
		AlgorithmIdentifier digestType = AlgorithmIdentifier
				.getInstance(digObj);
		String oi = digestType.getObjectId().getId();

		Mechanism digType;
		if (oi.equals("1.2.840.113549.2.2")) {
			digType = new Mechanism("MD2");
		} else if (oi.equals("1.2.840.113549.2.5")) {
			digType = new Mechanism("MD5");
		} else if (oi.equals("1.3.14.3.2.26")) {
			digType = new Mechanism("SHA1");
		}
		else if (oi.equals("2.16.840.1.101.3.4.2.1")) {
			digType = new Mechanism("SHA256");
		}else if (oi.equals("2.16.840.1.101.3.4.2.2")) {
			digType = new Mechanism("SHA384");
		}else if (oi.equals("2.16.840.1.101.3.4.2.3")) {
			digType = new Mechanism("SHA512");
		}else if (oi.equals("2.16.840.1.101.3.4.2.4")) {
			digType = new Mechanism("SHA224");
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append(
					"2 This operation does not support this type of mechanism ")
					.append(oi);
			throw new PKIException("8122", sb
					.toString());
		}
		return digType;
	}

	/**
	 * Add extended key usage to CTL structure
	 * 
	 * @param keyUsg
	 *            Extended key usage
	 * @throws PKIException
	 */
	public void AddKeyUsg(ExtendedKeyUsageExt keyUsg) throws PKIException {
		this.keyUsg = keyUsg;
	}

	/**
	 * Get extended key usage from CTL structure
	 * 
	 * @return ExtendedKeyUsageExt Extended key usage
	 * @throws PKIException
	 */
	public ExtendedKeyUsageExt getKeyUsg() throws PKIException {
		return keyUsg;
	}

	/**
	 * Set CTL name
	 * 
	 * @param ctlName
	 * @throws PKIException
	 */
	public void SetName(String ctlName) throws PKIException {
		this.ctlName = ctlName;
	}

	/**
	 * Get CTL name
	 * 
	 * @return String CTL name
	 * @throws PKIException
	 */
	public String getName() throws PKIException {
		return ctlName;
	}

	/**
	 * Set CTL effective date
	 * 
	 * @param validDate
	 * @throws PKIException
	 */
	public void SetValidDate(Date validDate) throws PKIException {
		this.validDate = validDate;
	}

	/**
	 * Get CTL effective date
	 * 
	 * @return Date Effective date
	 * @throws PKIException
	 */
	public Date getValidDate() throws PKIException {
		return validDate;
	}

	/**
	 * Input ContentInfo type ctl object
	 * 
	 * @param certChainContentInfo
	 * @throws PKIException
	 */
	public void parseCTL(ContentInfo certChainContentInfo) throws PKIException {
		// Only signedData content is accepted; any other content type raises 8172 with the OID
		// that was found.
		if (!(certChainContentInfo.getContentType()
				.equals(PKCSObjectIdentifiers.signedData))) {
			throw new PKIException("8172",
					"parsing P7B certificate chain structure failed Certificate chain type does not match "
							+ certChainContentInfo.getContentType().getId());

		}
		SignedData signedData = SignedData.getInstance(certChainContentInfo
				.getContent());

		// Parsed certificates are appended to whatever certs already holds, so parsing into a
		// populated CTL, or parsing twice, accumulates entries.
		ASN1Set cs = signedData.getCertificates();

		if (cs != null) {
			for (Enumeration e = cs.getObjects(); e.hasMoreElements();) {
				// certParser
				Object obj = e.nextElement();

				X509CertificateStructure cv3 = X509CertificateStructure
						.getInstance(obj);

				X509Cert cert = new X509Cert(cv3);

				certs.add(Parser.convertJITCertStruct2BCCertStruct(cert
						.getCertStructure()));

			}

			// xcerts is rebuilt from the full vector so it stays index-aligned with certs.
			xcerts = new X509Cert[certs.size()];
			for (int i = 0; i < certs.size(); i++)
				xcerts[i] = new X509Cert(Parser.writeDERObj2Bytes(certs.get(i)));
		}

		// This local crls shadows the field, which is why the field is written as this.crls below.
		ASN1Set crls = signedData.getCRLs();

		if (crls != null) {
			for (Enumeration e = crls.getObjects(); e.hasMoreElements();) {
				Object obj = e.nextElement();

				// Each element is cast to ASN1Sequence, so a non-sequence element throws
				// ClassCastException; the byte[] overload wraps that as 8172.
				CRLEntry crlentry = new CRLEntry((ASN1Sequence) obj);

				X509CRL crl = new X509CRL(Parser
						.writeDERObj2Bytes(crlentry.getDERObject()));
				this.crls.add(Parser.convertJITCertList2BCCertList(crl
						.getCertificateList()));
			}

			xcrls = new X509CRL[this.crls.size()];
			for (int i = 0; i < this.crls.size(); i++)
				xcrls[i] = new X509CRL(Parser.writeDERObj2Bytes(this.crls
						.get(i)));

		}

		ASN1Set puSignerInfo = signedData.getSignerInfos();

		if (puSignerInfo != null) {
			// Unlike certificates and CRLs, signers are replaced rather than appended. Earlier
			// Signer objects are dropped, and the raw elements stored here are later skipped by
			// generateCTL.
			signers.clear();
			for (Enumeration e = puSignerInfo.getObjects(); e.hasMoreElements();) {
				signers.add(e.nextElement());
			}
		}

		ContentInfo content = signedData.getContentInfo();

		if (content != null) {
			// Wrapping the content in a one-element sequence and taking element 0 recovers the
			// issuer info sequence that generateCTL wrote as oidByte. The cast requires that
			// sequence to be a DERSequence.
			DERSequence ctlContainment = new DERSequence(content.getContent());

			DERSequence after = (DERSequence) (ctlContainment.getObjectAt(0));

			// Optional fields are read in generateCTL's write order, and idx advances only when a
			// field is consumed. For a CTL written with a name and a digest but no key usage or
			// date, element 0 is the octet string, so idx becomes 1, the time test skips element 1
			// because it is a sequence, and the digest test reads it.
			int idx = 0;
			if (after.size() > idx && isKeyUsageSequence(after.getObjectAt(idx))) {

				// Key usage is claimed only by a non-empty sequence made entirely of OIDs, as
				// checked by isKeyUsageSequence.
				keyUsg = new ExtendedKeyUsageExt(ASN1Sequence
						.getInstance(after.getObjectAt(idx++)));

			}

			if (after.size() > idx && after.getObjectAt(idx) instanceof ASN1OctetString) {
				// The name bytes are decoded with the platform default charset, just as
				// generateCTL encodes them with getBytes().
				ctlName = new String(DEROctetString
						.getInstance(after.getObjectAt(idx++)).getOctets());

			}
			// Any non-sequence element at this position is taken as the validity time and passed
			// to Time.getInstance.
			if (after.size() > idx && !(after.getObjectAt(idx) instanceof ASN1Sequence)) {
				// validity date
				validDate = (Time.getInstance(after.getObjectAt(idx++))).getDate();

			}
			// The hash list written last starts with a nested sequence, not an OID, so this test
			// does not mistake it for the digest algorithm. The hash list itself is never read
			// back.
			if (after.size() > idx && after.getObjectAt(idx) instanceof ASN1Sequence
					&& ((ASN1Sequence) after.getObjectAt(idx)).size() > 0
					&& ((ASN1Sequence) after.getObjectAt(idx)).getObjectAt(0) instanceof DERObjectIdentifier) { // digestAlgorithms
				// new DERSequence wraps the found sequence as its single element, so algorithms
				// element 0 is the AlgorithmIdentifier itself.
				ASN1Sequence algorithms = new DERSequence(after
						.getObjectAt(idx).getDERObject());
				DERSequence digestAlgorithm = (DERSequence) (algorithms.getObjectAt(0));

				// digObj receives element 0 of the AlgorithmIdentifier, which is its OID alone
				// rather than the full OID-plus-NULL sequence that AddDig stores.
				digObj = digestAlgorithm.getObjectAt(0).getDERObject();
				digSet = new DERSet(digestAlgorithm.getObjectAt(0).getDERObject());

			}

		}

	}

	/**
	 * Returns true only for a non-empty sequence whose elements are all OIDs. An
	 * AlgorithmIdentifier that carries a NULL parameter fails this test, which keeps the digest
	 * algorithm from being read as key usage.
	 */
	private static boolean isKeyUsageSequence(Object obj) {
		if (!(obj instanceof ASN1Sequence) || ((ASN1Sequence) obj).size() == 0)
			return false;
		for (Enumeration e = ((ASN1Sequence) obj).getObjects(); e.hasMoreElements();)
			if (!(e.nextElement() instanceof DERObjectIdentifier))
				return false;
		return true;
	}

	/**
	 * Input CTL file
	 * 
	 * @param file
	 * @throws PKIException
	 */
	public void parseCTL(String file) throws PKIException {
		// Sizes the buffer by available() and issues a single read. Any failure while opening or
		// reading is reported as 8172 with the cause attached.
		byte[] ctl = null;
		try {
			FileInputStream ifs = new FileInputStream(file);
			ctl = new byte[ifs.available()];
			ifs.read(ctl);
			ifs.close();
		} catch (Exception ex) {
			throw new PKIException("8172",
					"parsing P7B certificate chain structure failed", ex);
		}
		parseCTL(ctl);
	}

	/**
	 * Input inputstream, if the input stream is Base64 encoded, it will be decoded
	 * 
	 * @param in
	 *            Input stream
	 * @throws PKIException
	 */
	private void parseCTL(InputStream in) throws PKIException {
		// Closes the stream it is given. Failures from parseCTL(byte[]) are caught here and
		// wrapped in a second 8172.
		byte[] ctl = null;
		try {
			ctl = new byte[in.available()];
			in.read(ctl);
			in.close();
			parseCTL(ctl);
		} catch (Exception ex) {
			throw new PKIException("8172",
					"parsing P7B certificate chain structure failed", ex);
		}
	}

	/**
	 * Parse and create CTL data
	 * 
	 * @param data
	 * @throws PKIException
	 */
	public void parseCTL(byte[] data) throws PKIException {
		byte[] ctl = null;
		// Base64 input is detected and decoded first, so both Base64 text and raw DER are
		// accepted.
		if (Parser.isBase64Encode(data))
			ctl = Base64.decode(Parser.convertBase64(data));
		else
			ctl = data;
		// A first byte other than 0x30, the DER tag for a SEQUENCE, is rejected before parsing.
		// This check runs outside the try, and an empty array fails here on index 0.
		if (ctl[0] != 0x30)
			throw new PKIException("8172",
					"parsing P7B certificate chain structure failed",
					new Exception("The P7B certification chain content error."));
		try {
			// A top-level object that is not a sequence fails this cast and is reported as 8172
			// with the cause.
			ASN1Sequence ctl_der = (ASN1Sequence) Parser.writeBytes2DERObj(ctl);
			ContentInfo stlContent = ContentInfo.getInstance(ctl_der);

			parseCTL(stlContent);
		} catch (Exception e) {
			throw new PKIException("8172",
					"parsing P7B certificate chain structure failed", e);
		}
	}

	/**
	 * Create a CTL structure
	 * 
	 * @return ContentInfo CTL object
	 * @throws PKIException
	 * @throws IOException
	 */
	public ContentInfo generateCTL() throws PKIException, IOException {
		// Assembles the issuer info sequence from whichever optional fields are set, in the order
		// key usage, name, validity time, digest algorithm, hash list. parseCTL expects exactly
		// this order.
		DERSet certificateChain = new DERSet();
		DERSet ctlDerSet = null;
		ASN1EncodableVector signerInfos = new ASN1EncodableVector();
		ASN1EncodableVector digestAlgorithms = new ASN1EncodableVector();
		SignedData signedData = null;
		if (certs == null || signers == null)
			return null;
		// An empty certs vector still produces an empty certificate SET.
		DERSet derSet = new DERSet(certs);
		// CRLs are included only when at least one is present; otherwise the crl argument to
		// SignedData is null.
		if (crls != null && crls.size() != 0)
			ctlDerSet = new DERSet(crls);

		//content of CTL ASN.1
		//1.   LUIssuerInfo
		//1.1.LUIssuerCAInfo
		ASN1EncodableVector issueCA = new ASN1EncodableVector();
		if (keyUsg != null)
			issueCA.add(Parser.writeBytes2DERObj(keyUsg.encode()));
		if (ctlName != null) {
			DEROctetString deroctServer = new DEROctetString(ctlName.getBytes());
			issueCA.add(deroctServer);
		}
		if (validDate != null) {
			Time date = new Time(validDate);
			// The validity date is encoded through Time and re-parsed into a DER object.
			issueCA.add(Parser.writeBytes2DERObj(date.getEncoded()));
		}
		if (digObj != null)
			issueCA.add(digObj);

		//2.   issueCaHash
		ASN1EncodableVector caHash = new ASN1EncodableVector();
		// getDig is called even when there is nothing to hash, and this one mechanism digests
		// every certificate and CRL.
		Mechanism mechanism = getDig();
		if (xcerts != null)
			for (int i = 0; i < xcerts.length; i++) {
				// Each entry is the hash of the full encoding, wrapped as a one-element sequence
				// holding an octet string. Certificates come first, then CRLs, each in insertion
				// order; for example, two certificates and one CRL give three entries.
				byte[] value = session.digest(mechanism, xcerts[i].getEncoded());
                caHash.add(new DERSequence(new DEROctetString(value)).getDERObject());
            }
		if (xcrls != null)
			for (int i = 0; i < xcrls.length; i++) {
				byte[] value = session.digest(mechanism, xcrls[i].getEncoded());
                caHash.add(new DERSequence(new DEROctetString(value)).getDERObject());
            }
		// The hash sequence is added whenever either array exists, even if that array has length
		// zero after a parse.
		if (xcerts != null || xcrls != null)
			issueCA.add(new DERSequence(caHash));


		// oidByte serves as both the signed bytes and the encapsulated content, so the signatures
		// cover exactly what parseCTL later reads.
		DERObject oidByte = new DERSequence(issueCA);

		byte[] digestContent = Parser.writeDERObj2Bytes(oidByte);
		// Only Signer entries produce signatures. A parsed CTL regenerated without new AddSigner
		// calls gets empty digestAlgorithms and signerInfos sets.
		for (Iterator signer = signers.iterator(); signer.hasNext();) {
			Object next = signer.next();
			if (!(next instanceof Signer))
				continue;
			Signer signerStructure = (Signer) next;
			// One digest identifier is added per signer, with no filtering of duplicates at this
			// point.
			digestAlgorithms.add(new AlgorithmIdentifier(
					new DERObjectIdentifier(signerStructure.GetDigestTypeOID()),
					new DERNull()));
			DERObjectIdentifier contentType = new DERObjectIdentifier(
					PKCSObjectIdentifiers.CTLContentData.getId());
			// Passing true and false means the three default attributes are signed when the signer
			// has no table, and the signer is identified by key identifier.
			signerInfos.add(// contentSignature
					signerStructure.toSignerInfo(contentType, digestContent,
							true, false));
		}

		ContentInfo ctlContentInfo = new ContentInfo(
				PKCSObjectIdentifiers.CTLContentData, oidByte);
		// The SignedData version is fixed at 1, and the certificate and CRL SETs built above go in
		// alongside the signer infos.
		signedData = new SignedData(new DERInteger(1), new DERSet(digestAlgorithms), ctlContentInfo,// contentInfo,
				derSet,// certChain,
				ctlDerSet,// crl
				new DERSet(signerInfos));
		return new ContentInfo(PKCSObjectIdentifiers.signedData,
				signedData);
	}

	/**
	 * Generate CTL file
	 * 
	 * @param file
	 *            CTL file name
	 * @throws PKIException
	 * @throws IOException
	 */
	public void generateCTLFile(String file) throws PKIException, IOException {
		// generateCTL runs outside the try, so its PKIException and IOException reach the caller
		// unwrapped, while write failures become 8171.
		ContentInfo stl = generateCTL();
		try {
			FileOutputStream os = new FileOutputStream(file);
			DEROutputStream derOutput = new DEROutputStream(os);
			derOutput.writeObject(stl.getDERObject());
			derOutput.close();
			os.close();
		} catch (Exception ex) {
			throw new PKIException("8171",
					"Failed to generate P7B certificate chain structure", ex);
		}
	}

	/**
	 * Generate DER encoded CTL data
	 * 
	 * @return DER encoded CTL
	 * @throws PKIException
	 * @throws IOException
	 */
	public byte[] generateCTLData_DER() throws PKIException, IOException {
		ContentInfo stl = generateCTL();

		// Returns the DER of the same ContentInfo that generateCTLFile writes to disk.
		return Parser.writeDERObj2Bytes(stl.getDERObject());
	}

	/**
	 * Generate Base64 encoded CTL data
	 * 
	 * @return Base64 encoded CTL
	 * @throws PKIException
	 * @throws IOException
	 */
	public byte[] generateCTLData_B64() throws PKIException, IOException {
		// Base64 of the DER output, which parseCTL(byte[]) accepts back because it detects Base64
		// input.
		return Base64.encode(generateCTLData_DER());
	}

	/**
	 * CTL unit test method
	 * 
	 * @param args
	 *            There is no parameter for the command line
	 */
	public static void main(String[] args) {
		// A sample run: open a session on a named library, then add a certificate, SHA1 as the CTL
		// digest, a signer taken from a PKCS#12 file, a name, a validity date and server-auth key
		// usage, and finally write the CTL file.
		try {

			JCrypto jcrypto = JCrypto.getInstance();

			jcrypto.initialize("JSJY05B_LIB", null);

			Session session = jcrypto.openSession("JSJY05B_LIB");

			// The session is given at construction, so the signer added below captures it and
			// needs no SetSess call.
			CTL ctl = new CTL(session);
			try {

				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				FileInputStream in = new FileInputStream("d:\\root.cer");
				X509Certificate cert = (X509Certificate) cf
						.generateCertificate(in);
				in.close();
				cert.getEncoded();
				X509Cert ccert = new X509Cert(cert.getEncoded());

				PKCS12 pkcs12 = new PKCS12();
				pkcs12.load(new FileInputStream("d:\\key080903.pfx")); // PKCS12
				
				pkcs12.decrypt("111".toCharArray());

				JKey key = pkcs12.getPrivateKey();
				X509Cert[] certs = pkcs12.getCerts();

				Mechanism sigMech = new Mechanism("SHA1withRSAEncryption");
				ctl.AddCert(ccert);

				// The digest must be set before generation, because generateCTL hashes the
				// certificate with getDig's mechanism.
				ctl.AddDig(new Mechanism("SHA1"));
				// The first certificate from the PKCS#12 store is assumed to match its private
				// key.
				ctl.AddSigner(key, certs[0], sigMech);
				ctl.SetName("this is test");
				// 86400 seconds times 1000 is one day in milliseconds, so the CTL is dated one day
				// after now.
				ctl
						.SetValidDate(new Date(System.currentTimeMillis()
								+ (86400L * 1000L)));
				ExtendedKeyUsageExt keyUsg = new ExtendedKeyUsageExt();
				keyUsg.addExtendedKeyUsage(ExtendedKeyUsageExt.SERVER_AUTH);
				ctl.AddKeyUsg(keyUsg);
				ctl.generateCTLFile("d:\\test.stl");
				System.out.println("to generate success...");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (Exception e) {
			// Failures during library initialization or session opening print only the exception
			// text, not a stack trace.
			System.err.println(e.toString());
		}
	}

}
