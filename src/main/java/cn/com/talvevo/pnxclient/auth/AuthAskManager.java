/*
 * Drives certificate-based login against a gateway and the QR-code scan and authorize flows. Most
 * login methods follow the same steps: call reset, fetch a Base64 challenge from the gateway
 * through the shared AuthService, and sign it with a key. The key is found by alias, read from PFX
 * bytes, held by a card session, or the caller supplies the signature. createAuthRequest packs the
 * result and AuthService submits it. isAuthPass turns any gateway code other than "0" into an
 * exception, so the success field becomes true only after a passing reply, and getAppAttribute,
 * createLocalProxyServer, getAuthResult and getSelectedAppInfo check it. QR methods split the
 * scanned string on commas and point AuthService at the gateway address it names unless one is
 * given, and those settings stay on the shared AuthService. Most entry points log and record
 * failures with setErrorCode: socket timeouts become C0000502, other unexpected errors C0000501,
 * and a PNXClientException keeps its own code.
 */
package cn.com.talvevo.pnxclient.auth;

import android.content.Context;
import android.util.Base64;

import cn.com.talvevo.android.ida.util.pki.cipher.lib.JExtCardLib;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JCrypto;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cipher.Mechanism;
import cn.com.talvevo.ida.util.pki.cipher.Session;
import cn.com.talvevo.ida.util.pki.cipher.param.CBCParam;
import cn.com.talvevo.ida.util.pki.cipher.param.P7Param;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.pkcs.PKCS7;
import cn.com.talvevo.pnxclient.BaseManager;
import cn.com.talvevo.pnxclient.PNXClientContext;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.net.ConnectFactory;
import cn.com.talvevo.pnxclient.net.ConnectParam;
import cn.com.talvevo.pnxclient.net.GwReponseParse;
import cn.com.talvevo.pnxclient.pojo.AppInfo;
import cn.com.talvevo.pnxclient.pojo.AuthRequest;
import cn.com.talvevo.pnxclient.pojo.AuthResult;
import cn.com.talvevo.pnxclient.pojo.AuthorizeRequest;
import cn.com.talvevo.pnxclient.pojo.AuthorizeResult;
import cn.com.talvevo.pnxclient.pojo.CertEntry;
import cn.com.talvevo.pnxclient.service.AuthService;
import cn.com.talvevo.pnxclient.util.CommonUtil;
import cn.com.talvevo.pnxclient.util.DeviceUtil;
import cn.com.talvevo.pnxclient.util.FileUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * <p>描述：基本认证管理类</p>
 */
public class AuthAskManager extends BaseManager {
	/**
	 * Becomes true only when isAuthPass, isOAuthPass or a QR authorize result passes. reset and
	 * every catch branch set it false, so the gated calls refuse or return null until a login
	 * succeeds.
	 */
	private boolean success = false;
	
	// 认证服务类
	private AuthService authService = new AuthService();
	/**
	 * 构造器 - 包访问权限
	 */
	AuthAskManager() {

	}
	
