package cn.com.talvevo.pnxclient.cert;

import android.content.Context;
import android.text.TextUtils;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.pkcs.P7B;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.constant.CertAndroidAttrEnum;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import java.io.File;
import java.net.SocketTimeoutException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * the management of certificate.
 */
public class CertManager extends BaseManager {

	/**
	 * Generates an RSA P10 request, requests the certificate from the CA and
	 * saves it.
	 * 
	 * @param userId
	 *            userId
	 * @param keyPassword
	 *            the private key password
	 * @param pin
	 *            pin sent with the request
	 * @param mode
	 *            request mode
	 * @param keySize
	 *            RSA key size
	 * @param mapAttr
	 *            extension attributes
	 * @return rsa cert alias
	 * @throws PNXClientException
	 */
	protected String genRSACertWithAlias(String userId, String keyPassword,
			String pin, int mode, int keySize,
			EnumMap<CertAndroidAttrEnum, String> mapAttr)
			throws PNXClientException {
		// reset data for next function
		reset();
		P10RequestData p10Data = null;
		String alias = null;
		boolean succeeded = false;
		try {
			Log.i("CertSize", "keySize:" + keySize);
			keyStoreHandler.setPrivateKeyPassWord(keyPassword);
			// generate p10
			p10Data = genRSAP10(userId, keySize);
			String p10 = p10Data.getP10Request();
			alias = genP10Alias(p10);
			String check_alias = p10Data.getCKID();
			Log.e("p10alias", alias);
			// request cert from ca
			CertResponse response = requestCertsFromCA(userId, p10, p10, pin,
					mode, getAndroidAttrMap(mapAttr));
			// The check has already set C0000105. The throw repeats it so the catch below keeps
			// the same code.
			if (verfiyCertResponseFail(response, "RSA", true)) {
				throw new PNXClientException("C0000105");
			}
			// Passing flag true and a null key pair means the doubled private key is taken from
			// the response data.
			saveRSACert(response, alias, check_alias, true, null);
			succeeded = true;
			return alias;
		} catch (PNXClientException ce) {
			Log.e("PNXClientException", "request RSA cert error", ce);
			setErrorCode(ce.getErrorCode());
			throw ce;
		} catch (SocketTimeoutException se) {
			Log.e("SocketTimeoutException", "connect server timeout", se);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", se);
		} catch (ConnectTimeoutException ce) {
			Log.e("ConnectTimeoutException", "connect timeout", ce);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", ce);
		} catch (HttpHostConnectException ce) {
			Log.e("HttpHostConnectException", "Connection refused", ce);
			setErrorCode("C0000115");
			throw new PNXClientException("C0000115", ce);
		} catch (Exception e) {
			Log.e("Exception", "request RSA cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		} finally {
			// on failure, remove what was created for this request
			if (!succeeded && alias != null) {
				if (keyStoreHandler instanceof HardCardHandler) {
					if (p10Data != null) {
						deleteExistCert(p10Data.getCKID());
					}
				} else {
					deleteExistCert(alias);
				}
			}
		}
	}

	/**
	 * 判断返回结果，若为失败，设置错误码并返回true
	 * 
	 * @param response
	 * @param type
	 *            RSA/SM2
	 * @param flag
	 *            whether the double cert key data is required
	 * @return true if the response is not usable
	 */
	public boolean verfiyCertResponseFail(CertResponse response, String type,
			boolean flag) {

		String p7b = response.getP7b();
		String doubleP7b = response.getDoubleP7b();
		if (CommonUtil.isEmpty(p7b)) {
			setErrorCode("C0000105");
			return true;
		}
		// An empty double P7B means a single-certificate response, which passes once the P7B is
		// present. With a double P7B and flag set, RSA also needs the encrypted session key and
		// its algorithm, while SM2 needs only the encrypted private key.
		if (!CommonUtil.isEmpty(doubleP7b)) {
			if ("RSA".equals(type)) {
				if (flag
						&& (CommonUtil.isEmpty(response
								.getDoubleEncryptedSessionKey())
								|| CommonUtil.isEmpty(response
										.getSessionKeyAlg()) || CommonUtil
									.isEmpty(response
										.getDoubleEncryptedPrivateKey())))
				{
					setErrorCode("C0000105");
					return true;
				}
			} else {
				if (flag && CommonUtil.isEmpty(response.getDoubleEncryptedPrivateKey())) {
					setErrorCode("C0000105");
					return true;
				}
			}
		}
		return false;
	}

	protected boolean downloadRSACert(Context context, String userId,
			String passcode, int appId, int timeout) throws PNXClientException {
		reset();
		try {
			requestCertsFromMCS(context, userId, passcode, appId, timeout);
			return true;
		} catch (PNXClientException ce) {
			Log.e("PNXClientException", "request RSA cert error", ce);
			setErrorCode(ce.getErrorCode());
			throw ce;
		} catch (SocketTimeoutException se) {
			Log.e("SocketTimeoutException", "connect server timeout", se);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", se);
		} catch (Exception e) {
			Log.e("Exception", "request RSA cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		}
	}

	protected boolean downloadSM2Cert(Context context, String userId,
			String passcode, int appId, int timeout) throws PNXClientException {
		reset();
		try {
			requestsm2CertsFromMCS(context, userId, passcode, appId, timeout);
			return true;
		} catch (PNXClientException ce) {
			Log.e("PNXClientException", "request SM2 cert error", ce);
			setErrorCode(ce.getErrorCode());
			throw ce;
		} catch (SocketTimeoutException se) {
			Log.e("SocketTimeoutException", "connect server timeout", se);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", se);
		} catch (Exception e) {
			Log.e("Exception", "request sm2 cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		}
	}

	protected boolean DeleteAllCert(Context context, String userId,
			String passcode, int appId) throws PNXClientException {
		reset();
		try {
			List<CertEntry> certlist = PNXClientContext
					.getInstance(context, "").createCertSupport().getCertList();
			// Local key entries and cached .p12 and .cer files are removed before the server
			// unbind. If the unbind fails, the local certificates are already gone.
			if (certlist != null && certlist.size() > 0) {// 若未创建证书，则不循环删除
				for (int i = 0; i < certlist.size(); i++) {
					keyStoreHandler.delKeyEntry(certlist.get(i).getAilas());
				}
			}

			File file = new File(PNXConfigConstant.CACHEDIR);
			if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					if (files[i].isFile()) {
						if (files[i].getName().endsWith(".p12")) {
							files[i].delete();
						} else if (files[i].getName().endsWith(".cer")) {
							files[i].delete();
						}
					}
				}
			}
			unbindCertsFromMCS(context, userId, passcode, appId);
			return true;
		} catch (PNXClientException ce) {
			Log.e("PNXClientException", "request RSA cert error", ce);
			setErrorCode(ce.getErrorCode());
			throw ce;
		} catch (SocketTimeoutException se) {
			Log.e("SocketTimeoutException", "connect server timeout", se);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", se);
		} catch (Exception e) {
			Log.e("Exception", "request RSA cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		}
	}

	// ==================================== private methods ====================================

	/**
	 * generate RSA p10
	 */
	private P10RequestData genRSAP10(String userId, int keySize)
			throws PNXClientException {
		String subject = createSubject(userId);
		try {
			return keyStoreHandler.genP10Request(subject, "RSA", keySize);
		} catch (PNXClientException pce) {
			throw pce;
		} catch (Exception e) {
			Log.e("Exception", "generate RSA P10 requestData error", e);
			throw new PNXClientException("C0000108", e);
		}
	}

	/**
	 * generate RSA p10
	 */
	private P10RequestData genRSAP10(String userId, int keySize, String subject)
			throws PNXClientException {
		try {
			return keyStoreHandler.genP10RequestWithSubject(userId, "RSA",
					keySize, subject);
		} catch (PNXClientException pce) {
			throw pce;
		} catch (Exception e) {
			Log.e("Exception", "genRSAP10 RSA P10 requestData error", e);
			throw new PNXClientException("C0000108", e);
		}
	}

	private String genP10Alias(String p10) throws PNXClientException {
		try {
			// generate certificate's alias from the SHA1 digest of the p10 public key
			String softReaderName = "JSOFT_LIB";
			String alg = "SHA1";
			Session session = JCrypto.getInstance().openSession(softReaderName,
					null);
			PKCS10 p10pkcs10 = new PKCS10(session);
			// The digest covers only the public key from the P10, so the same key pair always
			// yields the same alias. SHA1 gives 20 bytes, which Base64 turns into a 28-character
			// alias.
			p10pkcs10.load(p10.getBytes());
			JKey jKey = p10pkcs10.getPubKey();
			Mechanism mech = new Mechanism(alg);
			byte[] digestkey = session.digest(mech, jKey.getKey());
			return new String(Base64.encode(digestkey));
		} catch (PKIException pe) {
			Log.e("PKIException", "generate P10 pubkey digest error", pe);
			throw new PNXClientException("C0000109", pe);
		}
	}

	/**
	 * save RSA cert
	 */
	private void saveRSACert(CertResponse response, String alias,
			String checkalias, boolean flag, JKeyPair keyPair)
			throws PKIException, Exception {
		X509Cert[] certs = getP7bCert(response, false);
		if (certs != null && certs.length > 0) {
			for (int i = 0; i < certs.length; i++) {
				// A certificate belongs to this request only when the Base64 SHA1 digest of its
				// public key equals the alias derived from the P10, so a chain holding several
				// certificates is matched by key, not by position.
				String digest = getSoftAlias(certs[i].getPublicKey());
				if (alias.equals(digest)) {
					if (response.getDoubleP7b() == null
							|| response.getDoubleP7b().isEmpty()) {
						// Without a double P7B only the signing certificate is stored, and it is
						// filed under the check alias (the P10 CKID), not under the digest alias.
						keyStoreHandler.saveCert(checkalias, certs[i]);
						return;
					}
					X509Cert[] encCert = getP7bCert(response, true);
					// The encryption certificate is paired with the signing certificate by equal
					// subject.
					for (X509Cert cert : encCert) {
						if (certs[i].getSubject().equals(cert.getSubject())) {
							keyStoreHandler
									.saveDoubleCert(
											checkalias,
											certs[i],
											cert,
											response.getDoubleEncryptedSessionKey(),
											response.getSessionKeyAlg(),
											response.getDoubleEncryptedPrivateKey(),
											flag, keyPair);
							return;
						}
					}
				}
				// Reached on the last certificate when no earlier one returned, which covers both
				// no key match and a key match with no encryption certificate of the same subject.
				// A null or empty chain skips the loop and saves nothing without an error.
				if (i == certs.length - 1) {
					throw new PNXClientException("C0000113", new Exception());
				}
			}

		}
	}

	private X509Cert[] getP7bCert(CertResponse response, boolean flag)
			throws PKIException {
		// Callers must have checked that the chosen P7B string is non-empty. flag true selects the
		// double (encryption) P7B.
		String p7b = response.getP7b();
		if (flag) {
			p7b = response.getDoubleP7b();
		}
		P7B p7bParser = new P7B();
		X509Cert[] certs = p7bParser.parseP7b(p7b.getBytes());
		return certs;
	}

	protected boolean genSM2Cert(String userId, String keyPassword,
			String pin, int certType) throws PNXClientException {
		return genSM2Cert(userId, keyPassword, pin, certType, null);
	}

	/**
	 * SM2证书申请接口
	 * 
	 * @param userId
	 *            证书使用者
	 * @param keyPassword
	 *            私钥保护密码
	 * @param pin
	 *            pin码
	 * @param certType
	 *            证书申请类型
	 * @param androidAttr
	 *            扩展字段
	 * @return boolean
	 * @throws PNXClientException
	 */
	protected boolean genSM2Cert(String userId, String keyPassword,
			String pin, int certType, Map<CertAndroidAttrEnum, String> androidAttr)
			throws PNXClientException {
		reset();
		String alias = null;
		P10RequestData p10Data = null;
		CertResponse caResponse = null;
		boolean succeeded = false;
		try {
			keyStoreHandler.setPrivateKeyPassWord(keyPassword);
			// 生成SM2的p10
			p10Data = genSM2P10(userId, 1024);
			String p10 = p10Data.getP10Request();
			alias = genP10Alias(p10);
			Log.i("p10alias", "sm2 p10alias:" + alias);
			// 请求证书
			caResponse = requestCertsFromCA(userId, p10, p10, pin, certType,
					getAndroidAttrMap(androidAttr));
			if (verfiyCertResponseFail(caResponse, "SM2", true)) {
				// SM2 reports an unusable response by returning false, not by throwing. The error
				// code stays as the check set it, and the finally block still removes the new key
				// entry.
				return false;
			}
			saveSM2Cert(caResponse, alias, keyPassword, p10Data.getCKID(), true);
			succeeded = true;
			// The old certificate named by the CA is removed only after the new one has been
			// saved.
			if (caResponse != null&& !TextUtils.isEmpty(caResponse.getOldCertSn())) {
				delOldCert(caResponse.getOldCertSn());
			}
			return true;
		} catch (PNXClientException ce) {
			Log.e("PNXClientException", "request SM2 cert error", ce);
			setErrorCode(ce.getErrorCode());
			throw ce;
		}  catch (SocketTimeoutException se) {
			Log.e("SocketTimeoutException", "connect server timeout", se);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", se);
		} catch (ConnectTimeoutException ce) {
			Log.e("ConnectTimeoutException", "connect timeout", ce);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", ce);
		} catch (HttpHostConnectException ce) {
			Log.e("HttpHostConnectException", "Connection refused", ce);
			setErrorCode("C0000115");
			throw new PNXClientException("C0000115", ce);
		} catch (Exception e) {
			Log.e("Exception", "request SM2 cert error", e);

			// Here the crypto library's own code and description are passed on, falling back to
			// C1111111 and the exception text when either is empty. This branch does not call
			// setErrorCode.
			if (e instanceof PKIException) {
				// keep the error code and description of the crypto library
				String errorCode = ((PKIException) e).getErrCode();
				if (TextUtils.isEmpty(errorCode)) {
					errorCode = "C1111111";
				}
				String errorDesc = ((PKIException) e).getErrDesc();
				if (TextUtils.isEmpty(errorDesc)) {
					errorDesc = e.toString();
				}
				throw new PNXClientException(errorCode, errorDesc, e);
			} else {
				setErrorCode("C0000103");
				throw new PNXClientException("C0000103", e);
			}

		} finally {
			// on failure, remove what was created for this request
			if (!succeeded) {
				if (alias != null) {
					if (keyStoreHandler instanceof HardCardHandler) {
						if (p10Data != null) {
							deleteExistCert(p10Data.getCKID());
						}
					} else {
						deleteExistCert(alias);
					}
				} else {
					if (caResponse != null&& !TextUtils.isEmpty(caResponse.getOldCertSn())) {
						delOldCert(caResponse.getOldCertSn());
					}
				}
			}
		}
	}
}
