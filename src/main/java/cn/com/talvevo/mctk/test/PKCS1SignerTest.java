/*
 * Tests PKCS#1 signing and verification through a PKCS1Signer that a PNXClientContext creates,
 * both with and without a key alias. The tests named sha1 leave the digest unset, while those
 * named sha256 set it by setDigestAlg or by the factory argument. Each group has three kinds of
 * test: one signs PLANDATA and logs the result, one checks a fixed Base64 signature against
 * PLANDATA, and one verifies and then reads the signer's CertEntry. The d tests verify against
 * D_AILAS, and the p tests sign and verify with P_AILAS. The only shared state is the client that
 * setUp builds again before each test, and each test makes its own signer from it.
 */
package cn.com.talvevo.mctk.test;

import android.content.Context;
import android.test.AndroidTestCase;
import android.util.Log;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.mctk.exception.MCTKException;
import cn.com.talvevo.mctk.process.PKCS1Signer;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.pojo.CertEntry;

/**
 * JUnit 3 style test case: every public void method whose name starts with test runs on its own,
 * with setUp called before it.
 */
public class PKCS1SignerTest extends AndroidTestCase {
	private Context context;
	private PNXClientContext pnxclient;
	private final String TAG = "PKCS1SignerTest";
	private final String PWD = "1";
	/**
	 * The fixed signatures in the verify tests are checked against exactly these bytes, so
	 * changing this value makes those tests fail. getBytes uses the platform charset, which for
	 * "dd" gives two single-byte characters.
	 */
	private final byte[] PLANDATA = "dd".getBytes();
	/**
	 * These aliases are passed as opaque strings to sign and verify to choose a certificate, and
	 * no test reads inside them.
	 */
	private final String P_AILAS = "wCA3imUOQQp+nFUaGU1cELJX7q0=";
	private final String D_AILAS = "BSMhtjWpbV0DOS1YNkfeS8XAbCw=";
	/**
	 * Package-private and not final, unlike the constants above, and passed to getInstance on
	 * every setUp.
	 */
	String AILAS = "";
	/**
	 * The client comes from the test's own Context, so every test method works against an instance
	 * obtained afresh from getInstance.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		context = getContext();
		pnxclient = PNXClientContext.getInstance(context, AILAS);
		
	}

	
	/**
	 * Uses the one-argument sign, which takes no alias. It asserts only that a result exists, and
	 * logs it as Base64, the form in which the verify tests hold their signatures.
	 */
	public void test_d_sign_p1_sha1() throws MCTKException {	
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		// The password is set before sign, so the signer has it when it opens the key.
		signer.setCertPwd("1");
		byte[] signresult = signer.sign(PLANDATA);
		Log.i(TAG, new String(Base64.encode(signresult)));
		assertNotNull(signresult);
	}
	
