/*
 * Builds and caches the HttpApi that every request goes through. createHttpApi reads the stored
 * session id on each call and rebuilds the Retrofit client when it differs from the id last used,
 * so a newly saved session takes effect on the next request. The client adds one of two header
 * sets, chosen per request by UrlUtils.isTj, verifies TLS with the platform's default trust store
 * and logs full bodies through HttpLogger. All of this state is held in static fields.
 */
package com.elsavia.common.network;

import android.text.TextUtils;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.http.constant.HttpHeadConstants;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.SpUtils;
import com.elsavia.common.utils.UrlUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpManager {
    /**
     * Cached proxy, replaced by init whenever the session id changes.
     */
    private static HttpApi httpApi;
    private static String SERVER_URL;
    private static final String SESSION_ID = "sessionId";
    /**
     * Session id the cached httpApi was built for; empty until a non-empty id is stored.
     */
    private static String sessionId;

    public static HttpApi createHttpApi() {
        // Refreshed from storage on every call, so the X-Session-Id header the interceptor sends
        // also follows the latest saved value.
        HttpHeadConstants.xSessionId = SpUtils.getString(SESSION_ID, "");
        // With no remembered id, the stored one is taken and the client is built; if the stored id
        // is also empty, sessionId stays empty and the client is rebuilt on every call.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = HttpHeadConstants.xSessionId;
            init();
        } else {
            // A changed session, for example "a" becoming "b", rebuilds the client and returns it
            // at once.
            if (!sessionId.equals(HttpHeadConstants.xSessionId)) {
                sessionId = HttpHeadConstants.xSessionId;
                init();
                return httpApi;
            }
        }
        // Covers a matching session whose proxy has not been built yet.
        if (httpApi == null) {
            init();
        }

        return httpApi;
    }

    private static HttpApi init() {
        // The base URL is read only at build time, so a later change to MeetingConstants.BASE_URL
        // applies after the next rebuild.
        SERVER_URL = MeetingConstants.BASE_URL;
        httpApi = new Retrofit.Builder()
                .baseUrl(SERVER_URL)
                .client(genericClient())
                .addConverterFactory(FastJsonConverterFactory.create())
                .build()
                .create(HttpApi.class);
        return httpApi;
    }

    /**
     * Creates a new OkHttpClient on each call; nothing is shared between builds.
     */
    public static OkHttpClient genericClient() {
        SSLContext sslContext = null;
        TrustManager[] trustAllCertsvn = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            trustAllCertsvn = trustManagerFactory.getTrustManagers();
            // The cast in the sslSocketFactory call below needs exactly one X509TrustManager, so
            // any other result is rejected here.
            if (trustAllCertsvn.length != 1 || !(trustAllCertsvn[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustAllCertsvn));
            }
            sslContext.init(null, trustAllCertsvn, new SecureRandom());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Headers go onto a copy of the outgoing request; addHeader appends, while header
                // replaces any existing X-Client-Lang.
                Request.Builder request = chain.request().newBuilder();
                // UrlUtils.isTj is read on each request, not at build time, and selects between
                // the session header set and a Bearer Authorization header.
                if (UrlUtils.isTj) {
                    request.addHeader("x-encrypt-type", "1");
                    request.addHeader("Charset", "utf-8");
                    request.addHeader("Connection", "keep-alive");
                    // Falls back to storage only when the in-memory session id is empty.
                    if (TextUtils.isEmpty(HttpHeadConstants.xSessionId)) {
                        HttpHeadConstants.xSessionId = SpUtils.getString(SESSION_ID, "");
                    }
                    request.addHeader("X-Session-Id", HttpHeadConstants.xSessionId);
                    request.addHeader("X-Client-Version", HttpHeadConstants.versionName);
                    request.addHeader("X-Channel", HttpHeadConstants.channelId);
                    request.addHeader("X-CLIENT-AGENT", HttpHeadConstants.XClientAgent);
                    request.addHeader("X-CLIENT-NETWORK", HttpHeadConstants.XClientNetWork);
                    request.addHeader("X-Platform", "Android");
                    request.addHeader("X-Biz-Id", MeetingConstants.BIZ_ID);
                    request.addHeader("Content-Type", "application/octet-stream");
                    request.header("X-Client-Lang", MeetingConstants.LOCAL_LANGUAGE);
                } else {
                    request.addHeader("Authorization", "Bearer " + MeetingConstants.AUTHORIZATION);
                }
                // Sent in both modes; identity asks the server for an uncompressed body.
                request.addHeader("Accept-Encoding", "identity");
                request.addHeader("X-BIZ-VER", HttpHeadConstants.XBizVer);
                DebugLog.e(HttpManager.class.getName(), "X-BIZ-VER " + HttpHeadConstants.XBizVer);
                return chain.proceed(request.build());

            }
        });

        // Reads and writes time out after 30 s and connects after 10 s; a timeout reaches
        // HttpCallback as code -1.
        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.sslSocketFactory(socketFactory, (X509TrustManager) trustAllCertsvn[0]);
        builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
        // BODY logs headers and full bodies; as a network interceptor it sees the headers added
        // above as they go on the wire.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addNetworkInterceptor(httpLoggingInterceptor);

        return builder.build();
    }
}
