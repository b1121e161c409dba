/*
 * Instrumentation tests that drive a PKCS#1 signer built by the client context. Each test creates
 * a new signer and gives it the PIN as certificate password. Some tests also switch the digest to
 * SHA256. Each test then signs PLANDATA or checks a fixed Base64 signature over it. setUp runs
 * before every test: it fetches the client context, sets its hard-card password and initializes a
 * HardCardHandler whose key entry list supplies the aliases. The getcert variants read the
 * certificate entry the signer holds after a verify that returns true.
 */
package cn.com.talvevo.mctk.test;

import android.content.Context;
import android.test.AndroidTestCase;
import android.util.Log;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.exception.MCTKException;
import cn.com.talvevo.mctk.process.PKCS1Signer;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.pojo.CertEntry;

/**
 * Signs and verifies PLANDATA with a PKCS#1 signer. Tests starting with test_d sign with the default
 * key and verify against key entry 0. Tests starting with test_p name key entry 1 by alias for both
 * steps.
 */
public class PKCS1KeySignerTest extends AndroidTestCase {
	private PNXClientContext pnxclient;
	private Context context;
	private final String TAG="PKCS1KeySignerTest";
	/**
	 * Serves both as the hard-card password in setUp and as every signer's certificate password.
	 */
	private final String PIN="66666666";
	/**
	 * Bytes that every test signs or verifies; the stored Base64 signatures match only these exact
	 * bytes, so changing them makes every vsign test fail.
	 */
	private final byte[] PLANDATA="dd".getBytes();
	/**
	 * Recreated in each setUp; tests index its key entry list by position, so d tests need entry 0
	 * and p tests need entry 1.
	 */
	private HardCardHandler hard=null;
	
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		context=getContext();
		pnxclient=PNXClientContext.getInstance(context, "");
		// The card password goes on the shared context before the handler below is created and
		// initialized.
		pnxclient.setJHardPassword(PIN);

