/*
 * Turns XML replies from the gateway and the certificate server, received as UTF-8 byte arrays,
 * into the client's response objects. Every public method follows the same path: it wraps the
 * bytes in a reader, parses them with SimpleDOMParser, walks the root's direct children, and
 * copies the text or attributes of matching tags into a new result object. Tag names are matched
 * without regard to case, except for two checks in the certificate download reader. Error status
 * comes either from a head element holding errCode and errMsg children at fixed positions, or from
 * the errorcode attribute of a result element. Several methods return as soon as that code is not
 * "0", leaving later children unread, and private helpers fill in the nested parts of the
 * authentication and plugin replies.
 */
package cn.com.talvevo.pnxclient.net;

import cn.com.talvevo.ida.util.pki.encoders.Base64;
import cn.com.talvevo.pnxclient.pojo.AppInfo;
import cn.com.talvevo.pnxclient.pojo.AskInfo;
import cn.com.talvevo.pnxclient.pojo.AuthResult;
import cn.com.talvevo.pnxclient.pojo.CertChangeReponse;
import cn.com.talvevo.pnxclient.pojo.CertPlugin;
import cn.com.talvevo.pnxclient.pojo.CertResponse;
import cn.com.talvevo.pnxclient.pojo.GA.CertDownloadResponse;
import cn.com.talvevo.pnxclient.pojo.GetIdentifyCodeResponse;
import cn.com.talvevo.pnxclient.pojo.GetRandomResponse;
import cn.com.talvevo.pnxclient.pojo.IpAddress;
import cn.com.talvevo.pnxclient.pojo.PKIInfo;
import cn.com.talvevo.pnxclient.pojo.PortScope;
import cn.com.talvevo.pnxclient.pojo.SimpleElement;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.SimpleDOMParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Only static methods; each call builds its own parser and result object, so calls share no state.
 */
public class GwReponseParse {
	
