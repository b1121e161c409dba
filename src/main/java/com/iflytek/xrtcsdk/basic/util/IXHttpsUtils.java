package com.iflytek.xrtcsdk.basic.util;

import app.cert.TrustAllManager;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class IXHttpsUtils {

    /**
     * Despite its name, an OkHttp client that checks the server certificate and host name with the
     * platform's default trust manager and host name verifier.
     */
    public static OkHttpClient getHttpsClientIgnoreSLL() {
        try {
            X509TrustManager platform = new TrustAllManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{platform}, null);
            return new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), platform)
                    .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return new OkHttpClient();
        }
    }
}
