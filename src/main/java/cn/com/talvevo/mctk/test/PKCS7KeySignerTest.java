/*
 * Tests a PKCS7Signer from PNXClientContext in two ways: it signs PLANDATA and it verifies Base64
 * signature blobs embedded as literals. setUp runs before each test. It builds the context, sets
 * the hardware password and initializes a HardCardHandler, whose key-entry list supplies the alias
 * for the alias-based signing tests. Each test asks the factory for its own signer and configures
 * that signer itself. Attached-mode checks pass null as the data argument of verify, and
 * detached-mode checks pass PLANDATA. The verification tests read only their own literals, so they
 * do not depend on a signing test having run first.
 */
package cn.com.talvevo.mctk.test;

import android.content.Context;
import android.test.AndroidTestCase;
import android.util.Log;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.mctk.exception.MCTKException;
import cn.com.talvevo.mctk.process.PKCS7Signer;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.pojo.CertEntry;

/**
 * 测试自带密钥签名
 * */
public class PKCS7KeySignerTest extends AndroidTestCase{

	/**
	 * Filled from getContext() in each setUp. It is only used to obtain the PNXClientContext
	 * instance.
	 */
	private Context context;
	/**
	 * The factory for every signer in this class. It is reassigned in each setUp and carries the
	 * hardware password set there.
	 */
	private PNXClientContext pnxclient;
	private final String TAG = "PKCS7KeySignerTest";
	/**
	 * One value serves two roles: it is the hardware password in setUp and the certificate
	 * password that every signing test passes to setCertPwd.
	 */
	private final String PIN = "66666666";
	/**
	 * getBytes() uses the platform default charset. For these two ASCII characters it gives two
	 * bytes on any ASCII-compatible default. The detached verifications pass this exact array back
	 * as the signed content, so changing it changes what those checks compare against.
	 */
	private final byte[] PLANDATA = "dd".getBytes();
	/**
	 * Only the alias-based signing tests read this handler, through getKeyEntryList(). It stays
	 * null until setUp runs initialize on a new instance.
	 */
	private HardCardHandler hard = null;
	
	@Override
	protected void setUp() throws Exception {
		// The base setUp must run first, because getContext() on the next line reads state that
		// AndroidTestCase prepares.
		super.setUp();
		context =  getContext();
		pnxclient = PNXClientContext.getInstance(context,"");
		// The password is stored on the context before any signer is created in a test. Signers
		// built later by this context therefore come from a context that already holds it.
		pnxclient.setJHardPassword(PIN);
		hard = new HardCardHandler();
		// initialize() is called here, once per test, before any test reads the key-entry list.
		// The alias-based signing tests assume the handler is ready when they run.
		hard.initialize();
	}

	/**
	 * 自带密钥扩展SHA1算法,附加原文签名
	 * */
	public void test_d_sign_attach_sha1() throws MCTKException{
		// Default factory call with no arguments. No sign type or digest is set on this signer, so
		// it runs with whatever defaults PKCS7Signer has.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		//这里设置证书密码
		signer.setCertPwd(PIN);
		// One-argument sign. No key alias is passed, unlike the alias-based tests further down,
		// which select a key from the HardCardHandler list.
		byte[] result = signer.sign(PLANDATA);
		// Base64.encode returns bytes. They become a String in the default charset, which is fine
		// because Base64 output is ASCII.
		Log.i(TAG,new String(Base64.encode(result)));
		// Only non-null is checked. The content of the signature is logged but never compared with
		// anything.
		assertNotNull(result);
	}
	
