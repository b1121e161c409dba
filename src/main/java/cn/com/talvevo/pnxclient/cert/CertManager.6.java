package cn.com.talvevo.pnxclient.cert;
import android.os.Environment;
import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS10;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.net.ConnectFactory;
import cn.com.talvevo.pnxclient.net.ConnectParam;
import cn.com.talvevo.pnxclient.net.GwReponseParse;
import cn.com.talvevo.pnxclient.net.MessageAssembly;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.pojo.CertExportEntry;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.pojo.GetIdentifyCodeResponse;
import cn.com.talvevo.pnxclient.pojo.GetRandomResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

/**
 * 证书管理类
 */
public class CertManager extends BaseManager {
	
	/**
	 * 向网关输入证书序列号，获取随机数
	 */
	private String requestSignData(String oCertSN, String host, int port) throws Exception {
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
		KeyEntry entry = null;
		String sm2FileName = FileUtil.buildFilePathByChdir(keyName, ".p12");
		if (FileUtil.isFileExist(sm2FileName)) {
			entry = FileUtil.loadSM2KeyEntry(pfxPass, sm2FileName);
		}
		return entry;
	}
	
	private P10RequestData getOldSM2P10(String keyId, Session session,
			KeyEntry keyEntry) throws PNXClientException {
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
		sendSmsWithIdentifyCode(oCertSN, cSign, phone, host, port, appSign,null);
	}
	

	public void sendSmsWithIdentifyCode(String oCertSN,String cSign,String phone,String host, int port)throws PNXClientException{
		sendSmsWithIdentifyCode(oCertSN, cSign, phone, host, port,null,null);
	}

	public void getSmsAuthorizeCode(String oCertSN,String cSign,String phone,String host, int port,String verifyMsg)throws PNXClientException{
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
		
		if(TextUtils.isEmpty(phone)){
			String errorCode = "C0000126";
			throw new PNXClientException(errorCode);
		}
		String mErrorCode ="";
		String inParam = MessageAssembly.appendgetIdentifyCodeRequest(oCertSN, cSign,phone,appSign,parmHashMap)
				.toString();
		System.out.println("getIdentifyCodeRequest INPARAM : " + inParam);
		Map<String, String> headerParams = new HashMap<String, String>();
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
		
		if(TextUtils.isEmpty(phone)){
			String errorCode = "C0000126";
			throw new PNXClientException(errorCode);
		}
		String mErrorCode ="";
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
		reset();
		try {
			KeyEntry keyEntry = queryKeyEntry(keyName, pfxPass);
			byte[] p12 = SMFileTool.genSM2FileFromJIT(pfxPass,
					keyEntry.getCert(), keyEntry.getKey());
			return p12;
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
		try {
			if (CommonUtil.isSm2DoubleCert(keyName)) {
				String sCertName = String.format("%s%s", keyName, ".sm2");
				String eCertName = String.format("%s%s%s", keyName, "_dle", ".sm2");
				KeyEntry keyEntry = queryKeyEntry(keyName, pfxPass);
				byte[] sCert = SMFileTool.genSM2FileFromJIT(pfxPass,
						keyEntry.getCert(), keyEntry.getKey());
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
}
