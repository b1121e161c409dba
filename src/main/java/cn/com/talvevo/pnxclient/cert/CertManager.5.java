package cn.com.talvevo.pnxclient.cert;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERInteger;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.handler.HardCardHandler;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import java.net.SocketTimeoutException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * Upgrades RSA and SM2 certificates through the CA. Failures are reported both by setErrorCode and
 * by the thrown PNXClientException.
 */
public class CertManager extends BaseManager {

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
      KeyEntry keyEntry = keyStoreHandler.getKeyEntry(certAlias, password);
      if(null == keyEntry){
	Log.e("CertManager", "upgradeRSACert error: keyentry is empty");
	throw new Exception ("获取证书密钥信息错误");
      }
      Log.e("CertManager", "serialNumber:" + keyEntry.getCert().getStringSerialNumber());
      Log.e("CertManager", "certAlias:" + certAlias);
      Log.e("CertManager", "ckid:" + keyEntry.getAilas());

        // The RSA public key bytes are a DER sequence whose first element is the modulus INTEGER,
        // and its bit length is the key size. A 2048-bit modulus encodes as 257 bytes with a
        // leading zero, yet bitLength still gives 2048. Any other first element is rejected.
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
      byte[] p7SignData = getP7SignData(certAlias, signData, password, keyEntry);
      String p7 = new String(Base64.encode(p7SignData));

      
    // 非延期模式下为true
    boolean singleFlag = false;

      //生成证书请求
      keyStoreHandler.setPrivateKeyPassWord(password);
      if ("delay".equals(mode)) {
        //延期
        p10RequestData = genOldRSAP10(signData, keysize, keyEntry);
      } else {
        p10RequestData = genRSAP10(signData, keysize);
        }

      String p10Request = p10RequestData.getP10Request();
        alias = genP10Alias(p10Request);
        // Only update mode records the new alias and sets singleFlag. Delay mode builds the
        // request from the existing key, so there is no new key to track.
        if (!"delay".equals(mode)) {
          CommonUtil.recordCertAlias(alias, "RSA");
          Log.i("upgradeRSACert", "gen p10alias =>" + alias);
          singleFlag = true;
        }

      CertResponse upgradeRsaCertResp = upgradeCertsFromCA(p7, p10Request,
										p10Request,
										oldCertPassword,
										changeApplyType,
										mode);

	// A true result means the response failed. Nothing is saved then, and isNewCert stays false.
	boolean hasError = verfiyCertResponseFail(upgradeRsaCertResp, "RSA", singleFlag);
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
      // Cleanup runs only in update mode and only once a new alias exists, even when an exception
      // is thrown. On success the old certificate is removed. On failure the new key is removed:
      // by alias in a soft keystore, or by CKID on a hard card. Delay mode deletes nothing because
      // it reuses the old key.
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
    // True only when the CA response passed verification and the new certificate was saved.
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
      KeyEntry keyEntry = keyStoreHandler.getSm2KeyEntry(certAlias, password);
      if(null == keyEntry){
	Log.e("CertManager", "keyentry is empty");
	throw new Exception ("获取证书密钥信息错误");
      }

      String signData = requestSignData(keyEntry.getCert().getStringSerialNumber(), oldCertPassword, changeApplyType);
      // Returns false without throwing. The alias is still null at this point, so the finally
      // block deletes nothing.
      if (CommonUtil.isEmpty(signData)) {
        Log.e("CertManager", "signData is empty");
        return isNewCert;
      }
      byte[] p7SignData = getP7SignData(certAlias, signData, password, keyEntry);
      String p7 = new String(Base64.encode(p7SignData));

      // 非延期模式下为true
      boolean singleFlag = false;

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

      CertResponse responseData = upgradeCertsFromCA(p7, p10RequestStr, oldCertPassword, changeApplyType, mode);

      boolean hasError = verfiyCertResponseFail(responseData, "SM2",
              singleFlag);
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

      // Same cleanup rules as the RSA upgrade: the old certificate is removed on success, and the
      // new key is removed by alias or CKID on failure.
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
}
