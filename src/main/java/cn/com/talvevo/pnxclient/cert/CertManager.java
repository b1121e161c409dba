package cn.com.talvevo.pnxclient.cert;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.android.ida.util.pki.cipher.param.SafeModelVo;
import cn.com.talvevo.android.ida.util.pki.keystore.HardCardManager;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS12;
import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.JKeyPair;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.P7B;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.constant.CertAndroidAttrEnum;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HaiDunHardCardStoreHandler;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.handler.SoftKeyStoreHandler;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.net.ConnectFactory;
import cn.com.talvevo.pnxclient.net.ConnectParam;
import cn.com.talvevo.pnxclient.net.GwReponseParse;
import cn.com.talvevo.pnxclient.net.MessageAssembly;
import cn.com.talvevo.pnxclient.pojo.CertChange;
import cn.com.talvevo.pnxclient.pojo.CertChangeReponse;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.pojo.CertExportEntry;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.pojo.GetIdentifyCodeResponse;
import cn.com.talvevo.pnxclient.pojo.GetRandomResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;
import cn.com.talvevo.pnxclient.util.PubFileVo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.SSLHandshakeException;
import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * Requests RSA certificates from the CA and stores them. On failure it removes the key material
 * made for that request.
 *
 * the management of certificate.
 *
 * Upgrades RSA and SM2 certificates through the CA. Failures are reported both by setErrorCode and
 * by the thrown PNXClientException.
 *
 * 证书管理类
 */
public class CertManager extends BaseManager{

	/**
	 * 存放申请SM 证书的证书库中的证书别名；
	 */
	private String ckID = "";
	/**
	 * Alias of the key created by the latest getRsaP10WitchCredential call. It is cleared when
	 * that call starts and set only after the P10 and its alias exist, so getRsaCKID returns ""
	 * after a call that failed early. ckID plays the same role for getSM2P10WitchCredential.
	 */
	private String rsaCkID = "";

	/**
	 * Package-private, so instances are created from this package. The keyStoreHandler, context
	 * and bind values used throughout are not declared here and come from BaseManager.
	 */
	CertManager(){
	}

	/**
	 * 生成签名证书请求p10
	 * @param userCode 主体唯一标识码
	 * @param keyPassword 私钥口令
	 * @param dayNum 签发证书有效天数
	 * @param bitLen 签发证书密钥长度
	 * @return 申请并保存证书成功返回true,失败返回false
	 * @throws PNXClientException
	 */
	protected boolean genRSACert(String userCode,String keyPassword,String mode,int dayNum,int bitLen) throws PNXClientException{
		// Passes a null attribute map, so getAndroidAttrMap returns null and neither the
		// deviceType check nor the deviceID entry applies.
		return genRSACert(userCode,keyPassword,mode,dayNum,bitLen,null);
	}

