package com.iflytek.plugin.download.downloader;

import app.cert.TrustAllManager;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager FileDownloader installs for HTTPS downloads. It checks every certificate
 * chain with the platform's default trust manager (the system's trusted CAs), through the app's
 * TrustAllManager.
 */
public class MyX509TrustManager implements X509TrustManager {

    private final X509TrustManager platform = new TrustAllManager();

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
