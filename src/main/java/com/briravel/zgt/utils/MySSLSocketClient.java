/*
 * Supplies the TLS pieces for HTTPS clients: the platform's default host-name verifier, and a
 * socket factory from a TLS SSLContext whose only trust manager is X509. X509 passes every client
 * and server certificate check to the system's default X509TrustManager. That manager is looked up
 * again on each check from TrustManagerFactory, using the default algorithm and the platform key
 * store, and nothing is cached. Where the system manager is an X509ExtendedTrustManager, the
 * socket and engine overloads pass their connection on, so the checks can use it. Otherwise they
 * fall back to the plain two-argument checks.
 */
package com.briravel.zgt.utils;

import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

public class MySSLSocketClient {


    /**
     * The platform's default host name verifier (checks the host name against the certificate).
     */
    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }


    /**
     * A TLS socket factory whose server checks go through X509 below.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // X509 is the only trust manager, so each server certificate check on sockets from
            // this factory goes through it.
            sslContext.init(null, new TrustManager[]{X509}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Covers a missing TLS algorithm and failed context setup. Both are rethrown
            // unchecked, so callers get no checked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Public and non-final. Reassigning it affects only factories built afterwards, since each
     * SSLContext keeps the manager it was given.
     */
    public static X509ExtendedTrustManager X509 = new X509ExtendedTrustManager() {

        // 使用系统默认的证书校验
        private X509TrustManager systemTrustManager() throws CertificateException {
            try {
                // A null KeyStore makes the factory use the platform's default trust store.
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                // The first X509TrustManager the factory offers is used.
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                // Wrapped so the check methods can keep their declared CertificateException.
                throw new CertificateException(e);
            }
            // Without a system X509 manager every check throws, so no chain is accepted.
            throw new CertificateException("No system X509TrustManager");
        }

        // Server check on a socket: the extended check receives the socket, and the plain check
        // does not.
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            X509TrustManager manager = systemTrustManager();
            if (manager instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) manager).checkServerTrusted(chain, authType, socket);
            } else {
                manager.checkServerTrusted(chain, authType);
            }
        }

        // Same as the socket overload, but the extended check receives the SSLEngine.
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            X509TrustManager manager = systemTrustManager();
            if (manager instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) manager).checkServerTrusted(chain, authType, engine);
            } else {
                manager.checkServerTrusted(chain, authType);
            }
        }

        // Client-side checks follow the same pattern as the server ones.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            X509TrustManager manager = systemTrustManager();
            if (manager instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) manager).checkClientTrusted(chain, authType, socket);
            } else {
                manager.checkClientTrusted(chain, authType);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
            X509TrustManager manager = systemTrustManager();
            if (manager instanceof X509ExtendedTrustManager) {
                ((X509ExtendedTrustManager) manager).checkClientTrusted(chain, authType, engine);
            } else {
                manager.checkClientTrusted(chain, authType);
            }
        }

        // These plain overloads always use the two-argument system check.
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // getAcceptedIssuers cannot throw CertificateException, so a failed lookup yields an
            // empty issuer list instead.
            try {
                return systemTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };
}