	/**
	 * 生成签名证书请求p10
	 * @param userCode 主体唯一标识码
	 * @param keyPassword 私钥口令
	 * @param dayNum 签发证书有效天数
	 * @param keyLen 签发证书密钥长度
	 * @param androidAttrMap 安卓业务参数
	 * @return 申请并保存证书成功返回true,失败返回false
	 * @throws PNXClientException
	 */
	protected boolean genRSACert(String userCode,String keyPassword,String mode,int dayNum,int keyLen,Map<CertAndroidAttrEnum, String> androidAttrMap) throws PNXClientException{
		reset();
		CertResponse signResponse = null;
		String p10alias = null;
		P10RequestData p10Data = null;
		boolean saved = false;
		try {
			Log.i("CertSize","keySize:" + keyLen);
			// The private key password is handed to the handler before the key pair is generated,
			// so the new key is created under this password.
			keyStoreHandler.setPrivateKeyPassWord(keyPassword);
			// genRSAP10 wraps the user code as "CN=<userCode>,C=CN". An empty user code fails with
			// C0000102 before any key is made.
			p10Data = genRSAP10(userCode, keyLen);
			// The P10 alias is the Base64 SHA1 digest of the request's public key. saveRSACert
			// later recomputes the same digest over each returned certificate's key to find the
			// one issued for this request.
			String p10Request = p10Data.getP10Request();
			//生成p10的别名
			p10alias = genP10Alias(p10Request);
			
			Log.e("p10alias", p10alias);
			//请求签名证书
			signResponse = requestCertsFromCA(userCode, p10Request, p10Request, mode, dayNum,getAndroidAttrMap(androidAttrMap));
			// A true result returns false without saving. The finally block then deletes the key
			// generated for this request, and the error code has already been set by
			// verfiyCertResponseFail.
			if(verfiyCertResponseFail(signResponse,"RSA",true)){
				return false;
			}
			//保存签名证书
			saveRSACert(signResponse, p10alias, p10Data.getCKID(), true, null);
			// Set only after saveRSACert returns. Any exception or early return leaves it false,
			// which is what the finally block uses to decide on cleanup.
			saved = true;
			return true;
		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request RSA cert error", e);
			// Error mapping shared by the request flows: a PNXClientException keeps its code,
			// socket and connect timeouts become C0000112, refused connections become C0000115,
			// and anything else becomes C0000103. Each is recorded with setErrorCode before being
			// thrown.
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (SocketTimeoutException e) {
			Log.e("SocketTimeoutException","connect server timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (HttpHostConnectException e) {
			Log.e("HttpHostConnectException", "Connection refused",e);
			setErrorCode("C0000115");
			throw new PNXClientException("C0000115", e);
		} catch (ConnectTimeoutException e) {
			Log.e("ConnectTimeoutException","connect timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (Exception e) {
			Log.e("Exception", "request RSA cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		} finally{
			//如果证书返回错误删除证书和p10pubkey
			if(!saved && p10alias != null){
				//如果是硬证书，使用ckid删除证书
				if(keyStoreHandler instanceof HardCardHandler){
					// Hard-card keys are addressed by the CKID returned with the P10, not by the
					// digest alias, so card cleanup needs p10Data.
					if(p10Data != null){
						deleteExistCert(p10Data.getCKID());
					}
				}else{
					// Soft keys and SM2 files are named by the digest alias. deleteExistCert tries
					// the SM2 files first, falls back to the keystore, and swallows its own
					// errors, so cleanup cannot replace the exception already in flight.
					deleteExistCert(p10alias);
				}
			}else{
				// Reached after a successful save, or when the failure came before an alias
				// existed. If the CA response names an old certificate serial, the local
				// certificate with that serial is removed through delOldCert.
				if(signResponse != null && !TextUtils.isEmpty(signResponse.getOldCertSn())){
					delOldCert(signResponse.getOldCertSn());
				}
			}
		}
	}

	/**
	 * 生成签名证书请求p10
	 * @param userCode 主体唯一标识码
	 * @param keyPassword 私钥口令
	 * @param dayNum 签发证书有效天数
	 * @param subject 证书主体
	 * @param keyLen 签发证书密钥长度
	 * @param androidAttrMap 安卓业务参数
	 * @return 申请并保存证书成功返回true,失败返回false
	 * @throws PNXClientException
	 */
	protected boolean genRSACertWithSubject(String userCode,String oldRSAAlias,String keyPassword,int dayNum,String subject,int validFlag,String userType,int keyLen,String mode,Map<CertAndroidAttrEnum, String> androidAttrMap) throws PNXClientException{
		reset();
		CertResponse signResponse = null;
		String p10alias = null;
		P10RequestData p10Data = null;
		boolean saved = false;
		try {
			Log.i("CertSize","keySize:" + keyLen);
			keyStoreHandler.setPrivateKeyPassWord(keyPassword);
			// Uses the three-argument genRSAP10 overload. It hands mode, key length and the key
			// password to the handler's genP10RequestWithSubject instead of building a CN subject
			// here.
			p10Data = genRSAP10(mode,keyLen,keyPassword);
			String p10Request = p10Data.getP10Request();
			
			//生成p10的别名
			p10alias = genP10Alias(p10Request);
			
			Log.e("p10alias", p10alias);
			//请求签名证书
			HashMap<String, String> paramMap = new HashMap<String, String>();
			// Enum keys are replaced by their attribute names. Unlike getAndroidAttrMap, this loop
			// makes no deviceType check and adds no deviceID, and a null map throws
			// NullPointerException, which the generic catch reports as C0000103.
			for (Map.Entry<CertAndroidAttrEnum, String> entry : androidAttrMap.entrySet()) {
				paramMap.put(entry.getKey().getAttr(), entry.getValue());
			}
			// Goes through the nine-argument requestCertsFromCA overload. That overload leaves the
			// identifier out of the body and parses the reply with parserWMCertResponse.
			signResponse = requestCertsFromCA(userCode, oldRSAAlias, p10Request, p10Request, dayNum,subject,validFlag,userType,paramMap);
			if(verfiyCertResponseFail(signResponse,"RSA",true)){
				return false;
			}
			//保存签名证书
			saveRSACert(signResponse, p10alias, p10Data.getCKID(), true, null);
			saved = true;
			return true;
		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request RSA cert error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (SocketTimeoutException e) {
			Log.e("SocketTimeoutException","connect server timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (HttpHostConnectException e) {
			Log.e("HttpHostConnectException", "Connection refused",e);
			setErrorCode("C0000115");
			throw new PNXClientException("C0000115", e);
		} catch (ConnectTimeoutException e) {
			Log.e("ConnectTimeoutException","connect timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (Exception e) {
			Log.e("Exception", "request RSA cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		} finally{
			//如果证书返回错误删除证书和p10pubkey
			if(!saved && p10alias != null){
				//如果是硬证书，使用ckid删除证书
				if(keyStoreHandler instanceof HardCardHandler){
					// Same cleanup as genRSACert, except that a successful save here never
					// triggers delOldCert.
					if(p10Data != null){
						deleteExistCert(p10Data.getCKID());
					}
				}else{
					deleteExistCert(p10alias);
				}
			}
		}
	}

	/**
	 * 更新签名证书
	 * @param userCode 主体唯一标识码
	 * @param keyPassword 私钥口令
	 * @param validDays 签发证书有效天数
	 * @param androidAttrMap 安卓业务参数
	 * @return 申请并保存证书成功返回true,失败返回false
	 * @throws PNXClientException
	 */
	protected boolean upgradeWMRSACert(String userCode,String oldAlias,String keyPassword,String oldKeyPassword,int validDays,String dn,String mode,int validFlag,String userType,Map<CertAndroidAttrEnum, String> androidAttrMap) throws PNXClientException{
		reset();
		CertResponse signResponse = null;
		String newp10Alias = null;
		P10RequestData newp10Data = null;
		boolean saved = false;
		try {
			KeyEntry oldKeyEntry = null;
			// Loads the existing entry with the old password. Its certificate supplies both the
			// key size and the subject of the new request.
			oldKeyEntry = keyStoreHandler.getKeyEntry(oldAlias,oldKeyPassword);//1.读取已有证书信息
			Log.e("CertManager", "serialNumber:" + oldKeyEntry.getCert().getStringSerialNumber());
			Log.e("CertManager", "certAlias:" + oldAlias);
			Log.e("CertManager", "ckid:" + oldKeyEntry.getAilas());
			if(oldKeyEntry == null){
				Log.e("CertManager", "upgradeRSACert error: keyentry is empty");
				throw new Exception("获取证书密钥信息错误");
			}
			// The public key bit string of an RSA certificate is a DER SEQUENCE of modulus and
			// public exponent, so element 0 is the modulus. Its bit length is the key size, e.g.
			// 2048 for a 2048-bit modulus.
			DEREncodable encodeMod = DERSequence.getInstance(Parser.writeBytes2DERObj(oldKeyEntry.getCert().getCertStructure().getSubjectPublicKeyInfo().getPublicKeyData().getBytes())).getObjectAt(0);
			int keySize = -1;
			if(encodeMod instanceof DERInteger){
				DERInteger mod = (DERInteger)encodeMod;
				keySize = mod.getValue().bitLength();
			}else{
				Log.e("CertManager", "upgradeRSACert error: "+"获取证书密钥长度错误");
				throw new Exception("获取证书密钥长度错误");
			}
			Log.i("upgradeRSACert","RSACert keysize =>" + keySize);
			keyStoreHandler.setPrivateKeyPassWord(oldKeyPassword);
			
			String newp10;
			// In "delay" mode no P10 is generated and an empty request string is sent, so
			// newp10Alias and newp10Data stay null.
			if("delay".equals(mode)){
				//2.1 延迟模式下不生成p10
				newp10 = "";
			}else{
				//2.2 生成新的证书请求p10
				newp10Data = genRSAP10(oldKeyEntry.getCert().getSubject(), keySize,oldKeyPassword);
				newp10 = newp10Data.getP10Request();
				newp10Alias = genP10Alias(newp10);
				// The new alias is registered as RSA through CommonUtil.recordCertAlias before the
				// request goes out.
				CommonUtil.recordCertAlias(newp10Alias,"RSA");
				Log.i("upgradeRSACert","gen p10alias =>" + newp10Alias);
			}
			HashMap<String, String> paramMap = new HashMap<String, String>();
			for (Map.Entry<CertAndroidAttrEnum, String> entry : androidAttrMap.entrySet()) {
				paramMap.put(entry.getKey().getAttr(), entry.getValue());
			}
			// keyPassword goes into the request together with the new P10 in both request slots.
			// The reply is parsed with parserWMCertResponse.
			signResponse = requestCertsFromCA(userCode, keyPassword, newp10, newp10, validDays,dn,validFlag,userType,paramMap);
			//3. 请求证书失败，退出
			if(verfiyCertResponseFail(signResponse,"RSA",true)){
				return false;
			}
			//4. 保存证书
			saveRSACert(signResponse, newp10Alias, newp10Data.getCKID(), true, null);
			saved = true;
			return true;
		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request RSA cert error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (SocketTimeoutException e) {
			Log.e("SocketTimeoutException","connect server timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (HttpHostConnectException e) {
			Log.e("HttpHostConnectException", "Connection refused",e);
			setErrorCode("C0000115");
			throw new PNXClientException("C0000115", e);
		} catch (ConnectTimeoutException e) {
			Log.e("ConnectTimeoutException","connect timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (Exception e) {
			Log.e("Exception", "request RSA cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		} finally{
			//如果证书返回错误删除证书和p10pubkey
			if(!saved && "update".equals(mode) && newp10Alias != null){
				//如果是硬证书，使用ckid删除证书
				if(keyStoreHandler instanceof HardCardHandler){
					// Cleanup runs only in "update" mode, where a new key was generated. In
					// "delay" mode nothing was created, so nothing is deleted.
					if(newp10Data != null){
						deleteExistCert(newp10Data.getCKID());
					}
				}else{
					deleteExistCert(newp10Alias);
				}
			}
		}
	}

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
			// The CKID becomes the storage alias passed to saveRSACert. The digest alias is used
			// to pick the issued certificate, and it is the value returned to the caller.
			String check_alias = p10Data.getCKID();
			Log.e("p10alias", alias);
			// request cert from ca
			CertResponse response = requestCertsFromCA(userId, p10, p10, pin,
					mode, getAndroidAttrMap(mapAttr));
			// Unlike genRSACert, an unusable response throws C0000105 instead of returning false,
			// because the return value is the alias. The PNXClientException catch then records
			// C0000105 as the error code too.
			if (verfiyCertResponseFail(response, "RSA", true)) {
				throw new PNXClientException("C0000105");
			}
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

		// A missing signature P7b always fails. When a double (encryption) P7b is present and flag
		// is true, RSA also needs the encrypted session key, its algorithm and the encrypted
		// private key, while other types need only the encrypted private key; with flag false the
		// double P7b is accepted as is. Example: an RSA response with both P7bs but no session key
		// algorithm fails with C0000105 when flag is true and passes when flag is false.
		String p7b = response.getP7b();
		String doubleP7b = response.getDoubleP7b();
		if (CommonUtil.isEmpty(p7b)) {
			setErrorCode("C0000105");
			return true;
		}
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

	/**
	 * Downloads a ready-made certificate from the MCS gateway. passcode and appId fill the host
	 * and port parameters of requestCertsFromMCS, and timeout is passed to the connection.
	 */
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

	/**
	 * SM2 counterpart of downloadRSACert. requestsm2CertsFromMCS throws C0000114 for a download
	 * that is not SM2, and that code is kept and rethrown here.
	 */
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

	/**
	 * Removes every local certificate, then unbinds the device at MCS. The order is: keystore
	 * entries from the certificate list obtained through PNXClientContext, then the .p12 and .cer
	 * files directly under CACHEDIR, then the unbind request, with passcode and appId again used
	 * as host and port.
	 */
	protected boolean DeleteAllCert(Context context, String userId,
			String passcode, int appId) throws PNXClientException {
		reset();
		try {
			List<CertEntry> certlist = PNXClientContext
					.getInstance(context, "").createCertSupport().getCertList();
			if (certlist != null && certlist.size() > 0) {// 若未创建证书，则不循环删除
				for (int i = 0; i < certlist.size(); i++) {
					keyStoreHandler.delKeyEntry(certlist.get(i).getAilas());
				}
			}

			// Only regular files ending in ".p12" or ".cer" are deleted. Names such as
			// "x.doublep12" and "x.doublecer" do not end with those suffixes, and neither do split
			// ".jit" files.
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
		// An empty userId fails in createSubject with C0000102 before the handler is called.
		// Handler errors other than PNXClientException become C0000108.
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
		// The subject string reaches the handler unchanged, without the CN wrapping of the
		// two-argument overload. Failures map to C0000108 as there.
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
			// Opens a software-library session just to parse the P10 and digest its public key.
			// The 20-byte SHA1 digest Base64-encodes to a 28-character alias that may contain "/",
			// "+" or "="; callers that put it in file names pass it through convertBase64Biagonal
			// or replace "/" with "-".
			Session session = JCrypto.getInstance().openSession(softReaderName,
					null);
			PKCS10 p10pkcs10 = new PKCS10(session);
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
		// Looks for the signature certificate whose public-key digest equals the P10 alias, so
		// only the certificate issued for this key is stored. Without a double P7b, that
		// certificate is saved alone under checkalias. With one, the encryption certificate with
		// the same subject is saved alongside it, together with the encrypted session key, its
		// algorithm and the encrypted private key; flag and keyPair are passed through.
		X509Cert[] certs = getP7bCert(response, false);
		if (certs != null && certs.length > 0) {
			for (int i = 0; i < certs.length; i++) {
				String digest = getSoftAlias(certs[i].getPublicKey());
				if (alias.equals(digest)) {
					if (response.getDoubleP7b() == null
							|| response.getDoubleP7b().isEmpty()) {
						keyStoreHandler.saveCert(checkalias, certs[i]);
						return;
					}
					X509Cert[] encCert = getP7bCert(response, true);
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
				// If the last certificate has been examined and no save has returned, C0000113 is
				// thrown. Example: a chain of three certificates none of whose keys match the
				// alias. A null or empty array saves nothing and returns normally.
				if (i == certs.length - 1) {
					throw new PNXClientException("C0000113", new Exception());
				}
			}

		}
	}

	/**
	 * flag selects the double (encryption) P7b instead of the signature P7b. The text is parsed by
	 * P7B into every certificate it contains.
	 */
	private X509Cert[] getP7bCert(CertResponse response, boolean flag)
			throws PKIException {
		String p7b = response.getP7b();
		if (flag) {
			p7b = response.getDoubleP7b();
		}
		P7B p7bParser = new P7B();
		return p7bParser.parseP7b(p7b.getBytes());
	}

	/**
	 * Overload without an attribute map, so getAndroidAttrMap yields null.
	 */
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
			// A false return leaves succeeded false, so the finally block removes the new key.
			if (verfiyCertResponseFail(caResponse, "SM2", true)) {
				return false;
			}
			// saveSM2Cert stores the result under the CKID and the digest alias. Only after it
			// returns is the request counted as successful.
			saveSM2Cert(caResponse, alias, keyPassword, p10Data.getCKID(), true);
			succeeded = true;
			// The old certificate named by the CA is removed only after the new one has been
			// stored.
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

			// PKI errors keep the library's own code and description, falling back to C1111111 and
			// the exception text when those are empty. Unlike the other branches, this one does
			// not call setErrorCode.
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
				// With an alias, the new key is removed as in the RSA flows: by CKID on a card, by
				// the digest alias otherwise.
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

	/**
	 * 向CA申请国密证书。
	 * 
	 * @param identifier 企业标识
	 * @param keyPassWord 私钥保护口令
	 * @param ip CA服务端IP地址
	 * @param port CA服务端应用端口
	 * @param androidAttrEnumMap 申请证书所需要的相关信息
	 * @return 证书别名
	 */
	protected String genSM2CertWithAlias(String identifier,String keyPassWord,String ip,
            int port,EnumMap<CertAndroidAttrEnum, String> androidAttrEnumMap) throws PNXClientException {
		reset();
		String p10Alias = null;
		P10RequestData p10RequestData = null;
		boolean certSaved = false;
		try {
			keyStoreHandler.setPrivateKeyPassWord(keyPassWord);
			p10RequestData = genSM2P10(identifier,1024);
			String b64EncP10Data = p10RequestData.getP10Request();
			p10Alias = genP10Alias(b64EncP10Data);
			Log.i("p10alias", "sm2 p10alias:" + p10Alias);
			// ip and port choose the CA endpoint through the six-argument requestCertsFromCA
			// overload, with the same P10 sent in both request slots.
			CertResponse certResponse = requestCertsFromCA(
					 identifier, b64EncP10Data,b64EncP10Data, ip,port,getAndroidAttrMap(androidAttrEnumMap));
			// An unusable response throws C0000105 instead of returning false, because the alias
			// is the result.
			if (verfiyCertResponseFail(certResponse, "SM2", true)) {
				throw new PNXClientException("C0000105");
			}
			
			saveSM2Cert(certResponse, p10Alias,
					keyPassWord, p10RequestData.getCKID(), true);
			certSaved = true;
			return p10Alias;

		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request SM2 cert error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (SocketTimeoutException e) {
			Log.e("SocketTimeoutException", "connect server timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (HttpHostConnectException e) {
			Log.e("HttpHostConnectException", "Connection refused", e);
			setErrorCode("C0000115");
			throw new PNXClientException("C0000115", e);
		} catch (ConnectTimeoutException e) {
			Log.e("ConnectTimeoutException", "connect timeout", e);
			setErrorCode("C0000112");
			throw new PNXClientException("C0000112", e);
		} catch (Exception e) {
			Log.e("Exception", "request SM2 cert error", e);
			setErrorCode("C0000103");
			throw new PNXClientException("C0000103", e);
		} finally {
			// 申请失败时删除已生成的密钥
			if (!certSaved && p10Alias != null) {
				if(keyStoreHandler instanceof HardCardHandler){
					if (p10RequestData!=null) {
						deleteExistCert(p10RequestData.getCKID());
					}
					
				}else {
					deleteExistCert(p10Alias);
				}
			}
		}
		
	}

	/**
	 * 生成SM2P10
	 * 
	 * @param subject
	 *            用于生成证书主题的信息
	 * @param keyLen
	 *            密钥长度
	 * @return SM2P10
	 * @throws PNXClientException 
	 */
	private P10RequestData genSM2P10(String subject,int keyLen) throws PNXClientException {
        // createSubject rejects an empty subject with C0000102. Other handler errors map to
        // C0000107, the SM2 counterpart of C0000108.
        subject = createSubject(subject);
		try {
			return keyStoreHandler.genP10Request(subject, "SM2", keyLen);
		} catch (PNXClientException ex) {
			throw ex;
		} catch (Exception ex) {
			Log.e("PKIException", "generate SM2 P10 requestData error", ex);
			throw new PNXClientException("C0000107", ex);
		}
	}

	/**
	 * 生成SM2P10
	 * 
	 * @param alias
	 *            证书别名
	 * @param keyLen
	 *            密钥长度
	 * @param Subject
	 *            证书主题
	 * @return SM2P10
	 * @throws PNXClientException 
	 */
	private P10RequestData genSM2P10(String alias,int keyLen, String Subject) throws PNXClientException {
    	
		// Passes alias, key length and subject to genP10RequestWithSubject unchanged, without CN
		// wrapping.
		try {
			return keyStoreHandler.genP10RequestWithSubject(alias, "SM2", keyLen, Subject);
		} catch (PNXClientException ex) {
			throw ex;
		} catch (Exception ex) {
			Log.e("PKIException", "genSM2P10 SM2 P10 requestData error", ex);
			throw new PNXClientException("C0000107", ex);
		}
	}

	/**
	 * 保存国密证书
	 * 
	 * @param certResponse
	 *            CA返回的解码报文信息
	 * @param alias
	 *            证书别名
	 * @param keyPassWord
	 *            私钥保护口令
	 * @param ckid
	 *            A端生成的CN发送给CA的随机值
	 * @param needEncry
	 *            是否需要加密
	 * @throws Exception 
	 */
	private void saveSM2Cert(CertResponse certResponse, String alias, String keyPassWord, String ckid, boolean needEncry) throws Exception {
		// Picks the signature certificate whose public-key digest equals alias. With a double P7b,
		// the encryption certificate with the same subject is saved together with the
		// Base64-decoded encrypted private key, which is decoded only when needEncry is true and
		// is null otherwise. Without one, the signature certificate is saved alone. Unlike
		// saveRSACert, finding no match saves nothing and throws nothing.
		X509Cert[] sigCerts = this.getP7bCert(certResponse, false);
		for (X509Cert sigCert : sigCerts) {
			String ali = this.getSoftAlias(sigCert.getPublicKey());
			if (alias.equals(ali)) {
				if (certResponse.getDoubleP7b() != null
						&& !certResponse.getDoubleP7b().isEmpty()) {
					X509Cert[] encCerts = this
							.getP7bCert(certResponse, true);
					for (X509Cert encCert : encCerts) {
						if (sigCert.getSubject().equals(
								encCert.getSubject())) {
							Log.i("DoubleCert", "create subject=>"+sigCert.getSubject()+",cert ing");
							byte[] enKey=null;
							if (needEncry) {
								enKey = Base64.decode(certResponse.getDoubleEncryptedPrivateKey());
							}
							keyStoreHandler.saveSM2DoubleCert(ckid, sigCert, encCert, enKey, keyPassWord, alias, needEncry);
							break;
						}
					}
				} else {
					Log.i("signleCert", "create subject=>"+sigCert.getSubject()+",cert ing");
					keyStoreHandler.saveSM2Cert(ckid, sigCert, keyPassWord, alias, needEncry);
				}
				// Stops after the first matching signature certificate, whether or not an
				// encryption certificate with the same subject was found.
				break;
			}
		}
	}

	/**
	 * 保存SM证书文件
	 * 
	 * @param pair
	 *            私钥
	 * @param alias
	 *            证书文件保护口令
	 * @param cert
	 *            证书
	 * @param p10Alias
	 *            证书别名
	 * @throws PKIException 
	 * @throws IOException 
	 */
	private void savePfxCert(JKey pair,String alias,X509Cert cert,String p10Alias) throws PKIException, IOException{
		// Type 1 selects the single-certificate ".p12" file name.
		savePfxCert(pair, alias, cert, p10Alias, 1);        
	}

	private void savePfxCert(JKey pair, String alias, X509Cert cert, String p10Alias, int type) throws PKIException, IOException {
        // The alias is converted with convertBase64Biagonal before it becomes a file name. Type 1
        // writes "<alias>.p12" and any other type "<alias>.doublep12"; in both cases the public
        // certificate is written to "<alias>.cer".
        p10Alias=FileUtil.convertBase64Biagonal(p10Alias);
        String dirPath;
        if(type==1){
            dirPath=FileUtil.buildFilePathByChdir(p10Alias, ".p12");
        }else{
            dirPath=FileUtil.buildFilePathByChdir(p10Alias, ".doublep12");
        }
	    
		// The parameter named alias is what SMFileTool receives as the file's protection value,
		// and callers pass a certificate password there.
		generateSmFile(pair,cert, alias, dirPath);        
		String certPath=FileUtil.buildFilePathByChdir(p10Alias, ".cer");
		generateCertFile(certPath, cert.getEncoded());
	}

	/**
	 * 向CA申请证书
	 *  
	 * @param identifier 企业标识
	 * @param b64EncodedRSAP10 经过BASE64编码后的RSAP10
	 * @param b64EncodedECCCKP10 经过BASE64编码后的国密签名P10
	 * @param ip 服务端IP地址
	 * @param port 应用端口
	 * 
	 * @return CertResponse 解析后的证书数据结构
	 * 
	 * @throws Exception 
	 */
	private CertResponse requestCertsFromCA(String identifier,String b64EncodedRSAP10,
			String b64EncodedECCCKP10,String ip,int port,Map<String, String> AndroidAttrMap) throws Exception{
		// The body is built from identifier, both P10 strings and the attribute map, and posted
		// with Service-Type CERTMAKEBYIDENTIFIER. The body is also printed to standard output.
		String bodyparams = MessageAssembly.appendCABodyRequest(identifier, b64EncodedRSAP10,
				b64EncodedECCCKP10,AndroidAttrMap).toString();
		
		System.out.println("RequestCertsFromCA INPARAM:" + bodyparams);
		
		Map<String, String> headMap = new HashMap<String, String>();
		headMap.put("Service-Type", "CERTMAKEBYIDENTIFIER");
		
		ConnectParam connParam = new ConnectParam(ip, port,
				"CERTMAKEBYIDENTIFIER", 1);
		connParam.setHeaderParams(headMap);
		connParam.setBodyParams(bodyparams);
		byte[] response = ConnectFactory.getConnect("httpclient").connServer(connParam);
		
		// An empty reply sets C0000103 and returns null instead of throwing.
		if (CommonUtil.isEmpty(response)){
			setErrorCode("C0000103");	
			return null;
		}
		String result = new String(response, "UTF-8");		
		System.out.println("RequestCertsFromCA OUTPARAM:" + result);
		CertResponse certResponse = GwReponseParse.parserCertResponse(response);
		String errorcode = certResponse.getErrorcode();
		// Any gateway code other than "0" becomes C0000103 with the text "code[message]", e.g.
		// "E01[denied]" for code E01 and message denied.
		if (!errorcode.equals("0")){
			String errormsg = CommonUtil.buildString(certResponse.getErrorcode(),"[",certResponse.getErrormsg(),"]");
			throw new PNXClientException("C0000103",errormsg);
		}

		return certResponse;
	}

	/**
	 * 向CA申请证书
	 *  
	 * @param identifier 企业标识（未使用）
	 * @param b64EncodedRSAP10 经过BASE64编码后的RSAP10
	 * @param b64EncodedECCCKP10 经过BASE64编码后的国密签名P10
	 * @param jobtype 请求报文中的附加参数
	 * @param seal 连接参数中的服务类型编号
	 * @param ip 服务端IP地址
	 * @param port 应用端口
	 * @param servertype 服务类型
	 * 
	 * @return CertResponse 解析后的证书数据结构
	 * 
	 * @throws Exception 
	 */
	private CertResponse requestCertsFromCA(String identifier,String b64EncodedRSAP10,
			String b64EncodedECCCKP10,String jobtype, int seal,String ip,int port,String servertype,Map<String, String> AndroidAttrMap) throws Exception{
		// identifier is not placed in the body; jobtype is added instead, and seal and servertype
		// fill the connection's service fields. The reply is parsed with parserWMCertResponse.
		String bodyparams = MessageAssembly.appendCABodyRequest("", b64EncodedRSAP10,
				b64EncodedECCCKP10,jobtype, AndroidAttrMap).toString();
		
		Map<String, String> headMap = new HashMap<String, String>();
		headMap.put("Service-Type", "CERTMAKEBYIDENTIFIER");
		
		ConnectParam connParam = new ConnectParam(ip, port,
				servertype, seal);
		connParam.setHeaderParams(headMap);
		connParam.setBodyParams(bodyparams);
		byte[] response = ConnectFactory.getConnect("httpclient").connServer(connParam);
		
		if (CommonUtil.isEmpty(response)){
			setErrorCode("C0000103");	
			return null;
		}
		CertResponse certResponse = GwReponseParse.parserWMCertResponse(response);
		String errorcode = certResponse.getErrorcode();
		if (!errorcode.equals("0")){
			String errormsg = CommonUtil.buildString(certResponse.getErrorcode(),"[",certResponse.getErrormsg(),"]");
			throw new PNXClientException("C0000103",errormsg);
		}

		return certResponse;
	}

	/**
	 * 向MCS下载证书并保存
	 *  
	 * @param identifier 	工号
	 * @param ip 			MCS服务端IP地址
	 * @param port 			MCS服务端应用端口
	 * @param timeout 		超时时间
	 * 
	 * @return 始终返回null
	 * 
	 * @throws Exception 
	 */
	private X509Cert[] requestCertsFromMCS(Context context, String identifier, String ip,int port,  int timeout) throws Exception{
		// Posts the identifier as a CERTDOWNLOADBYIDENTIFIER request, using the caller's timeout
		// for the connection.
		String bodyparams = MessageAssembly.appendMCSBodyRequest(identifier).toString();
		
		Map<String, String> headMap = new HashMap<String, String>();
		headMap.put("Service-Type", "CERTDOWNLOADBYIDENTIFIER");
		
		ConnectParam connParam = new ConnectParam(ip, port,
				"CERTDOWNLOADBYIDENTIFIER", 1);
		connParam.setHeaderParams(headMap);
		connParam.setBodyParams(bodyparams);
		byte[] response = ConnectFactory.getConnect("httpclient").connServer(connParam, timeout);
		
		if (CommonUtil.isEmpty(response)){
			setErrorCode("C0000103");	
			return null;
		}
		// 响应中含有证书口令，只记录长度
		Log.d("RequestCertsFromCA OUTPARAM:", response.length + " bytes");
		CertResponse certResponse = GwReponseParse.parserMCSCertResponse(response);
		String errorcode = certResponse.getErrorcode();
		if (!errorcode.equals("0")){
			String errormsg = CommonUtil.buildString(certResponse.getErrorcode(),"[",certResponse.getErrormsg(),"]");
			throw new PNXClientException("C0000103",errormsg);
		}
        String algo = certResponse.getAlgo();
		// The algo field decides storage. "RSA" treats the p7b field as a PKCS#12 blob, decrypts
		// it with the returned certificate password and stores key and certificate in the
		// keystore. "SM2" goes through a temporary file into the SM2 file layout. Any other value
		// stores nothing.
		if(certResponse.getAlgo()!=null && algo.equals("RSA")){
		    String p7b = certResponse.getP7b();
		    if (CommonUtil.isEmpty(p7b)) {
	            setErrorCode("C0000105");
	            return null;
	        } 

		    PKCS12 pkcs12 = new PKCS12();
            pkcs12.load(p7b.getBytes());
            pkcs12.decrypt(certResponse.getCertPasswd().toCharArray());
            KeyEntry keyEntry=new KeyEntry();
            keyEntry.setCert(pkcs12.getCertificate());
            keyEntry.setKey(pkcs12.getPrivateKey());
            // The downloaded certificate password is set on the handler before saveKeyCert, so the
            // stored key is protected by it.
            keyStoreHandler.setPrivateKeyPassWord(certResponse.getCertPasswd());
            keyStoreHandler.saveKeyCert(keyEntry);
		    
		    //save cert password
            SharedPreferences sharedPreferences = context.getSharedPreferences("SP",
                    Context.MODE_PRIVATE);
            // The certificate password is also written to the app-private SharedPreferences file
            // "SP" under key "certpassword", and commit() writes it synchronously.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("certpassword", certResponse.getCertPasswd());
            editor.commit();// 提交修改
		}else if(algo!=null && algo.equals("SM2")){
            String p7b = certResponse.getP7b();
            if (CommonUtil.isEmpty(p7b)) {
                setErrorCode("C0000105");
                return null;
            } 
            // The blob is written to "temp.p12" in the app cache directory because
            // FileUtil.loadSM2KeyEntry loads from a path. The file is deleted once savePfxCert has
            // returned.
            File file = new File(context.getCacheDir(), "temp.p12");
            FileOutputStream fout = new FileOutputStream(file);
            fout.write(p7b.getBytes());
            fout.flush();
            fout.close();
            KeyEntry keyEntry=FileUtil.loadSM2KeyEntry(certResponse.getCertPasswd(),file.getPath());
            // The files are named by the digest of the certificate's public key and protected by
            // the downloaded certificate password.
            savePfxCert(keyEntry.getKey(),certResponse.getCertPasswd(),keyEntry.getCert(),this.getAlias(keyEntry.getCert().getPublicKey()));
            file.delete();
         // save cert password
            SharedPreferences sharedPreferences = context.getSharedPreferences("SP",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("certpassword", certResponse.getCertPasswd());
            editor.commit();// 提交修改
        }
		
		// The return value is null on every path; results are stored, not returned.
		return null;
	}

	/**
	 * 向MCS下载 国密 证书并保存
	 *  
	 * @param identifier 	工号
	 * @param ip 			MCS服务端IP地址
	 * @param port 			MCS服务端应用端口
	 * @param timeout 		超时时间
	 * 
	 * @return 始终返回null
	 * 
	 * @throws Exception 
	 */
	private X509Cert[] requestsm2CertsFromMCS(Context context, String identifier, String ip,int port,  int timeout) throws Exception{
		String bodyparams = MessageAssembly.appendMCSBodyRequest(identifier).toString();


		Map<String, String> headMap = new HashMap<String, String>();
		headMap.put("Service-Type", "CERTDOWNLOADBYIDENTIFIER");

		ConnectParam connParam = new ConnectParam(ip, port,
				"CERTDOWNLOADBYIDENTIFIER", 1);
		connParam.setHeaderParams(headMap);
		connParam.setBodyParams(bodyparams);
		byte[] response = ConnectFactory.getConnect("httpclient").connServer(connParam, timeout);

		if (CommonUtil.isEmpty(response)){
			setErrorCode("C0000103");
			return null;
		}
		// 响应中含有证书口令，只记录长度
		Log.d("RequestCertsFromCA OUTPARAM:", response.length + " bytes");
		CertResponse certResponse = GwReponseParse.parserMCSCertResponse(response);
		String errorcode = certResponse.getErrorcode();
		if (!errorcode.equals("0")){
			String errormsg = CommonUtil.buildString(certResponse.getErrorcode(),"[",certResponse.getErrormsg(),"]");
			throw new PNXClientException("C0000103",errormsg);
		}
		String algo = certResponse.getAlgo();
		// Only "SM2" is accepted. Any other algo, including null, throws C0000114 with the
		// gateway's code and message.
		if(certResponse.getAlgo()!=null && algo.equals("SM2")){
			String p7b = certResponse.getP7b();
			if (CommonUtil.isEmpty(p7b)) {
				setErrorCode("C0000105");
				return null;
			}
			File file = new File(context.getCacheDir(), "temp.p12");
			FileOutputStream fout = new FileOutputStream(file);
			fout.write(p7b.getBytes());
			fout.flush();
			fout.close();
			KeyEntry keyEntry=FileUtil.loadSM2KeyEntry(certResponse.getCertPasswd(),file.getPath());
			savePfxCert(keyEntry.getKey(),certResponse.getCertPasswd(),keyEntry.getCert(),this.getAlias(keyEntry.getCert().getPublicKey()));
			file.delete();
			// save cert password
			SharedPreferences sharedPreferences = context.getSharedPreferences("SP",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("certpassword", certResponse.getCertPasswd());
			editor.commit();// 提交修改
		}else {
			String errormsg = CommonUtil.buildString(certResponse.getErrorcode(), "[", certResponse.getErrormsg(), "]");
			throw new PNXClientException("C0000114",errormsg);
		}



		return null;
	}

	/**
	 * 向MCS解绑设备
	 *  
	 * @param identifier 	工号
	 * @param ip 			MCS服务端IP地址
	 * @param port 			MCS服务端应用端口
	 * 
	 * @throws Exception 
	 */
	private void unbindCertsFromMCS(Context context, String identifier, String ip,int port) throws Exception{
		// Posts the identifier as UNBINDINGBYIDENTIFIER. A gateway code other than "0" throws
		// C0000112 with "code[message]".
		String bodyparams = MessageAssembly.appendUnbindBodyRequest(identifier).toString();
		
		Map<String, String> headMap = new HashMap<String, String>();
		headMap.put("Service-Type", "UNBINDINGBYIDENTIFIER");
		
		ConnectParam connParam = new ConnectParam(ip, port,
				"UNBINDINGBYIDENTIFIER", 1);
		connParam.setHeaderParams(headMap);
		connParam.setBodyParams(bodyparams);
		byte[] response = ConnectFactory.getConnect("httpclient").connServer(connParam);
		
		if (CommonUtil.isEmpty(response)){
			setErrorCode("C0000112");	
		}
		String result = new String(response, "UTF-8");		
		Log.d("RequestCertsFromCA OUTPARAM:", result);
		CertResponse certResponse = GwReponseParse.parserMCSCertResponse(response);
		String errorcode = certResponse.getErrorcode();
		if (!errorcode.equals("0")){
			String errormsg = CommonUtil.buildString(certResponse.getErrorcode(),"[",certResponse.getErrormsg(),"]");
			throw new PNXClientException("C0000112",errormsg);
		}
	
	}

	/**
     * 获取证书列表
     * 
     * @return 证书信息列表
     * @throws PNXClientException 
     */
	protected List<CertEntry> getCertList() throws PNXClientException {
		// Builds the list in three parts. First come keystore entries, where soft-keystore entries
		// whose alias contains "_dle" are skipped because they are encryption halves that
		// tranceKeyEntry attaches. Next, for a soft keystore, come SM2 certificates read from .cer
		// files. Last, for a HaiDun card, comes one entry holding only the card certificate's
		// serial number.
		List<KeyEntry> keyEntryList = getKeyEntryList();
		List<CertEntry> cList = new ArrayList<CertEntry>();
		if (keyEntryList != null) {
			for (KeyEntry t : keyEntryList) {
				if(keyStoreHandler instanceof SoftKeyStoreHandler){
					// lastIndexOf returns -1 only when "_dle" appears nowhere in the alias.
					if (t.getAilas().lastIndexOf("_dle") == -1) {
						cList.add(tranceKeyEntry(t));
					}
				}else if(keyStoreHandler instanceof HardCardHandler){
					cList.add(tranceKeyEntry(t));
				}		
			}
		}
		if (keyStoreHandler instanceof SoftKeyStoreHandler){
			cList.addAll(loadSM2Certs());
		}
		// The HaiDun entry carries no alias, subject or key type. A failure to read the card
		// certificate raises C0000002.
		if (keyStoreHandler instanceof HaiDunHardCardStoreHandler) {
			CertEntry entry=new CertEntry();
			try {
				X509Certificate cert = keyStoreHandler.getCert();
				entry.setStringSerialNumber(cert.getSerialNumber().toString(15));
				entry.setSerialNumber(cert.getSerialNumber());
				cList.add(entry);
			} catch (Exception e) {
				Log.e("Exception", "getStringSerialNumber error", e);
				setErrorCode("C0000002");
				throw new PNXClientException("C0000002", e);
			}
			

		}
		
		return cList;
	}

	private List<KeyEntry> getKeyEntryList() throws PNXClientException {
        // IO failures while listing map to C0000001 and all other failures to C0000002.
        reset();
        List<KeyEntry> keyEntryList;
        try {
        	keyEntryList = keyStoreHandler.getKeyEntryList();
        } catch (IOException e) {
            setErrorCode("C0000001");
            throw new PNXClientException("C0000001", e);
        }catch (Exception e) {
        	setErrorCode("C0000002");
        	throw new PNXClientException("C0000002", e);
        } 
        Log.d("KeyEntryList OUTPARAM", keyEntryList + " ");
        return keyEntryList;	
	}

	/**
	 * 将国密证书加载到证书列表
	 * @throws PNXClientException 
	 */
	private List<CertEntry> loadSM2Certs() throws PNXClientException{
		// 将SM2证书加载到证书列表
		List<CertEntry> smCertList = new ArrayList<CertEntry>();
		
		// Every .cer file in CACHEDIR is read and only SM2 certificates are kept, so RSA .cer
		// files there are ignored. The alias is the public-key digest passed through
		// convertBase64Biagonal, which is how savePfxCert and importSm2P12 name the files.
		File[] fileList = FileUtil.loadFilesByEXT(PNXConfigConstant.CACHEDIR, ".cer");
		
		try{
			for (File f: fileList){
				X509Cert certificate=new X509Cert(new FileInputStream(f)); 
				if(CommonUtil.isSM2Cert(certificate)){
					CertEntry smCertEntry = new CertEntry();
					String ailas=FileUtil.convertBase64Biagonal(this.getAlias(certificate.getPublicKey()));
					smCertEntry.setAilas(ailas);
					this.setCertEntry(smCertEntry, certificate);
					smCertEntry.setKeyType("SM2");
					
	
					// The encryption certificate is found by swapping the trailing ".cer" for
					// ".doublecer", e.g. ".../abc.cer" becomes ".../abc.doublecer". Without that
					// file the entry has no encryption certificate.
					String encPath=f.getAbsolutePath().replaceAll("\\.cer$", 
							".doublecer");
					File encCertFile=new File(encPath);
					if(encCertFile.exists()){
						X509Cert encCertificate=new X509Cert(new FileInputStream(encCertFile));
						smCertEntry.setBase64EncCert(new String(Base64.encode(encCertificate.getEncoded())));
					}
					smCertList.add(smCertEntry);
				}
			}
		}catch(Exception ex){
			// Any read or parse failure aborts the whole SM2 list with C0000001.
			setErrorCode("C0000001");
        	throw new PNXClientException("C0000001", ex);
		}
		Log.d("SM2 Certs num", smCertList.size()+	" ");
		return smCertList;
	}

    /**
     * Copies the certificate fields, then tries to attach the encryption certificate. On a card it
     * comes from the public encryption entry; in a soft keystore it comes from "<alias>_dle", the
     * entry importDoubleP12 creates. Lookup failures are logged and leave the encryption
     * certificate unset.
     */
    private CertEntry tranceKeyEntry(KeyEntry keyEntry) {
        CertEntry entry;
        entry = new CertEntry();
        entry.setAilas(keyEntry.getAilas());
        setCertEntry(entry, keyEntry.getCert());

        // 补充加密证书信息
        if (keyStoreHandler instanceof HardCardHandler) {
            try {
                KeyEntry encKey = keyStoreHandler.getPublicEncKeyEntry(entry.getAilas());
                entry.setBase64EncCert(new String(Base64.encode(encKey.getCert()
                        .getEncoded())));
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e("tranceKeyEntry", t.toString());
            }
        } else if (keyStoreHandler instanceof SoftKeyStoreHandler) { // 软证书双证链做判断
            try {
                KeyEntry encKey = keyStoreHandler.getPublicKeyEntry(entry
                        .getAilas() + "_dle");
                if (encKey != null && encKey.getCert() != null) {
                    entry.setBase64EncCert(new String(Base64.encode(encKey
                            .getCert().getEncoded())));
                }
            } catch (Throwable t) {
                t.printStackTrace();
                Log.e("tranceKeyEntry", t.toString());
            }
        }
        //设置keyType
        try {
            // Key types starting with "SM" are reported as SM2 and all others as RSA. If reading
            // the key type throws, keyType stays unset.
            if (keyEntry.getCert().getPublicKey().getKeyType().startsWith("SM")) {
                entry.setKeyType("SM2");
            } else {
                entry.setKeyType("RSA");
            }
        } catch (Exception e) {
            Log.e("tranceKeyEntry", "exception:" + e.toString());

        }

        return entry;
    }

    private void setCertEntry(CertEntry entry, X509Cert cert) {
        entry.setIssuer(cert.getIssuer());
        entry.setNotAfter(cert.getNotAfter());
        entry.setNotBefore(cert.getNotBefore());
        entry.setSerialNumber(cert.getSerialNumber());
        entry.setSubject(cert.getSubject());
        entry.setVersion(cert.getVersion());
        entry.setSignalGid(cert.getSignatureAlgName());
        entry.setStringSerialNumber(cert.getStringSerialNumber());
        // The expiry flag is derived from notAfter by differentDaysByMillisecond.
        entry.setExpireFlag(differentDaysByMillisecond(entry.getNotAfter()));
        try {
            // An encoding failure leaves base64Cert unset without any error.
            entry.setBase64Cert(new String(Base64.encode(cert.getEncoded())));
        } catch (PKIException e) {

        }
    }

    /**
     * Classifies notAfter against the current time: "2" when it has passed, "3" when it expires
     * within 30 days, "1" otherwise, and "" for null. The 30-day limit is 2,592,000,000 ms, which
     * exceeds the int range, so the 3600l literal keeps the product in long. Example: 10 days left
     * gives "3" and 31 days left gives "1".
     */
    public String differentDaysByMillisecond(Date notAfter) {
        if (notAfter == null) {
            return "";
        }
        Date now = new Date();
        long diff = notAfter.getTime() - now.getTime();
        if (diff < 0) {
            return "2";
        } else if (diff <= 3600l * 1000 * 24 * 30) {
            return "3";
        } else {
            return "1";
        }
    }

    /**
     * Same Base64 SHA1 public-key digest as genP10Alias, so a certificate's alias equals the alias
     * of the P10 it was issued for. This variant initializes the software library first; failures
     * become C0000109.
     */
    private String getAlias(JKey pubKey) throws Exception {
        try {
            JCrypto.getInstance().initialize("JSOFT_LIB", null);
            Mechanism mech = new Mechanism("SHA1");
            byte[] aliasByte = JCrypto.getInstance().openSession("JSOFT_LIB")
                    .digest(mech, pubKey.getKey());
            return new String(Base64.encode(aliasByte));
        } catch (PKIException e) {
            Log.e("PKIException", "generate Cert pubkey digest error", e);
            throw new PNXClientException("C0000109", e);
        }
    }

    /**
     * Same digest as getAlias, but it opens the session without calling initialize.
     */
    private String getSoftAlias(JKey pubKey) throws Exception {
        try {
            Mechanism mech = new Mechanism("SHA1");
            byte[] jisaAlias = JCrypto.getInstance().openSession("JSOFT_LIB", null)
                    .digest(mech, pubKey.getKey());
            return new String(Base64.encode(jisaAlias));
        } catch (PKIException e) {
            Log.e("PKIException", "generate Cert pubkey digest error", e);
            throw new PNXClientException("C0000109", e);
        }
    }

    /**
     * Example: "alice" gives "CN=alice,C=CN". Null or empty input gives C0000102.
     */
    private String createSubject(String subjectOfCN) throws PNXClientException {
        if (CommonUtil.isEmpty(subjectOfCN)) {
            throw new PNXClientException("C0000102");
        }
        Log.d("cert Credential", subjectOfCN);
        return CommonUtil.buildString("CN=", subjectOfCN, ",C=CN");
    }

    /**
     * SM2 files are tried first. Only when none exist for the alias is the keystore entry deleted,
     * and its result returned. Failures other than PNXClientException map to C0000301.
     */
    protected boolean deleteCert(String alias) throws PNXClientException {
        reset();
        try {
            if (deleteSM2Cert(alias)) {
                return true;
            }
            return keyStoreHandler.delKeyEntry(alias);
        } catch (PNXClientException p) {
            Log.e("deleteCert exception", p.toString(), p);
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            Log.e("deleteCert exception", e.toString(), e);
            setErrorCode("C0000301");
            throw new PNXClientException("C0000301", e);
        }
    }

    /**
     * 删除本地存在证书
     *
     * @param alias
     */
    public void deleteExistCert(String alias) {
        // Best-effort delete used by the cleanup paths. Every exception is logged and dropped, so
        // it can run inside finally blocks without replacing the original error.
        try {
            if (deleteSM2Cert(alias)) {
                Log.i("deleteCert", "alias:" + alias + ",del sm2 soft cert success");
            } else {
                keyStoreHandler.delKeyEntry(alias);
                Log.i("deleteCert", "alias:" + alias + ",del hard cert success");
            }
        } catch (Exception e) {
            Log.e("deleteCert", "alias:" + alias + ",del rsa cert error");
            Log.e("deleteCert exception", e.toString(), e);
        }
    }

    /**
     * Covers both layouts, a whole ".p12" file or split files. It deletes the ".cer", then the
     * signature key, then the ".doublecer" and the encryption key (".doublep12" or double split
     * files), and returns true. False means no SM2 files exist, so callers fall back to the
     * keystore.
     */
    private boolean deleteSM2Cert(String alias) throws PNXClientException {
        String cPath = FileUtil.buildFilePathByChdir(alias, ".p12");
        if (FileUtil.isFileExist(cPath) || FileUtil.isSm2SplitFileExists(alias)) {
            String cerPath = FileUtil.buildFilePathByChdir(alias, ".cer");
            FileUtil.deleteFile(cerPath);
            if (FileUtil.isFileExist(cPath)) {
                FileUtil.deleteFile(cPath);
                Log.i("SM2Cert", "rm p alias:" + alias);
            } else {
                Log.i("Split singleSM2Cert", "rm p alias:" + alias);
                FileUtil.deleteSignleSplitFile(alias);
            }

            String dPath = FileUtil.buildFilePathByChdir(alias, ".doublep12");
            String doubleCerPath = FileUtil.buildFilePathByChdir(alias, ".doublecer");
            FileUtil.deleteFile(doubleCerPath);
            if (FileUtil.isFileExist(dPath)) {
                FileUtil.deleteFile(dPath);
                Log.i("SM2Cert", "rm dp alias:" + alias);
            } else {
                Log.i("Split doubleSM2Cert", "rm p alias:" + alias);
                FileUtil.deleteDoubleSplitFile(alias);
            }

            return true;
        }
        return false;
    }

    /**
     * Handles only the whole-file layout. The double files are removed only when the single ".p12"
     * file was removed.
     */
    private boolean deleteSplitSM2Cert(String alias) {
        String cPath = FileUtil.buildFilePathByChdir(alias, ".p12");
        boolean isDeleted = false;
        if (FileUtil.isFileExist(cPath)) {
            FileUtil.deleteFile(cPath);
            String cerPath = FileUtil.buildFilePathByChdir(alias, ".cer");
            FileUtil.deleteFile(cerPath);
            isDeleted = true;
            Log.i("SM2Cert", "rm p alias:" + alias);
        }
        if (isDeleted) {
            String dPath = FileUtil.buildFilePathByChdir(alias, ".doublep12");
            if (FileUtil.isFileExist(dPath)) {
                FileUtil.deleteFile(dPath);
                String doubleCerPath = FileUtil.buildFilePathByChdir(alias, ".doublecer");
                FileUtil.deleteFile(doubleCerPath);
                Log.i("SM2Cert", "rm dp alias:" + alias);
            }
        }

        return isDeleted;
    }

    protected boolean deleteCert(String alias, String password)
            throws PNXClientException {
        reset();
        try {
            if (deleteSM2Cert(alias, password)) {
                return true;
            }
            return keyStoreHandler.delKeyEntry(alias, password);
        } catch (PNXClientException p) {
            Log.e("deleteCert exception", p.toString(), p);
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            Log.e("deleteCert exception", e.toString(), e);
            setErrorCode("C0000301");
            throw new PNXClientException("C0000301", e);
        }
    }

    private boolean deleteSM2Cert(String alias, String password)
            throws PNXClientException {
        // Loads the key with the password before deleting, so a wrong password stops the deletion
        // with C0000202 or with whatever the loader throws. The split layout is checked the same
        // way.
        String cPath = FileUtil.buildFilePathByChdir(alias, ".p12");
        if (FileUtil.isFileExist(cPath)) {
            KeyEntry keyEntry = FileUtil.loadSM2KeyEntry(password, cPath, context, bind);
            if (keyEntry == null) {
                throw new PNXClientException("C0000202");
            }
        } else if (FileUtil.isSm2SplitFileExists(alias)) {
            KeyEntry keyEntry = FileUtil.loadSM2SplitFile(alias, password, context, bind);
            if (keyEntry == null) {
                throw new PNXClientException("C0000202");
            }
        } else {
            return false;
        }

        // Once the password has been checked, deleteSM2Cert(alias) removes both halves.
        return deleteSM2Cert(alias);
    }

    protected boolean changeCertPwd(String alias, String oldPassword,
                                    String password) throws PNXClientException {
        // Chooses by storage: a whole ".p12" file plus its ".doublep12", split files (".jit" plus
        // ".doublejit"), or otherwise the keystore's changePassword. The encryption half is
        // rewritten only after the signature half succeeded, and the result is that of the last
        // step run.
        reset();
        try {
            String softFilePath = FileUtil.buildFilePathByChdir(alias, ".p12");
            boolean isSuccess = false;
            if (FileUtil.isFileExist(softFilePath)) {
                KeyEntry entry;
                try {
                    entry = FileUtil.loadSM2KeyEntry(oldPassword, softFilePath, context, bind);
                } catch (Exception e) {
                    throw e;
                }
                isSuccess = keyStoreHandler.updateSM2Pwd(entry, softFilePath,
                        password);
                String sm2DoublePath = FileUtil.buildFilePathByChdir(alias, ".doublep12");
                if (isSuccess && FileUtil.isFileExist(sm2DoublePath)) {
                    KeyEntry dEntry = FileUtil.loadSM2KeyEntry(oldPassword, sm2DoublePath, context, bind);
                    if (dEntry != null) {
                        isSuccess = keyStoreHandler.updateSM2Pwd(dEntry, sm2DoublePath, password);
                        Log.i("sm2doublepwdcert", "...dle success");
                    }
                }
            } else if (FileUtil.isSm2SplitFileExists(alias)) {
                KeyEntry entry = null;
                try {
                    entry = FileUtil.loadSM2SplitFile(alias, oldPassword, context, bind);
                } catch (Exception e) {
                    throw e;
                }
                isSuccess = updateSM2Pwd(alias, ".jit", password, entry);

                if (isSuccess && FileUtil.isSm2SplitFileExists(alias, ".doublejit")) {
                    KeyEntry dEntry = FileUtil.loadSM2SplitFile(alias, oldPassword, context, bind, ".doublejit");
                    if (dEntry != null) {
                        isSuccess = updateSM2Pwd(alias, ".doublejit", password, entry);
                        Log.i("sm2doubleSplitpwdcert", "...dle success");
                    }
                }

            } else {
                isSuccess = keyStoreHandler.changePassword(alias, oldPassword,
                        password);
            }
            return isSuccess;
        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (PKIException e) {
            // PKI errors map to C0000401 and other failures to C0000402; a PNXClientException
            // keeps its own code.
            setErrorCode("C0000401");
            Log.e(CommonUtil.buildString("changeCertPwd exception[",
                    "C0000401", "]"), e.toString(), e);
            throw new PNXClientException("C0000401", e);
        } catch (Exception e) {
            setErrorCode("C0000402");
            Log.e(CommonUtil.buildString("changeCertPwd exception[",
                    "C0000402", "]"), e.toString(), e);
            throw new PNXClientException("C0000402", e);
        }
    }

    /**
     * Split keys are stored in three parts named from "<alias>_1", "<alias>_2" and "<alias>_3"
     * plus the suffix, e.g. "abc_1" with ".jit". Each part is rewritten with the new password, all
     * three are attempted even after a failure, and the result is true only if all succeed.
     */
    private boolean updateSM2Pwd(String alias, String suffix, String password, KeyEntry entry) throws PKIException, Exception {
        String path = alias + "_1";
        String softFilePath1 = FileUtil.buildFilePathByChdir(path, suffix);
        boolean isSuccess = keyStoreHandler.updateSM2Pwd(entry, softFilePath1, password);

        path = alias + "_2";
        String softFilePath2 = FileUtil.buildFilePathByChdir(path, suffix);
        boolean isSuccess2 = keyStoreHandler.updateSM2Pwd(entry, softFilePath2, password);

        path = alias + "_3";
        String softFilePath3 = FileUtil.buildFilePathByChdir(path, suffix);
        boolean isSuccess3 = keyStoreHandler.updateSM2Pwd(entry, softFilePath3, password);

        return isSuccess && isSuccess2 && isSuccess3;
    }

    protected String getCertPfxFilePath(String alias, String password)
            throws PNXClientException {
        // The path is derived from the certificate's CN and serial. An existing file at that path
        // is returned as is; otherwise a PKCS#12 file protected by the same password is created
        // there. Keystore errors keep their code, and other failures map to C0000106.
        reset();
        try {
            KeyEntry entry = keyStoreHandler.getKeyEntry(alias, password);
            X509Cert cert = entry.getCert();
            String filePath = getPfxCertFilePath(cert);
            if (!FileUtil.isFileExist(filePath)) {
                generatePfxFile(entry.getKey(), cert, password.toCharArray(),
                        filePath);
            }
            return filePath;
        } catch (PNXClientException p) {
            Log.e("Read keyStorage fail", "May be a wrong password");
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000106");
            Log.e(CommonUtil.buildString(
                    "create pfx cert file exception[", "C0000106", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000106", e);
        }
    }

    private String getPfxCertFilePath(X509Cert cert) {
        return getCertFilePath(cert, ".pfx");
    }

    /**
     * Example: CN "alice" and serial "1A2B" give the base name "alice_1A2B", which is combined
     * with the suffix.
     */
    private String getCertFilePath(X509Cert cert, String suffix) {
        StringBuffer sBuffer = new StringBuffer();
        String commonName = CommonUtil.extractCN(cert.getSubject());
        sBuffer.append(commonName).append("_")
                .append(cert.getStringSerialNumber());
        return FileUtil.buildFilePathByChdir(sBuffer.toString(), suffix);
    }

    protected boolean exportP12File(String alias, String ep, String password)
            throws PNXClientException {
        // Writes the key and certificate from queryKeyEntry to the path ep as PKCS#12, protected
        // by the same password that was used to read the key.
        reset();
        try {
            KeyEntry keyEntry = queryKeyEntry(alias, password);
            generatePfxFile(keyEntry.getKey(), keyEntry.getCert(),
                    password.toCharArray(), ep);
            return true;
        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000106");
            Log.e(CommonUtil.buildString(
                    "create pfx cert file exception[", "C0000106", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000106", e);
        }
    }

    protected void importP12(String p12Path, String p12Pwd, String defPwdKey)
            throws PNXClientException {
        // A missing file maps to C0000111 before anything is parsed.
        FileInputStream fis;
        try {
            fis = new FileInputStream(p12Path);
            importP12(fis, p12Pwd, defPwdKey);
        } catch (FileNotFoundException e) {
            setErrorCode("C0000111");
            Log.e(CommonUtil.buildString(
                    "import P12 exception[", "C0000111", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000111", e);
        }
    }

    protected void importP12(InputStream p12InputStream, String p12Pwd,
                             String defPwdKey) throws PNXClientException {
        // The P12 is opened with p12Pwd and its contents stored under defPwdKey. SM2 certificates
        // go to SM2 files named by the public-key digest. Other certificates go to the keystore
        // after their digest alias is registered as RSA.
        try {
            KeyEntry entry = FileUtil.loadP12File(p12InputStream,
                    p12Pwd.toCharArray());
            X509Cert cert = entry.getCert();
            if (CommonUtil.isSM2Cert(cert)) {
                String softAlias = getAlias(cert.getPublicKey());
                savePfxCert(entry.getKey(), defPwdKey, cert, softAlias);
            } else {
                String hardAlias = getAlias(cert.getPublicKey());
                CommonUtil.recordCertAlias(hardAlias,
                        "RSA");
                keyStoreHandler.setPrivateKeyPassWord(defPwdKey);
                keyStoreHandler.saveKeyCert(entry);
            }
        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000111");
            Log.e(CommonUtil.buildString(
                    "import P12 exception[", "C0000111", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000111", e);
        }
    }

    /**
     * rsa双证链导入
     *
     * @param p12InputStream
     * @param doubleP12InputStream
     * @param p12Pwd
     * @param defPwdKey
     * @throws PNXClientException
     */
    protected void importDoubleP12(InputStream p12InputStream, InputStream doubleP12InputStream,
                                   String p12Pwd, String defPwdKey) throws PNXClientException {

        // Both streams must open with the same p12Pwd. The signature entry is stored normally and
        // the encryption entry under "<digest alias>_dle", the name getCertList skips and that
        // tranceKeyEntry and exportRsaCertData look up.
        try {
            KeyEntry entry = FileUtil.loadP12File(p12InputStream,
                    p12Pwd.toCharArray());

            X509Cert cert = entry.getCert();
            String hardAlias = getAlias(cert.getPublicKey());
            CommonUtil.recordCertAlias(hardAlias,
                    "RSA");
            keyStoreHandler.setPrivateKeyPassWord(defPwdKey);
            keyStoreHandler.saveKeyCert(entry);

            KeyEntry entryDouble = FileUtil.loadP12File(doubleP12InputStream,
                    p12Pwd.toCharArray());
            keyStoreHandler.saveKeyCertWithAlias(entryDouble,
                    hardAlias + "_dle");

        } catch (PNXClientException p) {
            setErrorCode(p.getErrorCode());
            throw p;
        } catch (Exception e) {
            setErrorCode("C0000111");
            Log.e(CommonUtil.buildString(
                    "import P12 exception[", "C0000111", "]"),
                    e.toString(), e);
            throw new PNXClientException("C0000111", e);
        }
    }

    private void generatePfxFile(JKey key, X509Cert cert, char[] password,
                                 String e) throws PKIException {
        PKCS12 p12 = new PKCS12();
        p12.generatePfxFile(key, cert, password, e);
    }

    private void generateSmFile(JKey key, X509Cert cert, String alias,
                                String e) throws PKIException, IOException {
        // Packs key and certificate into SM2 file bytes, using the third argument as the
        // protection value, and hands the bytes and path e to SmSplitFile.genAllSm2File.
        byte[] bytes = SMFileTool.genSM2FileFromJIT(alias, cert, key);
        SmSplitFile.genAllSm2File(bytes, e);
    }

    private void generateCertFile(String e, byte[] pubCertBytes)
            throws IOException {
        FileOutputStream fos;
        // Writes the DER bytes as they are, replacing any existing file at that path.
        fos = new FileOutputStream(e);
        fos.write(pubCertBytes);
        fos.close();
        Log.e("CertManage", "filePath:" + e + ",sm2 cert证书写入成功");
    }

    private P10RequestData genOldRSAP10(String subjectOfCN, int keyLength,
                                        KeyEntry oldEntry) throws PNXClientException {
        // Used for "delay" upgrades: the handler builds the P10 from the old entry's key instead
        // of generating a new pair. keyLength does not reach the handler.
        String subject = createSubject(subjectOfCN);
        try {
            // 只生成RSA证书的P10包
            return keyStoreHandler.genUpdatedP10Request(subject, "RSA", oldEntry);
        } catch (PNXClientException p) {
            throw p;
        } catch (Exception e) {
            Log.e("Exception", "generate RSA P10 requestData error", e);
            throw new PNXClientException("C0000108", e);
        }
    }

  /**
   * 功能：升级RSA证书
   * 参数：
   *   certAlias: 证书的 alias
   *   oldCertKeystore：未使用
   *   password:证书密钥密码
   *   oldCertPassword：请求签名数据及升级证书时提交的密码
   *   mode：update或delay, delay时沿用旧证书密钥生成证书请求
   *   changeApplyType：变更申请类型
   * 返回值：true成功；false失败
   */
  protected boolean upgradeRSACert(String certAlias, 
				   String oldCertKeystore, 
				   String password, 
				   String oldCertPassword, 
				   String mode,
				   int changeApplyType) throws PNXClientException {
    reset();
    boolean isNewCert = false;
    String alias = null;
    P10RequestData p10RequestData = null;
    try {
      // Loads the existing entry with password. A null entry stops the upgrade with C0000103
      // before anything is requested.
      KeyEntry keyEntry = keyStoreHandler.getKeyEntry(certAlias, password);
      if(null == keyEntry){
	Log.e("CertManager", "upgradeRSACert error: keyentry is empty");
	throw new Exception ("获取证书密钥信息错误");
      }
      Log.e("CertManager", "serialNumber:" + keyEntry.getCert().getStringSerialNumber());
      Log.e("CertManager", "certAlias:" + certAlias);
      Log.e("CertManager", "ckid:" + keyEntry.getAilas());

        // Same modulus-based key size reading as in upgradeWMRSACert; a key whose first element is
        // not an INTEGER stops with C0000103.
        DEREncodable temp = DERSequence.getInstance(Parser.writeBytes2DERObj(keyEntry.getCert()
                .getCertStructure().getSubjectPublicKeyInfo()
                .getPublicKeyData().getBytes())).getObjectAt(0);
        int keysize=0;
        if (temp instanceof DERInteger) {
            keysize = ((DERInteger) temp).getValue().bitLength();
        } else {
            Log.e("CertManager", "upgradeRSACert error: 获取证书密钥长度错误");
            throw new Exception("获取证书密钥长度错误");

        }
        Log.i("upgradeRSACert", "RSACert keysize =>"+keysize);

        //请求签名
        String signData = requestSignData(keyEntry.getCert().getStringSerialNumber(), oldCertPassword, changeApplyType);
      // The gateway's random value, fetched by the old serial number with oldCertPassword and
      // changeApplyType as the remaining arguments, is signed as PKCS#7 with the old key. The
      // Base64 of that signature goes into the update request.
      byte[] p7SignData = getP7SignData(certAlias, signData, password, keyEntry);
      String p7 = new String(Base64.encode(p7SignData));

      
    // 非延期模式下为true
    boolean singleFlag = false;

      //生成证书请求
      keyStoreHandler.setPrivateKeyPassWord(password);
      // The random value becomes the CN of the new request. "delay" signs a P10 with the existing
      // key; any other mode generates a new key pair of the same size.
      if ("delay".equals(mode)) {
        //延期
        p10RequestData = genOldRSAP10(signData, keysize, keyEntry);
      } else {
        p10RequestData = genRSAP10(signData, keysize);
        }

      String p10Request = p10RequestData.getP10Request();
        alias = genP10Alias(p10Request);
        // Only a newly generated key has its alias recorded. singleFlag is then true, which makes
        // verfiyCertResponseFail demand encrypted key material for a double certificate and is
        // passed on to saveRSACert.
        if (!"delay".equals(mode)) {
          CommonUtil.recordCertAlias(alias, "RSA");
          Log.i("upgradeRSACert", "gen p10alias =>" + alias);
          singleFlag = true;
        }

      // The update request carries the PKCS#7 signature and the P10 in both P10 slots, and the
      // reply is parsed by parserCertResponse. A gateway code other than "0" throws C0000105.
      CertResponse upgradeRsaCertResp = upgradeCertsFromCA(p7, p10Request,
										p10Request,
										oldCertPassword,
										changeApplyType,
										mode);

	boolean hasError = verfiyCertResponseFail(upgradeRsaCertResp, "RSA", singleFlag);
	// An unusable response leaves isNewCert false, so the method returns false with the error code
	// set by verfiyCertResponseFail.
	if (!hasError) {
	  saveRSACert(upgradeRsaCertResp, 
		      alias, 
		      p10RequestData.getCKID(), 
		      singleFlag,
		      null);
	  isNewCert = true;
	}
    } catch (PNXClientException e) {
      Log.e("PNXClientException", "request RSA cert error", e);
      setErrorCode(e.getErrorCode());
      throw e;
    } catch (SocketTimeoutException e) {
      Log.e("SocketTimeoutException", "connect server timeout", e);
      setErrorCode("C0000112");
      throw new PNXClientException("C0000112", e);
    } catch (HttpHostConnectException e) {
      Log.e("HttpHostConnectException", "Connection refused", e);
      setErrorCode("C0000115");
      throw new PNXClientException("C0000115", e);
    }  catch (ConnectTimeoutException e){
      Log.e("ConnectTimeoutException", "connect timeout", e);
      setErrorCode("C0000112");      
      throw new PNXClientException("C0000112", e);
    }
    catch (Exception e) {
      Log.e("Exception", "request RSA cert error", e);
      setErrorCode("C0000103");
      throw new PNXClientException("C0000103", e);
    } finally {
      // Cleanup only in "update" mode. On success the old certificate is deleted so only the new
      // one remains. On failure the new key is deleted, by digest alias in soft storage or by CKID
      // on a card. In "delay" mode nothing is deleted.
      if ("update".equals(mode) && null != alias) {
        if (isNewCert) {
          // 新证书已保存，删除旧证书
          deleteExistCert(certAlias);
        } else if (!(keyStoreHandler instanceof HardCardHandler)) {
          deleteExistCert(alias);
        } else {
          if(null != p10RequestData){
	    deleteExistCert(p10RequestData.getCKID());
          }
        }
      }
    }
    return isNewCert;
  }

  /**
   * 功能：升级SM2国密证书
   * 参数：
   *   certAlias: 证书的 alias
   *   oldCertKeystore：未使用
   *   password:证书密钥密码
   *   oldCertPassword：请求签名数据及升级证书时提交的密码
   *   mode：update或delay, delay时沿用旧证书密钥生成证书请求
   *   changeApplyType：变更申请类型
   * 返回值：true成功；false失败
   */
  protected boolean upgradeSM2Cert(String certAlias, String oldCertKeystore, String password, 
          String oldCertPassword, String mode,int changeApplyType)
          throws PNXClientException {
    reset();
    boolean isNewCert = false;
    String alias = null;
    P10RequestData sm2P10RequestData = null;
    try {
      // 设置私钥密码
      keyStoreHandler.setPrivateKeyPassWord(password);
      // The password was set on the handler just before, so getSm2KeyEntry and the later signing
      // use it. A null entry stops the upgrade with C0000103.
      KeyEntry keyEntry = keyStoreHandler.getSm2KeyEntry(certAlias, password);
      if(null == keyEntry){
	Log.e("CertManager", "keyentry is empty");
	throw new Exception ("获取证书密钥信息错误");
      }

      String signData = requestSignData(keyEntry.getCert().getStringSerialNumber(), oldCertPassword, changeApplyType);
      // An empty random value ends the upgrade with false before any key is created. For an empty
      // gateway reply, requestSignData has already set C0000102.
      if (CommonUtil.isEmpty(signData)) {
        Log.e("CertManager", "signData is empty");
        return isNewCert;
      }
      byte[] p7SignData = getP7SignData(certAlias, signData, password, keyEntry);
      String p7 = new String(Base64.encode(p7SignData));

      // 非延期模式下为true
      boolean singleFlag = false;

      // "delay" reuses the existing SM2 key through getOldSM2P10; other modes generate a new key
      // pair. In both cases the random value is the CN.
      if ("delay".equals(mode)) {
        sm2P10RequestData = getOldSM2P10(signData, keyStoreHandler.getSession(), keyEntry);
      } else {
        sm2P10RequestData = genSM2P10(signData, 1024);
      }

      String p10RequestStr = sm2P10RequestData.getP10Request();
      alias = genP10Alias(p10RequestStr);

      if ("delay".equals(mode)) {
        Log.d("delay_upgradeSM2Cert_10alias", "p10alias = >" + alias
                + ",certAlias = >" + certAlias);
      } else {
        CommonUtil.recordCertAlias(alias, "SM2");
        Log.d("update_upgradeSM2Cert_10alias", "p10alias = >" + alias
                + ",certAlias = >" + certAlias);
        singleFlag = true;
      }

      // The five-argument upgradeCertsFromCA sends the same P10 in both the signature and
      // encryption slots.
      CertResponse responseData = upgradeCertsFromCA(p7, p10RequestStr, oldCertPassword, changeApplyType, mode);

      boolean hasError = verfiyCertResponseFail(responseData, "SM2",
              singleFlag);
      // singleFlag also tells saveSM2Cert whether to decode the encrypted private key, so in
      // "delay" mode an encryption certificate is saved without it.
      if (!hasError) {
        saveSM2Cert(responseData, alias, password,
                sm2P10RequestData.getCKID(), singleFlag);

        isNewCert = true;
      }
    } catch (PNXClientException e) {
      Log.e("PNXClientException", "request SM2 cert error", e);
      setErrorCode(e.getErrorCode());
      throw e;
    } catch (SocketTimeoutException e) {
      Log.e("SocketTimeoutException", "connect server timeout", e);
      setErrorCode("C0000112");
      throw new PNXClientException("C0000112", e);
    } catch (HttpHostConnectException e) {
      Log.e("HttpHostConnectException", "Connection refused", e);
      setErrorCode("C0000115");
      throw new PNXClientException("C0000115", e);
    } catch (ConnectTimeoutException e){
      Log.e("ConnectTimeoutException", "connect timeout", e);
      setErrorCode("C0000112");      
      throw new PNXClientException("C0000112", e);
    }
     catch (Exception e) {
      Log.e("Exception", "request SM2 cert error", e);
      setErrorCode("C0000103");
      throw new PNXClientException("C0000103", e);
    } finally {

      // Same "update"-only cleanup as upgradeRSACert: the old certificate goes on success, the new
      // key on failure.
      if ("update".equals(mode) && null != alias) {
        if (isNewCert) {
          // 新证书已保存，删除旧证书
          deleteExistCert(certAlias);
        } else if (!(keyStoreHandler instanceof HardCardHandler)) {
          deleteExistCert(alias);
        } else {
          if(null != sm2P10RequestData){
	    deleteExistCert(sm2P10RequestData.getCKID());
          }
        }
      }
    }
    return isNewCert;
  }

	/**
	 * 向网关输入证书序列号，获取随机数
	 */
	private String requestSignData(String oCertSN, String host, int port) throws Exception {
		// Posts the old serial with Service-Type GETRANDOM. An empty reply sets C0000102 and
		// returns null, and a gateway code other than "0" throws C0000102; otherwise the random
		// value is returned.
		GetRandomResponse certResponse = null;
		String inParam = MessageAssembly.appendCertSnBodyRequest(oCertSN)
				.toString();
		Log.d("requestSignData", "INPARAM:" + inParam);
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("Service-Type", "GETRANDOM");
		ConnectParam requestParam = new ConnectParam(host, port,
				"GETRANDOM", 1);
		requestParam.setHeaderParams(headerParams);
		requestParam.setBodyParams(inParam);
		byte[] retXml = ConnectFactory.getConnect(
				"httpclient").connServer(requestParam);
		if (CommonUtil.isEmpty(retXml)) {
			setErrorCode("C0000102");
			return null;
		}
		String outParam = new String(retXml, "UTF-8");
		Log.d("requestSignData", "OUTPARAM:" + outParam);
		certResponse = GwReponseParse.parserMCSUpdatedCertResponse(retXml);
		if (!certResponse.getErrorcode().equals("0")) {
			String errorMsg = CommonUtil.buildString(
					certResponse.getErrorcode(), "[",
					certResponse.getErrormsg(), "]");
			throw new PNXClientException("C0000102", errorMsg);
		}
		return certResponse.getRandom();
	}

	/**
	 * 对数据进行P7签名，
	 *
	 * @param keyName
	 *            要进行签名的证书
	 * @param inputData
	 *            需要签名的原文
	 * @return 返回签名值
	 */
	protected byte[] getP7SignData(String keyName, String inputData,
			String pinCode, KeyEntry keyEntry) throws PNXClientException {
		// Signs the bytes of inputData in the platform default charset as PKCS#7. The entry is
		// loaded by name and pin only when none is passed in. SM2 certificates sign with
		// SM3withSM2Encryption and others with SHA1withRSAEncryption. IO errors map to C0000001;
		// other failures map to C0000701 on a hard card or C0000202 otherwise.
		reset();
		String errorCode = "";
		try {
			if (keyEntry == null) {
				keyEntry = keyStoreHandler
						.getKeyEntry(keyName, pinCode);
			}
			X509Cert cert = keyEntry.getCert();
			boolean isSM2Cert = CommonUtil.isSM2Cert(cert);
			String signAlg;
			if (isSM2Cert) {
				signAlg = "SM3withSM2Encryption";
			} else {
				signAlg = "SHA1withRSAEncryption";
			}
			Session session = keyStoreHandler.getSession();
			Mechanism mechanism = new Mechanism(signAlg);
			PKCS7 pkcs7 = new PKCS7(session);
			pkcs7.setIsSMP7(isSM2Cert);
			JKey signKey = keyEntry.getKey();
			P7Param signerInfo = new P7Param();
			signerInfo.SetSignParam(signKey, mechanism, new X509Cert[] { cert },
					null, null, null);
			return pkcs7.genP7_Sign(inputData.getBytes(),
					new P7Param[] { signerInfo }, true);
		} catch (PNXClientException e) {
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (IOException e) {
			Log.e("CertSign exception", e.toString(), e);
			errorCode = "C0000001";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} catch (Exception e) {
			Log.e("CertSign exception", e.toString(), e);
			if (isHardCard()) {
				errorCode = "C0000701";
			} else {
				errorCode = "C0000202";
			}
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		}
	}

	/**
	 * @Title: upgradeCertsFromCA
	 * @Description: 向网关请求更新证书(个人证书)
	 * @param oCertSN
	 * @param cSign
	 * @param host
	 * @param port
	 * @param idCardNum
	 * @return CertResponse
	 */
	private CertResponse upgradeCertsFromCA(String oCertSN, String cSign,
			String host, int port,String idCardNum) throws Exception {
		// Sends cSign in both P10 positions of the six-argument overload.
		return upgradeCertsFromCA(oCertSN, cSign, cSign, host, port,idCardNum);
	}

	/**
	 * @Title: upgradeCertsFromCA
	 * @Description: 向网关请求更新证书
	 * @param oCertSN
	 * @param cSign
	 * @param enSign
	 * @param host
	 * @param port
	 * @param idCardNum
	 * @return CertResponse
	 */
	private CertResponse upgradeCertsFromCA(String oCertSN, String cSign,
			String enSign, String host, int port,String idCardNum) throws Exception {
		// The body is built from oCertSN, cSign, enSign and idCardNum and posted as CERTUPDATE. An
		// empty reply sets C0000105 and returns null, and a code other than "0" throws C0000105.
		CertResponse certResponse = null;
		String inParam = MessageAssembly.appendUdCertCABodyRequest(oCertSN,
				cSign, enSign,idCardNum).toString();
		Log.d("upgradeCertsFromCA", "INPARAM:" + inParam);
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("Service-Type", "CERTUPDATE");
		ConnectParam requestParam = new ConnectParam(host, port,
				"CERTUPDATE",
				1);
		requestParam.setHeaderParams(headerParams);
		requestParam.setBodyParams(inParam);
		byte[] retXml = ConnectFactory.getConnect(
				"httpclient").connServer(requestParam);
		if (CommonUtil.isEmpty(retXml)) {
			setErrorCode("C0000105");
			return null;
		}
		String outParam = new String(retXml, "UTF-8");
		Log.d("upgradeCertsFromCA", "OUTPARAM:" + outParam);
		certResponse = GwReponseParse.parserCertResponse(retXml);
		if (!certResponse.getErrorcode().equals("0")) {
			String errorMsg = CommonUtil.buildString(
					certResponse.getErrorcode(), "[",
					certResponse.getErrormsg(), "]");
			throw new PNXClientException("C0000105", errorMsg);
		}
		return certResponse;
	}

	public KeyEntry getSm2KeyEntity(String keyName, String pfxPass)
			throws Exception {
		// Returns null when "<keyName>.p12" does not exist; split-file keys are not looked at.
		KeyEntry entry = null;
		String sm2FileName = FileUtil.buildFilePathByChdir(keyName, ".p12");
		if (FileUtil.isFileExist(sm2FileName)) {
			entry = FileUtil.loadSM2KeyEntry(pfxPass, sm2FileName);
		}
		return entry;
	}

	private P10RequestData getOldSM2P10(String keyId, Session session,
			KeyEntry keyEntry) throws PNXClientException {
		// Builds an SM3withSM2 P10 over the existing certificate's public key, signed by the
		// existing private key, so "delay" upgrades create no new key. The subject is
		// "CN=<keyId>,C=CN".
		P10RequestData p10Data = new P10RequestData();
		String subjectSimple = createSubject(keyId);
		try {
			JKey reqOuterKey = keyEntry.getCert().getPublicKey();
			JKey signerKey = keyEntry.getKey();
			PKCS10 pkcs10 = new PKCS10(session);
			byte[] p10ReqData = pkcs10
					.generateCertificationRequestData_B64(
							"SM3withSM2Encryption",
							subjectSimple, reqOuterKey, null, signerKey);

			p10Data.setCKID(new String(signerKey.getKey()));
			p10Data.setP10Request(new String(p10ReqData));
		} catch (PKIException e) {
			Log.e("PKIException", "generate SM2 P10 requestData error", e);
			throw new PNXClientException("C0000107", e);
		}
		return p10Data;
	}

	protected boolean upgradeAllCertAdpter(String keyName, String pinCode,
			String idCardNum, String host, int port) throws PNXClientException {
		
		// Looks up the key type of keyName in getCertList and dispatches to the SM2 or RSA
		// upgrade. A missing alias, or a type other than SM2 or RSA, throws C0000114.
		boolean result = false;
		List<CertEntry> certEntrys= getCertList();
		String type=certType(certEntrys, keyName);
		if(type!=null&&!type.equals("")){
			if(type.equals("SM2")){
				Log.i("CertManager", "====>Adpter CALL upgradeSM2Cert ");
				result = upgradeSM2Cert(keyName, "", pinCode, idCardNum, host, port);
			}else if(type.equals("RSA")){
				Log.i("CertManager", "====>Adpter CALL upgradeRSACert ");
				result = upgradeRSACert(keyName, "\'", pinCode, idCardNum, host, port);
			}else{
				throw new PNXClientException("C0000114","非RSA或SM2证书");
			}
		}else{
			throw new PNXClientException("C0000114","非RSA或SM2证书");
		}
		return result;
	}

	public void setCertFilePath(String appName) throws PNXClientException{
		// Changes the static PNXConfigConstant.CACHEDIR, so every later read of it, such as in
		// loadSM2Certs and delAllTmpFile, uses appName. A hard card gives C0000117 and unmounted
		// external storage gives C0000116.
		if(isHardCard()){
			throw new PNXClientException("C0000117", "硬key无法设置自定义路径");
		}
		 if("mounted".equals(Environment.getExternalStorageState())){  
			 Log.i("certificate store", "external storage available,certificate store will use the SD card");
			 PNXConfigConstant.CACHEDIR=appName;
		  }else{
			  Log.i("certificate store", "external storage is not available, certificate store will use internal storage");
			  throw new PNXClientException("C0000116", "无 sd存储，无法设置路径");
		  }  
	}

	public String getCertFilePathByPkg(String pkg) throws PNXClientException{
		if(isHardCard()){
			throw new PNXClientException("C0000117", "硬key无法设置自定义路径");
		}
		// Derives another package's external files directory by replacing this app's package name
		// in its own external files path. Example: ".../Android/data/com.a/files" with own package
		// com.a and pkg com.b gives ".../Android/data/com.b/files". If the name is not found past
		// position 0, or the lookup throws, the standard "<external
		// storage>/Android/data/<pkg>/files" path is returned.
		String path=""; 
		boolean result=false;
		 if("mounted".equals(Environment.getExternalStorageState())){  
			 Log.i("certificate store", "external storage available,certificate store will use the SD card");
			  try {
				   path= context.getExternalFilesDir(null).getPath();
				   if(path.indexOf(PKIConstant.getAndroidContext().getPackageName())>0){
					 path=path.replace(PKIConstant.getAndroidContext().getPackageName(), pkg);
					 result=true;
				   }
			} catch (Exception e) {
				  Log.e("getCertFilePathByPkg", e.toString());
			}           
		  }else{
			  Log.i("certificate store", "external storage is not available, certificate store will use internal storage");
			  throw new PNXClientException("C0000116", "无 sd存储，无法设置路径");
		  }  
		return result==false ? String.format("%s/Android/data/%s/files", Environment.getExternalStorageDirectory().getAbsolutePath().trim(),pkg ):path;
		
	}

	public void sendSmsWithIdentifyCode(String oCertSN,String cSign,String phone,String host, int port,String appSign,Map<String,String> parmHashMap)throws PNXClientException{
		// Generic failures map to C0000118 without appSign or C0000127 with one, matching the
		// header choice in requestIdentifyCodeFromCA. Timeouts and refused connections map as in
		// the certificate flows.
		try {
			requestIdentifyCodeFromCA(oCertSN, cSign,phone,host,port,appSign,parmHashMap);
		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request get IdentifyCode error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (SocketTimeoutException e) {
			Log.e("SocketTimeoutException", "connect server timeout", e);
			String errorCode = "C0000112";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} catch(HttpHostConnectException e){
			Log.e("HttpHostConnectException", "Connection refused", e);
			String errorCode = "C0000115";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} catch (ConnectTimeoutException e) {
			Log.e("ConnectTimeoutException", "connect timeout", e);
			String errorCode = "C0000112";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} catch (Exception e) {
			Log.e("Exception", "request get IdentifyCode error", e);
			if(TextUtils.isEmpty(appSign)){
				String errorCode = "C0000118";
				setErrorCode(errorCode);
				throw new PNXClientException(errorCode, e);
			}else{
				String errorCode = "C0000127";
				setErrorCode(errorCode);
				throw new PNXClientException(errorCode, e);
			}
		} 
	}

	public void sendSmsWithIdentifyCode(String oCertSN,String cSign,String phone,String host, int port,String appSign)throws PNXClientException{
		// Overload without extra parameters.
		sendSmsWithIdentifyCode(oCertSN, cSign, phone, host, port, appSign,null);
	}

	public void sendSmsWithIdentifyCode(String oCertSN,String cSign,String phone,String host, int port)throws PNXClientException{
		// Overload without appSign, so the verification-code header and C0000118 apply.
		sendSmsWithIdentifyCode(oCertSN, cSign, phone, host, port,null,null);
	}

	public void getSmsAuthorizeCode(String oCertSN,String cSign,String phone,String host, int port,String verifyMsg)throws PNXClientException{
		// Same mapping as sendSmsWithIdentifyCode, except that generic failures are always
		// C0000118.
		try {
			getSmsAuthorizeCodeDeal(oCertSN, cSign,phone,host,port,verifyMsg);
		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request getSmsAuthorizeCode error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (SocketTimeoutException e) {
			Log.e("SocketTimeoutException", "connect server timeout", e);
			String errorCode = "C0000112";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} catch(HttpHostConnectException e){
			Log.e("HttpHostConnectException", "Connection refused", e);
			String errorCode = "C0000115";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} catch (ConnectTimeoutException e) {
			Log.e("ConnectTimeoutException", "connect timeout", e);
			String errorCode = "C0000112";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} catch (Exception e) {
			Log.e("Exception", "request getSmsAuthorizeCode error", e);
			String errorCode = "C0000118";
			setErrorCode(errorCode);
			throw new PNXClientException(errorCode, e);
		} 
	}

	/**
	 * 判断证书类型
	 * @param certs
	 * @param keyName
	 */
	private String certType(List<CertEntry> certs,String keyName){
		// Returns the key type of the first entry whose alias exactly equals keyName, or "" when
		// the list is empty or nothing matches.
		if(certs!=null&&certs.size()!=0){
			for (CertEntry certEntry : certs) {
				if(keyName.equals(certEntry.getAilas())){
					return certEntry.getKeyType();
				}
			}
		}
		return "";
	}

	/**
	 * @Title: requestIdentifyCodeFromCA
	 * @Description: 向网关请求短信验证码
	 * @param oCertSN
	 * @param cSign
	 * @param phone
	 * @param host
	 * @param port
	 * @param appSign
	 * @param parmHashMap
	 */
	private void requestIdentifyCodeFromCA(String oCertSN, String cSign,String phone,
			String host, int port,String appSign,Map<String,String> parmHashMap) throws Exception {
		
		// An empty phone number fails with C0000126 before any request is built.
		if(TextUtils.isEmpty(phone)){
			String errorCode = "C0000126";
			throw new PNXClientException(errorCode);
		}
		String mErrorCode ="";
		String inParam = MessageAssembly.appendgetIdentifyCodeRequest(oCertSN, cSign,phone,appSign,parmHashMap)
				.toString();
		System.out.println("getIdentifyCodeRequest INPARAM : " + inParam);
		Map<String, String> headerParams = new HashMap<String, String>();
		// Without appSign the header asks for ACHIEVEIDENTIFIER, with it APPLYUSERCERT; the
		// connection service stays CERTMAKEBYIDENTIFIER either way. The chosen error code is used
		// for empty replies and for gateway codes other than "0".
		if(TextUtils.isEmpty(appSign)){
			headerParams.put("Service-Type",
					"ACHIEVEIDENTIFIER");
			mErrorCode = "C0000118";//证书制作获取短信验证码错误
		}else{
			headerParams.put("Service-Type",
					"APPLYUSERCERT");
			mErrorCode = "C0000127";//证书制作获取短信授权码错误
		}
		
		ConnectParam requestParam = new ConnectParam(host, port,
				"CERTMAKEBYIDENTIFIER",
				1);
		requestParam.setHeaderParams(headerParams);
		requestParam.setBodyParams(inParam);
		
		byte[] retXml = ConnectFactory.getConnect(
				"httpclient").connServer(requestParam);
		
		if (CommonUtil.isEmpty(retXml)) {
			System.out.println("=== requestIdentifyCodeFromCA retxml is empty===");
			throw new PNXClientException(mErrorCode);
		}
		
		String outParam = new String(retXml, "UTF-8");
		System.out.println("getIdentifyCodeRequest OUTPARAM : " + outParam);
		GetIdentifyCodeResponse certResponse = null;
		certResponse = GwReponseParse.parserMCSIdentifyCodeResponse(retXml);
		if (!certResponse.getErrorcode().equals("0")) {
			String errorMsg = CommonUtil.buildString(
					certResponse.getErrorcode(), "[",
					certResponse.getErrormsg(), "]");
			throw new PNXClientException(mErrorCode, errorMsg);
		}
	}

	/**
	 * @Title: getSmsAuthorizeCodeDeal
	 * @Description: 向网关请求短信授权码
	 * @param oCertSN
	 * @param cSign
	 * @param phone
	 * @param host
	 * @param port
	 * @param verifyMsg
	 */
	private void getSmsAuthorizeCodeDeal(String oCertSN, String cSign,String phone,
			String host, int port,String verifyMsg) throws Exception {
		
		// An empty phone number fails with C0000126 before any request is built.
		if(TextUtils.isEmpty(phone)){
			String errorCode = "C0000126";
			throw new PNXClientException(errorCode);
		}
		String mErrorCode ="";
		// verifyMsg goes into the body. The header is always ACHIEVEIDENTIFIER, and failures use
		// C0000118.
		String inParam = MessageAssembly.appendgetSmsAuthizeCodeRequest(oCertSN, cSign,phone,verifyMsg)
				.toString();
		System.out.println("getSmsAuthorizeCode INPARAM : " + inParam);
		Map<String, String> headerParams = new HashMap<String, String>();
		headerParams.put("Service-Type",
				"ACHIEVEIDENTIFIER");
		mErrorCode = "C0000118";//证书制作获取短信验证码错误
		ConnectParam requestParam = new ConnectParam(host, port,
				"CERTMAKEBYIDENTIFIER",
				1);
		requestParam.setHeaderParams(headerParams);
		requestParam.setBodyParams(inParam);
		
		byte[] retXml = ConnectFactory.getConnect(
				"httpclient").connServer(requestParam);
		
		if (CommonUtil.isEmpty(retXml)) {
			System.out.println("=== getSmsAuthorizeCode retxml is empty===");
			throw new PNXClientException(mErrorCode);
		}
		
		String outParam = new String(retXml, "UTF-8");
		System.out.println("getSmsAuthorizeCode OUTPARAM : " + outParam);
		GetIdentifyCodeResponse certResponse = null;
		certResponse = GwReponseParse.parserMCSIdentifyCodeResponse(retXml);
		if (!certResponse.getErrorcode().equals("0")) {
			String errorMsg = CommonUtil.buildString(
					certResponse.getErrorcode(), "[",
					certResponse.getErrormsg(), "]");
			throw new PNXClientException(mErrorCode, errorMsg);
		}
	}

	protected boolean exportSm2P12File(String keyName, String fileName,
			String pfxPass) throws PNXClientException {
		// Repackages the key read by queryKeyEntry into SM2 file bytes protected by pfxPass and
		// writes them to fileName, replacing any existing file.
		reset();
		try {
			KeyEntry keyEntry = queryKeyEntry(keyName, pfxPass);
			byte[] p12 = SMFileTool.genSM2FileFromJIT(pfxPass,
					keyEntry.getCert(), keyEntry.getKey());
			FileOutputStream fos = new FileOutputStream(fileName);
			fos.write(p12);
			fos.close();
			return true;
		} catch (PNXClientException e) {
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (Exception e) {
			setErrorCode("C0000106");
			Log.e(CommonUtil.buildString("create pfx cert file exception[", "C0000106", "]"), e.toString(),e);
			throw new PNXClientException("C0000106", e);
		}
	}

	protected byte[] exportSm2P12Byte(String keyName, String pfxPass)
			throws PNXClientException {
		// Same bytes as exportSm2P12File, returned instead of written.
		reset();
		try {
			KeyEntry keyEntry = queryKeyEntry(keyName, pfxPass);
			return SMFileTool.genSM2FileFromJIT(pfxPass,
					keyEntry.getCert(), keyEntry.getKey());
		} catch (PNXClientException e) {
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (Exception e) {
			setErrorCode("C0000106");
			Log.e(CommonUtil.buildString("create pfx cert file exception[", "C0000106", "]"), e.toString(),e);
			throw new PNXClientException("C0000106", e);
		}
	}

	protected CertExportEntry exportsm2CertData(String keyName, String pfxPass)
			throws PNXClientException {
		reset();
		CertExportEntry entry = new CertExportEntry();
		// Checks four storage cases in order: a whole-file double certificate, split double files,
		// a single split file, and otherwise exportSm2P12Byte. Double cases return a zip of
		// "<keyName>.sm2" and "<keyName>_dle.sm2" with suffix "doublesm2", which are the entry
		// names importSm2DoublePfx requires when reading the archive back.
		try {
			if (CommonUtil.isSm2DoubleCert(keyName)) {
				String sCertName = String.format("%s%s", keyName, ".sm2");
				String eCertName = String.format("%s%s%s", keyName, "_dle", ".sm2");
				KeyEntry keyEntry = queryKeyEntry(keyName, pfxPass);
				byte[] sCert = SMFileTool.genSM2FileFromJIT(pfxPass,
						keyEntry.getCert(), keyEntry.getKey());
				// The encryption key comes from "<keyName>.doublep12", opened with the same
				// pfxPass.
				keyEntry = FileUtil.loadSM2KeyEntry(pfxPass,
						FileUtil.buildFilePathByChdir(keyName, ".doublep12"), context, bind);
				byte[] eCert = SMFileTool.genSM2FileFromJIT(pfxPass,
						keyEntry.getCert(), keyEntry.getKey());
				ByteArrayOutputStream byeArrayOutputStream = new ByteArrayOutputStream(); 
				ZipOutputStream zos=new ZipOutputStream(byeArrayOutputStream);
				zos.putNextEntry(new ZipEntry(sCertName));
				zos.write(sCert);
				zos.putNextEntry(new ZipEntry(eCertName));
				zos.write(eCert);
				zos.close();
				entry.setData(byeArrayOutputStream.toByteArray());
				byeArrayOutputStream.close();
				entry.setSuffix("doublesm2");
				return entry;
			} else if (FileUtil.isSm2AllSplitFileExists(keyName)) {
				String sCertName = String.format("%s%s", keyName, ".sm2");
				String eCertName = String.format("%s%s%s", keyName, "_dle", ".sm2");
				KeyEntry keyEntry = FileUtil.loadSM2SplitFile(keyName, pfxPass, context, bind);
				byte[] sCert = SMFileTool.genSM2FileFromJIT(pfxPass,
						keyEntry.getCert(), keyEntry.getKey());

				keyEntry = FileUtil.loadSM2SplitFile(keyName, pfxPass, context, bind, ".doublejit");
				byte[] eCert = SMFileTool.genSM2FileFromJIT(pfxPass,
						keyEntry.getCert(), keyEntry.getKey());
				ByteArrayOutputStream byeArrayOutputStream = new ByteArrayOutputStream(); 
				ZipOutputStream zos=new ZipOutputStream(byeArrayOutputStream);
				zos.putNextEntry(new ZipEntry(sCertName));
				zos.write(sCert);
				zos.putNextEntry(new ZipEntry(eCertName));
				zos.write(eCert);
				zos.close();
				entry.setData(byeArrayOutputStream.toByteArray());
				byeArrayOutputStream.close();
				entry.setSuffix("doublesm2");
				return entry;
			} else if (FileUtil.isSm2SplitFileExists(keyName)) {
				KeyEntry keyEntry = FileUtil.loadSM2SplitFile(keyName, pfxPass,
						context, bind);
				byte[] sCert = SMFileTool.genSM2FileFromJIT(pfxPass,
						keyEntry.getCert(), keyEntry.getKey());
				entry.setData(sCert);
				entry.setSuffix("sm2");
				return entry;
			} else {
				byte[] sCert = exportSm2P12Byte(keyName, pfxPass);
				entry.setData(sCert);
				entry.setSuffix("sm2");
				return entry;
			}
		} catch (PNXClientException e) {
			setErrorCode(e.getErrorCode());
			throw e;
		} catch (Exception e) {
			setErrorCode("C0000106");
			Log.e(CommonUtil.buildString("create pfx cert file exception[", "C0000106", "]"), e.toString(),e);
			throw new PNXClientException("C0000106", e);
		}
	}

	protected CertExportEntry exportRsaCertData(String certAlias, String keyPassWord) throws PNXClientException {
		reset();
		CertExportEntry certExportEntry = new CertExportEntry();
		// Tries "<alias>_dle" first; any failure there is logged and treated as absent, which
		// leads to a single ".pfx" export. With both entries, a zip holds "<alias>.pfx" and
		// "<alias>.doublepfx", each PKCS#12 protected by keyPassWord, with suffix "doublepfx".
		// Every failure, PNXClientException included, becomes C0000106.
		try {
			KeyEntry keyEntryDle = null;
			try {
				keyEntryDle = queryKeyEntry(certAlias + "_dle", keyPassWord);
			} catch (Exception e) {
				Log.e("exportRsaCertData queryKeyEntry", e.toString());
			}
			KeyEntry keyEntry = queryKeyEntry(certAlias, keyPassWord);
			if (keyEntry == null) {
				throw new PNXClientException("C0000106", "单证解析失败");
			}
			PKCS12 pkcs12 = new PKCS12();
			if (keyEntryDle != null && keyEntry != null) {

				String signPfxName = String.format("%s%s", certAlias, ".pfx");
				String dlePfxName = String.format("%s%s", certAlias, ".doublepfx");
				byte[] signPfxdata = pkcs12.generatePfxData(keyEntry.getKey(), keyEntry.getCert(),
						keyPassWord.toCharArray());
				byte[] dlePfxdata = pkcs12.generatePfxData(keyEntryDle.getKey(), keyEntryDle.getCert(),
						keyPassWord.toCharArray());
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				ZipOutputStream zos = new ZipOutputStream(bos);
				ZipEntry signEntry = new ZipEntry(signPfxName);
				zos.putNextEntry(signEntry);
				zos.write(signPfxdata);
				ZipEntry dleEntry = new ZipEntry(dlePfxName);
				zos.putNextEntry(dleEntry);
				zos.write(dlePfxdata);
				zos.close();
				certExportEntry.setData(bos.toByteArray());
				bos.close();
				certExportEntry.setSuffix("doublepfx");
			} else {
				certExportEntry.setData(pkcs12.generatePfxData(keyEntry.getKey(), keyEntry.getCert(),
						keyPassWord.toCharArray()));
				certExportEntry.setSuffix("pfx");
			}
		} catch (Exception e) {
			setErrorCode("C0000106");
			Log.e(CommonUtil.buildString("create pfx cert file exception[", "C0000106",
					"]"), e.toString(), e);
			throw new PNXClientException("C0000106", e);
		}
		return certExportEntry;
	}

	protected void importPfxBySuffix(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException {
		// Dispatches on the file name ending. ".pfx" and ".doublepfx" cannot collide because
		// "doublepfx" has no dot before "pfx", and the same holds for ".sm2" and ".doublesm2". Any
		// other ending gives C0000121.
		File file = new File(pfxUrl);
		if (file.getName().endsWith(".pfx")) {
			importP12(pfxUrl, p12FilePassWord, pin);
		} else if (file.getName().endsWith(".sm2")) {
			importSm2P12(pfxUrl, p12FilePassWord, pin);
		} else if (file.getName().endsWith(".doublesm2")) {
			importSm2DoublePfx(pfxUrl, p12FilePassWord, pin);
		} else if (file.getName().endsWith(".doublepfx")) {
			importRsaDoublePfx(pfxUrl, p12FilePassWord, pin);
		}else{
			throw new PNXClientException("C0000121");
		}
	}

    private void importSm2DoublePfx(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException{
        try {
			// The archive must hold exactly two ".sm2" entries, one with "_dle" in its name for
			// encryption and one without for signing. They must form a pair, such as "abc.sm2" and
			// "abc_dle.sm2". Any other entry, count or pairing fails, and every failure is
			// rethrown as C0000120.
			File file = new File(pfxUrl);
			ZipFile zipFile = new ZipFile(file);
			ZipInputStream zipIns = new ZipInputStream(new FileInputStream(file));
			ZipEntry zipEntry;
			List<ZipEntry> list = new ArrayList<ZipEntry>();
			ZipEntry signCertEntry = null;
			ZipEntry encCertEntry = null;
			while ((zipEntry = (zipIns.getNextEntry())) != null) {
				list.add(zipEntry);
				InputStream ins = zipFile.getInputStream(zipEntry);
				if(zipEntry.getName().endsWith(".sm2")&&(zipEntry.getName().indexOf("_dle")!=-1)){
					encCertEntry = zipEntry;
				}else if (zipEntry.getName().endsWith(".sm2")){
					signCertEntry = zipEntry;
				}else{
					Log.e("importSm2DoublePfx","导入文件格式不正确");
					throw new PNXClientException("C0000120");
				}
				ins.close();
			}

			if(list.size() != 2){
			    Log.e("importSm2DoublePfx","导入文件个数不符合");
				throw new PNXClientException("C0000120");
			}
			// Strips ".sm2" from both names, e.g. leaving "abc_dle" and "abc", so the pairing
			// check compares base names.
			String encCertName = encCertEntry.getName().substring(0,encCertEntry.getName().lastIndexOf(".sm2"));
			String signCertName = signCertEntry.getName().substring(0,signCertEntry.getName().lastIndexOf(".sm2"));

			if(!encCertName.equals(signCertName+"_dle"))
            {
                Log.e("importSm2DoublePfx","导入文件非一对文件");
                throw new PNXClientException("C0000120");
            }
			zipIns.close();
			importSm2DoubleCertByZip(signCertEntry, encCertEntry, zipFile, p12FilePassWord, pin);
        } catch (Exception pe) {
            Log.e("importSm2DoublePfx exception", pe.toString());
            throw new PNXClientException("C0000120", pe);
        }
    }

	private void importRsaDoublePfx(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException {
		try {
			// Picks the ".pfx" and ".doublepfx" entries by suffix. Other entries are ignored and
			// the entries are not counted; every failure, including a missing entry, surfaces as
			// C0000120.
			File file = new File(pfxUrl);
			ZipFile zipFile = new ZipFile(file);
			ZipInputStream zipIns = new ZipInputStream(new FileInputStream(file));
			ZipEntry pfxEntry = null;
			ZipEntry doublePfxEntry = null;
			ZipEntry zipEntry;
			List<ZipEntry> list = new ArrayList<ZipEntry>();
			while ((zipEntry = (zipIns.getNextEntry())) != null) {
				list.add(zipEntry);
				InputStream ins = zipFile.getInputStream(zipEntry);
				if(zipEntry.getName().endsWith(".pfx"))
				{
					pfxEntry = zipEntry;
				}else if(zipEntry.getName().endsWith(".doublepfx"))
                {
                    doublePfxEntry = zipEntry;
                }
                ins.close();
			}
			zipIns.close();
			importRsaDoubleCertByZip(pfxEntry,doublePfxEntry,zipFile, p12FilePassWord, pin);
		} catch (Exception pe) {
			Log.e("importRsaDoublePfx exception", pe.toString());
			throw new PNXClientException("C0000120", pe);
		}
	}

	private void importRsaDoubleCertByZip(ZipEntry pfxEntry, ZipEntry doublePfxEntry, ZipFile zipFile, String p12FilePassWord, String pin) throws Exception{
		// Opens both entries from the zip and delegates to importDoubleP12, which opens both with
		// the same password.
		InputStream signCertIns = zipFile.getInputStream(pfxEntry);
		InputStream encCertIns = zipFile.getInputStream(doublePfxEntry);
		importDoubleP12(signCertIns, encCertIns, p12FilePassWord, pin);
		signCertIns.close();
		encCertIns.close();
	}

    private void importSm2DoubleCertByZip(ZipEntry signCertEntry, ZipEntry encCertEntry, ZipFile zipFile, String p12FilePassWord, String pin) throws Exception{
		// The signature entry must be imported first. SMFileTool holds the last parsed file, so
		// SMFileTool.getCert() still returns the signature certificate when the encryption alias
		// is computed, and both halves land under that certificate's alias.
		if(signCertEntry != null)
		{
			InputStream signCertIns = zipFile.getInputStream(signCertEntry);
			setSm2P12(signCertIns,p12FilePassWord,pin, 1,null);
			signCertIns.close();
		}
		if(encCertEntry != null)
        {
            // 加密证书沿用签名证书的别名
            String alias = getAlias(SMFileTool.getCert().getPublicKey());
            InputStream encCertIns = zipFile.getInputStream(encCertEntry);
            setSm2P12(encCertIns,p12FilePassWord,pin, 2, alias);
        }
    }

    private void setSm2P12(InputStream signCertIns, String p12FilePassWord, String pin,int step,String certAlias) throws Exception {
		// Parses the stream into SMFileTool. When no alias is given, it uses the parsed
		// certificate's digest alias, then writes the files for this step through
		// importSm2P12(int, ...).
		SMFileTool.parseSMFile(signCertIns, p12FilePassWord);
		X509Cert x509Cert = SMFileTool.getCert();
		if(certAlias == null || certAlias.isEmpty())
		{
			certAlias = getAlias(x509Cert.getPublicKey());
		}
		importSm2P12(step, certAlias, pin);
    }

	private void importSm2P12(int step,String pfxAlias, String pfxPwd) throws PNXClientException
	{
		// When bind is "1", the stored protection value is derived by CommonUtil.genPassWord from
		// the context and pin instead of using the pin itself.
		if ("1".equals(bind)) {
			pfxPwd = CommonUtil.genPassWord(context, pfxPwd);
		}

		try {
			JKey key = SMFileTool.getPrvKey();
			X509Cert x509Cert = SMFileTool.getCert();
			// The raw alias is registered as SM2 before convertBase64Biagonal changes it into a
			// file name.
			CommonUtil.recordCertAlias(pfxAlias, "SM2");
			pfxAlias = FileUtil.convertBase64Biagonal(pfxAlias);
			String pfxName ="";
			String pubName = "";
			// Step 1 writes ".jit" and ".cer", step 2 writes ".doublejit" and ".doublecer", and
			// other values leave both suffixes empty.
			switch (step) {
				case 1:
					pfxName = ".jit";
					pubName = ".cer";
					break;
				case 2:
					pfxName = ".doublejit";
					pubName = ".doublecer";
					break;
				default:
					break;
			}
			String pfxPath = FileUtil.buildFilePathByChdir(pfxAlias, pfxName);
			String certPath = FileUtil.buildFilePathByChdir(pfxAlias, pubName);

			generateSmFile(key, x509Cert, pfxPwd, pfxPath);

			generateCertFile(certPath, x509Cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0000111");
			Log.e(CommonUtil.buildString("import P12 exception[", "C0000111", "]"), e.toString(), e);
			throw new PNXClientException("C0000111", e);
		}
	}

	private void importSm2P12(InputStream certIns, String p12FilePassWord, String pin, int step, String certAlias)
			throws PNXClientException {
		try {
			// Same bind handling. This stream variant writes whole-file ".p12"/".doublep12" names
			// and does not register the alias.
			if ("1".equals(bind)) {
				pin = CommonUtil.genPassWord(context, pin);
			}
			SMFileTool.parseSMFile(certIns, p12FilePassWord);
			JKey key = SMFileTool.getPrvKey();
			X509Cert x509Cert = SMFileTool.getCert();
			String pfxName = "";
			String pfxAlias = FileUtil.convertBase64Biagonal(
					certAlias != null && !certAlias.isEmpty() ? certAlias : getAlias(x509Cert.getPublicKey()));
			String pubName;
			switch (step) {
				case 1:
					pfxName = ".p12";
					pubName = ".cer";
					break;
				case 2:
					pfxName = ".doublep12";
					pubName = ".doublecer";
					break;
				default:
					pubName = "";
					break;
			}
			String pfxPath = FileUtil.buildFilePathByChdir(pfxAlias, pfxName);
			String certPath = FileUtil.buildFilePathByChdir(pfxAlias, pubName);

			generateSmFile(key, x509Cert, pin, pfxPath);

			generateCertFile(certPath, x509Cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0000111");
			Log.e(CommonUtil.buildString("import P12 exception[", "C0000111", "]"), e.toString(), e);
			throw new PNXClientException("C0000111", e);
		}
	}

	private void importSm2P12(String pfxUrl, String p12FilePassWord, String pin, int step, String certAlias)
			throws PNXClientException {
		// Path variant: it writes split-layout ".jit"/".doublejit" names and registers the alias
		// as SM2.
		try {
			if ("1".equals(bind)) {
				pin = CommonUtil.genPassWord(context, pin);
			}
			SMFileTool.parseSMFile(pfxUrl, p12FilePassWord);
			JKey key = SMFileTool.getPrvKey();
			X509Cert x509Cert = SMFileTool.getCert();
			String pfxName = "";
			String alias;
			if (certAlias != null && !certAlias.isEmpty()) {
				alias = certAlias;
			} else {
				alias = getAlias(x509Cert.getPublicKey());
			}
			CommonUtil.recordCertAlias(alias, "SM2");
			String pfxAlias = FileUtil.convertBase64Biagonal(alias);
			String pubName;
			switch (step) {
				case 1:
					pfxName = ".jit";
					pubName = ".cer";
					break;
				case 2:
					pfxName = ".doublejit";
					pubName = ".doublecer";
					break;
				default:
					pubName = "";
					break;
			}
			String pfxPath = FileUtil.buildFilePathByChdir(pfxAlias, pfxName);
			String certPath = FileUtil.buildFilePathByChdir(pfxAlias, pubName);

			generateSmFile(key, x509Cert, pin, pfxPath);

			generateCertFile(certPath, x509Cert.getEncoded());
		} catch (Exception e) {
			setErrorCode("C0000111");
			Log.e(CommonUtil.buildString("import P12 exception[", "C0000111", "]"), e.toString(), e);
			throw new PNXClientException("C0000111", e);
		}
	}

	protected void importSm2P12(String pfxUrl, String p12FilePassWord, String pin) throws PNXClientException {
		// Single-certificate import as step 1, named by the certificate's own digest alias.
		importSm2P12(pfxUrl, p12FilePassWord, pin, 1, null);
	}

	public boolean verifyPwd(String alias, String pin) throws PNXClientException {
		// On a hard card, the check is whether setPrivateKeyPassWord accepts the pin. True means
		// it returned normally, and an exception is rethrown.
		if (keyStoreHandler instanceof HardCardHandler) {
			try {
				keyStoreHandler.setPrivateKeyPassWord(pin);
				return true;
			} catch (PNXClientException e) {
				e.printStackTrace();
				throw e;
			}
		}
		// Soft storage tries the whole ".p12" file, then split files, then the keystore. The
		// result is true only if an entry loads; any exception yields false.
		String pfxPath = FileUtil.buildFilePathByChdir(alias, ".p12");
		boolean bl = false;
		try {
			KeyEntry entry = null;
			if (FileUtil.isFileExist(pfxPath)) {
				entry = FileUtil.loadSM2KeyEntry(pin, pfxPath, context, bind);
			} else if (FileUtil.isSm2SplitFileExists(alias)) {
				entry = FileUtil.loadSM2SplitFile(alias, pin, context, bind);
			} else {
				entry = keyStoreHandler.getKeyEntry(alias, pin);
			}
			if (entry != null) {
				bl = true;
			}
		} catch (PNXClientException pe) {
			Log.e("certManger verifyPwd", pe.toString());
		} catch (Exception e) {
			Log.e("certManger verifyPwd", e.toString());
		}
		return bl;
	}

	/**
	 * 按算法申请P10
	 *
	 * @param credential
	 * @param password
	 * @param keySize
	 * @param algorithm
	 * @throws PNXClientException
	 */
	public String requestP10WitchCredential(String credential, String password, int keySize, String algorithm)
			throws PNXClientException {
		// Only "RSA" and "SM2" are accepted; any other algorithm gives C0000114 without touching
		// the handler.
		String p10Request = "";
		if ("RSA".equals(algorithm)) {
			p10Request = getRsaP10WitchCredential(credential, password, keySize);
		} else if ("SM2".equals(algorithm)) {
			p10Request = getSM2P10WitchCredential(credential, password);
		} else {
			throw new PNXClientException("C0000114");
		}
		return p10Request;
	}

	/**
	 * 申请SM2P10
	 * @param credential
	 * @param password
	 * @throws PNXClientException
	 */
	protected String getSM2P10WitchCredential(String credential, String password) throws PNXClientException {
		// Creates an SM2 key and P10 without contacting a CA, and keeps the resulting alias in
		// ckID for getCKID.
		reset();
		ckID = "";
		P10RequestData p10Data = null;
		String p10Request = "";
		String p10Alias = null;
		try {
			try {
				// The three-argument genSM2P10 passes credential, 0 and password directly to
				// genP10RequestWithSubject.
				p10Data = genSM2P10(credential, 0, password);
				p10Request = p10Data.getP10Request();

				p10Alias = genP10Alias(p10Request);
				Log.i("getSM2P10WitchCredential p10alias before", p10Alias);
				// On a card the CKID is the alias. In soft storage, "/" in the digest alias is
				// replaced by "-" so it can be part of a file name, e.g. "ab/cd=" becomes
				// "ab-cd=".
				if (keyStoreHandler instanceof HardCardHandler) {
					p10Alias = p10Data.getCKID();
					Log.i("getSM2P10WitchCredential p10alias after", p10Alias);
				} else {
					p10Alias = p10Alias.replaceAll("/", "-");
					Log.i("getSM2P10WitchCredential p10alias after", p10Alias);
				}
				ckID = p10Alias;
			} catch (PNXClientException e) {
				Log.e("PNXClientException", "getSM2P10WitchCredential SM2 p10 error", e);
				setErrorCode(e.getErrorCode());
				throw e;
			} catch (Exception e) {
				Log.e("Exception", "getSM2P10WitchCredential SM2 p10 error", e);
				setErrorCode("C0000108");
				throw new PNXClientException("C0000108", e);
			}
		} catch (Throwable t) {
			// 申请失败时清理已生成的密钥和临时文件
			if (keyStoreHandler instanceof HardCardHandler && p10Data != null && !TextUtils.isEmpty(p10Alias)) {
				// On failure, a card key is deleted by its CKID, and in every case the temporary
				// files for the alias are removed before the original exception is rethrown.
				deleteExistCert(p10Alias);
			}
			if (!TextUtils.isEmpty(p10Alias)) {
				delTmpFile(p10Alias);
			}
			throw t;
		}
		if (!TextUtils.isEmpty(p10Alias)) {
			// After success, temporary files left by earlier requests are removed while the files
			// for this alias are kept.
			delAllTmpFile(p10Alias);
		}
		return p10Request;
	}

	public String getCKID() {
		// Returns "" until a getSM2P10WitchCredential call has produced an alias; each new call
		// clears it first.
		return ckID;
	}

	public String getRsaCKID() {
		return rsaCkID;
	}

	/**
	 * 申请RSA P10
	 * @param credential
	 * @param password
	 * @param keySize
	 * @throws PNXClientException
	 */
	protected String getRsaP10WitchCredential(String credential, String password, int keySize) throws PNXClientException {
		// RSA counterpart of getSM2P10WitchCredential, recording its alias in rsaCkID.
		reset();
		rsaCkID = "";
		P10RequestData p10Data = null;
		String p10Request = "";
		String p10Alias = null;
		try {
			try {
				Log.i("getRsaP10WitchCredential CertSize", "keySize:" + keySize);
				// The three-argument genRSAP10 passes credential, keySize and password directly to
				// genP10RequestWithSubject.
				p10Data = genRSAP10(credential, keySize, password);
				p10Request = p10Data.getP10Request();
				p10Alias = genP10Alias(p10Request);
				Log.e("getRsaP10WitchCredential p10alias before", p10Alias);
				if (keyStoreHandler instanceof HardCardHandler) {
					p10Alias = p10Data.getCKID();
					Log.i("getRsaP10WitchCredential p10alias after", p10Alias);
				} else {
					p10Alias = p10Alias.replaceAll("/", "-");
					Log.i("getRsaP10WitchCredential p10alias after", p10Alias);
				}
				rsaCkID = p10Alias;
			} catch (PNXClientException e) {
				Log.e("PNXClientException", "getRsaP10WitchCredential RSA p10 error", e);
				setErrorCode(e.getErrorCode());
				throw e;
			} catch (Exception e) {
				Log.e("Exception", "getRsaP10WitchCredential RSA cert p10", e);
				setErrorCode("C0000108");
				throw new PNXClientException("C0000108", e);

			}
		} catch (Throwable t) {
			// 申请失败时清理已生成的密钥和临时文件
			if (keyStoreHandler instanceof HardCardHandler && p10Data != null && !TextUtils.isEmpty(p10Alias)) {
				deleteExistCert(p10Alias);
			}

			if (!TextUtils.isEmpty(p10Alias)) {
				delTmpFile(p10Alias);
			}
			throw t;
		}
		if (!TextUtils.isEmpty(p10Alias)) {
			delAllTmpFile(p10Alias);
		}

		return p10Request;
	}

	/**
	 * 删除申请证书之前的所有明文文件
	 *
	 * @param alias
	 */
	private void delAllTmpFile(String alias) {

		// Scans CACHEDIR names found for ".hardpub" on a card or ".softpub" otherwise. Every name
		// other than alias has its temporary files removed. On a card, a key whose name is not
		// among getCertList's aliases is deleted too, so only finished certificates keep their
		// keys.
		String fileName = "";
		String startName = "";
		if (keyStoreHandler instanceof HardCardHandler) {
			startName = ".hardpub";

		} else {
			startName = ".softpub";

		}

		List<String> list = FileUtil.findFileName(PNXConfigConstant.CACHEDIR, startName);
		for (int i = 0; i < list.size(); i++) {
			fileName = list.get(i);
			if (!alias.equals(fileName)) {
				delTmpFile(fileName);

				if (keyStoreHandler instanceof HardCardHandler) {
					try {
						if (!hasKeyCertByAlias(fileName)) {// 判断文件名是否为证书库中的别名
							deleteExistCert(fileName);// 删除证书库中没有申请完成的证书
						}
					} catch (Exception e) {
						Log.e("delAllTmpFile", e.toString());
					}
				}
			}
		}
	}

	/**
	 * 删除明文文件
	 *
	 * @param alias
	 */
	private void delTmpFile(String alias) {

		// A card uses "<alias>.hardpub"; soft storage uses "<alias>.softpub" and
		// "<alias>.softpri".
		if (keyStoreHandler instanceof HardCardHandler) {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".hardpub"));
		} else {
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpub"));
			FileUtil.deleteFile(FileUtil.buildFilePathByChdir(alias, ".softpri"));
		}
	}

	private boolean hasKeyCertByAlias(String alias) {
		// Compares against trimmed aliases from getCertList. If the list cannot be built, the
		// failure is logged and the alias counts as not found.
		try {
			List<CertEntry> list = getCertList();
			for (int i = 0; i < list.size(); i++) {
				if (alias.equals(list.get(i).getAilas().trim())) {
					System.out.println("alias:" + alias + " ismatch success in key exists ");
					return true;
				}
			}

		} catch (PNXClientException e) {
			Log.e("hasKeyCertByAlias", e.toString());
		}
		return false;
	}

	/**
	 * 根据凭证和密码申请证书
	 *
	 * @param credential
	 * @param password
	 * @return
	 * @throws Exception
	 */
	protected CertResponse getCertResponse(String credential, String password, String algorithm, int keySize, int type) throws Exception {
		// Uses the six-argument requestCertsFromCA. Type 0 sends null in the second request slot,
		// and any other type sends password there as well.
		reset();
		try {
			if (type == 0) {
				return requestCertsFromCA(credential, password, null, algorithm, keySize, null);
			} else {
				return requestCertsFromCA(credential, password, password, algorithm, keySize, null);
			}
		} catch (PNXClientException e) {
			Log.e("PNXClientException", "request RSA cert error", e);
			setErrorCode(e.getErrorCode());
			throw e;
		}
	}

	public boolean importCertWithP7b(final String algorithm, String password, String p7bCert, String doubleP7bCert,
			String doubleHashPrivateKey, String algorithmOfSymmetricKey, String doubleHashSymmetricKey)
			throws PNXClientException {
		// Wraps the supplied P7bs and encrypted key material in a CertResponse, so
		// verfiyCertResponseFail and getP7bCert can be reused. An unusable set gives C0000124 and
		// an unparsable P7b gives C0000111.
		CertResponse certResponse = new CertResponse();
		certResponse.setP7b(p7bCert);
		certResponse.setDoubleP7b(doubleP7bCert);
		certResponse.setDoubleEncryptedPrivateKey(doubleHashPrivateKey);
		certResponse.setDoubleEncryptedSessionKey(doubleHashSymmetricKey);
		certResponse.setSessionKeyAlg(algorithmOfSymmetricKey);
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

		// The handler returns a PubFileVo with the public-key file, certificate and aliases for
		// these certificates. The private-key path is derived by replacing ".softpub" with
		// ".softpri" in that file's path.
		PubFileVo pubFileVo = this.keyStoreHandler.getPubCertFileWithP7b(p7bCerts, password);
		String priPath = pubFileVo.getPath().replaceAll(".softpub", ".softpri");
		// Only "RSA" selects the RSA import; every other algorithm value goes to the SM2 import.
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
		// On a card the alias from PubFileVo is used; otherwise the ".softpri" path passed in
		// serves as the alias.
		alias = ((this.keyStoreHandler instanceof HardCardHandler) ? pubFileVo.getAlias() : alias);
		try {
			try {
				// With a double P7b, the encryption certificate whose subject matches the
				// signature certificate is saved with the encrypted key material. If none matches,
				// C0000111 is thrown.
				if (!TextUtils.isEmpty(certResponse.getDoubleP7b())) {
					X509Cert[] doubleCert = getP7bCert(certResponse, true);
					boolean hasSign = false;
					for (X509Cert x509Cert : doubleCert) {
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
				// On failure, the partly imported certificate is removed by the replace alias: on
				// a card only if it is already listed, otherwise unconditionally. The original
				// exception is then rethrown.
				if (hasKeyCertByAlias(pubFileVo.getRepacleAlias())) {
					deleteExistCert(pubFileVo.getRepacleAlias());
				}
			} else {
				deleteExistCert(pubFileVo.getRepacleAlias());
			}
			throw e;
		}
		// Temporary files are removed only after a successful import.
		delTmpFile(pubFileVo.getRepacleAlias());
		return true;
	}

	/**
	 * 导入单证/双证组成subject
	 */
	private boolean importSm2CertWithP7b(String alias, PubFileVo pubFileVo, CertResponse certResponse, String password)
			throws PNXClientException {
		// Same flow as importRsaCertWithP7b. Here the replace alias names the stored key and the
		// ".softpri" path is passed through as alias.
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

	private Map<String, String> getAndroidAttrMap(Map<CertAndroidAttrEnum, String> attrMap) throws PNXClientException {
		// A null map yields null. Otherwise enum keys become attribute names, "deviceType" must be
		// present (else C0000125), and "deviceID" is always set, replacing any caller value. It is
		// set to CommonUtil.genDeviceId's result, or to "" if that call fails.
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

		// Parses the bytes with password and names the files by the certificate's digest alias,
		// writing "<alias>.jit" and "<alias>.cer" protected by the same password. There is no
		// double certificate, bind handling or alias registration here.
		try {
			SMFileTool.parseSMFile(p12, password);
			JKey priKey = SMFileTool.getPrvKey();
			X509Cert cert = SMFileTool.getCert();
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

	private void delOldCert(String serialNumber) {
		try {
			// Deletes the first listed certificate whose serial string equals serialNumber
			// ignoring case, e.g. "0a1b" matches "0A1B". A failure to list is logged and ignored.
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
			// "sha1" in any letter case selects SHA1; any other value, including an unknown name,
			// selects SHA256.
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
			// Parses both DER certificates and passes the issuer's public key to X509Cert.verify
			// on the user certificate. PKI failures become C0000109.
			X509Cert cert = new X509Cert(userCertData);
			X509Cert issuerCert = new X509Cert(issuerCertData);
			return cert.verify(issuerCert.getPublicKey(), session);
		} catch (PKIException e) {
			throw new PNXClientException("C0000109", e);
		}
	}

	public void certStatusChange(String certSN, String password, CertChange.Status status, CertChange.Reason reason,
			String id, String url, int timeout) throws PNXClientException {
		// Proves possession of the key by signing a fresh gateway random value with it, then posts
		// the status change together with that signature.
		this.reset();
		try {
			keyStoreHandler.setPrivateKeyPassWord(password);
			KeyEntry keyEntry = keyStoreHandler.getSm2KeyEntry(certSN, password);
			if (keyEntry == null) {
				Log.e("certStatusChange", "keyentry is empty");
				throw new RuntimeException("获取证书密钥信息错误");
			}
			java.net.URI uri = java.net.URI.create(url.contains("://") ? url : "http://" + url);
			String srcData = requestSignData(keyEntry.getCert().getStringSerialNumber(), uri.getHost(), uri.getPort());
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
			// No HTTP response maps to C0000131, a failed TLS handshake to C0000132, and any other
			// failure to C0000130.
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
		// Only after the change has succeeded does a REVOKE also delete the local certificate
		// stored under certSN.
		if (CertChange.Status.REVOKE == status) {
			this.deleteExistCert(certSN);
		}
	}

	/**
	 * 一体机获取设备id
	 */
	public String getCardDeviceNo() throws Exception {
		// The cast throws ClassCastException when the handler is not a HardCardHandler.
		return ((HardCardHandler) this.keyStoreHandler).getCardNo();
	}

	private CertChangeReponse certStatusChangeXml(String signData, CertChange.Status status, CertChange.Reason reason,
			String id, String url, int timeout) throws Exception {
		// The body is built from the signature, the status code, id and the reason's cause, with
		// header UpdateCertStatus and connection service CERTUPDATE. An empty reply gives
		// C0000133, and a code other than "0" gives C0000130 with "code[message]".
		StringBuffer inputParam = MessageAssembly.appendCertChangeRequest(signData, status.getStatus(), id,
				reason.getCause());
		Log.d("certStatusChange", "INPARAM:" + inputParam.toString());
		Map<String, String> header = new HashMap<>();
		header.put("Service-Type", "UpdateCertStatus");
		java.net.URI uri = java.net.URI.create(url.contains("://") ? url : "http://" + url);
		ConnectParam connectParam = new ConnectParam(uri.getHost(), uri.getPort(), "CERTUPDATE", 1);
		connectParam.setHeaderParams(header);
		connectParam.setBodyParams(inputParam.toString());
		byte[] outputParam = ConnectFactory.getConnect("httpclient").connServer(connectParam, timeout);
		if (!CommonUtil.isEmpty(outputParam)) {
			Log.d("certStatusChange", "OUTPARAM:" + new String(outputParam, "UTF-8"));
			CertChangeReponse changeReponse = GwReponseParse.parserCertChangeResponse(outputParam);
			if (!changeReponse.getErrorcode().equals("0")) {
				String errorMsg = CommonUtil.buildString(changeReponse.getErrorcode(), "[", changeReponse.getErrormsg(),
						"]");
				throw new PNXClientException("C0000130", errorMsg);
			}
			return changeReponse;
		}
		this.setErrorCode("C0000133");
		throw new PNXClientException("C0000133");
	}

	public static void importKeyPairBysafemodel(SafeModelVo safeModelVo) throws PNXClientException {
		try {

			// Static, so no error code is recorded on an instance; any failure becomes C0000134.
			HardCardManager.importKeyPairBysafemodel(safeModelVo);

		} catch (Exception e) {
			e.printStackTrace();
			throw new PNXClientException("C0000134", e);
		}
	}

}