	/**
	 * 
	 * <p>描述：向网关获取认证原文</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @return
	 * @throws PNXClientException
	 */
	protected String authToken(String gwIp, int gwPort)
			throws PNXClientException {
		// reset clears success first, so asking for a new challenge also closes the gated calls
		// until another login passes.
		this.reset();
		long bet = System.currentTimeMillis();
		String original = "";
		try {
			// Every failure here, a socket timeout included, becomes C0000501, because this method
			// has no separate timeout branch.
			original = authService.askGWServer(gwIp, gwPort);
		} catch (Exception e) {
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authToken END Time", String.valueOf(et));
		return original;
	}
	
	/**
	 * 
	 * <p>描述：认证（外部提供证书与签名值）</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param original
	 * @param cert
	 * @param signature
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean authLogin(String gwIp, int gwPort, String original, byte[] cert, byte[] signature)
			throws PNXClientException {
		// No challenge is fetched here: original must come from the caller, for example from
		// authToken. genSignData only re-encodes the supplied cert and signature and never checks
		// them against original.
		this.reset();
		long bet = System.currentTimeMillis();
		try {
			// 获取电子证书加签信息
			String[] certSingData = genSignData(cert, signature);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");
			
			// 获取认证结果
			success = isAuthPass(authService.authGWServer(authReq));
		} catch(SocketTimeoutException ste) {
			// Timeouts are caught before the generic Exception branch so they keep the code
			// C0000502; placing this branch after it would turn them into C0000501.
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			// A PNXClientException already carries a code from the signing helpers or isAuthPass,
			// so that code is recorded and the same exception is rethrown instead of being
			// wrapped.
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		// Elapsed time is logged only when no exception was thrown.
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		// isAuthPass either returns true or throws, so this method in practice returns true or
		// throws.
		return success;
	}
	
	/**
	 * 
	 * <p>描述：认证</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param aliaS
	 * @param password
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean authLogin(String gwIp, int gwPort, String aliaS,
			String password)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		// The gateway challenge is signed with the key found by aliaS and sent back in the
		// request. The request also carries a hardware fingerprint from DeviceUtil, which among
		// the alias logins only this method and authLoginForResult add.
		try {
			// 获取Original
			String original = authService.askGWServer(gwIp, gwPort);

			// 获取电子证书加签信息
			String[] certSingData = genCertSignData(aliaS, original, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");
			
			// 采集硬件指纹信息
			authReq.setHardwarefinger(DeviceUtil.getInstance(context)
					.getDeviceInfo());
			
			// 获取认证结果
			success = isAuthPass(authService.authGWServer(authReq));
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return success;
	}
		
	/**
	 * 
	 * <p>描述：默认证书认证</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param password
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean authLoginDefault(String gwIp, int gwPort, String password)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		// No alias is taken here: the two-argument genCertSignData signs through the card session
		// with the password, gets the certificate back from it, and always reports the SM2
		// algorithm ids.
		try {
				// 获取Original
				String original = authService.askGWServer(gwIp, gwPort);
	
				// 获取电子证书加签信息
				String[] certSingData = genCertSignData(original, password);
				
				// 构造网关访问请求参数
				AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");
								
				// 获取认证结果
				success = isAuthPass(authService.authGWServer(authReq));
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLoginDefault exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLoginDefault exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLoginDefault exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLoginDefault END Time", String.valueOf(et));
		return success;
	}
	
	/**
	 * <p>描述：根据OAuth参数认证</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param clientId
	 * @param redirectUri
	 * @param aliaS
	 * @param password
	 * @return
	 * @throws PNXClientException
	 */
	protected AuthResult authLogin(String gwIp, int gwPort, String clientId, String redirectUri,
			String aliaS, String password)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		AuthResult authResult = null;
		// Differs from the alias login by adding clientId and redirectUri to the request and by
		// calling authGWServerForOAuth. The resulting AuthResult is returned once isAuthPass
		// accepts it, so a returned value is never null.
		try {
			// 获取Original
			String original = authService.askGWServer(gwIp, gwPort);

			// 获取电子证书加签信息
			String[] certSingData = genCertSignData(aliaS, original, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");
			authReq.setClient_id(clientId);
			authReq.setRedirect_uri(redirectUri);
			
			// 获取认证结果
			authResult = authService.authGWServerForOAuth(authReq);
			success = isAuthPass(authResult);
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		} finally {
			// Because this sits in finally, the timing is logged on success and on failure alike.
			long et = System.currentTimeMillis() - bet;
			Log.d("authLogin END Time", String.valueOf(et));
		}
		return authResult;
	}
	
	/**
	 * <p>描述：OAuth的操作，获取AuthorizationCode</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param token
	 * @param clientId
	 * @param redirectUri
	 * @return
	 * @throws PNXClientException
	 */
	protected String oauthForCode(String gwIp, int gwPort, String token, String clientId, String redirectUri)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		String authorizationCode = null;
		// No challenge or signature is involved: the token from an earlier login is exchanged for
		// an authorization code, using only the OAuth fields of a fresh request.
		try {
			// 构造网关访问请求参数
			if(gwIp != null && !gwIp.isEmpty()) {
				// Gateway settings are overwritten only when given; an empty address or port 0
				// leaves whatever AuthService already holds from earlier calls.
				authService.setStrGWIP(gwIp);
			}
			if(gwPort != 0) {
				authService.setGwPort(gwPort);
			}
			AuthRequest authReq = new AuthRequest();
			authReq.setClient_id(clientId);
			authReq.setRedirect_uri(redirectUri);
			authReq.setServer_token(token);
			
			// 获取认证结果
			AuthResult authResult = authService.oauthForCode(authReq);
			// isOAuthPass throws on any gateway code other than "0", with one specific code mapped
			// to C0000503, so the result read below carries errorcode "0".
			success = isOAuthPass(authResult);
			if (!success) {
				return null;
			}
			authorizationCode = authResult.getAuthorizationCode();
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("oauthForCode exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("oauthForCode exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("oauthForCode exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		} finally {
			long et = System.currentTimeMillis() - bet;
			Log.d("oauthForCode END Time", String.valueOf(et));
		}
		return authorizationCode;
	}
	
	/**
	 * <p>描述：认证并返回认证结果</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param aliaS
	 * @param password
	 * @return
	 * @throws PNXClientException
	 */
	protected AuthResult authLoginForOAuth(String gwIp, int gwPort, String aliaS,
			String password)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		AuthResult authResult = null;
		// Same challenge, sign and submit sequence as the alias login, but without the hardware
		// fingerprint. It returns the AuthResult from authGWServer instead of a boolean.
		try {
			// 获取Original
			String original = authService.askGWServer(gwIp, gwPort);

			// 获取电子证书加签信息
			String[] certSingData = genCertSignData(aliaS, original, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");
			
			// 获取认证结果
			authResult = authService.authGWServer(authReq);
			success = isAuthPass(authResult);
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLoginForOAuth exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLoginForOAuth exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLoginForOAuth exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLoginForOAuth END Time", String.valueOf(et));
		return authResult;
	}
	
	/**
	 * 
	 * <p>描述：无参授权认证（第三方应用不需要自己再传证书别名和密码等信息，SDK自行做处理）</p>
	 *
	 * @param context
	 * @param gwIp
	 * @param gwPort
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean authLogin(Context context, String gwIp, int gwPort) throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		try {
			// Alias and password are not passed in. The first entry of the certificate list is
			// used, and the password is read from the private SharedPreferences file "SP" under
			// "certpassword", defaulting to an empty string.
			PNXClientContext pncontext = PNXClientContext
					.getInstance(context, "");
			List<?> list = pncontext.createCertSupport().getCertList();

			// An empty certificate list makes get(0) throw IndexOutOfBoundsException, which the
			// generic branch reports as C0000501.
			CertEntry certEntry = (CertEntry) list.get(0);
			String aliaS = certEntry.getAilas();
			String certPwd = context.getSharedPreferences("SP",
					Context.MODE_PRIVATE).getString("certpassword", "");

			// 获取Original
			String original = authService.askGWServer(gwIp, gwPort);

			// 获取证书加签信息
			String[] certSingData = genCertSignData(aliaS, original, certPwd);

			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");

			// 获取认证结果
			success = isAuthPass(authService.authGWServer(authReq));
		} catch (SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new PNXClientException("C0000502",
					ste);
		} catch (PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return success;
	}
	
	/**
	 * 
	 * <p>描述：感知到被扫以后，将登录凭证和串号通过HTTP请求发送到应用服务器</p>
	 *
	 * @param context
	 * @param json  需要传的json字符串
	 * @param url   应用服务器地址
	 * @return 应用服务器返回的内容
	 * @throws PNXClientException
	 */
	protected String messageLogin(Context context, String json, String url) throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		String msg = "";
		try {
			// Builds a signed credential for json from the first certificate and the stored
			// password, picked the same way as in authLogin(Context), then sends it in a single
			// GET request to url.
			List<?> list = PNXClientContext.getInstance(context, "").createCertSupport().getCertList();

			CertEntry certEntry = (CertEntry) list.get(0);
			String aliaS = certEntry.getAilas();
			String certPwd = context.getSharedPreferences("SP", Context.MODE_PRIVATE).getString("certpassword", "");
			
			// 获取json认证凭证
			String credentials = PNXClientContext.getInstance(context, "").createAuthenticationSupport()
					.createAuthCredential(aliaS, certPwd, json);
			
			// 从连接池获取连接的超时
			BasicHttpParams connManagerParams = new BasicHttpParams(); 
			// Timeouts are in milliseconds: up to 10 seconds waiting for a pooled connection, 30
			// seconds to connect and 30 seconds per read.
			ConnManagerParams.setTimeout(connManagerParams,10000); 
			//连接超时  
			HttpConnectionParams.setConnectionTimeout(connManagerParams, 30000);   
            //读取超时  
			HttpConnectionParams.setSoTimeout(connManagerParams, 30000);   
			//设置http和https支持  
            SchemeRegistry schemeRegistry = new SchemeRegistry();  
            // Default socket factories are registered for plain HTTP on port 80 and HTTPS on port
            // 443, so url may use either scheme.
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(),80));  
            schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(),443));  
          
