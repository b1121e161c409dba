/*
 * Mutable holder tying an alias, a certificate and a key together; fields start null and the
 * setters store references as given.
 */
package cn.com.talvevo.ida.util.pki.keystore;

import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;

/**
 * 密钥条目：证书 + 密钥
 */
public class KeyEntry {
    private String ailas;
    private X509Cert cert;
    private JKey key;

    public String getAilas() {
        return ailas;
    }

    public X509Cert getCert() {
        return cert;
    }

    public JKey getKey() {
        return key;
    }

    public void setAilas(String ailas) {
        this.ailas = ailas;
    }

    public void setCert(X509Cert cert) {
        this.cert = cert;
    }

    public void setKey(JKey key) {
        this.key = key;
    }
}
