package cn.com.talvevo.pnxclient.cert;
import android.text.TextUtils;
import cn.com.talvevo.android.ida.util.pki.cipher.param.SafeModelVo;
import cn.com.talvevo.android.ida.util.pki.keystore.HardCardManager;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.constant.CertAndroidAttrEnum;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.net.ConnectFactory;
import cn.com.talvevo.pnxclient.net.ConnectParam;
import cn.com.talvevo.pnxclient.net.GwReponseParse;
import cn.com.talvevo.pnxclient.net.MessageAssembly;
import cn.com.talvevo.pnxclient.pojo.CertChange;
import cn.com.talvevo.pnxclient.pojo.CertChangeReponse;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;
import cn.com.talvevo.pnxclient.util.PubFileVo;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class CertManager extends BaseManager {

	public boolean importCertWithP7b(final String algorithm, String password, String p7bCert, String doubleP7bCert,
			String doubleHashPrivateKey, String algorithmOfSymmetricKey, String doubleHashSymmetricKey)
			throws PNXClientException {
		CertResponse certResponse = new CertResponse();
		certResponse.setP7b(p7bCert);
		certResponse.setDoubleP7b(doubleP7bCert);
		certResponse.setDoubleEncryptedPrivateKey(doubleHashPrivateKey);
		certResponse.setDoubleEncryptedSessionKey(doubleHashSymmetricKey);
		certResponse.setSessionKeyAlg(algorithmOfSymmetricKey);
		// The response is verified against the password before any parsing. A failure aborts with
		// C0000124.
		if (verfiyCertResponseFail(certResponse, password, true)) {
			throw new PNXClientException("C0000124");
		}

		// 解析p7b
		X509Cert[] p7bCerts;
		try {
			p7bCerts = this.getP7bCert(certResponse, false);
		} catch (PKIException e) {
			throw new PNXClientException("C0000111", "P7b解析失败");
		}

		PubFileVo pubFileVo = this.keyStoreHandler.getPubCertFileWithP7b(p7bCerts, password);
		// The private-key path comes from the public file path by swapping the suffix, e.g.
		// "a.softpub" becomes "a.softpri".
		String priPath = pubFileVo.getPath().replaceAll(".softpub", ".softpri");
		// Only the exact string "RSA" takes the RSA path. Any other value, null included, is
		// imported as SM2.
		if ("RSA".equals(algorithm)) {
			return importRsaCertWithP7b(priPath, pubFileVo, certResponse, password);
		}
		return importSm2CertWithP7b(priPath, pubFileVo, certResponse, password);
	}

	/**
	 * 导入单证/双证组成subject
	 */
	private boolean importRsaCertWithP7b(String alias, PubFileVo pubFileVo, CertResponse certResponse, String password)
			throws PNXClientException {
		// On a hard card the key is stored under the card alias from pubFileVo, not under the
		// derived .softpri path.
		alias = ((this.keyStoreHandler instanceof HardCardHandler) ? pubFileVo.getAlias() : alias);
		try {
			try {
				if (!TextUtils.isEmpty(certResponse.getDoubleP7b())) {
					X509Cert[] doubleCert = getP7bCert(certResponse, true);
					boolean hasSign = false;
					for (X509Cert x509Cert : doubleCert) {
						// The encryption certificate is paired with the signing certificate by
						// subject. Only the first match is saved.
						if (pubFileVo.getCert().getSubject().equals(x509Cert.getSubject())) {
							this.keyStoreHandler.saveRsaDoubleWithP7b(pubFileVo.getCert(), x509Cert,
									certResponse, password, alias);
							hasSign = true;
							break;
						}
					}
					if (!hasSign) {
						throw new PNXClientException("C0000111", "导入双证失败");
					}
				} else {
					this.keyStoreHandler.saveRsaSignleWithP7b(alias, pubFileVo.getCert(), password);
				}
			} catch (Exception e) {
				Log.e("importRsaCertWithP7b", e.toString());
				throw new PNXClientException("C0000111", "导入rsa证书失败", e);
			}
		} catch (Throwable e) {
			// remove the partially imported certificate before rethrowing
			if (this.keyStoreHandler instanceof HardCardHandler) {
				if (hasKeyCertByAlias(pubFileVo.getRepacleAlias())) {
					deleteExistCert(pubFileVo.getRepacleAlias());
				}
			} else {
				deleteExistCert(pubFileVo.getRepacleAlias());
			}
			throw e;
		}
		// The temporary file is removed only after a successful import. The failure path deletes
		// the stored certificate instead.
		delTmpFile(pubFileVo.getRepacleAlias());
		return true;
	}

	/**
	 * 导入单证/双证组成subject
	 */
	private boolean importSm2CertWithP7b(String alias, PubFileVo pubFileVo, CertResponse certResponse, String password)
			throws PNXClientException {
		try {
			try {
				if (!TextUtils.isEmpty(certResponse.getDoubleP7b())) {
					X509Cert[] doubleCert = getP7bCert(certResponse, true);
					boolean hasSign = false;
					for (X509Cert x509Cert : doubleCert) {
						if (pubFileVo.getCert().getSubject().equals(x509Cert.getSubject())) {
							this.keyStoreHandler.saveSm2DoubleWithP7b(pubFileVo.getRepacleAlias(),
									password, pubFileVo.getCert(), x509Cert, certResponse, alias);
							hasSign = true;
							break;
						}
					}
					if (!hasSign) {
						throw new PNXClientException("C0000111", "导入双证失败");
					}
				} else {
					this.keyStoreHandler.saveSm2SignleWithP7b(pubFileVo.getRepacleAlias(), alias,
							pubFileVo.getCert(), password);
				}
			} catch (Exception e) {
				Log.e("importSm2CertWithP7b", e.toString());
				throw new PNXClientException("C0000111", "导入sm2证书失败", e);
			}
		} catch (Throwable e) {
			// remove the partially imported certificate before rethrowing
			if (this.keyStoreHandler instanceof HardCardHandler) {
				if (hasKeyCertByAlias(pubFileVo.getRepacleAlias())) {
					deleteExistCert(pubFileVo.getRepacleAlias());
				}
			} else {
				deleteExistCert(pubFileVo.getRepacleAlias());
			}
			throw e;
		}
		delTmpFile(pubFileVo.getRepacleAlias());
		return true;
	}

	/**
	 * A null attrMap returns null. A non-null map must contain "deviceType", or C0000125 is
	 * thrown.
	 */
	private Map<String, String> getAndroidAttrMap(Map<CertAndroidAttrEnum, String> attrMap) throws PNXClientException {
		if (attrMap != null) {
			Map<String, String> _attrMap = new HashMap<>();
			Set<CertAndroidAttrEnum> keySet = attrMap.keySet();
			for (CertAndroidAttrEnum certAndroidAttrEnum : keySet) {
				_attrMap.put(certAndroidAttrEnum.getAttr(), attrMap.get(certAndroidAttrEnum));
			}
			if (!_attrMap.containsKey("deviceType")) {
				throw new PNXClientException("C0000125");
			}
			try {
				// Any "deviceID" supplied by the caller is overwritten. If generation fails, an
				// empty string is stored instead.
				_attrMap.put("deviceID", CommonUtil.genDeviceId(context));
			} catch (PNXClientException e) {
				Log.e("getAndroidAttrMap exception", e.toString());
				_attrMap.put("deviceID", "");
			}
			return _attrMap;
		}
		return null;
	}

	public void importSm2P12(byte[] p12, String password) throws PNXClientException {

		try {
			SMFileTool.parseSMFile(p12, password);
			JKey priKey = SMFileTool.getPrvKey();
			X509Cert cert = SMFileTool.getCert();
			// The alias is derived from the public key, so the same key pair always maps to the
			// same .jit/.cer pair.
			String alias = FileUtil.convertBase64Biagonal(getAlias(cert.getPublicKey()));
			String priPath = FileUtil.buildFilePathByChdir(alias, ".jit");
			String pubPath = FileUtil.buildFilePathByChdir(alias, ".cer");
			generateSmFile(priKey, cert, password, priPath);
			generateCertFile(pubPath, cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0000111");
			Log.e(CommonUtil.buildString("import P12 exception[", "C0000111", "]"), e.toString(), e);
			throw new PNXClientException("C0000111", e);
		}

	}

	/**
	 * Serial numbers are compared ignoring case. Only the first matching entry is deleted. Errors
	 * are logged and swallowed.
	 */
	private void delOldCert(String serialNumber) {
		try {
			List<CertEntry> certList = getCertList();
			if (certList != null) {
				for (CertEntry certEntry : certList) {
					Log.d("delOldCert", "serialNumber1：" + certEntry.getStringSerialNumber() + ","
							+ "serialNumber2:" + serialNumber);
					if (certEntry.getStringSerialNumber().equalsIgnoreCase(serialNumber)) {
						Log.e("delOldCert", "alias:" + certEntry.getAilas() + "," + "success...");
						this.deleteExistCert(certEntry.getAilas());
						break;
					}
				}
			}
		} catch (PNXClientException e) {
			Log.e("delOldCert", e.toString());
			e.printStackTrace();
		}
	}

	public byte[] getCertHashData(byte[] derCert, String digestAlg) throws PNXClientException {
		JCrypto jcrypto = JCrypto.getInstance();
		try {
			jcrypto.initialize("JSOFT_LIB", null);
			Session session = jcrypto.openSession("JSOFT_LIB");
			// "sha1" in any case selects SHA1, and every other value selects SHA256. digestAlg
			// must not be null.
			if (digestAlg.equalsIgnoreCase("sha1")) {
				return session.digest(new Mechanism("SHA1"), derCert);
			}
			return session.digest(new Mechanism("SHA256"), derCert);
		} catch (PKIException e) {
			throw new PNXClientException("C0000109", e);
		}
	}

	public boolean verifyCert(byte[] issuerCertData, byte[] userCertData) throws PNXClientException {
		JCrypto jcrypto = JCrypto.getInstance();
		try {
			jcrypto.initialize("JSOFT_LIB", null);
			Session session = jcrypto.openSession("JSOFT_LIB");
			// Both inputs must be encoded certificates. Parse and verify errors are reported as
			// C0000109.
			X509Cert cert = new X509Cert(userCertData);
			X509Cert issuerCert = new X509Cert(issuerCertData);
			return cert.verify(issuerCert.getPublicKey(), session);
		} catch (PKIException e) {
			throw new PNXClientException("C0000109", e);
		}
	}

	public void certStatusChange(String certSN, String password, CertChange.Status status, CertChange.Reason reason,
			String id, String url, int timeout) throws PNXClientException {
		this.reset();
		try {
			keyStoreHandler.setPrivateKeyPassWord(password);
			KeyEntry keyEntry = keyStoreHandler.getSm2KeyEntry(certSN, password);
			if (keyEntry == null) {
				Log.e("certStatusChange", "keyentry is empty");
				// This RuntimeException falls into the generic catch below and surfaces as
				// C0000130.
				throw new RuntimeException("获取证书密钥信息错误");
			}
			// The server's challenge is requested by the serial number of the stored certificate.
			// It is then signed with that certificate's key.
			String srcData = requestSignData(keyEntry.getCert().getStringSerialNumber(), url, timeout);
			if (CommonUtil.isEmpty(srcData)) {
				Log.e("certStatusChange", "srcData is empty");
				throw new RuntimeException("获取随机数失败");
			}
			byte[] p7Sign = getP7SignData(certSN, srcData, password, keyEntry);
			certStatusChangeXml(new String(Base64.encode(p7Sign)), status, reason, id, url, timeout);
		} catch (PNXClientException e) {
			Log.e("certStatusChange", "PNXClientException", e);
			this.setErrorCode(e.getErrorCode());
			throw e;
		} catch (SocketTimeoutException e) {
			Log.e("certStatusChange", "connect server timeout", e);
			this.setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (HttpHostConnectException e) {
			Log.e("certStatusChange", "Connection refused", e);
			this.setErrorCode("C0000115");
			throw new PNXClientException("C0000115", e);
		} catch (ConnectTimeoutException e) {
			Log.e("certStatusChange", "connect timeout", e);
			this.setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (NoHttpResponseException e) {
			Log.e("certStatusChange", "NoHttpResponseException", e);
			this.setErrorCode("C0000131");
			throw new PNXClientException("C0000131", e);
		} catch (SSLHandshakeException e) {
			Log.e("certStatusChange", "SSLHandshakeException", e);
			this.setErrorCode("C0000132");
			throw new PNXClientException("C0000132", e);
		} catch (Exception e) {
			Log.e("certStatusChange", "Exception error", e);
			this.setErrorCode("C0000130");
			throw new PNXClientException("C0000130", e);
		}
		// The local certificate is deleted only for REVOKE, and only after the server has accepted
		// the change. Any failure above throws first, so the local copy is kept.
		if (CertChange.Status.REVOKE == status) {
			this.deleteExistCert(certSN);
		}
	}

	/**
	 * 一体机获取设备id
	 */
	public String getCardDeviceNo() throws Exception {
		// This is valid only when the handler is a HardCardHandler; otherwise the cast throws
		// ClassCastException.
		return ((HardCardHandler) this.keyStoreHandler).getCardNo();
	}

	private CertChangeReponse certStatusChangeXml(String signData, CertChange.Status status, CertChange.Reason reason,
			String id, String url, int timeout) throws Exception {
		StringBuilder inputParam = MessageAssembly.appendCertChangeRequest(signData, status.getStatus(), id,
				reason.getCause());
		Log.d("certStatusChange", "INPARAM:" + inputParam.toString());
		Map<String, String> header = new HashMap<>();
		header.put("Service-Type", "UpdateCertStatus");
		ConnectParam connectParam = new ConnectParam(url, timeout, "CERTUPDATE", 1);
		connectParam.setHeaderParams(header);
		connectParam.setBodyParams(inputParam.toString());
		byte[] outputParam = ConnectFactory.getConnect("httpclient").connServer(connectParam);
		if (!CommonUtil.isEmpty(outputParam)) {
			Log.d("certStatusChange", "OUTPARAM:" + new String(outputParam, "UTF-8"));
			CertChangeReponse changeReponse = GwReponseParse.parserCertChangeResponse(outputParam);
			// Any errorcode other than "0" is a server rejection. It is raised as C0000130 with
			// the server's code and message, e.g. "12[msg]". Because it is a PNXClientException,
			// certStatusChange rethrows it with that code unchanged.
			if (!changeReponse.getErrorcode().equals("0")) {
				String errorMsg = CommonUtil.buildString(changeReponse.getErrorcode(), "[", changeReponse.getErrormsg(),
						"]");
				throw new PNXClientException("C0000130", errorMsg);
			}
			return changeReponse;
		}
		// An empty server response is reported as C0000133.
		this.setErrorCode("C0000133");
		throw new PNXClientException("C0000133");
	}

	/**
	 * Any failure is wrapped as C0000134.
	 */
	public static void importKeyPairBysafemodel(SafeModelVo safeModelVo) throws PNXClientException {
		try {

			HardCardManager.importKeyPairBysafemodel(safeModelVo);

		} catch (Exception e) {
			e.printStackTrace();
			throw new PNXClientException("C0000134", e);
		}
	}

}
