package cn.com.talvevo.pnxclient.cert;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.talvevo.android.ida.util.pki.keystore.P10RequestData;
import cn.com.talvevo.android.ida.util.pki.pkcs.PKCS12;
import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.pnxclient.BaseManager;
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
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public class CertManager  extends BaseManager {
	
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
			CertResponse certResponse = requestCertsFromCA(
					 identifier, b64EncP10Data,b64EncP10Data, ip,port,getAndroidAttrMap(androidAttrEnumMap));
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
        subject = createSubject(subject);
		try {
			P10RequestData requestData=keyStoreHandler.genP10Request(subject, "SM2", keyLen);
			return requestData;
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
    	
		try {
			P10RequestData requestData=keyStoreHandler.genP10RequestWithSubject(alias, "SM2", keyLen, Subject);
			return requestData;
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
		savePfxCert(pair, alias, cert, p10Alias, 1);        
	}
	
	private void savePfxCert(JKey pair, String alias, X509Cert cert, String p10Alias, int type) throws PKIException, IOException {
        p10Alias=FileUtil.convertBase64Biagonal(p10Alias);
        String dirPath;
        if(type==1){
            dirPath=FileUtil.buildFilePathByChdir(p10Alias, ".p12");
        }else{
            dirPath=FileUtil.buildFilePathByChdir(p10Alias, ".doublep12");
        }
	    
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
		
		if (CommonUtil.isEmpty(response)){
			setErrorCode("C0000103");	
			return null;
		}
		String result = new String(response, "UTF-8");		
		System.out.println("RequestCertsFromCA OUTPARAM:" + result);
		CertResponse certResponse = GwReponseParse.parserCertResponse(response);
		String errorcode = certResponse.getErrorcode();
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
            keyStoreHandler.setPrivateKeyPassWord(certResponse.getCertPasswd());
            keyStoreHandler.saveKeyCert(keyEntry);
		    
		    //save cert password
            SharedPreferences sharedPreferences = context.getSharedPreferences("SP",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("certpassword", certResponse.getCertPasswd());
            editor.commit();// 提交修改
		}else if(algo!=null && algo.equals("SM2")){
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
        }
		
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
		List<KeyEntry> keyEntryList = getKeyEntryList();
		List<CertEntry> cList = new ArrayList<CertEntry>();
		if (keyEntryList != null) {
			for (KeyEntry t : keyEntryList) {
				if(keyStoreHandler instanceof SoftKeyStoreHandler){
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
			setErrorCode("C0000001");
        	throw new PNXClientException("C0000001", ex);
		}
		Log.d("SM2 Certs num", smCertList.size()+	" ");
		return smCertList;
	}

}