	/**
	 * 自带密钥扩展SHA1算法,附加原文验签
	 * */
	public void test_d_vsign_attach_sha1() throws MCTKException{
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// The two replaceAll calls strip carriage returns and line feeds before decoding. They do
		// nothing for this literal, which has none, but they let a wrapped Base64 block be pasted
		// in unchanged.
		byte[] p7sign = Base64
				.decode(("MIIDZAYJKoZIhvcNAQcCoIIDVTCCA1ECAQExCTAHBgUr"
						+ "DgMCGjARBgkqhkiG9w0BBwGgBAQCZGSgggJQMIICTDCCAbWg"
						+ "AwIBAgIIWV9xOwLhVp8wDQYJKoZIhvcNAQEFBQAwLDELMAkG"
						+ "A1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEPMA0GA1UEAwwGRGVt"
						+ "b0NBMB4XDTE0MTIyNjAyMzYxMVoXDTE1MTIyNjAyMzYxMVow"
						+ "KDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDELMAkGA1UE"
						+ "BhMCc3cwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAM3e"
						+ "29VAJ7Bxv4x902CmoOkXpJSsoofbO43lZd6tvUnk83txKKwW"
						+ "LTEcr6o1RSqJVjO4OXC2PVjcID/X5hRwY5SHMH0nGvOBJwFP"
						+ "8rP32RnqceMyr5vcgzlSIr0PBKzadsF2fhyu0wDJ9QdpoAEE"
						+ "PsydgwbXa/DMc4WkFIq1ymz7AgMBAAGjezB5MB8GA1UdIwQY"
						+ "MBaAFJqUJCtfYW47YqGxN81CpLGvYd1BMB0GA1UdDgQWBBT+"
						+ "fJPZy1o7wq5i9So6pgUnX6O7AjALBgNVHQ8EBAMCBPAwKgYD"
						+ "VR0fBCMwITAfoB2gG4YZaHR0cDovLzEyNy4wLjAuMS9jcmww"
						+ "LmNybDANBgkqhkiG9w0BAQUFAAOBgQBfHmWK4tYhEdJ1W8WJ"
						+ "mL5pXML4UcIjWZp80JoDTUAn9rqx0GJAV4QA3MrX5p+4bjCS"
						+ "or6OZgbRKAM90SsJC+7YyWQA3fxqFmRSmG7gCIR6pI55QQPl"
						+ "FjYHJ0SwEMIpj4n1GRJOS0Wk3ipT3BKjn1vP1pQgQ09hSOgi"
						+ "rg9tZJU3ZjGB2TCB1gIBATA4MCwxCzAJBgNVBAYTAkNOMQww"
						+ "CgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQQIIWV9xOwLh"
						+ "Vp8wBwYFKw4DAhowCwYJKoZIhvcNAQEBBIGAdCn7ir74XQBR"
						+ "fLS/t5SrIBIumb6YzzWWic0Fx1cyzIxkyE2LumNTb4085llc"
						+ "MdnFwfGN15IDk9LiEpBOaYaiMcvrf3ruuFxD+170OEP2yp0c"
						+ "f+gsskHk3U4Bbltt0QbSAMp7j51YyEdL5NHu86+9X9POien2"
						+ "o7zDd00mkiOGLPw=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		// Null as the second argument marks the attached case, where no separate content is
		// supplied. The test expects the embedded blob alone to be enough for verify to return
		// true.
		boolean result = signer.verify(p7sign, null);
		Log.i(TAG,String.valueOf(result));
		// The argument order is (actual, expected), the reverse of JUnit's convention. For a
		// boolean compared with true the pass or fail outcome is the same, and only the failure
		// message would read backwards.
		assertEquals(result, true);
	}
	
	/**
	 * 自带密钥扩展SHA1算法,带证书附加原文验签
	 * */
	public void test_d_getcert_vsign_attach_sha1() throws MCTKException{
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// Same Base64 text as in test_d_vsign_attach_sha1, so both tests verify one and the same
		// signature.
		byte[] p7sign = Base64
				.decode(("MIIDZAYJKoZIhvcNAQcCoIIDVTCCA1ECAQExCTAHBgUr"
						+ "DgMCGjARBgkqhkiG9w0BBwGgBAQCZGSgggJQMIICTDCCAbWg"
						+ "AwIBAgIIWV9xOwLhVp8wDQYJKoZIhvcNAQEFBQAwLDELMAkG"
						+ "A1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEPMA0GA1UEAwwGRGVt"
						+ "b0NBMB4XDTE0MTIyNjAyMzYxMVoXDTE1MTIyNjAyMzYxMVow"
						+ "KDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDELMAkGA1UE"
						+ "BhMCc3cwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAM3e"
						+ "29VAJ7Bxv4x902CmoOkXpJSsoofbO43lZd6tvUnk83txKKwW"
						+ "LTEcr6o1RSqJVjO4OXC2PVjcID/X5hRwY5SHMH0nGvOBJwFP"
						+ "8rP32RnqceMyr5vcgzlSIr0PBKzadsF2fhyu0wDJ9QdpoAEE"
						+ "PsydgwbXa/DMc4WkFIq1ymz7AgMBAAGjezB5MB8GA1UdIwQY"
						+ "MBaAFJqUJCtfYW47YqGxN81CpLGvYd1BMB0GA1UdDgQWBBT+"
						+ "fJPZy1o7wq5i9So6pgUnX6O7AjALBgNVHQ8EBAMCBPAwKgYD"
						+ "VR0fBCMwITAfoB2gG4YZaHR0cDovLzEyNy4wLjAuMS9jcmww"
						+ "LmNybDANBgkqhkiG9w0BAQUFAAOBgQBfHmWK4tYhEdJ1W8WJ"
						+ "mL5pXML4UcIjWZp80JoDTUAn9rqx0GJAV4QA3MrX5p+4bjCS"
						+ "or6OZgbRKAM90SsJC+7YyWQA3fxqFmRSmG7gCIR6pI55QQPl"
						+ "FjYHJ0SwEMIpj4n1GRJOS0Wk3ipT3BKjn1vP1pQgQ09hSOgi"
						+ "rg9tZJU3ZjGB2TCB1gIBATA4MCwxCzAJBgNVBAYTAkNOMQww"
						+ "CgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQQIIWV9xOwLh"
						+ "Vp8wBwYFKw4DAhowCwYJKoZIhvcNAQEBBIGAdCn7ir74XQBR"
						+ "fLS/t5SrIBIumb6YzzWWic0Fx1cyzIxkyE2LumNTb4085llc"
						+ "MdnFwfGN15IDk9LiEpBOaYaiMcvrf3ruuFxD+170OEP2yp0c"
						+ "f+gsskHk3U4Bbltt0QbSAMp7j51YyEdL5NHu86+9X9POien2"
						+ "o7zDd00mkiOGLPw=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		// ce starts as null so that a false result from verify leaves it null and the assertion
		// below fails. One assertion covers both a failed verification and a missing certificate
		// entry.
		CertEntry ce = null;
		if (signer.verify(p7sign, null)) {
			// getCertEntry is read only after verify has returned true on this same signer. The
			// test therefore relies on verify leaving the signer's certificate entry filled in.
			ce = signer.getCertEntry();
		}
		// This assertion must come before the log line, because the log dereferences ce three
		// times and would otherwise throw a NullPointerException instead of reporting an assertion
		// failure.
		assertNotNull(ce);
		// Logs the subject, the serial number in string form and the issuer of the verified
		// certificate. The output is for reading only and nothing asserts on these values.
		Log.i(TAG, "Subject:" + ce.getSubject() + ";SerialNumber:"
				+ ce.getStringSerialNumber() + ";Issuer:" + ce.getIssuer());
		assertNotNull(ce);
	}
	
	/**
	 * 自带密钥扩展SHA256算法,附加原文签名
	 * */
	public void test_d_sign_attach_sha256() throws MCTKException{
		// Same default factory call as the SHA1 attached test. The only difference is the
		// setDigestAlg call that follows.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		signer.setCertPwd(PIN);
		// Setter form of the digest choice. test_d_sign_detach_sha256 passes the digest to the
		// factory instead.
		signer.setDigestAlg("SHA256");
		// The sign call is the same as in the SHA1 attached test. The digest set on the line above
		// is the only thing that differs between the two tests.
		byte[] result = signer.sign(PLANDATA);
		Log.i(TAG,new String(Base64.encode(result)));
		assertNotNull(result);
	}
	
	/**
	 * 自带密钥扩展SHA256算法,附加原文验签
	 * */
	public void test_d_vsign_attach_sha256() throws MCTKException{
		// A fresh default signer with no digest set is used to verify a SHA256 blob. The test
		// expects verify to handle the blob's digest without the caller naming it.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		byte[] p7sign = Base64
				.decode(("MIIDeQYJKoZIhvcNAQcCoIIDajCCA2YCAQExDTALBglg"
						+ "hkgBZQMEAgEwEQYJKoZIhvcNAQcBoAQEAmRkoIICXTCCAlkw"
						+ "ggHCoAMCAQICCFU1GrbYvFLTMA0GCSqGSIb3DQEBBQUAMCwx"
						+ "CzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMM"
						+ "BkRlbW9DQTAeFw0xNDA5MTcwMjMxMjdaFw0xNTA5MTcwMjMx"
						+ "MjdaMDUxCzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxGDAW"
						+ "BgNVBAMMD2FuZHJvaWR0ZXN0MDkxNzCBnzANBgkqhkiG9w0B"
						+ "AQEFAAOBjQAwgYkCgYEAp0lpaYITzgujSqDXBYOS2ArLDBuJ"
						+ "7+q77HUKJ+uwQZqTmPKtNPOqwr766lxdJerytkEfosRllP4g"
						+ "vCkzJLDBc6Esm6dYDokvKCVAQw5+PgkLPu2SMwqud0JzhPvE"
						+ "RyWJuw/03NbUZ/7FOs9HT1x2UZ2j8Txcv3+jTAYF+WCCfb0C"
						+ "AwEAAaN7MHkwHwYDVR0jBBgwFoAUmpQkK19hbjtiobE3zUKk"
						+ "sa9h3UEwHQYDVR0OBBYEFJYXTf1P7EhHF98jgo213++mYbS2"
						+ "MAsGA1UdDwQEAwIE8DAqBgNVHR8EIzAhMB+gHaAbhhlodHRw"
						+ "Oi8vMTI3LjAuMC4xL2NybDAuY3JsMA0GCSqGSIb3DQEBBQUA"
						+ "A4GBAGqR+qRm1ptDtT3IAUJbeYnVXFt/xS1sQsqP0z3Q9trk"
						+ "FChs7ml5I1R0gmQ2mtVNgQP2qqus5bUIg2N9hUX+GT9IjWZp"
						+ "IPgQvQuZ+JD3tW6ExXk3HoUaJ5tkuvav2pKQe2CjLsFrmQlu"
						+ "dWiOVcI9z3wjg4NuUQhXPQPEfOefCzo7MYHdMIHaAgEBMDgw"
						+ "LDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEPMA0GA1UE"
						+ "AwwGRGVtb0NBAghVNRq22LxS0zALBglghkgBZQMEAgEwCwYJ"
						+ "KoZIhvcNAQEBBIGAlc0VwIhmz/8zYtJuQZWLAeXzBlJbVWJw"
						+ "Xe1+6qiYNJ4c0mtmoiVluQEjTQNiYM9sBiQhRGJKOGRnozwD"
						+ "haX+BGz7LbFw9Nw5DpHknDgyBbjqtCv5kH9zTgG7KYDMoSar"
						+ "yfTn2OUYzIkB7hCsTs5fEwxDHjGxc9hi726KSXMGHN0=")
						.replaceAll("\r", "")
										.replaceAll("\n", "").getBytes());
		// Attached blob, so null is passed again. A true result here, on a signer with no digest
		// configured, is the outcome this test expects.
		boolean result = signer.verify(p7sign, null);
		Log.i(TAG,String.valueOf(result));
		assertEquals(result, true);
	}
	
	/**
	 * 自带密钥扩展SHA256算法,带证书附加原文验签
	 * */
	public void test_d_getcert_vsign_attach_sha256() throws MCTKException{
		// A separate signer from the verify-only SHA256 test, so the certificate entry read below
		// comes from this signer's own verify call.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// Same Base64 text as in test_d_vsign_attach_sha256.
		byte[] p7sign = Base64.decode((
				"MIIDeQYJKoZIhvcNAQcCoIIDajCCA2YCAQExDTALBglg"
				+ "hkgBZQMEAgEwEQYJKoZIhvcNAQcBoAQEAmRkoIICXTCCAlkw"
				+ "ggHCoAMCAQICCFU1GrbYvFLTMA0GCSqGSIb3DQEBBQUAMCwx"
				+ "CzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMM"
				+ "BkRlbW9DQTAeFw0xNDA5MTcwMjMxMjdaFw0xNTA5MTcwMjMx"
				+ "MjdaMDUxCzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxGDAW"
				+ "BgNVBAMMD2FuZHJvaWR0ZXN0MDkxNzCBnzANBgkqhkiG9w0B"
				+ "AQEFAAOBjQAwgYkCgYEAp0lpaYITzgujSqDXBYOS2ArLDBuJ"
				+ "7+q77HUKJ+uwQZqTmPKtNPOqwr766lxdJerytkEfosRllP4g"
				+ "vCkzJLDBc6Esm6dYDokvKCVAQw5+PgkLPu2SMwqud0JzhPvE"
				+ "RyWJuw/03NbUZ/7FOs9HT1x2UZ2j8Txcv3+jTAYF+WCCfb0C"
				+ "AwEAAaN7MHkwHwYDVR0jBBgwFoAUmpQkK19hbjtiobE3zUKk"
				+ "sa9h3UEwHQYDVR0OBBYEFJYXTf1P7EhHF98jgo213++mYbS2"
				+ "MAsGA1UdDwQEAwIE8DAqBgNVHR8EIzAhMB+gHaAbhhlodHRw"
				+ "Oi8vMTI3LjAuMC4xL2NybDAuY3JsMA0GCSqGSIb3DQEBBQUA"
				+ "A4GBAGqR+qRm1ptDtT3IAUJbeYnVXFt/xS1sQsqP0z3Q9trk"
				+ "FChs7ml5I1R0gmQ2mtVNgQP2qqus5bUIg2N9hUX+GT9IjWZp"
				+ "IPgQvQuZ+JD3tW6ExXk3HoUaJ5tkuvav2pKQe2CjLsFrmQlu"
				+ "dWiOVcI9z3wjg4NuUQhXPQPEfOefCzo7MYHdMIHaAgEBMDgw"
				+ "LDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEPMA0GA1UE"
				+ "AwwGRGVtb0NBAghVNRq22LxS0zALBglghkgBZQMEAgEwCwYJ"
				+ "KoZIhvcNAQEBBIGAlc0VwIhmz/8zYtJuQZWLAeXzBlJbVWJw"
				+ "Xe1+6qiYNJ4c0mtmoiVluQEjTQNiYM9sBiQhRGJKOGRnozwD"
				+ "haX+BGz7LbFw9Nw5DpHknDgyBbjqtCv5kH9zTgG7KYDMoSar"
				+ "yfTn2OUYzIkB7hCsTs5fEwxDHjGxc9hi726KSXMGHN0=").replaceAll("\r", "")
				.replaceAll("\n", "").getBytes());
		// Same null-start pattern as the SHA1 certificate test. A failed verify leaves ce null and
		// the assertion below fails.
		CertEntry ce = null;
		// Verifying and reading the certificate happen on one signer instance. Splitting them
		// across two signers would leave the second one without a verify result to read from.
		if (signer.verify(p7sign, null)) {
			ce = signer.getCertEntry();
		}
		assertNotNull(ce);
		Log.i(TAG, "Subject:" + ce.getSubject() + ";SerialNumber:"
				+ ce.getStringSerialNumber() + ";Issuer:" + ce.getIssuer());
		assertNotNull(ce);
	}
	
	/**
	 * 自带密钥扩展SHA1算法,分离型签名
	 * */
	public void test_d_sign_detach_sha1() throws MCTKException{
		// The default signer is used and then switched to DETACH through a setter.
		// test_d_sign_detach_sha256 reaches the same mode through the two-argument factory.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		signer.setCertPwd(PIN);
		// With DETACH the signature does not carry the original, so verifying such a result needs
		// PLANDATA passed back in, as test_d_vsign_detach_sha1 does.
		signer.setSignType("DETACH");
		// The content is still passed to sign in detached mode. It is needed to compute the
		// signature even though the result does not carry it.
		byte[] result = signer.sign(PLANDATA);
		Log.i(TAG,new String(Base64.encode(result)));
		assertNotNull(result);
	}
	
	/**
	 * 自带密钥扩展SHA1算法,分离型验签
	 * */
	public void test_d_vsign_detach_sha1() throws MCTKException{
		// A default signer verifies a detached blob. Only the content argument passed to verify
		// marks this as the detached case; no sign type is set on this signer.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		byte[] p7sign = Base64
				.decode(("MIIDXgYJKoZIhvcNAQcCoIIDTzCCA0sCAQExCTAHBgUr"
						+ "DgMCGjALBgkqhkiG9w0BBwGgggJQMIICTDCCAbWgAwIBAgIIWV9xOwLh"
						+ "Vp8wDQYJKoZIhvcNAQEFBQAwLDELMAkGA1UEBhMCQ04xDDAKBgNVBAoM"
						+ "A0pJVDEPMA0GA1UEAwwGRGVtb0NBMB4XDTE0MTIyNjAyMzYxMVoXDTE1"
						+ "MTIyNjAyMzYxMVowKDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEL"
						+ "MAkGA1UEBhMCc3cwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAM3e"
						+ "29VAJ7Bxv4x902CmoOkXpJSsoofbO43lZd6tvUnk83txKKwWLTEcr6o"
						+ "1RSqJVjO4OXC2PVjcID/X5hRwY5SHMH0nGvOBJwFP8rP32RnqceMyr5v"
						+ "cgzlSIr0PBKzadsF2fhyu0wDJ9QdpoAEEPsydgwbXa/DMc4WkFIq1ymz"
						+ "7AgMBAAGjezB5MB8GA1UdIwQYMBaAFJqUJCtfYW47YqGxN81CpLGvYd1B"
						+ "MB0GA1UdDgQWBBT+fJPZy1o7wq5i9So6pgUnX6O7AjALBgNVHQ8EBAMC"
						+ "BPAwKgYDVR0fBCMwITAfoB2gG4YZaHR0cDovLzEyNy4wLjAuMS9jcmww"
						+ "LmNybDANBgkqhkiG9w0BAQUFAAOBgQBfHmWK4tYhEdJ1W8WJmL5pXML4"
						+ "UcIjWZp80JoDTUAn9rqx0GJAV4QA3MrX5p+4bjCSor6OZgbRKAM90SsJ"
						+ "C+7YyWQA3fxqFmRSmG7gCIR6pI55QQPlFjYHJ0SwEMIpj4n1GRJOS0Wk"
						+ "3ipT3BKjn1vP1pQgQ09hSOgirg9tZJU3ZjGB2TCB1gIBATA4MCwxCzAJ"
						+ "BgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQQII"
						+ "WV9xOwLhVp8wBwYFKw4DAhowCwYJKoZIhvcNAQEBBIGAdCn7ir74XQBR"
						+ "fLS/t5SrIBIumb6YzzWWic0Fx1cyzIxkyE2LumNTb4085llcMdnFwfGN"
						+ "15IDk9LiEpBOaYaiMcvrf3ruuFxD+170OEP2yp0cf+gsskHk3U4Bbltt"
						+ "0QbSAMp7j51YyEdL5NHu86+9X9POien2o7zDd00mkiOGLPw=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		// PLANDATA is passed as the content. The test expects these exact bytes to match what the
		// stored signature covers, so changing PLANDATA would make this check fail.
		boolean result = signer.verify(p7sign, PLANDATA);
		Log.i(TAG,String.valueOf(result));
		assertEquals(result, true);
	}
	
	/**
	 * 自带密钥扩展SHA1算法,带证书分离型验签
	 * */
	public void test_d_getcert_vsign_detach_sha1() throws MCTKException{
		// The certificate is read from a detached verification. The structure matches the attached
		// certificate tests, except that the content is passed to verify.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// Same Base64 text as in test_d_vsign_detach_sha1.
		byte[] p7sign = Base64
				.decode(("MIIDXgYJKoZIhvcNAQcCoIIDTzCCA0sCAQExCTAHBgUr"
						+ "DgMCGjALBgkqhkiG9w0BBwGgggJQMIICTDCCAbWgAwIBAgIIWV9xOwLh"
						+ "Vp8wDQYJKoZIhvcNAQEFBQAwLDELMAkGA1UEBhMCQ04xDDAKBgNVBAoM"
						+ "A0pJVDEPMA0GA1UEAwwGRGVtb0NBMB4XDTE0MTIyNjAyMzYxMVoXDTE1"
						+ "MTIyNjAyMzYxMVowKDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEL"
						+ "MAkGA1UEBhMCc3cwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJAoGBAM3e"
						+ "29VAJ7Bxv4x902CmoOkXpJSsoofbO43lZd6tvUnk83txKKwWLTEcr6o"
						+ "1RSqJVjO4OXC2PVjcID/X5hRwY5SHMH0nGvOBJwFP8rP32RnqceMyr5v"
						+ "cgzlSIr0PBKzadsF2fhyu0wDJ9QdpoAEEPsydgwbXa/DMc4WkFIq1ymz"
						+ "7AgMBAAGjezB5MB8GA1UdIwQYMBaAFJqUJCtfYW47YqGxN81CpLGvYd1B"
						+ "MB0GA1UdDgQWBBT+fJPZy1o7wq5i9So6pgUnX6O7AjALBgNVHQ8EBAMC"
						+ "BPAwKgYDVR0fBCMwITAfoB2gG4YZaHR0cDovLzEyNy4wLjAuMS9jcmww"
						+ "LmNybDANBgkqhkiG9w0BAQUFAAOBgQBfHmWK4tYhEdJ1W8WJmL5pXML4"
						+ "UcIjWZp80JoDTUAn9rqx0GJAV4QA3MrX5p+4bjCSor6OZgbRKAM90SsJ"
						+ "C+7YyWQA3fxqFmRSmG7gCIR6pI55QQPlFjYHJ0SwEMIpj4n1GRJOS0Wk"
						+ "3ipT3BKjn1vP1pQgQ09hSOgirg9tZJU3ZjGB2TCB1gIBATA4MCwxCzAJ"
						+ "BgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQQII"
						+ "WV9xOwLhVp8wBwYFKw4DAhowCwYJKoZIhvcNAQEBBIGAdCn7ir74XQBR"
						+ "fLS/t5SrIBIumb6YzzWWic0Fx1cyzIxkyE2LumNTb4085llcMdnFwfGN"
						+ "15IDk9LiEpBOaYaiMcvrf3ruuFxD+170OEP2yp0cf+gsskHk3U4Bbltt"
						+ "0QbSAMp7j51YyEdL5NHu86+9X9POien2o7zDd00mkiOGLPw=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		CertEntry ce = null;
		// Both the blob and PLANDATA must be given. Only a true result lets the next line read the
		// certificate, and a false result leaves ce null.
		if (signer.verify(p7sign,PLANDATA)) {
			ce = signer.getCertEntry();
		}
		assertNotNull(ce);
		Log.i(TAG, "Subject:" + ce.getSubject() + ";SerialNumber:"
				+ ce.getStringSerialNumber() + ";Issuer:" + ce.getIssuer());
		assertNotNull(ce);
	}
	
	/**
	 * 自带密钥扩展SHA256算法,分离型签名
	 * */
	public void test_d_sign_detach_sha256() throws MCTKException{
		// The two-argument factory takes the sign type first and the digest second. No setSignType
		// or setDigestAlg calls are needed afterwards.
		PKCS7Signer signer = pnxclient.createPKCS7Signer("DETACH", "SHA256");
		signer.setCertPwd(PIN);
		// One-argument sign, as in the other tests of this group. Only the factory arguments
		// differ from the attached SHA1 case.
		byte[] result = signer.sign(PLANDATA);
		Log.i(TAG,new String(Base64.encode(result)));
		assertNotNull(result);
	}
	
	/**
	 * 自带密钥扩展SHA256算法,分离型验签
	 * */
	public void test_d_vsign_detach_sha256() throws MCTKException{
		// Verification uses the no-argument factory even though the blob is detached SHA256. The
		// mode comes only from passing content to verify.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		byte[] p7sign = Base64
				.decode(("MIIDcwYJKoZIhvcNAQcCoIIDZDCCA2ACAQExDTALBglg"
						+ "hkgBZQMEAgEwCwYJKoZIhvcNAQcBoIICXTCCAlkwggHCoAMCAQIC"
						+ "CFU1GrbYvFLTMA0GCSqGSIb3DQEBBQUAMCwxCzAJBgNVBAYTAkNOMQww"
						+ "CgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQTAeFw0xNDA5MTcwMjMx"
						+ "MjdaFw0xNTA5MTcwMjMxMjdaMDUxCzAJBgNVBAYTAkNOMQwwCgYDVQQK"
						+ "DANKSVQxGDAWBgNVBAMMD2FuZHJvaWR0ZXN0MDkxNzCBnzANBgkqhkiG"
						+ "9w0BAQEFAAOBjQAwgYkCgYEAp0lpaYITzgujSqDXBYOS2ArLDBuJ7+q7"
						+ "7HUKJ+uwQZqTmPKtNPOqwr766lxdJerytkEfosRllP4gvCkzJLDBc6Es"
						+ "m6dYDokvKCVAQw5+PgkLPu2SMwqud0JzhPvERyWJuw/03NbUZ/7FOs9H"
						+ "T1x2UZ2j8Txcv3+jTAYF+WCCfb0CAwEAAaN7MHkwHwYDVR0jBBgwFoAU"
						+ "mpQkK19hbjtiobE3zUKksa9h3UEwHQYDVR0OBBYEFJYXTf1P7EhHF98j"
						+ "go213++mYbS2MAsGA1UdDwQEAwIE8DAqBgNVHR8EIzAhMB+gHaAbhhlo"
						+ "dHRwOi8vMTI3LjAuMC4xL2NybDAuY3JsMA0GCSqGSIb3DQEBBQUAA4GB"
						+ "AGqR+qRm1ptDtT3IAUJbeYnVXFt/xS1sQsqP0z3Q9trkFChs7ml5I1R0"
						+ "gmQ2mtVNgQP2qqus5bUIg2N9hUX+GT9IjWZpIPgQvQuZ+JD3tW6ExXk3"
						+ "HoUaJ5tkuvav2pKQe2CjLsFrmQlduWiOVcI9z3wjg4NuUQhXPQPEfOef"
						+ "Czo7MYHdMIHaAgEBMDgwLDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJ"
						+ "VDEPMA0GA1UEAwwGRGVtb0NBAghVNRq22LxS0zALBglghkgBZQMEAgEw"
						+ "CwYJKoZIhvcNAQEBBIGAlc0VwIhmz/8zYtJuQZWLAeXzBlJbVWJwXe1+"
						+ "6qiYNJ4c0mtmoiVluQEjTQNiYM9sBiQhRGJKOGRnozwDhaX+BGz7LbFw"
						+ "9Nw5DpHknDgyBbjqtCv5kH9zTgG7KYDMoSaryfTn2OUYzIkB7hCsTs5f"
						+ "EwxDHjGxc9hi726KSXMGHN0=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		// A detached SHA256 blob is checked against PLANDATA. The test expects true from a signer
		// given neither a digest nor a sign type.
		boolean result = signer.verify(p7sign, PLANDATA);
		Log.i(TAG,String.valueOf(result));
		assertEquals(result, true);
	}
	
	/**
	 * 自带密钥扩展SHA256算法,带证书分离型验签
	 * */
	public void test_d_getcert_vsign_detach_sha256() throws MCTKException{
		// A separate signer for the certificate variant of the detached SHA256 check.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// Same Base64 text as in test_d_vsign_detach_sha256.
		byte[] p7sign = Base64
				.decode(("MIIDcwYJKoZIhvcNAQcCoIIDZDCCA2ACAQExDTALBglg"
						+ "hkgBZQMEAgEwCwYJKoZIhvcNAQcBoIICXTCCAlkwggHCoAMCAQIC"
						+ "CFU1GrbYvFLTMA0GCSqGSIb3DQEBBQUAMCwxCzAJBgNVBAYTAkNOMQww"
						+ "CgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQTAeFw0xNDA5MTcwMjMx"
						+ "MjdaFw0xNTA5MTcwMjMxMjdaMDUxCzAJBgNVBAYTAkNOMQwwCgYDVQQK"
						+ "DANKSVQxGDAWBgNVBAMMD2FuZHJvaWR0ZXN0MDkxNzCBnzANBgkqhkiG"
						+ "9w0BAQEFAAOBjQAwgYkCgYEAp0lpaYITzgujSqDXBYOS2ArLDBuJ7+q7"
						+ "7HUKJ+uwQZqTmPKtNPOqwr766lxdJerytkEfosRllP4gvCkzJLDBc6Es"
						+ "m6dYDokvKCVAQw5+PgkLPu2SMwqud0JzhPvERyWJuw/03NbUZ/7FOs9H"
						+ "T1x2UZ2j8Txcv3+jTAYF+WCCfb0CAwEAAaN7MHkwHwYDVR0jBBgwFoAU"
						+ "mpQkK19hbjtiobE3zUKksa9h3UEwHQYDVR0OBBYEFJYXTf1P7EhHF98j"
						+ "go213++mYbS2MAsGA1UdDwQEAwIE8DAqBgNVHR8EIzAhMB+gHaAbhhlo"
						+ "dHRwOi8vMTI3LjAuMC4xL2NybDAuY3JsMA0GCSqGSIb3DQEBBQUAA4GB"
						+ "AGqR+qRm1ptDtT3IAUJbeYnVXFt/xS1sQsqP0z3Q9trkFChs7ml5I1R0"
						+ "gmQ2mtVNgQP2qqus5bUIg2N9hUX+GT9IjWZpIPgQvQuZ+JD3tW6ExXk3"
						+ "HoUaJ5tkuvav2pKQe2CjLsFrmQlduWiOVcI9z3wjg4NuUQhXPQPEfOef"
						+ "Czo7MYHdMIHaAgEBMDgwLDELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJ"
						+ "VDEPMA0GA1UEAwwGRGVtb0NBAghVNRq22LxS0zALBglghkgBZQMEAgEw"
						+ "CwYJKoZIhvcNAQEBBIGAlc0VwIhmz/8zYtJuQZWLAeXzBlJbVWJwXe1+"
						+ "6qiYNJ4c0mtmoiVluQEjTQNiYM9sBiQhRGJKOGRnozwDhaX+BGz7LbFw"
						+ "9Nw5DpHknDgyBbjqtCv5kH9zTgG7KYDMoSaryfTn2OUYzIkB7hCsTs5f"
						+ "EwxDHjGxc9hi726KSXMGHN0=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		CertEntry ce = null;
		// The certificate entry is only fetched when this returns true. Any mismatch between the
		// blob and PLANDATA leaves ce null and fails the assertion below.
		if (signer.verify(p7sign, PLANDATA)) {
			ce = signer.getCertEntry();
		}
		assertNotNull(ce);
		Log.i(TAG, "Subject:" + ce.getSubject() + ";SerialNumber:"
				+ ce.getStringSerialNumber() + ";Issuer:" + ce.getIssuer());
		assertNotNull(ce);
	}
	
	//------------------------PIN签名-------------------
	
	/**
	 * PIN签名扩展SHA1算法,附加原文签名
	 * */
	public void test_p_sign_attach_sha1() throws Exception{
		// This test throws Exception rather than MCTKException, because the key-list access and
		// cast below can fail outside that exception type.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		//这里设置证书密码
		signer.setCertPwd(PIN);
		// Index 1 is the second entry, so the handler's list must hold at least two entries when
		// this runs. The cast to KeyEntry assumes every element of the list is a KeyEntry.
		KeyEntry entry = (KeyEntry) hard.getKeyEntryList().get(1);
		// The two-argument sign takes the content and a key alias. The alias comes from getAilas
		// on the selected entry, unlike the one-argument form used in the earlier tests.
		byte[] result = signer.sign(PLANDATA,entry.getAilas());
		Log.i(TAG,new String(Base64.encode(result)));
		assertNotNull(result);
	}
	
	/**
	 * PIN签名扩展SHA1算法,附加原文验签
	 * */
	public void test_p_vsign_attach_sha1() throws MCTKException{
		// A default signer verifies a blob produced through an alias. No alias is passed to
		// verify, so the check works from the blob alone.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		byte[] p7sign = Base64
				.decode(("MIIDagYJKoZIhvcNAQcCoIIDWzCCA1cCAQExCTAHBgUr"
						+ "DgMCGjARBgkqhkiG9w0BBwGgBAQCZGSgggJWMIICUjCCAbug"
						+ "AwIBAgIIUPovYRQ/pvUwDQYJKoZIhvcNAQEFBQAwLDELMAkG"
						+ "A1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEPMA0GA1UEAwwGRGVt"
						+ "b0NBMB4XDTE0MTIyNjAyNDY1N1oXDTE1MTIyNjAyNDY1N1ow"
						+ "LjELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDERMA8GA1UE"
						+ "BhMIaml0X3Rlc3QwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJ"
						+ "AoGBAOKY0mNf79LgbsyMjod2syyhQvngwFz4lO0BSARNfz75"
						+ "LBpddojeo3UOe3jVSVDRaMNrlTS3W9XUAM3K6zI4zxhwqjiG"
						+ "IRJIxnom/yPkKzITgDysN6jnAxkMSby9kk54mm+PMkLFrH5a"
						+ "PXwxm53OkZWb9BIzdrlUwiFMyACvhxn1AgMBAAGjezB5MB8G"
						+ "A1UdIwQYMBaAFJqUJCtfYW47YqGxN81CpLGvYd1BMB0GA1Ud"
						+ "DgQWBBQEgrFWhO5JKgI/GDh4U9LGirDjtTALBgNVHQ8EBAMC"
						+ "BPAwKgYDVR0fBCMwITAfoB2gG4YZaHR0cDovLzEyNy4wLjAu"
						+ "MS9jcmwwLmNybDANBgkqhkiG9w0BAQUFAAOBgQAzZp0jQ2YP"
						+ "Qj4ZjdtHBRVbTM65QXzbOfWZ649VhpRxfxmbiKgg82zhrkC2"
						+ "wqPmb7kS6KfvAhtvSGNx+SUYQxfNzgSmkNlTFHGbvTlWEULs"
						+ "PRzcdmbZv8hcB86U8hUpv3BkuUn0thwb+J7eDknEkVztGWms"
						+ "UiuYZlNi6gprYvvuFTGB2TCB1gIBATA4MCwxCzAJBgNVBAYT"
						+ "AkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQQII"
						+ "UPovYRQ/pvUwBwYFKw4DAhowCwYJKoZIhvcNAQEBBIGAQMT6"
						+ "oiKKy6vDe5RFcd4zbOTVPNFNyC9wKFXc5fQVhwtoFEzaRrGT"
						+ "+161naRLZR4QIqH0V3P1jScU9YFHHV9EWvmtRodY9kQ+5IF4"
						+ "lMI8ZEdcSGV61FA/3KCzbtug82vefHCnsv4E9BY/6MbD2qib"
						+ "L+CHBDjdUOZZDG2JI46kDl8=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		// Attached blob, so null stands for the content. This follows the same attached pattern as
		// the earlier SHA1 check, with a different embedded blob.
		boolean result = signer.verify(p7sign, null);
		Log.i(TAG,String.valueOf(result));
		assertEquals(result, true);
	}
	
	/**
	 * PIN签名扩展SHA1算法,带证书附加原文验签
	 * */
	public void test_p_getcert_vsign_attach_sha1() throws MCTKException{
		// A separate signer for the certificate variant of the attached SHA1 check on the
		// alias-based blob.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// Same Base64 text as in test_p_vsign_attach_sha1.
		byte[] p7sign = Base64
				.decode(("MIIDagYJKoZIhvcNAQcCoIIDWzCCA1cCAQExCTAHBgUr"
						+ "DgMCGjARBgkqhkiG9w0BBwGgBAQCZGSgggJWMIICUjCCAbug"
						+ "AwIBAgIIUPovYRQ/pvUwDQYJKoZIhvcNAQEFBQAwLDELMAkG"
						+ "A1UEBhMCQ04xDDAKBgNVBAoMA0pJVDEPMA0GA1UEAwwGRGVt"
						+ "b0NBMB4XDTE0MTIyNjAyNDY1N1oXDTE1MTIyNjAyNDY1N1ow"
						+ "LjELMAkGA1UEBhMCQ04xDDAKBgNVBAoMA0pJVDERMA8GA1UE"
						+ "BhMIaml0X3Rlc3QwgZ8wDQYJKoZIhvcNAQEBBQADgY0AMIGJ"
						+ "AoGBAOKY0mNf79LgbsyMjod2syyhQvngwFz4lO0BSARNfz75"
						+ "LBpddojeo3UOe3jVSVDRaMNrlTS3W9XUAM3K6zI4zxhwqjiG"
						+ "IRJIxnom/yPkKzITgDysN6jnAxkMSby9kk54mm+PMkLFrH5a"
						+ "PXwxm53OkZWb9BIzdrlUwiFMyACvhxn1AgMBAAGjezB5MB8G"
						+ "A1UdIwQYMBaAFJqUJCtfYW47YqGxN81CpLGvYd1BMB0GA1Ud"
						+ "DgQWBBQEgrFWhO5JKgI/GDh4U9LGirDjtTALBgNVHQ8EBAMC"
						+ "BPAwKgYDVR0fBCMwITAfoB2gG4YZaHR0cDovLzEyNy4wLjAu"
						+ "MS9jcmwwLmNybDANBgkqhkiG9w0BAQUFAAOBgQAzZp0jQ2YP"
						+ "Qj4ZjdtHBRVbTM65QXzbOfWZ649VhpRxfxmbiKgg82zhrkC2"
						+ "wqPmb7kS6KfvAhtvSGNx+SUYQxfNzgSmkNlTFHGbvTlWEULs"
						+ "PRzcdmbZv8hcB86U8hUpv3BkuUn0thwb+J7eDknEkVztGWms"
						+ "UiuYZlNi6gprYvvuFTGB2TCB1gIBATA4MCwxCzAJBgNVBAYT"
						+ "AkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9DQQII"
						+ "UPovYRQ/pvUwBwYFKw4DAhowCwYJKoZIhvcNAQEBBIGAQMT6"
						+ "oiKKy6vDe5RFcd4zbOTVPNFNyC9wKFXc5fQVhwtoFEzaRrGT"
						+ "+161naRLZR4QIqH0V3P1jScU9YFHHV9EWvmtRodY9kQ+5IF4"
						+ "lMI8ZEdcSGV61FA/3KCzbtug82vefHCnsv4E9BY/6MbD2qib"
						+ "L+CHBDjdUOZZDG2JI46kDl8=").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		CertEntry ce = null;
		// On true, the signer holds the entry that getCertEntry returns next. On false, ce stays
		// null and the assertion below fails.
		if (signer.verify(p7sign, null)) {
			ce = signer.getCertEntry();
		}
		assertNotNull(ce);
		Log.i(TAG, "Subject:" + ce.getSubject() + ";SerialNumber:"
				+ ce.getStringSerialNumber() + ";Issuer:" + ce.getIssuer());
		assertNotNull(ce);
	}
	
	/**
	 * PIN签名扩展SHA256算法,附加原文签名
	 * */
	public void test_p_sign_attach_sha256() throws Exception{
		// Like test_p_sign_attach_sha1, this throws Exception because the handler's list access
		// and cast are not limited to MCTKException.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		//这里设置证书密码
		signer.setCertPwd(PIN);
		signer.setDigestAlg("SHA256");//默认为SHA1，可以通过该接口设置签名算法
		// Same rule as in test_p_sign_attach_sha1: at least two key entries are needed, and the
		// second one signs.
		KeyEntry entry = (KeyEntry) hard.getKeyEntryList().get(1);
		// The same alias selection and two-argument sign as the SHA1 alias test. The digest set
		// earlier is the only thing that differs.
		byte[] result = signer.sign(PLANDATA,entry.getAilas());
		Log.i(TAG,new String(Base64.encode(result)));
		assertNotNull(result);
	}
	
	/**
	 * PIN签名扩展SHA256算法,附加原文验签
	 * */
	public void test_p_vsign_attach_sha256() throws MCTKException{
		// A default signer with no digest set verifies an alias-based SHA256 attached blob. The
		// test expects true without naming the digest.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		byte[] p7sign = Base64
				.decode(("MIIDcgYJKoZIhvcNAQcCoIIDYzCCA18CAQExDTALBglg"
						+ "hkgBZQMEAgEwEQYJKoZIhvcNAQcBoAQEAmRkoIICVjCCAlIw"
						+ "ggG7oAMCAQICCFxN72GOz964MA0GCSqGSIb3DQEBBQUAMCwx"
						+ "CzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMM"
						+ "BkRlbW9DQTAeFw0xNDA5MTcwMjM5NThaFw0xNTA5MTcwMjM5"
						+ "NThaMC4xCzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxETAP"
						+ "BgNVBAMMCHRlc3QwOTE3MIGfMA0GCSqGSIb3DQEBAQUAA4GN"
						+ "ADCBiQKBgQDj/w9M+lvlanQjGnjii0sz42pyKILwqZgNyhtP"
						+ "aaWAARp9Nszdo2XDzd/VBeq8KpkvSOM3rdRy3CureGGe0w/i"
						+ "mr459wlEOLPNytyf56iBH/hUoU12phr+l8o+xugvpA/lQCek"
						+ "RNdsLQXSucCouWDXIWFmdMZHAqNOZFuU3hgrywIDAQABo3sw"
						+ "eTAfBgNVHSMEGDAWgBSalCQrX2FuO2KhsTfNQqSxr2HdQTAd"
						+ "BgNVHQ4EFgQUQHZxxvd0QsfdyWvTOzH5Y//UFngwCwYDVR0P"
						+ "BAQDAgTwMCoGA1UdHwQjMCEwH6AdoBuGGWh0dHA6Ly8xMjcu"
						+ "MC4wLjEvY3JsMC5jcmwwDQYJKoZIhvcNAQEFBQADgYEACUEI"
						+ "QnjmlRrj8mnIUUtouAvq/5YaY3bpbK2Xo4uIyTcLFqGhqa+8"
						+ "gP2DE0OVA3Z4qyGktxpT2pACf/JsQ+v6pyLXqzFEF4Lgcpzl"
						+ "cgBEwAhcO6sPjv0Be7jsOF01WelFNtDhYiZ5xAGUnsZkrU5I"
						+ "Q2X1DrL6gKfYsEdScRHqUsExgd0wgdoCAQEwODAsMQswCQYD"
						+ "VQQGEwJDTjEMMAoGA1UECgwDSklUMQ8wDQYDVQQDDAZEZW1v"
						+ "Q0ECCFxN72GOz964MAsGCWCGSAFlAwQCATALBgkqhkiG9w0B"
						+ "AQEEgYCKSIXNuZxvpPO0gMO9jjEcpWBBj0NKhQHIp7vAG8la"
						+ "G/WZMH6dduMyjKeEa2xb3sPaeI8w+J6zw/pBxEcO6t0TWJCI"
						+ "NL8x3sCdvSTw5y4xjYQEXNBAe9d1620XOHWVxLoq1nMLHBMv"
						+ "EImCZTqqMtdpgAipEspb43DBL/H2Y+905Q==").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		// Null is passed for the content because the blob is attached.
		boolean result = signer.verify(p7sign, null);
		Log.i(TAG,String.valueOf(result));
		assertEquals(result, true);
	}
	
	/**
	 * PIN签名扩展SHA256算法,带证书附加原文验签
	 * */
	public void test_p_getcert_vsign_attach_sha256() throws MCTKException{
		// A separate signer for the certificate variant of the attached SHA256 check on the
		// alias-based blob.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();

		// Same Base64 text as in test_p_vsign_attach_sha256.
		byte[] p7sign = Base64
				.decode(("MIIDcgYJKoZIhvcNAQcCoIIDYzCCA18CAQExDTALBglg"
						+ "hkgBZQMEAgEwEQYJKoZIhvcNAQcBoAQEAmRkoIICVjCCAlIw"
						+ "ggG7oAMCAQICCFxN72GOz964MA0GCSqGSIb3DQEBBQUAMCwx"
						+ "CzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMM"
						+ "BkRlbW9DQTAeFw0xNDA5MTcwMjM5NThaFw0xNTA5MTcwMjM5"
						+ "NThaMC4xCzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxETAP"
						+ "BgNVBAMMCHRlc3QwOTE3MIGfMA0GCSqGSIb3DQEBAQUAA4GN"
						+ "ADCBiQKBgQDj/w9M+lvlanQjGnjii0sz42pyKILwqZgNyhtP"
						+ "aaWAARp9Nszdo2XDzd/VBeq8KpkvSOM3rdRy3CureGGe0w/i"
						+ "mr459wlEOLPNytyf56iBH/hUoU12phr+l8o+xugvpA/lQCek"
						+ "RNdsLQXSucCouWDXIWFmdMZHAqNOZFuU3hgrywIDAQABo3sw"
						+ "eTAfBgNVHSMEGDAWgBSalCQrX2FuO2KhsTfNQqSxr2HdQTAd"
						+ "BgNVHQ4EFgQUQHZxxvd0QsfdyWvTOzH5Y//UFngwCwYDVR0P"
						+ "BAQDAgTwMCoGA1UdHwQjMCEwH6AdoBuGGWh0dHA6Ly8xMjcu"
						+ "MC4wLjEvY3JsMC5jcmwwDQYJKoZIhvcNAQEFBQADgYEACUEI"
						+ "QnjmlRrj8mnIUUtouAvq/5YaY3bpbK2Xo4uIyTcLFqGhqa+8"
						+ "gP2DE0OVA3Z4qyGktxpT2pACf/JsQ+v6pyLXqzFEF4Lgcpzl"
						+ "cgBEwAhcO6sPjv0Be7jsOF01WelFNtDhYiZ5xAGUnsZkrU5I"
						+ "Q2X1DrL6gKfYsEdScRHqUsExgd0wgdoCAQEwODAsMQswCQYD"
						+ "VQQGEwJDTjEMMAoGA1UECgwDSklUMQ8wDQYDVQQDDAZEZW1v"
						+ "Q0ECCFxN72GOz964MAsGCWCGSAFlAwQCATALBgkqhkiG9w0B"
						+ "AQEEgYCKSIXNuZxvpPO0gMO9jjEcpWBBj0NKhQHIp7vAG8la"
						+ "G/WZMH6dduMyjKeEa2xb3sPaeI8w+J6zw/pBxEcO6t0TWJCI"
						+ "NL8x3sCdvSTw5y4xjYQEXNBAe9d1620XOHWVxLoq1nMLHBMv"
						+ "EImCZTqqMtdpgAipEspb43DBL/H2Y+905Q==").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		CertEntry ce = null;
		// The certificate is read only after a successful verify. The log line further down needs
		// a non-null ce, which the first assertion guarantees.
		if (signer.verify(p7sign, null)) {
			ce = signer.getCertEntry();
		}
		assertNotNull(ce);
		Log.i(TAG, "Subject:" + ce.getSubject() + ";SerialNumber:"
				+ ce.getStringSerialNumber() + ";Issuer:" + ce.getIssuer());
		assertNotNull(ce);
	}
	
	/**
	 * PIN签名扩展SHA256算法,分离型签名
	 * */
	public void test_p_sign_detach_sha256() throws Exception{
		// Sign type and digest are both set by setters here. test_p_sign_detach_sha256_param sets
		// the same pair through the factory.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// The certificate password is set first. The digest and the sign type follow on the next
		// two lines, each through its own setter.
		signer.setCertPwd(PIN);
		signer.setDigestAlg("SHA256");
		signer.setSignType("DETACH");
		// Index 1 again, so the same rule holds: the key list needs a second entry, or this line
		// fails before any signing happens.
		KeyEntry entry = (KeyEntry) hard.getKeyEntryList().get(1);
		// Detached sign with an alias. As in the attached case, the content still goes in even
		// though the detached result leaves it out.
		byte[] result = signer.sign(PLANDATA,entry.getAilas());
		Log.i(TAG,new String(Base64.encode(result)));
		assertNotNull(result);
	}
	
	/**
	 * PIN签名扩展SHA256算法,分离型验签
	 * */
	public void test_p_vsign_detach_sha256() throws MCTKException{
		// A default signer verifies a detached SHA256 blob made through an alias. It gets no
		// alias, no digest and no sign type.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		byte[] p7sign = Base64
				.decode(("MIIDbAYJKoZIhvcNAQcCoIIDXTCCA1kCAQExDTALBglg"
						+ "hkgBZQMEAgEwCwYJKoZIhvcNAQcBoIICVjCCAlIwggG7oAMC"
						+ "AQICCFxN72GOz964MA0GCSqGSIb3DQEBBQUAMCwxCzAJBgNV"
						+ "BAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9D"
						+ "QTAeFw0xNDA5MTcwMjM5NThaFw0xNTA5MTcwMjM5NThaMC4x"
						+ "CzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxETAPBgNVBAMM"
						+ "CHRlc3QwOTE3MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKB"
						+ "gQDj/w9M+lvlanQjGnjii0sz42pyKILwqZgNyhtPaaWAARp9"
						+ "Nszdo2XDzd/VBeq8KpkvSOM3rdRy3CureGGe0w/imr459wlE"
						+ "OLPNytyf56iBH/hUoU12phr+l8o+xugvpA/lQCekRNdsLQXS"
						+ "ucCouWDXIWFmdMZHAqNOZFuU3hgrywIDAQABo3sweTAfBgNV"
						+ "HSMEGDAWgBSalCQrX2FuO2KhsTfNQqSxr2HdQTAdBgNVHQ4E"
						+ "FgQUQHZxxvd0QsfdyWvTOzH5Y//UFngwCwYDVR0PBAQDAgTw"
						+ "MCoGA1UdHwQjMCEwH6AdoBuGGWh0dHA6Ly8xMjcuMC4wLjEv"
						+ "Y3JsMC5jcmwwDQYJKoZIhvcNAQEFBQADgYEACUEIQnjmlRrj"
						+ "8mnIUUtouAvq/5YaY3bpbK2Xo4uIyTcLFqGhqa+8gP2DE0OV"
						+ "A3Z4qyGktxpT2pACf/JsQ+v6pyLXqzFEF4LgcpzlcgBEwAhc"
						+ "O6sPjv0Be7jsOF01WelFNtDhYiZ5xAGUnsZkrU5IQ2X1DrL6"
						+ "gKfYsEdScRHqUsExgd0wgdoCAQEwODAsMQswCQYDVQQGEwJD"
						+ "TjEMMAoGA1UECgwDSklUMQ8wDQYDVQQDDAZEZW1vQ0ECCFxN"
						+ "72GOz964MAsGCWCGSAFlAwQCATALBgkqhkiG9w0BAQEEgYCK"
						+ "SIXNuZxvpPO0gMO9jjEcpWBBj0NKhQHIp7vAG8laG/WZMH6d"
						+ "duMyjKeEa2xb3sPaeI8w+J6zw/pBxEcO6t0TWJCINL8x3sCd"
						+ "vSTw5y4xjYQEXNBAe9d1620XOHWVxLoq1nMLHBMvEImCZTqq"
						+ "MtdpgAipEspb43DBL/H2Y+905Q==").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		// PLANDATA is passed as the detached content. The test expects these bytes to match what
		// the stored signature covers.
		boolean result = signer.verify(p7sign, PLANDATA);
		Log.i(TAG,String.valueOf(result));
		assertEquals(result, true);
	}
	
	/**
	 * PIN签名扩展SHA256算法,带证书分离型验签
	 * */
	public void test_p_getcert_vsign_detach_sha256() throws MCTKException{
		// A separate signer for the certificate variant of the detached alias-based SHA256 check.
		PKCS7Signer signer = pnxclient.createPKCS7Signer();
		// Same Base64 text as in test_p_vsign_detach_sha256.
		byte[] p7sign = Base64
				.decode(("MIIDbAYJKoZIhvcNAQcCoIIDXTCCA1kCAQExDTALBglg"
						+ "hkgBZQMEAgEwCwYJKoZIhvcNAQcBoIICVjCCAlIwggG7oAMC"
						+ "AQICCFxN72GOz964MA0GCSqGSIb3DQEBBQUAMCwxCzAJBgNV"
						+ "BAYTAkNOMQwwCgYDVQQKDANKSVQxDzANBgNVBAMMBkRlbW9D"
						+ "QTAeFw0xNDA5MTcwMjM5NThaFw0xNTA5MTcwMjM5NThaMC4x"
						+ "CzAJBgNVBAYTAkNOMQwwCgYDVQQKDANKSVQxETAPBgNVBAMM"
						+ "CHRlc3QwOTE3MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKB"
						+ "gQDj/w9M+lvlanQjGnjii0sz42pyKILwqZgNyhtPaaWAARp9"
						+ "Nszdo2XDzd/VBeq8KpkvSOM3rdRy3CureGGe0w/imr459wlE"
						+ "OLPNytyf56iBH/hUoU12phr+l8o+xugvpA/lQCekRNdsLQXS"
						+ "ucCouWDXIWFmdMZHAqNOZFuU3hgrywIDAQABo3sweTAfBgNV"
						+ "HSMEGDAWgBSalCQrX2FuO2KhsTfNQqSxr2HdQTAdBgNVHQ4E"
						+ "FgQUQHZxxvd0QsfdyWvTOzH5Y//UFngwCwYDVR0PBAQDAgTw"
						+ "MCoGA1UdHwQjMCEwH6AdoBuGGWh0dHA6Ly8xMjcuMC4wLjEv"
						+ "Y3JsMC5jcmwwDQYJKoZIhvcNAQEFBQADgYEACUEIQnjmlRrj"
						+ "8mnIUUtouAvq/5YaY3bpbK2Xo4uIyTcLFqGhqa+8gP2DE0OV"
						+ "A3Z4qyGktxpT2pACf/JsQ+v6pyLXqzFEF4LgcpzlcgBEwAhc"
						+ "O6sPjv0Be7jsOF01WelFNtDhYiZ5xAGUnsZkrU5IQ2X1DrL6"
						+ "gKfYsEdScRHqUsExgd0wgdoCAQEwODAsMQswCQYDVQQGEwJD"
						+ "TjEMMAoGA1UECgwDSklUMQ8wDQYDVQQDDAZEZW1vQ0ECCFxN"
						+ "72GOz964MAsGCWCGSAFlAwQCATALBgkqhkiG9w0BAQEEgYCK"
						+ "SIXNuZxvpPO0gMO9jjEcpWBBj0NKhQHIp7vAG8laG/WZMH6d"
						+ "duMyjKeEa2xb3sPaeI8w+J6zw/pBxEcO6t0TWJCINL8x3sCd"
						+ "vSTw5y4xjYQEXNBAe9d1620XOHWVxLoq1nMLHBMvEImCZTqq"
						+ "MtdpgAipEspb43DBL/H2Y+905Q==").replaceAll("\r", "").replaceAll(
						"\n", "").getBytes());
		CertEntry ce = null;
		// verify must return true for ce to be set. A null ce then fails the assertion instead of
		// causing an exception in the log line.
		if (signer.verify(p7sign,PLANDATA)) {
			ce = signer.getCertEntry();
		}
		assertNotNull(ce);
		Log.i(TAG, "Subject:" + ce.getSubject() + ";SerialNumber:"
				+ ce.getStringSerialNumber() + ";Issuer:" + ce.getIssuer());
		assertNotNull(ce);
	}
	
	/**
	 * PIN签名SHA256算法,分离型签名(创建对象时指定算法和签名方式)
	 * */
	public void test_p_sign_detach_sha256_param() throws Exception{
		// Factory form of test_p_sign_detach_sha256: sign type first, then digest, with no setters
		// for either.
		PKCS7Signer signer = pnxclient.createPKCS7Signer("DETACH","SHA256");
		// The certificate password is still set through its setter. The factory arguments cover
		// only the sign type and the digest.
		signer.setCertPwd(PIN);
		// The key choice is the same as in the other alias-based signing tests: the second entry
		// of the handler's list, so at least two entries are needed.
		KeyEntry entry = (KeyEntry) hard.getKeyEntryList().get(1);
		// With type and digest fixed at creation, this call produces a detached SHA256 signature.
		// Only non-null is asserted afterwards.
		byte[] result = signer.sign(PLANDATA,entry.getAilas());
		Log.i(TAG,new String(Base64.encode(result)));
		assertNotNull(result);
	}
}
