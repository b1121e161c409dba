package cn.com.talvevo.mctk.lincense.util;

import android.text.TextUtils;

import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 网络访问工具类
 * 
 */
public class HttpUrlConnect {
	private static String TAG = HttpUrlConnect.class.getSimpleName();

	private static final int SUCCESS = 200;// 成功

	/**
	 * Timeouts are in milliseconds, 30000 each, and are applied to every connection httpsPost
	 * opens.
	 */
	private int READ_TIME_OUT = 30000;
	private int CONNECT_TIME_OUT = 30000;

	private HttpURLConnection conn = null;

	public static byte[] httpsPost(String ip, int port, String servname, String rawBody, Map<String, String> headInfo)
			throws PNXLicException {

		// A fresh instance per call gives the finally block a place to find the connection even
		// when an exception is thrown partway through.
		HttpUrlConnect mHttpUrlConnect = new HttpUrlConnect();

		PrintWriter writer = null;
		BufferedReader reader = null;
		StringBuilder sb = new StringBuilder();
		try {
			String url = new StringBuffer("https://").append(ip).append(":").append(port).append("/").append(servname)
					.toString();

			MLog.i(TAG, "url:" + url);
			MLog.i(TAG, "rawBody:" + rawBody);
			MLog.i(TAG, "headInfo:" + headInfo);

			mHttpUrlConnect.conn = (HttpURLConnection) new URL(url).openConnection();
			mHttpUrlConnect.conn.setRequestMethod("POST");

			// A null header map is allowed and sends no extra headers.
			if (headInfo != null) {
				for (String key : headInfo.keySet()) {
					mHttpUrlConnect.conn.setRequestProperty(key, headInfo.get(key));
				}
			}

			mHttpUrlConnect.conn.setDoOutput(true);
			mHttpUrlConnect.conn.setDoInput(true);
			mHttpUrlConnect.conn.setReadTimeout(mHttpUrlConnect.READ_TIME_OUT);
			mHttpUrlConnect.conn.setConnectTimeout(mHttpUrlConnect.CONNECT_TIME_OUT);
			mHttpUrlConnect.conn.setUseCaches(false);
			// The connection is opened before the output stream is taken. PrintWriter encodes
			// rawBody with the platform default charset, not the UTF-8 used to read the reply.
			mHttpUrlConnect.conn.connect();

			writer = new PrintWriter(mHttpUrlConnect.conn.getOutputStream());
			writer.print(rawBody);
			writer.flush();

			int responseCode = mHttpUrlConnect.conn.getResponseCode();
			MLog.i(TAG,"responseCode:"+responseCode);
			// Any status but 200, including other 2xx codes such as 204, is rejected before the
			// body is read.
			if (responseCode != SUCCESS) {
				throw new PNXLicException("C0400017", "响应返回码错误");
			}

			reader = new BufferedReader(new InputStreamReader(mHttpUrlConnect.conn.getInputStream(), "UTF-8"));
			String line = "";
			// readLine strips line terminators, so a reply of two lines a and b comes back as ab.
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}

			String resp = sb.toString();
			MLog.i(TAG, "===response:" + resp);

			// An empty reply yields null rather than an empty array.
			if (TextUtils.isEmpty(resp)) {
				return null;
			}

			// The text, read as UTF-8, is re-encoded with the platform default charset.
			return resp.getBytes();
		} catch (MalformedURLException ex) {
			MLog.e(TAG, "MalformedURLException", ex);
			throw new PNXLicException("C0400017", "响应错误", ex);
		} catch (IOException ex) {
			MLog.e(TAG, "IOException", ex);
			throw new PNXLicException("C0400017", "响应错误", ex);
		} finally {
			// Cleanup runs on success, on error and on the early null return. Only reader.close
			// can throw IOException here, and it is logged instead of replacing the method's
			// outcome.
			try {
				if (writer != null) {
					writer.close();
				}

				if (reader != null) {
					reader.close();
				}

				if (mHttpUrlConnect.conn != null) {

					mHttpUrlConnect.conn.disconnect();
				}
			} catch (IOException e) {
				MLog.e(TAG, "IOException", e);
			}
		}
	}

	/**
	 * Same sequence as the ip/port overload but with a URL built by the caller. LicContext uses
	 * this one, and its null return for an empty reply is accepted by JsonUtil.parseJson and then
	 * passed on to LicUtil.parseXml.
	 */
	public static byte[] httpsPost(String url, String rawBody, Map<String, String> headInfo) throws PNXLicException {
		
			HttpUrlConnect mHttpUrlConnect = new HttpUrlConnect();
	
	        PrintWriter writer = null;
	        BufferedReader reader = null;
	        StringBuilder sb = new StringBuilder();
	        try {
	        
	            MLog.i(TAG, "url:" + url);
	            MLog.i(TAG, "rawBody:" + rawBody);
	            MLog.i(TAG, "headInfo:" + headInfo);
	
	            mHttpUrlConnect.conn = (HttpURLConnection) new URL(url).openConnection();
	            mHttpUrlConnect.conn.setRequestMethod("POST");
	
	            if (headInfo != null) {
	                for (String key : headInfo.keySet()) {
	                    mHttpUrlConnect.conn.setRequestProperty(key, headInfo.get(key));
	                }
	            }
	
	            mHttpUrlConnect.conn.setDoOutput(true);
	            mHttpUrlConnect.conn.setDoInput(true);
	            mHttpUrlConnect.conn.setReadTimeout(mHttpUrlConnect.READ_TIME_OUT);
	            mHttpUrlConnect.conn.setConnectTimeout(mHttpUrlConnect.CONNECT_TIME_OUT);
	            mHttpUrlConnect.conn.setUseCaches(false);
	            mHttpUrlConnect.conn.connect();
	
	            writer = new PrintWriter(mHttpUrlConnect.conn.getOutputStream());
	            writer.print(rawBody);
	            writer.flush();
	
	            int responseCode = mHttpUrlConnect.conn.getResponseCode();
	            MLog.i(TAG,"responseCode:"+responseCode);
	            if (responseCode != SUCCESS) {
	                // This is thrown inside try, so finally still closes the writer and
	                // disconnects.
	                throw new PNXLicException("C0400017", "响应返回码错误");
	            }
	            
	            reader = new BufferedReader(new InputStreamReader(mHttpUrlConnect.conn.getInputStream(), "UTF-8"));
	            String line = "";
	            while ((line = reader.readLine()) != null) {
	                sb.append(line);
	            }

	            String resp = sb.toString();
	            MLog.i(TAG, "===response:" + resp);

	            if (TextUtils.isEmpty(resp)) {
	                return null;
	            }

	            return resp.getBytes();
	        } catch (MalformedURLException ex) {
	            MLog.e(TAG, "MalformedURLException", ex);
	            throw new PNXLicException("C0400017", "响应错误", ex);
	        } catch (IOException ex) {
	            MLog.e(TAG, "IOException", ex);
	            throw new PNXLicException("C0400017", "响应错误", ex);
	        } finally {
	            try {
	                if (writer != null) {
	                    writer.close();
	                }
	            
	                if (reader != null) {
	                    reader.close();
	                }

                    if (mHttpUrlConnect.conn != null) {

                        mHttpUrlConnect.conn.disconnect();
                    }
	            } catch (IOException e) {
	            	MLog.e(TAG, "IOException", e);
	            }
	        }
	}
	
	// 忽略实现所有https的认证
	private SSLSocketFactory trustAllHosts(javax.net.ssl.HttpsURLConnection connection) {
		SSLSocketFactory oldFactory = connection.getSSLSocketFactory();
		try {
			SSLContext sc = null;
			sc = SSLContext.getInstance("TLS");
			sc.init(null, trustAllCerts, new java.security.SecureRandom());
			connection.setSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return oldFactory;
	}
	
	// 忽略Https证书
	private final TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

		}
	} };
	
	private static final HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	};
}
