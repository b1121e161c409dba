/*
 * Sends request messages to a server over HTTP or HTTPS and returns the body of a 200 response as
 * bytes. It uses one shared Apache HttpClient that is built when first needed. A connServer call
 * turns a ConnectParam into a GET or POST through getUrl and createHttpRequest, gets the client
 * from createHttpClient, and runs it with responseHandler, which reads the body through
 * readResponse. Timeouts come from fields the constructor fills from httpconfig.ini. A param
 * flagged for abort makes abortConnection shut the client down, so the next call builds a fresh
 * one. createHttpClient and abortConnection are synchronized on the single instance, so building
 * and discarding the static client never interleave.
 */
package cn.com.talvevo.pnxclient.net;

import android.text.TextUtils;

import cn.com.talvevo.android.ida.util.ini.InIReader;
import cn.com.talvevo.android.ida.util.ini.PKIConstant;
import cn.com.talvevo.pnxclient.log.Log;
import cn.com.talvevo.pnxclient.net.ssl.HttpSSLSocketFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

/**
 * <pre>
 * HTTP连接实现类。
 * </pre>
 * @see IConnect
 */
public class HttpConnect implements IConnect
{
    private static final String USER_AGENT = "Example Http Client/Android";

    /**
     * HTTPS and HTTP are used both as URL prefixes in getUrl and as scheme names registered in
     * createHttpClient. The registry picks a socket factory by matching these names, so the two
     * places must stay equal.
     */
    private static final String HTTPS = "https";

    private static final String HTTP = "http";

    /**
     * Socket read timeout in seconds. The default is 300, and httpconfig.ini can replace it;
     * connServer(param, timeout) overrides it for one request. newParams converts it to milliseconds.
     */
    private int conection_time = 300;

    /**
     * Connect timeout in seconds, which newParams turns into 40000 ms; unlike the read timeout it
     * has no config value or per-call override.
     */
    private int connectionServTimeout = 40;

    /**
     * One client shared by all callers. createHttpClient builds it lazily and abortConnection
     * discards it. Proxy changes take effect only when it is rebuilt.
     */
    private static DefaultHttpClient httpClient;

    /**
     * Built when the class loads, so the constructor's config read runs on first use of
     * HttpConnect, and a failure there surfaces as ExceptionInInitializerError.
     */
    private static IConnect instance = new HttpConnect();

    /** 代理服务器的名字 */
    private static String proxyName;

    /** 代理服务器的端口 */
    private static int proxyPort;

    /**
     * executionCount is the number of attempts made so far, so a request runs at most three times:
     * for a GET that times out, counts 1 and 2 return true and count 3 returns false. A missing
     * response is retried, a failed TLS handshake never is, and any other error is retried only
     * for requests without an entity, so a POST is not resent for those errors.
     */
    private static HttpRequestRetryHandler requestRetryHandler = new HttpRequestRetryHandler(){
        public boolean retryRequest(IOException exception, int executionCount,
                HttpContext context)
        {
            if (executionCount >= 3)
            {
                return false;
            }

            if (exception instanceof NoHttpResponseException)
            {
                return true;
            }

            if (exception instanceof SSLHandshakeException)
            {
                return false;
            }

            HttpRequest request = (HttpRequest) context
                    .getAttribute(ExecutionContext.HTTP_REQUEST);
            if (!(request instanceof HttpEntityEnclosingRequest))
            {
                return true;
            }
            return false;
        }
    };