	/**
	 * Reads a certificate reply. The head element carries the status; the p7b, doubleP7b,
	 * doubleEncryptedSessionKey, sessionKeyAlg, doubleEncryptedPrivateKey and oldCertSn elements
	 * fill the matching fields. A null or empty array throws before parsing. If the parser yields
	 * null, an empty CertResponse is returned rather than null.
	 */
	public static CertResponse parserCertResponse(byte[] responseByteArr)throws Exception{
		if(responseByteArr==null||responseByteArr.length==0)
			throw new Exception("return xml is null");
		CertResponse certResponse=new CertResponse();
		InputStream in = new java.io.ByteArrayInputStream(responseByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		// Bytes are always decoded as UTF-8 here, whatever encoding an XML declaration might name.
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("head")){
					Object[] heados=se.getChildElements();
					// Head must have at least two children: position 0 is the code and position 1
					// the message. Only the tag of position 0 is checked, so whatever sits at
					// position 1 is read as the message.
					SimpleElement errorCodeE=(SimpleElement)heados[0];
					SimpleElement errorMsgE=(SimpleElement)heados[1];
					if(errorCodeE.getTagName().equalsIgnoreCase("errCode")){
						certResponse.setErrorcode(errorCodeE.getText());
						certResponse.setErrormsg(errorMsgE.getText());
						// A code other than "0", e.g. "1", returns at once with only the code and
						// message set, so certificate elements after head are never read. With "0"
						// the loop goes on, and elements placed before head are kept either way.
						if(!"0".equals(certResponse.getErrorcode()))
							return certResponse;
					}else
						throw new Exception("XML that come from The CA SERVER format error.");
					
				}if(se.getTagName().equalsIgnoreCase("p7b"))
					certResponse.setP7b(se.getText());
				if(se.getTagName().equalsIgnoreCase("doubleP7b"))
					certResponse.setDoubleP7b(se.getText());
				if(se.getTagName().equalsIgnoreCase("doubleEncryptedSessionKey"))
					certResponse.setDoubleEncryptedSessionKey(se.getText());
				if(se.getTagName().equalsIgnoreCase("sessionKeyAlg"))
					certResponse.setSessionKeyAlg(se.getText());
				if(se.getTagName().equalsIgnoreCase("doubleEncryptedPrivateKey"))
					certResponse.setDoubleEncryptedPrivateKey(se.getText());
				// oldCertSn is read only by this method; the otherwise matching reader below does
				// not look for it.
				if(se.getTagName().equalsIgnoreCase("oldCertSn"))
					certResponse.setOldCertSn(se.getText());
			}
		}
		// Reached on status "0" or when no head element exists; in the latter case the error code
		// stays unset.
		return certResponse;
	}
	/**
	 * head中下标1是errCode，下标2是errMsg
	 */
	public static CertResponse parserWMCertResponse(byte[] responseByteArr)throws Exception{
		// Same reading as parserCertResponse, except that the status sits one place further into
		// head. Index 1 must be errCode and index 2 is taken as the message, so head needs at
		// least three children.
		if(responseByteArr==null||responseByteArr.length==0)
			throw new Exception("return xml is null");
		CertResponse certResponse=new CertResponse();
		InputStream in = new java.io.ByteArrayInputStream(responseByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("head")){
					Object[] heados=se.getChildElements();
					SimpleElement errorCodeE=(SimpleElement)heados[1];
					SimpleElement errorMsgE=(SimpleElement)heados[2];
					if(errorCodeE.getTagName().equalsIgnoreCase("errCode")){
						certResponse.setErrorcode(errorCodeE.getText());
						certResponse.setErrormsg(errorMsgE.getText());
						if(!"0".equals(certResponse.getErrorcode()))
							return certResponse;
					}else
						throw new Exception("XML that come from The CA SERVER format error.");
					
				}if(se.getTagName().equalsIgnoreCase("p7b"))
					certResponse.setP7b(se.getText());
				if(se.getTagName().equalsIgnoreCase("doubleP7b"))
					certResponse.setDoubleP7b(se.getText());
				if(se.getTagName().equalsIgnoreCase("doubleEncryptedSessionKey"))
					certResponse.setDoubleEncryptedSessionKey(se.getText());
				if(se.getTagName().equalsIgnoreCase("sessionKeyAlg"))
					certResponse.setSessionKeyAlg(se.getText());
				if(se.getTagName().equalsIgnoreCase("doubleEncryptedPrivateKey"))
					certResponse.setDoubleEncryptedPrivateKey(se.getText());
			}
		}
		return certResponse;
	}
	/**
	 * 证书下载返回：head之后是PfxB64、CertPass、algo
	 */
	public static CertResponse parserMCSCertResponse(byte[] responseByteArr)throws Exception{
		// Head handling matches parserCertResponse. The PfxB64 text is stored through setP7b, so
		// callers read the PFX data from the same field the p7b readers fill, while CertPass and
		// algo go to their own fields.
		if(responseByteArr==null||responseByteArr.length==0)
			throw new Exception("return xml is null");
		CertResponse certResponse=new CertResponse();
		InputStream in = new java.io.ByteArrayInputStream(responseByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("head")){
					Object[] heados=se.getChildElements();
					SimpleElement errorCodeE=(SimpleElement)heados[0];
					SimpleElement errorMsgE=(SimpleElement)heados[1];
					if(errorCodeE.getTagName().equalsIgnoreCase("errCode")){
						certResponse.setErrorcode(errorCodeE.getText());
						certResponse.setErrormsg(errorMsgE.getText());
						if(!"0".equals(certResponse.getErrorcode()))
							return certResponse;
					}else
						throw new Exception("XML that come from The CA SERVER format error.");
					
				}if(se.getTagName().equalsIgnoreCase("PfxB64"))
					certResponse.setP7b(se.getText());
				if(se.getTagName().equalsIgnoreCase("CertPass"))
					certResponse.setCertPasswd(se.getText());
				if(se.getTagName().equalsIgnoreCase("algo"))
					certResponse.setAlgo(se.getText());

			}
		}
		return certResponse;
	}
	
	/**
	 * There is no empty-array check here, and a null parse result gives null instead of an empty
	 * object. There is no early return either: version, gateway_name and authplugins are read
	 * whatever the status code says.
	 */
	public static AskInfo getAskInfo(byte[] askByteArr)throws Exception{
		InputStream in = new java.io.ByteArrayInputStream(askByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			AskInfo askInfo=new AskInfo();
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("version"))
					askInfo.setVersion(se.getText());
				if(se.getTagName().equalsIgnoreCase("gateway_name"))
					askInfo.setGateway_name(se.getText());
				
				if(se.getTagName().equalsIgnoreCase("result")){
					String errorCode=se.getAttribute("errorcode");
					askInfo.setErrorcode(errorCode);
					// With errorcode "0" the message stays unset. With any other value, including
					// a missing attribute, result must have at least one child, whose text becomes
					// the message.
					if(!"0".equals(errorCode)){
						Object[] resultOs=se.getChildElements();
						SimpleElement errorMsgE=(SimpleElement)resultOs[0];
						askInfo.setErrormsg(errorMsgE.getText());
					}
				}if(se.getTagName().equalsIgnoreCase("authplugins")){
					// Every child of authplugins is passed to setPlugin, which ignores anything
					// not tagged plugin.
					Object[] plugins=se.getChildElements();
					for(int j=0;j<plugins.length;j++){
						SimpleElement plugin=(SimpleElement)plugins[j];
						setPlugin(plugin,askInfo);
					}
				}
			}
			return askInfo;
		}
		return null;
	}
	
	/**
	 * Only a plugin whose authmode attribute is exactly "2" yields a CertPlugin; other modes are
	 * dropped. Each qualifying plugin replaces the AskInfo's CertPlugin, so with several the last
	 * one wins.
	 */
	private static void setPlugin(SimpleElement pSe,AskInfo askInfo)throws IOException{
		if(pSe.getTagName().equalsIgnoreCase("plugin")){
			String authmode=pSe.getAttribute("authmode");
			if("2".equals(authmode)){
				CertPlugin certPlugin=new CertPlugin();
				certPlugin.setAuthmode(pSe.getAttribute("authmode"));
				certPlugin.setTypeid(pSe.getAttribute("typeid"));
				Object[] obj=pSe.getChildElements();
				if(!CommonUtil.isEmpty(obj)){
					for(int i=0;i<obj.length;i++){
						SimpleElement se=(SimpleElement)obj[i];
						if(se.getTagName().equalsIgnoreCase("pluginconfig")){
							String pluginconfig=se.getText();
							// The pluginconfig text is Base64 holding a second XML document. It is
							// decoded, parsed as UTF-8, and the children of its root are handed to
							// setOriginal.
							byte[] pluginByte=Base64.decode(pluginconfig);
							InputStream in = new java.io.ByteArrayInputStream(pluginByte); 
							SimpleDOMParser pd=new SimpleDOMParser();
							SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
							Object[] objs2=result.getChildElements();
							setOriginal(objs2,certPlugin);
						}
					}
				}
				askInfo.setCertplugin(certPlugin);
			}
		}
	}
	
	/**
	 * Searches settings elements for original children and stores each one's val attribute on the
	 * plugin. Later matches overwrite earlier ones, so the last original found is kept. A null or
	 * empty array leaves the plugin untouched.
	 */
	private static void setOriginal(Object[] objs,CertPlugin certPlugin){
		if(!CommonUtil.isEmpty(objs)){
			for(int i=0;i<objs.length;i++){
				SimpleElement se=(SimpleElement)objs[i];
				if(se.getTagName().equalsIgnoreCase("settings")){
					Object[] objs2=se.getChildElements();
					if(!CommonUtil.isEmpty(objs2)){
						for(int j=0;j<objs2.length;j++){
							SimpleElement se2=(SimpleElement)objs2[j];
							if(se2.getTagName().equalsIgnoreCase("original")){
								certPlugin.setOriginal(se2.getAttribute("val"));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reads a login reply: the status from result's errorcode attribute, the proxy port and token
	 * from the children of jit_settings, and the application list from applist. Like getAskInfo,
	 * it reads every section whatever the status, and it returns null when the parser yields null.
	 */
	public static AuthResult parseAuthXml(byte[] authResultByteArr)throws Exception{
		InputStream in = new java.io.ByteArrayInputStream(authResultByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			AuthResult authResult=new AuthResult();
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("result")){
					String errorCode=se.getAttribute("errorcode");
					authResult.setErrorcode(errorCode);
					if(!"0".equals(errorCode)){
						Object[] resultOs=se.getChildElements();
						SimpleElement errorMsgE=(SimpleElement)resultOs[0];
						authResult.setErrormsg(errorMsgE.getText());
					}
				}
				if(se.getTagName().equalsIgnoreCase("jit_settings")){
					Object[] settings=se.getChildElements();
					for(int j=0;j<settings.length;j++){
						SimpleElement setting=(SimpleElement)settings[j];
						// Each setting is offered to setGwAddr, which acts only on gateway_addr. A
						// token element stores its val attribute, and a later token replaces an
						// earlier one.
						setGwAddr(setting,authResult);
						if(setting.getTagName().equalsIgnoreCase("token"))
							authResult.setToken(setting.getAttribute("val"));
					}
				}if(se.getTagName().equalsIgnoreCase("applist")){
					Object[] apps=se.getChildElements();
					// The array is sized to all children of applist, not only the application
					// ones. So two application elements plus one other element give three entries,
					// one of them an AppInfo with no fields set.
					AppInfo[] appinfos=new AppInfo[apps.length];
					for(int m=0;m<apps.length;m++){
						appinfos[m]=new AppInfo();
						SimpleElement app=(SimpleElement)apps[m];
						if(app.getTagName().equalsIgnoreCase("application"))
							setApplication(appinfos[m],app);
					}
					authResult.setAppinfos(appinfos);
				}
			}
			return authResult;
		}
		return null;
	}
	/**
	 * Reads a flat OAuth reply. A returnCode of "00000000" is stored as "0" so that callers test
	 * success the same way as for the other replies; any other code is kept as sent.
	 */
	public static AuthResult parseOAuthXml(byte[] authResultByteArr)throws Exception{
		InputStream in = new java.io.ByteArrayInputStream(authResultByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			AuthResult authResult=new AuthResult();
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("returnCode")){
					if(se.getText().equals("00000000"))
						authResult.setErrorcode("0");
					else
						authResult.setErrorcode(se.getText());
				}
				if(se.getTagName().equalsIgnoreCase("returnMessage")){
					authResult.setErrormsg(se.getText());
				}
				// authorizationCode and tokenId are stored only if the code is already "0" when
				// they are met, so returnCode must come before them. With the order tokenId then
				// returnCode, the token is skipped even on success.
				if(se.getTagName().equalsIgnoreCase("authorizationCode")){
					if("0".equals(authResult.getErrorcode()))
						authResult.setAuthorizationCode(se.getText());
				}
				if(se.getTagName().equalsIgnoreCase("tokenId")){
					if("0".equals(authResult.getErrorcode()))
					authResult.setToken(se.getText());
				}
			}
			return authResult;
		}
		return null;
	}
	/**
	 * Stores the port attribute of each proxyport child of gateway_addr; with several, the last is
	 * kept. Elements with other tags are ignored.
	 */
	private static void setGwAddr(SimpleElement addrS,AuthResult authResult){
		if(addrS.getTagName().equalsIgnoreCase("gateway_addr")){
			Object[] obj=addrS.getChildElements();
			for(int i=0;i<obj.length;i++){
				SimpleElement addrSe=(SimpleElement)obj[i];
				if(addrSe.getTagName().equalsIgnoreCase("proxyport"))
					authResult.setProxyPort(addrSe.getAttribute("port"));
			}
		}
	}
	
	/**
	 * Copies seven attributes of an application element into the AppInfo. It then hands any
	 * attributes child to setAppAttributes and any appaddress child to setAppAddress.
	 */
	private static void setApplication(AppInfo appinfo,SimpleElement se){
		appinfo.setAppname(se.getAttribute("appname"));
		appinfo.setAppflag(se.getAttribute("appflag"));
		appinfo.setAlias(se.getAttribute("alias"));
		appinfo.setUrl(se.getAttribute("url"));
		appinfo.setAccess_type(se.getAttribute("access_type"));
		appinfo.setTrans_mode(se.getAttribute("trans_mode"));
		appinfo.setProtocol_type(se.getAttribute("protocol_type"));
		Object[] obj=se.getChildElements();
		for(int j=0;j<obj.length;j++){
			SimpleElement se_j=(SimpleElement)obj[j];
			if(se_j.getTagName().equalsIgnoreCase("attributes")){
				setAppAttributes(appinfo,se_j.getText());
			}
			if(se_j.getTagName().equalsIgnoreCase("appaddress")){
				setAppAddress(appinfo,se_j);
			}
		}
	}
	
	/**
	 * The raw Base64 text is kept as it is and is also decoded into key/value pairs in the
	 * AppInfo's attribute map. Null or empty text leaves the map untouched.
	 */
	private static void setAppAttributes(AppInfo appinfo,String attributes){
		appinfo.setAttributes(attributes);
		if(!CommonUtil.isEmpty(attributes)){
			// The decoded bytes become text in the platform default charset and are then split
			// into lines on CRLF.
			String attr=new String(Base64.decode(attributes));
			String[] array=attr.split("\r\n");
			for(String o:array){
				// Splitting at most once keeps colons inside values: "a:b:c" gives key "a" and
				// value "b:c". A line with no colon, such as "flag", maps to an empty value.
				String[] a=o.split(":", 2);
				if(a.length>1)
					appinfo.getAttributeMap().put(a[0], a[1]);
				else
					appinfo.getAttributeMap().put(a[0], "");
			}
		}
	}
	
	/**
	 * Appends one IpAddress per ip child, copying its start, end, isdomain and realip attributes
	 * as strings. It also appends one PortScope per port inside each tcpports child. Entries go
	 * into lists the AppInfo already holds; this method creates none.
	 */
	private static void setAppAddress(AppInfo appinfo,SimpleElement appaddress){
		Object[] obj=appaddress.getChildElements();
		for(int i=0;i<obj.length;i++){
			SimpleElement ips_i=(SimpleElement)obj[i];
			if(ips_i.getTagName().equalsIgnoreCase("ip")){
				IpAddress ip=new IpAddress();
				ip.setStartAddre(ips_i.getAttribute("start"));
				ip.setEndAddre(ips_i.getAttribute("end"));
				ip.setIsdomain(ips_i.getAttribute("isdomain"));
				ip.setRealip(ips_i.getAttribute("realip"));
				appinfo.getAppAddress().getIpList().add(ip);
			}
			if(ips_i.getTagName().equalsIgnoreCase("tcpports")){
				Object[] objs2=ips_i.getChildElements();
				for(int j=0;j<objs2.length;j++){
					SimpleElement port=(SimpleElement)objs2[j];
					if(port.getTagName().equalsIgnoreCase("port")){
						PortScope portScope=new PortScope();
						portScope.setStartPort(port.getAttribute("start"));
						portScope.setEndPort(port.getAttribute("end"));
						appinfo.getAppAddress().getTcpPorts().add(portScope);
					}
				}
			}
		}
	}
	
	/**
	 * Here the result element's own text is the message, not its first child as in getAskInfo. A
	 * non-"0" errorcode returns at once, so a cert_download element after result is not read.
	 * cert_download supplies the address and port attributes.
	 */
	public static PKIInfo getPKIInfo(byte[] pkiByteArr)throws Exception{
		InputStream in = new java.io.ByteArrayInputStream(pkiByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			PKIInfo pkiInfo=new PKIInfo();
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("version"))
					pkiInfo.setVersion(se.getText());
				if(se.getTagName().equalsIgnoreCase("result")){
					pkiInfo.setErrorcode(se.getAttribute("errorcode"));
					pkiInfo.setErrormsg(se.getText());
					if(!"0".equals(pkiInfo.getErrorcode()))
						return pkiInfo;
				}
				if(se.getTagName().equalsIgnoreCase("cert_download")){
					pkiInfo.setAddress(se.getAttribute("address"));
					pkiInfo.setPort(se.getAttribute("port"));
				}
			}
			return pkiInfo;
		}
		return null;
	}
	
	/**
	 * Accepts two status layouts. One is the head form shared with the certificate readers. The
	 * other is a result element with an errorcode attribute plus a separate errormsg element,
	 * whose tags match only in exact lower case. The result form has no early return, so the
	 * signing certificate and its password are read even after a failure code.
	 */
	public static CertDownloadResponse parseCertDwonloadMsg(byte[] responseByteArr)throws Exception{
		if(responseByteArr==null||responseByteArr.length==0)
			throw new Exception("return xml is null");
		CertDownloadResponse response=new CertDownloadResponse();
		InputStream in = new java.io.ByteArrayInputStream(responseByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("head")){
					Object[] heados=se.getChildElements();
					SimpleElement errorCodeE=(SimpleElement)heados[0];
					SimpleElement errorMsgE=(SimpleElement)heados[1];
					if(errorCodeE.getTagName().equalsIgnoreCase("errCode")){
						response.setErrorcode(errorCodeE.getText());
						response.setErrormsg(errorMsgE.getText());
						if(!"0".equals(response.getErrorcode()))
							return response;
					}else
						throw new Exception("XML that come from The CA SERVER format error.");
					
				}if("result".equals(se.getTagName()))
					response.setErrorcode(se.getAttribute("errorcode"));
				
				if("errormsg".equals(se.getTagName()))
					response.setErrormsg(se.getText());
				
				// The sign_certificate_base64 text is stored unchanged; it is not decoded here.
				if(se.getTagName().equalsIgnoreCase("sign_certificate_base64"))
					response.setSignatureCert(se.getText());
				
				if(se.getTagName().equalsIgnoreCase("certificate_pwd"))
					response.setSignatureCertPwd(se.getText());
			}
		}
		return response;
	}
	/**
	 * 获取更新证书返回：head之后是random
	 */
	public static GetRandomResponse parserMCSUpdatedCertResponse(byte[] responseByteArr)throws Exception{
		// Head handling is the same as in parserCertResponse. On success, the text of the random
		// element is the only payload stored.
		if(responseByteArr==null||responseByteArr.length==0)
			throw new Exception("return xml is null");
		GetRandomResponse random=new GetRandomResponse();
		InputStream in = new java.io.ByteArrayInputStream(responseByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("head")){
					Object[] heados=se.getChildElements();
					SimpleElement errorCodeE=(SimpleElement)heados[0];
					SimpleElement errorMsgE=(SimpleElement)heados[1];
					if(errorCodeE.getTagName().equalsIgnoreCase("errCode")){
						random.setErrorcode(errorCodeE.getText());
						random.setErrormsg(errorMsgE.getText());
						if(!"0".equals(random.getErrorcode()))
							return random;
					}else
						throw new Exception("XML that come from The CA SERVER format error.");
					
				}if(se.getTagName().equalsIgnoreCase("random"))
					random.setRandom(se.getText());
			}
		}
		return random;
	}
	/**
	 * 下载更新证书用令牌下载前获取IdentifyCode接口
	 */
	public static GetIdentifyCodeResponse parserMCSIdentifyCodeResponse(byte[] responseByteArr)throws Exception{
		// Only the head status is read; other children are walked but ignored. There is no early
		// return, so with several head elements the last one's code and message remain.
		if(responseByteArr==null||responseByteArr.length==0)
			throw new Exception("return xml is null");
		GetIdentifyCodeResponse identifyResponse=new GetIdentifyCodeResponse();
		InputStream in = new java.io.ByteArrayInputStream(responseByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("head")){
					Object[] heados=se.getChildElements();
					SimpleElement errorCodeE=(SimpleElement)heados[0];
					SimpleElement errorMsgE=(SimpleElement)heados[1];
					if(errorCodeE.getTagName().equalsIgnoreCase("errCode")){
						identifyResponse.setErrorcode(errorCodeE.getText());
						identifyResponse.setErrormsg(errorMsgE.getText());
					}else
						throw new Exception("XML that come from The CA SERVER format error.");
					
				}
			}
		}
		return identifyResponse;
	}

	/**
	 * Like the identify-code reader, it takes only errCode and errMsg from head and keeps them
	 * whatever their value, leaving the check to the caller.
	 */
	public static CertChangeReponse parserCertChangeResponse(byte[] responseByteArr)throws Exception{
		if(responseByteArr==null||responseByteArr.length==0)
			throw new Exception("return xml is null");
		CertChangeReponse reponse=new CertChangeReponse();
		InputStream in = new java.io.ByteArrayInputStream(responseByteArr); 
		SimpleDOMParser pd=new SimpleDOMParser();
		SimpleElement result=pd.parse(new java.io.BufferedReader(new java.io.InputStreamReader(in,"UTF-8")));
		if(result!=null){
			Object[] obj = result.getChildElements();
			if(obj==null)
				throw new Exception("xml content is null");
			for(int i=0;i<obj.length;i++){
				SimpleElement se=(SimpleElement)obj[i];
				if(se.getTagName().equalsIgnoreCase("head")){
					Object[] heados=se.getChildElements();
					SimpleElement errorCodeE=(SimpleElement)heados[0];
					SimpleElement errorMsgE=(SimpleElement)heados[1];
					if(errorCodeE.getTagName().equalsIgnoreCase("errCode")){
						reponse.setErrorcode(errorCodeE.getText());
						reponse.setErrormsg(errorMsgE.getText());
					}else
						throw new Exception("XML that come from The CA SERVER format error.");
				}
			}
		}
		return reponse;
	}
}