	public void test_d_vsign_p1_sha1() throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd("1");
		String srcData = "sWSl9vatRDjkGbT8zGnMyy8Rw4TgW98zlXZA+vhX9GXUrzjBJ5ZSj8TyXCiHAuNiJBGHCHa0VMIRgsNs564FLrOUUEDzUXrUMNuj9M42Ufz0XTBrq26gJL211TwypTRbuEFSVs6Z0q3lVZC9NQ9cpWLgzgLEF9s3xQ6OPy+LqSs=";
		// replaceAll takes a regex, and these remove any carriage returns and line feeds so that
		// wrapped Base64 decodes. This literal has none, so here the calls change nothing.
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		// verify gets the plain data, the decoded signature bytes and the alias, and returns true
		// or false instead of throwing on a mismatch.
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), D_AILAS);
		Log.i(TAG, String.valueOf(result));
		assertEquals(result,true);
	}
	
	/**
	 * Like the verify test above, but it reads getCertEntry only after verify has returned true,
	 * so it depends on state that verify leaves on the same signer.
	 */
	public void test_d_getcert_vsign_p1_sha1()throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		CertEntry certEntry =null;
		String srcData = "sWSl9vatRDjkGbT8zGnMyy8Rw4TgW98zlXZA+vhX9GXUrzjBJ5ZSj8TyXCiHAuNiJBGHCHa0VMIRgsNs564FLrOUUEDzUXrUMNuj9M42Ufz0XTBrq26gJL211TwypTRbuEFSVs6Z0q3lVZC9NQ9cpWLgzgLEF9s3xQ6OPy+LqSs=";
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), D_AILAS);
		if(result) {
			certEntry = signer.getCertEntry();
		}
		Log.i(TAG,"Subject:"+certEntry.getSubject()+";SerialNumber:"+certEntry.getStringSerialNumber()+";Issuer:"+certEntry.getIssuer());
		assertNotNull(certEntry);
	}
	
	public void test_d_sign_p1_sha256() throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		// The digest is set before sign, so the signature is made with SHA256 instead of whatever
		// the signer would use by default.
		signer.setDigestAlg("SHA256");
		byte[] signresult = signer.sign(PLANDATA);
		Log.i(TAG, new String(Base64.encode(signresult)));
		assertNotNull(signresult);
	}
	
	/**
	 * This uses the same PLANDATA as the SHA1 verify test but a different fixed signature, and the
	 * digest must match the one used to make that signature for verify to return true.
	 */
	public void test_d_vsign_p1_sha256() throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		signer.setDigestAlg("SHA256");
		String srcData = "dZwY4Fx4L/BW9zhkcXRKNp7+3potEAY9jAuwjsVTSAL0YlNREczSKAvz5B4AQwFiN16M6s1A1e8LDEi5u+3fr8Pl/7Xhrlt04fxRyXtO9KsaDmVv9DxbsQV+JKe5pUEdFDFWTF7PoJUWqjeBYg48MtUvLZQ+AyCWnaWPg6Thrq8=";
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), D_AILAS);
		Log.i(TAG, String.valueOf(result));
		assertEquals(result,true);
	}
	

	public void test_d_getcert_vsign_p1_sha256()throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		signer.setDigestAlg("SHA256");
		CertEntry certEntry=null;
		String srcData = "dZwY4Fx4L/BW9zhkcXRKNp7+3potEAY9jAuwjsVTSAL0YlNREczSKAvz5B4AQwFiN16M6s1A1e8LDEi5u+3fr8Pl/7Xhrlt04fxRyXtO9KsaDmVv9DxbsQV+JKe5pUEdFDFWTF7PoJUWqjeBYg48MtUvLZQ+AyCWnaWPg6Thrq8=";
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), D_AILAS);
		if(result) {
			certEntry = signer.getCertEntry();
		}
		Log.i(TAG,"Subject:"+certEntry.getSubject()+";SerialNumber:"+certEntry.getStringSerialNumber()+";Issuer:"+certEntry.getIssuer());
		assertNotNull(certEntry);
	}
	
	
	public void test_d_sign_p1_sha256_param() throws MCTKException {
		// This passes the digest at creation instead of calling setDigestAlg afterwards. The
		// signing path is otherwise the same as test_d_sign_p1_sha256.
		PKCS1Signer signer = pnxclient.createPKCS1Signer("SHA256");
		signer.setCertPwd(PWD);
		byte[] signresult = signer.sign(PLANDATA);
		Log.i(TAG, new String(Base64.encode(signresult)));
		assertNotNull(signresult);
	}
	
	
	/**
	 * The two-argument sign overload takes the alias as its second argument.
	 */
	public void test_p_sign_p1_sha1() throws MCTKException {	
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		// The alias picks the signing key explicitly. This signature should then verify against
		// P_AILAS, as in test_p_vsign_p1_sha1.
		byte[] signresult = signer.sign(PLANDATA,P_AILAS);
		Log.i(TAG, new String(Base64.encode(signresult)));
		assertNotNull(signresult);
	}
	
	public void test_p_vsign_p1_sha1() throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		String srcData = "oZa7RhAnriD3J23dgyd6xGEeoF68hgMVMpdTI910Aei9AZjgeIXKXlWL1vVTouQv9f2rzwb/TLkhJHJaMbF9rDrS/QPgvtUEHhIweUhM0imtlNbDMye01zMkp8uf+f+MArpl+BQ5BY/f0zrbNBQExkjeH8Ybz5tZEzthEIjHuzQ=";
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		// Checks the p signature against P_AILAS, where the d tests use D_AILAS.
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), P_AILAS);
		Log.i(TAG, String.valueOf(result));
		assertEquals(result,true);
	}
	
	
	public void test_p_getcert_vsign_p1_sha1()throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		CertEntry certEntry =null;
		String srcData = "oZa7RhAnriD3J23dgyd6xGEeoF68hgMVMpdTI910Aei9AZjgeIXKXlWL1vVTouQv9f2rzwb/TLkhJHJaMbF9rDrS/QPgvtUEHhIweUhM0imtlNbDMye01zMkp8uf+f+MArpl+BQ5BY/f0zrbNBQExkjeH8Ybz5tZEzthEIjHuzQ=";
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), P_AILAS);
		if(result) {
			certEntry = signer.getCertEntry();
		}
		Log.i(TAG,"Subject:"+certEntry.getSubject()+";SerialNumber:"+certEntry.getStringSerialNumber()+";Issuer:"+certEntry.getIssuer());
		assertNotNull(certEntry);
	}
	
	
	/**
	 * Combines setting the digest after creation with choosing the key by alias.
	 */
	public void test_p_sign_p1_sha256() throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		signer.setDigestAlg("SHA256");
		byte[] signresult = signer.sign(PLANDATA,P_AILAS);
		Log.i(TAG, new String(Base64.encode(signresult)));
		assertNotNull(signresult);
	}
	
	public void test_p_vsign_p1_sha256() throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		signer.setDigestAlg("SHA256");
		String srcData = "ETcxtItOVQZ2IFjCfDGk1u4HCEmyTqSM369hzyy18gmUpKwZpyV7O5rxF0alKahwXuHPYJyhpp00Cnllmp3vX6JkzWFre5YjHIkUW/QNsC08Z2LoZoPRg9s8q87p8AkftmM/TDOQ+sTVic9KtVqC51rQTKrHCo6CRkOCCd09gx8=";
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), P_AILAS);
		Log.i(TAG, String.valueOf(result));
		assertEquals(result,true);
	}
	

	/**
	 * Same flow as test_p_getcert_vsign_p1_sha1, with SHA256 set before verify so it matches this
	 * fixed signature.
	 */
	public void test_p_getcert_vsign_p1_sha256()throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer();
		signer.setCertPwd(PWD);
		signer.setDigestAlg("SHA256");
		CertEntry certEntry=null;
		String srcData = "ETcxtItOVQZ2IFjCfDGk1u4HCEmyTqSM369hzyy18gmUpKwZpyV7O5rxF0alKahwXuHPYJyhpp00Cnllmp3vX6JkzWFre5YjHIkUW/QNsC08Z2LoZoPRg9s8q87p8AkftmM/TDOQ+sTVic9KtVqC51rQTKrHCo6CRkOCCd09gx8=";
		srcData = srcData.replaceAll("\r", "").replaceAll("\n", "");
		boolean result = signer.verify(PLANDATA, Base64.decode(srcData.getBytes()), P_AILAS);
		if(result) {
			certEntry = signer.getCertEntry();
		}
		Log.i(TAG,"Subject:"+certEntry.getSubject()+";SerialNumber:"+certEntry.getStringSerialNumber()+";Issuer:"+certEntry.getIssuer());
		assertNotNull(certEntry);
	}
	
	
	/**
	 * Gives the digest to the factory and the alias to sign, so this path uses neither
	 * setDigestAlg nor the one-argument sign.
	 */
	public void test_p_sign_p1_sha256_param() throws MCTKException {
		PKCS1Signer signer = pnxclient.createPKCS1Signer("SHA256");
		signer.setCertPwd(PWD);
		byte[] signresult = signer.sign(PLANDATA,P_AILAS);
		Log.i(TAG, new String(Base64.encode(signresult)));
		assertNotNull(signresult);
	}
}