		hard=new HardCardHandler();
		hard.initialize();
	}


	/**
	 * Signs with no alias and no digest set, so the signer's own default key and digest are used.
	 */
	public void test_d_sign_p1_sha1() throws MCTKException{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		byte[] signature=signer.sign(PLANDATA);
		Log.i(TAG, new String(Base64.encode(signature)));
		assertNotNull(signature);
	}
	
	
	/**
	 * Checks a stored signature against the key whose alias is taken from entry 0 of the card's
	 * list.
	 */
	public void test_d_vsign_p1_sha1() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		String keystr="dCn7ir74XQBRfLS/t5SrIBIumb6YzzWWic0Fx1cyzIxkyE2LumNTb4085llcMdnFwfGN15IDk9LiEpBOaYaiMcvrf3ruuFxD+170OEP2yp0cf+gsskHk3U4Bbltt0QbSAMp7j51YyEdL5NHu86+9X9POien2o7zDd00mkiOGLPw=";
		// Strips line breaks that wrapped Base64 output would carry; this literal has none, so
		// both calls leave it unchanged.
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		// The cast assumes the list holds KeyEntry objects; the alias from entry 0 picks the
		// verifying key.
		KeyEntry entry=(KeyEntry) hard.getKeyEntryList().get(0);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),entry.getAilas());
		
		Log.i(TAG, String.valueOf(flag));
		assertEquals(flag,true);
	}
	
	
	/**
	 * Repeats the SHA1 verify above, then reads the certificate entry the signer holds afterwards.
	 */
	public void test_d_getcert_vsign_p1_sha1() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		String keystr="dCn7ir74XQBRfLS/t5SrIBIumb6YzzWWic0Fx1cyzIxkyE2LumNTb4085llcMdnFwfGN15IDk9LiEpBOaYaiMcvrf3ruuFxD+170OEP2yp0cf+gsskHk3U4Bbltt0QbSAMp7j51YyEdL5NHu86+9X9POien2o7zDd00mkiOGLPw=";
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		CertEntry entry=null;
		
		KeyEntry key=(KeyEntry) hard.getKeyEntryList().get(0);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),key.getAilas());
		
		// getCertEntry is reached only when verify returned true; otherwise entry keeps its null.
		if(flag){
			entry=signer.getCertEntry();
		}
		

		Log.i(TAG, "Subject:"+entry.getSubject()+";SerialNumber:"+entry.getStringSerialNumber()+";Issuer:"+entry.getIssuer());
		assertNotNull(entry);
	}
	
	
	/**
	 * Same as the default SHA1 sign test except that setDigestAlg selects SHA256 before signing.
	 */
	public void test_d_sign_p1_sha256() throws MCTKException{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		signer.setDigestAlg("SHA256");
		byte[] signature=signer.sign(PLANDATA);
		Log.i(TAG, new String(Base64.encode(signature)));
		assertNotNull(signature);
	}
	
	
	/**
	 * Uses a different stored signature from the SHA1 case, because the digest changes the
	 * signature bytes.
	 */
	public void test_d_vsign_p1_sha256() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		// The digest set here must match the one used to produce the stored signature, or verify
		// returns false.
		signer.setDigestAlg("SHA256");
		String keystr="lc0VwIhmz/8zYtJuQZWLAeXzBlJbVWJwXe1+6qiYNJ4c0mtmoiVluQEjTQNiYM9sBiQhRGJKOGRnozwDhaX+BGz7LbFw9Nw5DpHknDgyBbjqtCv5kH9zTgG7KYDMoSaryfTn2OUYzIkB7hCsTs5fEwxDHjGxc9hi726KSXMGHN0=";
		
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		KeyEntry entry=(KeyEntry) hard.getKeyEntryList().get(0);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),entry.getAilas());
		
		Log.i(TAG, String.valueOf(flag));
		assertEquals(flag,true);
	}
	
	
	/**
	 * SHA256 counterpart of the SHA1 getcert test, reading the signer's certificate entry after
	 * verify.
	 */
	public void test_d_getcert_vsign_p1_sha256() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		signer.setDigestAlg("SHA256");
		String keystr="lc0VwIhmz/8zYtJuQZWLAeXzBlJbVWJwXe1+6qiYNJ4c0mtmoiVluQEjTQNiYM9sBiQhRGJKOGRnozwDhaX+BGz7LbFw9Nw5DpHknDgyBbjqtCv5kH9zTgG7KYDMoSaryfTn2OUYzIkB7hCsTs5fEwxDHjGxc9hi726KSXMGHN0=";
		
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		CertEntry entry=null;
		
		KeyEntry key=(KeyEntry) hard.getKeyEntryList().get(0);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),key.getAilas());
		
		if(flag){
			entry=signer.getCertEntry();
		}
		

		Log.i(TAG, "Subject:"+entry.getSubject()+";SerialNumber:"+entry.getStringSerialNumber()+";Issuer:"+entry.getIssuer());
		assertNotNull(entry);
	}
	
	
	/**
	 * Passes the digest name to createPKCS1Signer instead of calling setDigestAlg after creation.
	 */
	public void test_d_sign_p1_sha256_param() throws MCTKException{
		PKCS1Signer signer=pnxclient.createPKCS1Signer("SHA256");
		signer.setCertPwd(PIN);
		byte[] signature=signer.sign(PLANDATA);
		Log.i(TAG, new String(Base64.encode(signature)));
		assertNotNull(signature);
	}

	
	/**
	 * Names key entry 1 by alias for signing, rather than relying on the default key as the d
	 * tests do.
	 */
	public void test_p_sign_p1_sha1() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
	
		KeyEntry entry=(KeyEntry) hard.getKeyEntryList().get(1);
		byte[] signature=signer.sign(PLANDATA,entry.getAilas());
		
		Log.i(TAG, new String(Base64.encode(signature)));
		assertNotNull(signature);
	}
	

	/**
	 * Checks a stored SHA1 signature against the key whose alias comes from entry 1.
	 */
	public void test_p_vsign_p1_sha1() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		String keystr="QMT6oiKKy6vDe5RFcd4zbOTVPNFNyC9wKFXc5fQVhwtoFEzaRrGT+161naRLZR4QIqH0V3P1jScU9YFHHV9EWvmtRodY9kQ+5IF4lMI8ZEdcSGV61FA/3KCzbtug82vefHCnsv4E9BY/6MbD2qibL+CHBDjdUOZZDG2JI46kDl8=";
		
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		// Entry 1 must be the same key that made the stored signature for the assertion to hold.
		KeyEntry entry=(KeyEntry) hard.getKeyEntryList().get(1);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),entry.getAilas());
		
		
		Log.i(TAG, String.valueOf(flag));
		assertEquals(flag,true);
	}
	
	
	/**
	 * 通过验签获取签名证书信息	
	 * @throws Exception 
	 */
	public void test_p_getcert_vsign_p1_sha1() throws Exception{
		// Gets the signing certificate's details through verification, using the alias of key
		// entry 1.
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		String keystr="QMT6oiKKy6vDe5RFcd4zbOTVPNFNyC9wKFXc5fQVhwtoFEzaRrGT+161naRLZR4QIqH0V3P1jScU9YFHHV9EWvmtRodY9kQ+5IF4lMI8ZEdcSGV61FA/3KCzbtug82vefHCnsv4E9BY/6MbD2qibL+CHBDjdUOZZDG2JI46kDl8=";
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		CertEntry entry=null;
		
		KeyEntry key=(KeyEntry) hard.getKeyEntryList().get(1);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),key.getAilas());
		
		// As in the d variant, the certificate entry is read only after a successful verify.
		if(flag){
			entry=signer.getCertEntry();
		}
		

		Log.i(TAG, "Subject:"+entry.getSubject()+";SerialNumber:"+entry.getStringSerialNumber()+";Issuer:"+entry.getIssuer());
		assertNotNull(entry);
	}
	
	
	/**
	 * Signs with entry 1's alias after switching the digest to SHA256.
	 */
	public void test_p_sign_p1_sha256() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		signer.setDigestAlg("SHA256");
		KeyEntry entry=(KeyEntry) hard.getKeyEntryList().get(1);
		byte[] signature=signer.sign(PLANDATA,entry.getAilas());
		
		Log.i(TAG, new String(Base64.encode(signature)));
		assertNotNull(signature);
	}
	
	
	/**
	 * Verifies a stored SHA256 signature made with key entry 1; the digest must be set before
	 * verify.
	 */
	public void test_p_vsign_p1_sha256() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		signer.setDigestAlg("SHA256");
		String keystr="ikiFzbmcb6TztIDDvY4xHKVgQY9DSoUByKe7wBvJWhv1mTB+nXbjMoynhGtsW97D2niPMPies8P6QcRHDurdE1iQiDS/Md7Anb0k8OcuMY2EBFzQQHvXdettFzh1lcS6KtZzCxwTLxCJgmU6qjLXaYAIqRLKW+NwwS/x9mPvdOU=";
		
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		KeyEntry entry=(KeyEntry) hard.getKeyEntryList().get(1);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),entry.getAilas());
		
		
		Log.i(TAG, String.valueOf(flag));
		assertEquals(flag,true);
	}
	
	
	/**
	 * Reads the certificate entry after a SHA256 verify against key entry 1.
	 */
	public void test_p_getcert_vsign_p1_sha256() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer();
		signer.setCertPwd(PIN);
		signer.setDigestAlg("SHA256");
		String keystr="ikiFzbmcb6TztIDDvY4xHKVgQY9DSoUByKe7wBvJWhv1mTB+nXbjMoynhGtsW97D2niPMPies8P6QcRHDurdE1iQiDS/Md7Anb0k8OcuMY2EBFzQQHvXdettFzh1lcS6KtZzCxwTLxCJgmU6qjLXaYAIqRLKW+NwwS/x9mPvdOU=";
		
		keystr=keystr.replaceAll("\r", "");
		keystr=keystr.replaceAll("\n", "");
		
		
		CertEntry entry=null;
		
		KeyEntry key=(KeyEntry) hard.getKeyEntryList().get(1);
		boolean flag=signer.verify(PLANDATA, Base64.decode(keystr.getBytes()),key.getAilas());
		
		if(flag){
			entry=signer.getCertEntry();
		}
		

		Log.i(TAG, "Subject:"+entry.getSubject()+";SerialNumber:"+entry.getStringSerialNumber()+";Issuer:"+entry.getIssuer());
		assertNotNull(entry);
	}
	
	
	/**
	 * Chooses SHA256 through the factory argument and signs with the alias of entry 1.
	 */
	public void test_p_sign_p1_sha256_param() throws Exception{
		PKCS1Signer signer=pnxclient.createPKCS1Signer("SHA256");
		signer.setCertPwd(PIN);
		KeyEntry entry=(KeyEntry) hard.getKeyEntryList().get(1);
		byte[] signature=signer.sign(PLANDATA,entry.getAilas());
		Log.i(TAG, new String(Base64.encode(signature)));
		assertNotNull(signature);
	}
	
}
