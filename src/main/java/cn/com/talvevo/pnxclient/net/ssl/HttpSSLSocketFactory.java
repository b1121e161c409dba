/*
 * Thin subclass of Apache HttpClient's SSLSocketFactory that only forwards the trust store to the
 * parent constructor.
 */
package cn.com.talvevo.pnxclient.net.ssl;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS套接字工厂：按给定信任库校验服务器证书（null时用系统信任库）
 */
public class HttpSSLSocketFactory extends SSLSocketFactory {

    public HttpSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
            KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        // Any failure while setting up the key store or SSL context surfaces as one of the four
        // declared checked exceptions.
        super(truststore);
    }
}