    /**
     * Only a 200 with an entity yields bytes; a 200 without an entity, or any other status (which
     * is logged), returns null instead of throwing, so connServer passes null back to its caller.
     * Because it runs inside execute, HttpClient consumes the entity and frees the connection
     * after it returns.
     */
    private static ResponseHandler<byte[]> responseHandler = new ResponseHandler<byte[]>(){
        @Override
        public byte[] handleResponse(HttpResponse response)
                throws ClientProtocolException, IOException
        {
            HttpEntity entity = response.getEntity();

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                if (entity != null)
                {
                    return readResponse(entity.getContent());
                }
            }
            else
            {
                Log.e("HttpConnect.connServer Error Response", response
                        .getStatusLine().toString());
            }

            return null;
        }
    };

    /**
     * Reads the value stored under httptimeout and timeout through the Android context held by
     * PKIConstant; a missing or empty value keeps 300. The value must be a decimal integer,
     * because parseInt throws NumberFormatException otherwise.
     */
    private HttpConnect()
    {
        InIReader reader = new InIReader(PKIConstant.getAndroidContext().getResources(), "httpconfig.ini");
        String tmpTime= reader.get("httptimeout","timeout");
        if(tmpTime!=null && !tmpTime.isEmpty()){
            conection_time = Integer.parseInt(tmpTime);
        }
        Log.d("HttpConnect.conection_time" , conection_time+"");
    }

    /**
     * 设置代理服务器信息。
     * @param tmpName 代理服务器的名字
     * @param tmpPort 代理服务器的端口
     */
    public static void setProxy(String tmpName, int tmpPort)
    {
        // createHttpClient uses the proxy only when the name is non-empty and the port is
        // positive.
        proxyName = tmpName;
        proxyPort = tmpPort;
    }

    public static IConnect getInstance()
    {
        return instance;
    }

    /**
     * Failures of any kind are logged and rethrown unchanged. The finally block also runs on
     * success, so an abort-flagged param discards the shared client after its body has already
     * been copied into result.
     */
    @Override
    public byte[] connServer(ConnectParam param)
            throws Exception
    {
        Log.d("HttpConnect.connServer INPARAM: ", param.toString());
        long start = System.currentTimeMillis();

        HttpRequestBase request = null;
        byte[] result;
        try
        {
            request = createHttpRequest(param);
            result = createHttpClient(param.getPort()).execute(request, responseHandler);
        }
        catch (ClientProtocolException e)
        {
            Log.e("connServer", e.getMessage(), e);
            throw e;
        }
        catch (IOException e)
        {
            Log.e("connServer", e.getMessage(), e);
            throw e;
        }
        catch (Exception e)
        {
            Log.e("connServer", e.getMessage(), e);
            throw e;
        }
        finally
        {
            // request is still null if createHttpRequest threw; abortConnection allows that and
            // still shuts the client down.
            if (param.isAbort())
            {
                abortConnection(request);
            }
        }

        long end = System.currentTimeMillis();
        Log.d("HttpConnect.connServer END Time", new StringBuilder().append(
                end - start).toString());
        return result;
    }

    /**
     * timeout is in seconds and becomes this request's read timeout, so 30 gives 30000 ms; in
     * HttpClient a value of 0 means no read limit.
     */
    @Override
    public byte[] connServer(ConnectParam param, int timeout)
            throws Exception
    {
        Log.d("HttpConnect.connServer INPARAM: ", param.toString());
        long start = System.currentTimeMillis();

        HttpRequestBase request = null;
        byte[] result;
        try
        {
            request = createHttpRequest(param);
            // The timeout is set on this request, so it applies whether or not the shared client
            // already exists, and other callers keep the default.
            HttpConnectionParams.setSoTimeout(request.getParams(), timeout * 1000);
            result = createHttpClient(param.getPort()).execute(request, responseHandler);
        }
        catch (ClientProtocolException e)
        {
            Log.e("connServer", e.getMessage(), e);
            throw e;
        }
        catch (IOException e)
        {
            Log.e("connServer", e.getMessage(), e);
            throw e;
        }
        catch (Exception e)
        {
            Log.e("connServer", e.getMessage(), e);
            throw e;
        }
        finally
        {
            if (param.isAbort())
            {
                abortConnection(request);
            }
        }

        long end = System.currentTimeMillis();
        Log.d("HttpConnect.connServer END Time", new StringBuilder().append(
                end - start).toString());
        return result;
    }

    /**
     * 创建HTTP的请求对象。
     * @param param 连接的参数
     * @return HTTP的请求对象
     * @throws UnsupportedEncodingException 字符集异常
     */
    private HttpRequestBase createHttpRequest(ConnectParam param)
            throws UnsupportedEncodingException
    {
        HttpRequestBase request;
        String url = getUrl(param);
        Log.d("HttpConnect Request URL", url);
        // A null body selects GET; any non-null body, even an empty string, makes a POST whose
        // entity is that text encoded as UTF-8.
        if (param.getBodyParams() == null)
        {
            request = new HttpGet(url);
        }
        else
        {
            request = new HttpPost(url);

            HttpEntity entity = new StringEntity(param.getBodyParams(), "UTF-8");
            ((HttpPost) request).setEntity(entity);
        }

        // addHeader appends rather than replaces, so each map entry becomes one more header beside
        // client defaults such as User-Agent.
        Map<String, String> headerParams = param.getHeaderParams();
        if (headerParams != null)
        {
            Set<String> keys = headerParams.keySet();
            for (String key : keys)
            {
                request.addHeader(key, headerParams.get(key));
            }
        }

        return request;
    }

    /**
     * 根据连接参数的信息，获得URL。
     * @param param 连接的参数
     * @return URL
     */
    private String getUrl(ConnectParam param)
    {
        String protocol = (param.getMode() == 1) ? HTTPS
                : HTTP;

        StringBuffer buff = new StringBuffer();
        buff.append(protocol).append("://");
        buff.append(param.getIp()).append(":").append(param.getPort());
        buff.append("/").append(param.getPath());

        return buff.toString();
    }

    /**
     * 创建HTTPClient
     * @return HttpClient对象
     * @throws UnrecoverableKeyException 异常
     * @throws KeyStoreException 异常
     * @throws KeyManagementException 异常
     * @throws NoSuchAlgorithmException 异常
     */
    private synchronized DefaultHttpClient createHttpClient(int port)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException
    {
        // Later calls return the existing client unchanged, so the port argument sets the schemes'
        // default port only on the first build, and the explicit port in the URL decides the
        // target.
        if (httpClient == null)
        {
            HttpParams params = newParams();
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme(HTTP, PlainSocketFactory
                    .getSocketFactory(), port));

            SSLSocketFactory sslSocketFactory = new HttpSSLSocketFactory(null);
            sslSocketFactory
                    .setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            Scheme httpsScheme = new Scheme(HTTPS, sslSocketFactory, port);
            registry.register(httpsScheme);

            ThreadSafeClientConnManager tcm = new ThreadSafeClientConnManager(
                    params, registry);
            httpClient = new DefaultHttpClient(tcm, params);
            if (!TextUtils.isEmpty(proxyName) && proxyPort > 0)
            {
                Log.e("HttpeConnect", "--------proxyName:" + proxyName
                        + ",proxyPort:" + proxyPort);
                HttpHost proxy = new HttpHost(proxyName, proxyPort);
                httpClient.getParams().setParameter(
                        ConnRoutePNames.DEFAULT_PROXY, proxy);
            }

            httpClient.setHttpRequestRetryHandler(requestRetryHandler);
            Log.d("CREATE A NEW HTTPCLIENT", httpClient.toString());
        }

        return httpClient;
    }

    /**
     * HTTP的参数设置。
     * @return HTTP参数
     */
    private HttpParams newParams()
    {
        // Values are in milliseconds: by default the connect limit is 40000 and the read limit
        // 300000. ConnManagerParams.setTimeout limits a wait for a pooled connection to 5000. With
        // expect-continue off, a POST sends its body at once.
        HttpParams params = new BasicHttpParams();

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpProtocolParams.setUserAgent(params, USER_AGENT);
        HttpConnectionParams.setConnectionTimeout(params,
                connectionServTimeout * 1000);
        HttpConnectionParams.setSoTimeout(params, conection_time * 1000);

        ConnManagerParams.setTimeout(params, 5000);

        return params;
    }

    /**
     * 中断请求
     * @param request 请求对象
     */
    private synchronized void abortConnection(HttpRequestBase request)
    {
        // Shutting down the connection manager closes every connection of the shared client,
        // including ones other threads may be using at that moment.
        if (request != null)
        {
            request.abort();
        }

        if (httpClient != null)
        {
            httpClient.getConnectionManager().shutdown();
        }
        httpClient = null;
    }


    private static byte[] readResponse(InputStream in)
            throws IOException
    {
        // Copies the stream in 1024-byte chunks until read returns -1; an empty body gives an
        // empty array, not null, and the stream is left to HttpClient to release.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int len;
        while ((len = in.read(chunk)) != -1)
        {
            buffer.write(chunk, 0, len);
        }
        return buffer.toByteArray();
    }
}
