package cn.com.talvevo.pnxclient.cert;
import android.text.TextUtils;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.constant.CertAndroidAttrEnum;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * Requests RSA certificates from the CA and stores them. On failure it removes the key material
 * made for that request.
 */
public class CertManager extends BaseManager{

	private String ckID = "";
	private String rsaCkID = "";
	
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
		// Passes a null attribute map, which is handed on to getAndroidAttrMap.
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
			keyStoreHandler.setPrivateKeyPassWord(keyPassword);
			p10Data = genRSAP10(userCode, keyLen);
			String p10Request = p10Data.getP10Request();
			//生成p10的别名
			p10alias = genP10Alias(p10Request);
			
			Log.e("p10alias", p10alias);
			//请求签名证书
			signResponse = requestCertsFromCA(userCode, p10Request, p10Request, mode, dayNum,getAndroidAttrMap(androidAttrMap));
			// A failed response returns false without throwing, and finally still deletes the new
			// key.
			if(verfiyCertResponseFail(signResponse,"RSA",true)){
				return false;
			}
			//保存签名证书
			saveRSACert(signResponse, p10alias, p10Data.getCKID(), true, null);
			// saved is set only after saveRSACert returns, so a failure while saving still deletes
			// the fresh key in finally.
			saved = true;
			return true;
		} catch (PNXClientException e) {
			// The specific network exceptions must be caught before Exception. Both timeouts map
			// to C0000112, a refused connection to C0000115, and anything else to C0000103. A
			// PNXClientException keeps its own code.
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
					// A hard card keeps the key under its CKID, so cleanup deletes by CKID. Soft
					// stores delete by the p10 alias.
					if(p10Data != null){
						deleteExistCert(p10Data.getCKID());
					}
				}else{
					deleteExistCert(p10alias);
				}
			}else{
				// In practice this runs only after a successful save. signResponse is set after
				// p10alias, so a failed response leaves p10alias set and takes the branch above.
				// The old certificate is therefore removed only once the new one is stored.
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
			p10Data = genRSAP10(mode,keyLen,keyPassword);
			String p10Request = p10Data.getP10Request();
			
			//生成p10的别名
			p10alias = genP10Alias(p10Request);
			
			Log.e("p10alias", p10alias);
			//请求签名证书
			HashMap<String, String> paramMap = new HashMap<String, String>();
			// androidAttrMap must be non-null here. Enum keys become their attribute names for the
			// request.
			for (Map.Entry<CertAndroidAttrEnum, String> entry : androidAttrMap.entrySet()) {
				paramMap.put(entry.getKey().getAttr(), entry.getValue());
			}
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
			oldKeyEntry = keyStoreHandler.getKeyEntry(oldAlias,oldKeyPassword);//1.读取已有证书信息
			Log.e("CertManager", "serialNumber:" + oldKeyEntry.getCert().getStringSerialNumber());
			Log.e("CertManager", "certAlias:" + oldAlias);
			Log.e("CertManager", "ckid:" + oldKeyEntry.getAilas());
			if(oldKeyEntry == null){
				Log.e("CertManager", "upgradeRSACert error: keyentry is empty");
				throw new Exception("获取证书密钥信息错误");
			}
			// RSA public key data is a SEQUENCE of modulus and exponent. Element 0 is the modulus,
			// and its bit length is the key size, so a 2048-bit modulus gives keySize 2048 and the
			// new key keeps the old length.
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
			// The old password is in effect, and the same password is passed to genRSAP10, so the
			// new key is stored under the old password.
			keyStoreHandler.setPrivateKeyPassWord(oldKeyPassword);
			
			String newp10;
			// In delay mode an empty p10 goes to the CA and no key pair is generated here.
			if("delay".equals(mode)){
				//2.1 延迟模式下不生成p10
				newp10 = "";
			}else{
				//2.2 生成新的证书请求p10
				newp10Data = genRSAP10(oldKeyEntry.getCert().getSubject(), keySize,oldKeyPassword);
				newp10 = newp10Data.getP10Request();
				newp10Alias = genP10Alias(newp10);
				// The alias is recorded before the CA request, so it stays recorded even when the
				// request fails.
				CommonUtil.recordCertAlias(newp10Alias,"RSA");
				Log.i("upgradeRSACert","gen p10alias =>" + newp10Alias);
			}
			HashMap<String, String> paramMap = new HashMap<String, String>();
			for (Map.Entry<CertAndroidAttrEnum, String> entry : androidAttrMap.entrySet()) {
				paramMap.put(entry.getKey().getAttr(), entry.getValue());
			}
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
					// Cleanup runs only in "update" mode. In "delay" mode no p10 or alias is made,
					// so there is nothing to delete.
					if(newp10Data != null){
						deleteExistCert(newp10Data.getCKID());
					}
				}else{
					deleteExistCert(newp10Alias);
				}
			}
		}
	}

}