            // A new connection manager is built for each call and shut down in the finally below,
            // so its connections are released whether the request succeeds or fails.
            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(connManagerParams, schemeRegistry);
            DefaultHttpClient httpClient = new DefaultHttpClient(manager,connManagerParams);
            try {
            
            //URL 的Encode  
            String urlEcode = URLEncoder.encode(Base64.encodeToString(credentials.getBytes(), Base64.DEFAULT), "UTF-8");
            // The credential is Base64 encoded with Android's DEFAULT flags, which insert line
            // breaks. It is then URL-encoded so those breaks and any '+', '/' or '=' survive in
            // the xml query parameter.
            String realUrl = url + "?xml=" + urlEcode;
            // Only the base url is logged, not the query that carries the credential.
            android.util.Log.i("url", url);
            HttpGet request = new HttpGet(realUrl);  
            HttpResponse response = httpClient.execute(request);  
          
            int status = response.getStatusLine().getStatusCode();  
            // Only status 200 is accepted; any other status raises HttpException, which the
            // generic branch turns into C0000501.
            if (status == 200) {  
            	//返回消息内容  
            	msg = EntityUtils.toString(response.getEntity());  
            } else {
            	//异常  
            	throw new HttpException("Error Response:" + response.getStatusLine().toString());
            }
            } finally {
            	manager.shutdown();
            }			
		} catch (PNXClientException pce) {
			// There is no SocketTimeoutException branch here, so a connect or read timeout reaches
			// the generic branch and is reported as C0000501, not C0000502.
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return msg;
	}
	
	/**
	 * 
	 * <p>描述：证书认证</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param pfx
	 * @param password
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean authLoginPfx(String gwIp, int gwPort, byte[] pfx,
			String password)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		// The PFX bytes are unlocked with password inside genCertSignDataPfx, so no stored key or
		// alias is looked up.
		try {
			// 获取Original
			String original = authService.askGWServer(gwIp, gwPort);

			// 获取电子证书加签信息
			String[] certSingData = genCertSignDataPfx(pfx, original, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");
			
			// 获取认证结果
			success = isAuthPass(authService.authGWServer(authReq));
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return success;
	}

	/**
	 * 
	 * <p>描述：扫描二维码进行认证</p>
	 *
	 * @param QRStr  扫描出的二维码字符串
	 * @param gwIp   网关IP
	 * @param gwPort 网关端口
	 * @param aliaS  证书Id
	 * @param password 证书密码
	 * @param customAttributes
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean QRAuth(String QRStr, String gwIp, int gwPort, String aliaS, String password, String customAttributes)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		// The QR string must hold at least "gatewayIp,original". split drops trailing empty
		// fields, so "host," gives one part and is rejected as C1000000, while "host,abc" yields
		// host and the challenge abc.
		try {
			//解析扫描出来的二维码生成的网关参数（ip串，original串）
			String[] QRParts = QRStr.split(",");
			if(QRParts.length <= 1){
				throw new PNXClientException("C1000000", new Exception("二维码格式有误"));
			}
			String QRGwIp = QRParts[0];
			// The challenge comes from the QR string itself, so no askGWServer round trip is made.
			// The request uses authmode "11" and the caller's customAttributes instead of "2" and
			// an empty string.
			String QROriginal = QRParts[1];
			//实例化GW的ip地址
			if(gwIp == null || "".equals(gwIp)){
			   // An explicit gwIp wins over the address inside the QR string; only a null or empty
			   // value falls back to it. gwPort is then stored even when it is 0.
			   gwIp = QRGwIp;
			}
			//设置最终网关的ip地址参数
			authService.setStrGWIP(gwIp);
			//设置网关端口参数
			authService.setGwPort(gwPort);
			
			// 获取电子证书加签信息
			String[] certSingData = genCertSignData(aliaS, QROriginal, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, QROriginal, "11", customAttributes);
			
			// 获取认证结果
			success = isAuthPass(authService.authGWServer(authReq));
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return success;
	}

	/**
	 * 
	 * <p>描述：扫描二维码进行认证（PFX证书）</p>
	 *
	 * @param QRStr  扫描出的二维码字符串
	 * @param gwIp   网关IP
	 * @param gwPort 网关端口
	 * @param pfxBytes 证书文件内容
	 * @param password 证书密码
	 * @param customAttributes
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean QRAuth(String QRStr, String gwIp, int gwPort, byte[] pfxBytes, String password, String customAttributes)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		// Same flow as the alias QRAuth, except the certificate and signature come from the PFX
		// bytes through genCertSignDataPfx.
		try {
			// 解析扫描出来的二维码生成的网关参数
			String[] QRParts = QRStr.split(",");
			if(QRParts.length <= 1){
				throw new PNXClientException("C1000000", new Exception("二维码格式有误"));
			}
			String QRGwIp = QRParts[0];
			String QROriginal = QRParts[1];
			
			// 实例化GW的ip地址
			if (gwIp == null || "".equals(gwIp)) {
				gwIp = QRGwIp;
			}
			
			// 设置最终网关的ip地址参数
			authService.setStrGWIP(gwIp);
			
			// 设置网关端口参数
			authService.setGwPort(gwPort);
			
			// 获取电子证书加签信息
			String[] certSingData = genCertSignDataPfx(pfxBytes, QROriginal, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, QROriginal, "11", customAttributes);
			
			// 获取认证结果
			success = isAuthPass(authService.authGWServer(authReq));
		} catch (SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new PNXClientException("C0000502",
					ste);
		} catch (PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return success;
	}
	
	/**
	 * 
	 * <p>描述：扫描二维码认证（使用二维码中的网关地址）</p>
	 *
	 * @param QRStr
	 * @param aliaS
	 * @param password
	 * @param customAttributes
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean QRAuth(String QRStr, String aliaS, String password, String customAttributes)
			throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		try {
			// 解析扫描出来的二维码生成的网关参数
			String[] QRParts = QRStr.split(",");
			if(QRParts.length <= 1){
				throw new PNXClientException("C1000000", new Exception("二维码格式有误"));
			}
			String QRGwIp = QRParts[0];
			String QROriginal = QRParts[1];
			// Only the QR address is stored. This overload takes no port, so AuthService keeps
			// whatever port it already holds.
			authService.setStrGWIP(QRGwIp);
			
			// 获取电子证书加签信息
			String[] certSingData = genCertSignData(aliaS, QROriginal, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, QROriginal, "11", customAttributes);
			
			// 获取认证结果
			success = isAuthPass(authService.authGWServer(authReq));
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return success;
	}
	
	/**
	 * 
	 * <p>描述：通知网关二维码已被扫描</p>
	 *
	 * @param QRStr  扫描出的二维码字符串
	 * @param gwPort 网关端口
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean ScanedQRcode(String QRStr, int gwPort)
			throws PNXClientException {
		// Delegates with a null gateway address, so the address embedded in the QR string is used.
		return ScanedQRcode(QRStr, gwPort, null);
	}

	/**
	 * 
	 * <p>描述：解析扫描二维码后再次请求网关</p>
	 *
	 * @param QRStr
	 * @param gwPort  网关端口
	 * @param gwIp    网关IP
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean ScanedQRcode(String QRStr, int gwPort, String gwIp)
			throws PNXClientException {
		this.reset();
		boolean de;
		long bet = System.currentTimeMillis();
		// Tells the gateway the QR code was scanned by requesting jit_qrcode_scanning with the QR
		// challenge. success is changed only by the reset above and by the catch branches.
		try {
			//解析扫描出来的二维码生成的网关参数（ip串，original串）
			String[] QRParts = QRStr.split(",");
			if(QRParts.length <= 1){
				throw new PNXClientException("C1000000", new Exception("二维码格式有误"));
			}
			String QRGwIp = QRParts[0];
			String QROriginal = QRParts[1];
			//未指定网关IP时使用二维码中的IP
			if(gwIp == null || gwIp.isEmpty()){
				gwIp = QRGwIp;
			}
			//设置网关的ip和端口
			ConnectParam cp = new ConnectParam(gwIp, gwPort, "", 1);
			cp.setPath("jit_qrcode_scanning?jit_qrcode=" + QROriginal);

			byte[] response = ConnectFactory.getConnect("httpclient").connServer(cp);

			// A null reply returns false, with no exception and no error code.
			if (response == null) {
				return false;
			}

			AuthResult auth = GwReponseParse.parseAuthXml(response);
			
			// 设置认证结果
			de = auth.getErrorcode().equals("0");
			// A gateway code other than "0" leaves de false and falls through to the timing log,
			// so the caller gets false instead of an exception.
			if (de) return de;
			
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return de;
	}
	
	/**
	 * 
	 * <p>描述：扫描二维码授权</p>
	 *
	 * @param QRStr  扫描出的二维码字符串
	 * @param customAttributes
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean QRAuthorize(String QRStr, String customAttributes)
			throws PNXClientException {
		// Delegates with no address and port 0, so the QR address is used and AuthService keeps
		// its current port.
		return QRAuthorize(QRStr, customAttributes, null, 0);
	}
	
	/**
	 * 
	 * <p>描述：扫描二维码授权</p>
	 *
	 * @param QRStr  扫描出的二维码字符串
	 * @param customAttributes
	 * @param gwIp
	 * @param gwPort
	 * @return
	 * @throws PNXClientException
	 */
	protected boolean QRAuthorize(String QRStr, String customAttributes, String gwIp, int gwPort)
			throws PNXClientException {
		// Unlike the other QR methods this one does not call reset, so success keeps its earlier
		// value until the authorize result is read or a catch branch clears it.
		long bet = System.currentTimeMillis();
		try {
			//解析扫描出来的二维码生成的网关参数（ip串，appid串，应用名）
			String[] QRParts = QRStr.split(",");
			// Needs three fields, "gatewayIp,appid,appName"; two or fewer parts are rejected as
			// C1000000.
			if(QRParts.length <= 2){
				throw new PNXClientException("C1000000", new Exception("二维码格式有误"));
			}
			String QRGwIp = QRParts[0];
			String appid = QRParts[1];
			String appName = QRParts[2];
			//实例化GW的ip地址
			if(gwIp == null || "".equals(gwIp)){
			   gwIp = QRGwIp;
			}
			//设置最终网关的ip地址参数
			authService.setStrGWIP(gwIp);
			
			//设置网关端口参数
			if(gwPort != 0){
				authService.setGwPort(gwPort);
			}
			
			AuthorizeRequest authorizeRequest = new AuthorizeRequest(appid, appName, customAttributes);
			// 授权
			AuthorizeResult authorizeResult = authService.qrAuthorize(authorizeRequest);
			
			// 获取认证结果
			success = authorizeResult.isSuccess();
			// A failed authorize result becomes a PNXClientException with the gateway's own code
			// and message, which the PNXClientException branch then records.
			if(!success) {
				throw new PNXClientException(authorizeResult.getCode(), authorizeResult.getMessage());
			}
		} catch(SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new  PNXClientException("C0000502", ste);
		} catch(PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new  PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return success;
	}
	
	/**
	 * 
	 * <p>描述：获取扫码认证授权Xml</p>
	 *
	 * @param token
	 * @param QRStr
	 * @param customAttributes
	 * @return
	 * @throws PNXClientException
	 */
	protected String getQRAuthorizeXml(String token, String QRStr, String customAttributes)
			throws PNXClientException {
		// Encodes an authorize request carrying token, appid and appName as Base64 XML without
		// contacting any gateway. Every failure is reported as C0000129 and no error code is
		// recorded, including a QR string with fewer than three parts (its C1000000 or index error
		// is wrapped).
		try {
			//解析扫描出来的二维码生成的网关参数（ip串，appid串，应用名）
			String[] QRParts = QRStr.split(",");
			if(QRParts.length <= 1){
				throw new PNXClientException("C1000000", new Exception("二维码格式有误"));
			}
			String appid = QRParts[1];
			String appName = QRParts[2];
			
			AuthorizeRequest authorizeRequest = new AuthorizeRequest(appid, appName, customAttributes);
			authorizeRequest.setToken(token);
			
			// 生成xml
			String authorizeXml = authorizeRequest.generateXML();
			// getBytes uses the platform default charset before the Base64 encoding.
			return new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(authorizeXml.getBytes()));
		} catch(Exception e) {
			Log.e("getQRAuthorizeXml exception", e.toString(), e);
			throw new  PNXClientException("C0000129", e);
		}
	}
	
	/**
	 * 
	 * <p>描述：获取扫码认证授权加密Xml</p>
	 *
	 * @param token
	 * @param QRStr
	 * @param customAttributes
	 * @param cert
	 * @return
	 * @throws PNXClientException
	 */
	protected String getQRAuthorizeXml(String token, String QRStr, String customAttributes, byte[] cert)
			throws PNXClientException {
		// Builds the same request as the other getQRAuthorizeXml, but seals the XML in a PKCS#7
		// envelope for cert before Base64 encoding. All failures become C0000129.
		try {
			// 证书base64解码
			if(Parser.isBase64Encode(cert)) {
				// cert may arrive as Base64 text or as binary bytes; text is detected by
				// Parser.isBase64Encode and decoded first, so X509Cert receives the binary form.
				cert = cn.com.talvevo.ida.util.pki.encoders.Base64.decode(Parser.convertBase64(cert));
			}
			
			//解析扫描出来的二维码生成的网关参数（ip串，appid串，应用名）
			String[] QRParts = QRStr.split(",");
			if(QRParts.length <= 1){
				throw new PNXClientException("C1000000", new Exception("二维码格式有误"));
			}
			String appid = QRParts[1];
			String appName = QRParts[2];
			
			AuthorizeRequest authorizeRequest = new AuthorizeRequest(appid, appName, customAttributes);
			authorizeRequest.setToken(token);
			
			// 加密公钥证书
            X509Cert x509Cert = new X509Cert(cert);

            Session session = JCrypto.getInstance().openSession("JSOFT_LIB", null);
            PKCS7 p7 = new PKCS7(session);

            P7Param p7param = new P7Param();
            X509Cert[] x509Certs = new X509Cert[]{
            		x509Cert
            };

            JKey jkey = null;
            Mechanism sym = null;
            Mechanism alg = null;
            String keyType = x509Cert.getPublicKey().getKeyType();
            // The certificate's public key type picks the envelope suite. An SM2 key gets a
            // 16-byte SM4 content key in ECB mode, wrapped with raw SM2 and the SM P7 flag set.
            // Any other key gets a 24-byte DESede key from generateKey in CBC mode, wrapped with
            // RSA PKCS#1 padding.
            if ("SM2_Public".equals(keyType)) {
            	jkey = session.generateKey(new Mechanism("SM4"), 16);
            	sym = new Mechanism("SM4_ECB");
                alg = new Mechanism("SM2_RAW");
                p7.setIsSMP7(true);	// 国密加密
            } else {
            	jkey = new JKey("DESede", this.generateKey(24));
                sym = new Mechanism("DESede/CBC/PKCS7Padding");
                // A fresh random 8-byte IV matches the DESede block size and is attached to the
                // symmetric mechanism through CBCParam.
                SecureRandom ivspec = new SecureRandom();
                byte[] iv = new byte[8];
                ivspec.nextBytes(iv);
                CBCParam cbcParam = new CBCParam();
                cbcParam.setIv(iv);
                sym.setParam(cbcParam);
                alg = new Mechanism("RSA/ECB/PKCS1PADDING");
            }

            // The two arrays pair the single recipient certificate with its key-wrap mechanism by
            // position.
            p7param.SetEnvParam(jkey, sym, x509Certs, new Mechanism[]{
                    alg
            });
			
			// 生成xml
			String authorizeXml = authorizeRequest.generateXML();
			
			// 加密
			byte[] bytes = p7.genP7_Env(authorizeXml.getBytes(), p7param);
			
			// Base64编码
			return new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(bytes));
		} catch(Exception e) {
			e.printStackTrace();
			Log.e("getQRAuthorizeXml exception", e.toString(), e);
			throw new  PNXClientException("C0000129", e);
		}
	}
	
	/**
	 * 
	 * <p>描述：将二维码字符串解析获得被扫描的AppName</p>
	 * 
	 * @param QRStr 二维码字符串
	 * @return 返回被扫描的应用名字
	 * @throws PNXClientException
	 */
	public String GetAppNameFromQRStr(String QRStr) throws PNXClientException {
		String QRAppName;
		try {
			//解析二维码字符串，第三段为应用名
			String[] QRParts = QRStr.split(",");
			// The third comma-separated field is the app name. Fewer than three fields, or a null
			// QRStr, throws and is reported as C1000000.
			QRAppName = QRParts[2];
		} catch(Exception e) {
			setErrorCode("C1000000");
			throw new  PNXClientException("C1000000", e);
		}
		return QRAppName;
	}
	
	public boolean logout() throws PNXClientException {
		// Delegates to AuthService without touching success, so the gated calls still see the
		// earlier login until reset or another login runs.
		return authService.logout();
	}
	
	/**
	 * 
	 * <p>描述：将二维码字符串解析获得被扫描的时间</p>
	 * 
	 * @param QRStr 二维码字符串
	 * @return 返回网关向终端发送二维码的时间
	 * @throws PNXClientException
	 */
	public String GetQRTimeFromQRStr(String QRStr) throws PNXClientException {
		String QRTime = "";
		try {
			//解析二维码字符串，第四段为时间戳
			String[] QRParts = QRStr.split(",");
			// The fourth field is a millisecond timestamp, formatted by timeStamp2Date with its
			// default pattern. A missing field or non-numeric text throws and is reported as
			// C1000000.
			QRTime = timeStamp2Date(QRParts[3], null);
		} catch(Exception e) {
			setErrorCode("C1000000");
			throw new  PNXClientException("C1000000", e);
		}
		return QRTime;
	}
	
	/**
	 * <p>Description:将时间戳转为字符串</p>
	 *
	 * @param timeStamp
	 * @param format "yyyy-MM-dd HH:mm:ss"
	 * @return
	 */
	public static String timeStamp2Date(String timeStamp, String format) {
		// Null, empty or the literal text "null" returns an empty string instead of throwing.
		// Otherwise the value is parsed as milliseconds since the epoch and formatted in the
		// default time zone, so "abc" throws NumberFormatException.
		if(timeStamp != null && !timeStamp.isEmpty() && !timeStamp.equals("null")) {
			if (format == null || format.isEmpty()) {
				format = "yyyy-MM-dd HH:mm:ss";
			}
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			return sdf.format(new Date(Long.valueOf(timeStamp)));
		}
		return "";
	}
	
	/**
	 * 
	 * <p>描述：向网关获取认证原文，失败时返回空串</p>
	 *
	 * @return
	 */
	public String getOriginal(String gwIp, int gwPort) {
		// Never throws: any failure is printed and the empty string is returned, so callers must
		// treat an empty result as no challenge.
		String original = "";
		try {
			original = authService.askGWServer(gwIp, gwPort);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return original;
	}
	
	/**
	 * 
	 * <p>描述：认证并返回认证结果</p>
	 *
	 * @param gwIp
	 * @param gwPort
	 * @param aliaS
	 * @param password
	 * @return
	 * @throws PNXClientException
	 */
	protected AuthResult authLoginForResult(String gwIp, int gwPort, String aliaS, String password) throws PNXClientException {
		this.reset();
		long bet = System.currentTimeMillis();
		AuthResult authResult = null;
		// Same as the fingerprinted alias login, but returns the AuthResult once isAuthPass
		// accepts it.
		try {
			// 获取Original
			String original = authService.askGWServer(gwIp, gwPort);
	
			// 获取电子证书加签信息
			String[] certSingData = genCertSignData(aliaS, original, password);
			
			// 构造网关访问请求参数
			AuthRequest authReq = createAuthRequest(certSingData, original, "2", "");
			
			// 采集硬件指纹信息
			authReq.setHardwarefinger(DeviceUtil.getInstance(context)
					.getDeviceInfo());
			
			// 获取认证结果
			authResult = authService.authGWServer(authReq);
			success = isAuthPass(authResult);
		} catch (SocketTimeoutException ste) {
			this.success = false;
			Log.e("authLogin exception", ste.toString(), ste);
			setErrorCode("C0000502");
			throw new PNXClientException("C0000502", ste);
		} catch (PNXClientException pce) {
			this.success = false;
			Log.e("authLogin exception", pce.toString(), pce);
			setErrorCode(pce.getErrorCode());
			throw pce;
		} catch (Exception e) {
			this.success = false;
			Log.e("authLogin exception", e.toString(), e);
			setErrorCode("C0000501");
			throw new PNXClientException("C0000501", e);
		}
		long et = System.currentTimeMillis() - bet;
		Log.d("authLogin END Time", String.valueOf(et));
		return authResult;
	}
	
	/**
	 * <p>描述：组装外部提供的证书与签名值</p>
	 *
	 * @return
	 */
	private String[] genSignData(byte[] content, byte[] signdata) throws PNXClientException {
		// Starts from the RSA ids and switches to the SM2 ids when the supplied certificate is
		// SM2. The certificate is parsed only for that check, and nothing is signed here.
		long bet = System.currentTimeMillis();
		// 获取电子证书的签名加密密算法
		String signAlgID = super.rsaSignType.getEncrptyMechanism();
		// 获取摘要算法标识
		String hashAlgID = super.rsaSignType.getDigestMechanism();
		try {
			// SM2特殊处理
			X509Cert cert = new X509Cert(content);
			if(CommonUtil.isSM2Cert(cert)) {
				// 获取电子证书的签名加密密算法
				signAlgID = super.sm2SignType.getEncrptyMechanism();
				// 获取摘要算法标识
				hashAlgID = super.sm2SignType.getDigestMechanism();
			}
			
			//base64编码
			String[] strs = new String[4];
			strs[0] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(content));
			strs[1] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(signdata));
			// Slot 2 holds the encryption mechanism id, the same slot content the signing helpers
			// produce.
			strs[2] = signAlgID;
			strs[3] = hashAlgID;
			long et = System.currentTimeMillis() - bet;
			Log.d("getCertSingData END Time", String.valueOf(et));
			return strs;
		} catch (Exception e) {
			// Any failure, including bytes that do not parse as a certificate, is reported as
			// C0000703.
			throw new  PNXClientException("C0000703", e);
		}
	}
	
	/**
	 * <p>描述：证书（别名）签名</p>
	 *
	 * @return
	 */
	private String[] genCertSignData(String aliaS, String original, String password) throws PNXClientException {
		// Signs with the key found by aliaS and returns {Base64 certificate, Base64 signature,
		// encryption mechanism id, digest mechanism id}, the layout createAuthRequest reads.
		long bet = System.currentTimeMillis();
		// 获取电子证书的签名算法
		String signAlgID = super.rsaSignType.getSignMechanism();
		// 获取电子证书的签名加密密算法
		String encAlgID = super.rsaSignType.getEncrptyMechanism();
		// 获取摘要算法标识
		String hashAlgID = super.rsaSignType.getDigestMechanism();
		try {
			// 从软证书或智能密码钥匙中获取或从硬证书中加载证书
			KeyEntry ke = queryKeyEntry(aliaS, password);
			// SM2特殊处理
			X509Cert cert = ke.getCert();
			// The sign mechanism drives the signing, while the encryption and digest ids go into
			// the request. All three are switched together so the request describes the SM2 suite
			// consistently.
			if(CommonUtil.isSM2Cert(cert)) {
				// 获取电子证书的签名算法
				signAlgID = super.sm2SignType.getSignMechanism();
				// 获取电子证书的签名加密密算法
				encAlgID = super.sm2SignType.getEncrptyMechanism();
				// 获取摘要算法标识
				hashAlgID = super.sm2SignType.getDigestMechanism();
			}
			// BASE64解码
			byte[] _original = cn.com.talvevo.ida.util.pki.encoders.Base64.decode(original);

			// The challenge is Base64-decoded first, so the signature covers the raw challenge
			// bytes, while createAuthRequest sends the still-encoded text.
			byte[] cSignedData = keyStoreHandler.getSession().sign(
					new Mechanism(signAlgID), ke.getKey(), _original);
			String[] strs = new String[4];
			strs[0] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(ke.getCert().getEncoded()));
			strs[1] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(cSignedData));
			strs[2] = encAlgID;
			strs[3] = hashAlgID;
			long et = System.currentTimeMillis() - bet;
			Log.d("getCertSingData END Time", String.valueOf(et));
			return strs;
		} catch (PNXClientException se) {
			throw se;
		} catch (IOException ioe) {
			// I/O failures are caught before the generic branch and reported as C0000001.
			throw new  PNXClientException("C0000001", ioe);
		} catch (Exception e) {
			// Any other failure maps to C0000202, or to C0000701 when isHardCard reports a
			// hardware card.
			String adrCode = "C0000202";
			if(isHardCard()) {
				adrCode = "C0000701";
			}
			throw new  PNXClientException(adrCode, e);
		}
	}
	
	/**
	 * <p>描述：证书（KEY）签名</p>
	 *
	 * @return
	 */
	private String[] genCertSignData(String original, String password) throws PNXClientException {
		// Always reports the SM2 ids, because the card session signs and returns its own
		// certificate without any alias lookup.
		long bet = System.currentTimeMillis();
		// 获取电子证书的签名加密密算法
		String encAlgID = super.sm2SignType.getEncrptyMechanism();
		// 获取摘要算法标识
		String hashAlgID = super.sm2SignType.getDigestMechanism();
		try {
			// BASE64解码
			byte[] _original = cn.com.talvevo.ida.util.pki.encoders.Base64.decode(original);

			// 设置卡的密码
			keyStoreHandler.setPrivateKeyPassWord(password); 
			// The cast requires the session to be a JExtCardLib. Any other session type throws
			// ClassCastException, which is reported like other signing errors.
			JExtCardLib session = (JExtCardLib) keyStoreHandler.getSession();
			
			// 返回值：[0] 签名值，[1] 证书
			List<?> list = session.defaultSign(null, null, _original);
			// defaultSign returns the signature first and the certificate second, the reverse of
			// the order in the string array built below.
			byte[] cSignedData = (byte[]) list.get(0);
			byte[] cert = (byte[]) list.get(1);
			String[] strs = new String[4];
			strs[0] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(cert));
			strs[1] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(cSignedData));
			strs[2] = encAlgID;
			strs[3] = hashAlgID;
			long et = System.currentTimeMillis() - bet;
			Log.d("genCertSignData END Time", String.valueOf(et));
			return strs;
		} catch (PNXClientException se) {
			throw se;
		} catch (Exception e) {
			String adrCode = "C0000202";
			if(isHardCard()) {
				adrCode = "C0000701";
			}
			throw new  PNXClientException(adrCode, e);
		}
	}
	
	/**
	 * <p>描述：证书（pfx）签名</p>
	 *
	 * @param pfx
	 * @param original
	 * @param password
	 * @return
	 * @throws PNXClientException
	 */
	private String[] genCertSignDataPfx(byte[] pfx, String original, String password) throws PNXClientException {
		// Works like the alias signer, but the key entry comes from the PFX bytes unlocked with
		// password. A null password throws on toCharArray, and since there is no IOException
		// branch here, I/O errors also map to C0000202 or C0000701.
		long bet = System.currentTimeMillis();
		// 获取电子证书的签名算法
		String signAlgID = super.rsaSignType.getSignMechanism();
		// 获取电子证书的签名加密密算法
		String encAlgID = super.rsaSignType.getEncrptyMechanism();
		// 获取摘要算法标识
		String hashAlgID = super.rsaSignType.getDigestMechanism();
		try {
			// 从pfx文件内容中加载证书与私钥
			KeyEntry ke = FileUtil.loadP12File(pfx, password.toCharArray());
			// SM2特殊处理
			X509Cert cert = ke.getCert();
			if(CommonUtil.isSM2Cert(cert)) {
				// 获取电子证书的签名算法
				signAlgID = super.sm2SignType.getSignMechanism();
				// 获取电子证书的签名加密密算法
				encAlgID = super.sm2SignType.getEncrptyMechanism();
				// 获取摘要算法标识
				hashAlgID = super.sm2SignType.getDigestMechanism();
			}
			// BASE64解码
			byte[] _original = cn.com.talvevo.ida.util.pki.encoders.Base64.decode(original);

			// Signing goes through the keyStoreHandler session even though the key came from the
			// PFX bytes.
			byte[] cSignedData = keyStoreHandler.getSession().sign(
					new Mechanism(signAlgID), ke.getKey(), _original);
			String[] strs = new String[4];
			strs[0] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(ke.getCert().getEncoded()));
			strs[1] = new String(cn.com.talvevo.ida.util.pki.encoders.Base64.encode(cSignedData));
			strs[2] = encAlgID;
			strs[3] = hashAlgID;
			long et = System.currentTimeMillis() - bet;
			Log.d("getCertSingData END Time", String.valueOf(et));
			return strs;
		} catch (PNXClientException se) {
			throw se;
		} catch (Exception e) {
			String adrCode = "C0000202";
			if(isHardCard()) {
				adrCode = "C0000701";
			}
			throw new  PNXClientException(adrCode, e);
		}
	}
	
	/**
	 * 
	 * <p>描述：创建认证请求包数据</p>
	 *
	 * @param certSingData 证书、签名值、加密算法、摘要算法
	 * @param original
	 * @param authmode
	 * @param customAttributes
	 * @return
	 */
	private AuthRequest createAuthRequest(String[] certSingData, String original, String authmode, String customAttributes) {
		// certSingData needs at least four slots in the order the gen helpers fill them; fewer
		// throws ArrayIndexOutOfBoundsException.
		String encodedCert = certSingData[0];
		String signedValue = certSingData[1];
		String encAlgId = certSingData[2];
		String digestAlgID = certSingData[3];
		AuthRequest authReq = new AuthRequest();
		authReq.setAuthmode(authmode);
		authReq.setCERTB64(encodedCert);
		authReq.setSINGDATA(signedValue);
		authReq.setSIGNALGID(encAlgId);
		authReq.setALGID(digestAlgID);
		authReq.setORIGINAL(original);
		try {
			// customAttributes is URL-encoded as UTF-8. The login paths pass an empty string,
			// which stays empty. A null value throws NullPointerException past this catch, to the
			// caller's generic branch.
			authReq.setCustomAttributes(URLEncoder.encode(
					customAttributes, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The client IP is a fixed literal, not a value read from the device.
		authReq.setClientip("10.0.2.2");
		return authReq;
	}
	
	/**
	 * 
	 * <p>描述：验证认证结果</p>
	 *
	 * @param at
	 * @return
	 * @throws PNXClientException
	 */
	private boolean isAuthPass(AuthResult at) throws PNXClientException {
		// Returns true or throws, never false. A null result, or any errorcode other than "0",
		// becomes C0000501 with a message in the form "[code] message", for example "[E1] bad
		// sig".
		if(at == null) {
			throw new  PNXClientException("C0000501");
		}
		if(!"0".equals(at.getErrorcode())) {
			String message = CommonUtil.buildString("[", at.getErrorcode(), "] ", at.getErrormsg());
			throw new  PNXClientException("C0000501", message);
		}
		return true;
	}
	
	/**
	 * 
	 * <p>描述：验证OAuth结果</p>
	 *
	 * @param at
	 * @return
	 */
	private boolean isOAuthPass(AuthResult at) throws PNXClientException {
		if(at == null) {
			throw new  PNXClientException("C0000501");
		}
		// This one gateway code is tested before the generic check and reported as C0000503.
		// Swapping the two checks would report it as C0000501.
		if("A00F0D09".equals(at.getErrorcode())) {
			String message = CommonUtil.buildString("[", at.getErrorcode(), "] ", at.getErrormsg());
			throw new  PNXClientException("C0000503", message);
		}
		if(!"0".equals(at.getErrorcode())) {
			String message = CommonUtil.buildString("[", at.getErrorcode(), "] ", at.getErrormsg());
			throw new  PNXClientException("C0000501", message);
		}
		return true;
	}

	/**
	 * 生成加密秘钥
	 * @param count
	 * @return
	 */
	private byte[] generateKey(int count) {
		// Fills count random bytes, each from a new SecureRandom, but ties positions 1, 2 and 4
		// together so their unsigned values sum to 255. For example, key[1] = 100 and key[2] = 50
		// give key[4] = 105.
		byte[] key = new byte[count];
		int sum = 0;
		int last = 0;
		for (int i = 0; i < count; i++) {
			Random rand = new SecureRandom();
			if (i == 1) {
				last = rand.nextInt(255);
				key[i] = (byte) (last & 0xff);
			} else if (i == 2) {
				// temp is at least 1 because last is at most 254, so nextInt never receives zero.
				int temp = 255 - last;
				sum = rand.nextInt(temp);
				key[i] = (byte) (sum & 0xff);
			} else if (i == 4) {
				key[i] = (byte) ((255 - sum - last) & 0xff);
			} else {
				key[i] = (byte) (rand.nextInt(256) & 0xff);
			}
		}
		return key;
	}
	
	/**
	 * 
	 * <p>描述：获取所有应用信息:返回包经过Base64编码</p>
	 *
	 * @return
	 * @throws PNXClientException
	 */
	protected byte[] getAppAttribute(String gwIP, int port, String alias)
			throws PNXClientException {
		
		// Allowed only after a login has set success; otherwise C0000503 is thrown without
		// contacting the gateway.
		if (!success) {
			throw new PNXClientException("C0000503");
		}
		return authService.getAppAttribute(gwIP, port, alias);
	}
	
	/**
	 * 
	 * <p>描述：创建本地代理服务器</p>
	 *
	 * @param name
	 * @param port
	 * @return
	 * @throws PNXClientException
	 */
	protected String createLocalProxyServer(String name, int port) throws PNXClientException{
		// Same success gate as getAppAttribute: without a passing login, C0000503 is thrown before
		// any proxy is created.
		if (!success) {
			throw new PNXClientException("C0000503");
		}
		return authService.createAppProxyService(name, port);
	}
	
	/**
	 * 
	 * <p>描述：关闭本地代理服务器</p>
	 *
	 * @param url
	 * @return
	 * @throws PNXClientException
	 */
	protected int closeLocalProxyServer(String url) throws PNXClientException{
		// Closing is not gated on success, so a proxy can still be closed after reset has cleared
		// the flag.
		return authService.closeAppProxyService(url);
	}
	
	/**
	 * 
	 * <p>描述：获取用户认证结果</p>
	 *
	 * @return
	 */
	protected AuthResult getAuthResult(){
		
		// Returns null instead of throwing when no login has passed.
		if (!success) {
			return null;
		}
		return authService.getAuthResult();
	}
	
	/**
	 * 
	 * <p>描述： 获取当前选择的应用信息</p>
	 *
	 * @return
	 */
	protected AppInfo getSelectedAppInfo(){
		
		// Same gate as getAuthResult: null until a login has passed.
		if (!success) {
			return null;
		}
		return authService.getSelectedAppInfo();

	}
	
	@Override
	protected void reset() {
		super.reset();
		// Clears the base state first and then success, so every entry point that calls reset
		// starts logged out as far as the gated calls are concerned.
		success = false;

	}
}
