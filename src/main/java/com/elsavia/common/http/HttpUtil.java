/*
 * Builds one shared OkHttp client and a lazily created singleton Retrofit instance that turns API
 * interfaces into callable services. Configuration goes through the nested Builder, which writes
 * static fields. Builder.build() must run before the first getInstance(), because initRetrofit
 * hands the static client to Retrofit. Changing the base URL resets the singleton so the next
 * getInstance() rebinds. Every request passes through an interceptor that adds headers, and a
 * network-level logger that prints bodies.
 */
package com.elsavia.common.http;

import android.text.TextUtils;

import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.http.constant.HttpHeadConstants;
import com.elsavia.common.http.cookie.CookiesManager;
import com.elsavia.common.http.cookie.PersistentCookieStore;
import com.elsavia.common.utils.CommonUtil;
import com.elsavia.common.utils.SpUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class HttpUtil {
    /**
     * Static and shared: Builder.build() assigns it, and every Retrofit instance created
     * afterwards uses it.
     */
    private static OkHttpClient mOkHttpClient;
    private Retrofit mRetrofit;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile HttpUtil instance;
    private static PersistentCookieStore mPersistentCookieStore;
    /**
     * Set by Builder.setBaseUrl; when it is empty, initRetrofit falls back to
     * MeetingConstants.BASE_URL.
     */
    private static String BASE_URL;
    private static final String SESSION_ID = "sessionId";
    private static String sessionId;

    private HttpUtil() {
        // Loads the persisted session id into the shared header value that the interceptor reads.
        HttpHeadConstants.xSessionId = SpUtils.getString(SESSION_ID, "");
        // After either branch, sessionId equals the stored value.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = HttpHeadConstants.xSessionId;
        } else {
            if (!sessionId.equals(HttpHeadConstants.xSessionId)) {
                sessionId = HttpHeadConstants.xSessionId;
            }
        }
        initRetrofit();
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Strips one trailing slash in place, so "a/b/" becomes "a/b". The stripped value stays in
     * BASE_URL for any later Retrofit build.
     */
    public String getBaseUrl() {
        if (BASE_URL.endsWith("/")) {
            BASE_URL = BASE_URL.substring(0, BASE_URL.length() - 1);
        }
        return BASE_URL;
    }

    private void initRetrofit() {
        if (TextUtils.isEmpty(BASE_URL))
            BASE_URL = MeetingConstants.BASE_URL;
        // The FastJson converter turns JSON response bodies into the declared types such as
        // MeetingBaseResponse.
        mRetrofit = new Retrofit.Builder().baseUrl(BASE_URL).client(mOkHttpClient).addConverterFactory(FastJsonConverterFactory.create()).build();

    }

    /**
     * Each call creates a new proxy for clazz, bound to the current Retrofit instance.
     */
    public <T> T getApi(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    /**
     * Collects OkHttp settings before build() publishes the client. Setters return this for
     * chaining; build() returns nothing.
     */
    public static class Builder {
        OkHttpClient.Builder builder;

        public Builder() {
            builder = new OkHttpClient.Builder();
        }

        public Builder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /**
         * Also keeps the store in a static field so removeCookies and getSessionId can reach it
         * later.
         */
        public Builder cookieJar(PersistentCookieStore persistentCookieStore) {
            mPersistentCookieStore = persistentCookieStore;
            builder.cookieJar(new CookiesManager(persistentCookieStore));
            return this;
        }

        /**
         * Clearing instance makes the next getInstance() build a new Retrofit bound to this URL.
         */
        public Builder setBaseUrl(String baseUrl) {
            BASE_URL = baseUrl;
            instance = null;
            return this;
        }

        public void build() {
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // Fails unless there is exactly one trust manager and it is an X509TrustManager.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
                }
                sslContext.init(null, trustManagers, new SecureRandom());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            sslContext.getSocketFactory();
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
            // BODY level logs headers and full bodies; the two redacted headers below are shown
            // masked.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // keep credentials out of the log output
            interceptor.redactHeader("Authorization");
            interceptor.redactHeader("X-Session-Id");
            // Timeouts: 10 seconds to read, 50 seconds to connect. This interceptor runs before
            // the logging network interceptor, so the logs show the headers it adds.
            mOkHttpClient = builder.readTimeout(10L, TimeUnit.SECONDS).connectTimeout(50L, TimeUnit.SECONDS).addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder builder = chain.request().newBuilder();
                    // On this branch, requests carry the session, client and channel headers, each
                    // only when its value is non-empty. Otherwise only the bearer Authorization
                    // header is added.
                    if (CommonUtil.isTj()) {
                        builder.addHeader("x-encrypt-type", "1");
                        builder.addHeader("Charset", "utf-8");
                        builder.addHeader("Connection", "keep-alive");
                        // If the in-memory session id is empty, it is reloaded from preferences
                        // before each request.
                        if (TextUtils.isEmpty(HttpHeadConstants.xSessionId)) {
                            HttpHeadConstants.xSessionId = SpUtils.getString(SESSION_ID, "");
                        }
                        if (!TextUtils.isEmpty(HttpHeadConstants.xSessionId)) {
                            builder.addHeader("X-Session-Id", HttpHeadConstants.xSessionId);
                        }
                        if (!TextUtils.isEmpty(HttpHeadConstants.versionName)) {
                            builder.addHeader("X-Client-Version", HttpHeadConstants.versionName);
                        }
                        if (!TextUtils.isEmpty(HttpHeadConstants.channelId)) {
                            builder.addHeader("X-Channel", HttpHeadConstants.channelId);
                        }
                        if (!TextUtils.isEmpty(HttpHeadConstants.XBizVer)) {
                            builder.addHeader("X-BIZ-VER", HttpHeadConstants.XBizVer);
                        }
                        if (!TextUtils.isEmpty(HttpHeadConstants.XClientAgent)) {
                            builder.addHeader("X-CLIENT-AGENT", HttpHeadConstants.XClientAgent);
                        }
                        if (!TextUtils.isEmpty(HttpHeadConstants.XClientNetWork)) {
                            builder.addHeader("X-CLIENT-NETWORK", HttpHeadConstants.XClientNetWork);
                        }
                        if (!TextUtils.isEmpty(MeetingConstants.BIZ_ID)) {
                            builder.addHeader("X-Biz-Id", MeetingConstants.BIZ_ID);
                        }
                        // The octet-stream content type is added on every request in this branch.
                        builder.addHeader("Content-Type", "application/octet-stream");
                        if (!TextUtils.isEmpty(MeetingConstants.LOCAL_LANGUAGE)) {
                            // header replaces any existing X-Client-Lang value, while addHeader
                            // would append a second one.
                            builder.header("X-Client-Lang", MeetingConstants.LOCAL_LANGUAGE);
                        }
                    } else {
                        builder.addHeader("Authorization", "Bearer " + MeetingConstants.AUTHORIZATION);
                    }

                    // Asks the server not to compress responses, so the logged and converted
                    // bodies arrive as plain bytes.
                    builder.addHeader("Accept-Encoding", "identity");
                    return chain.proceed(builder.build());
                }
            }).addNetworkInterceptor(interceptor).build();
            // The interceptors were added to the same builder, so this second build keeps them.
            // The field is then nulled, so one Builder instance can build only once.
            mOkHttpClient = builder.build();
            builder = null;
        }
    }

    public void removeCookies() {
        if (mPersistentCookieStore != null)
            mPersistentCookieStore.removeAll();
    }

    /**
     * Takes the value of the first stored cookie. It returns "" when no cookie store was
     * configured or the store has no cookies.
     */
    public String getSessionId() {
        if (mPersistentCookieStore == null)
            return "";
        String session = "";
        List<Cookie> cs = mPersistentCookieStore.getCookies();
        if (cs != null && cs.size() > 0 && cs.get(0) != null)
            session = cs.get(0).value();
        return session;
    }
}
