/*
 * Holds one public-key file's record: its certificate, path, aliases and a stored password value,
 * all filled through setters. The stored value has no getter, so callers check a candidate through
 * isEquals. That check accepts either a match against KeyStoreManager.passwordDigest keyed by
 * p10Alias, or the plain text itself.
 */
package cn.com.talvevo.pnxclient.util;

import cn.com.talvevo.android.ida.util.pki.keystore.KeyStoreManager;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;

/**
 * 公钥文件信息
 */
public class PubFileVo {

    private X509Cert cert;
    private String path;
    private String alias;
    private String repacleAlias;
    private String p10Alias;
    /**
     * Compared only inside isEquals; it is never handed out.
     */
    private String password;

    public String getPath() {
        return path;
    }

    public String getAlias() {
        return alias;
    }

    public X509Cert getCert() {
        return cert;
    }

    public String getRepacleAlias() {
        return repacleAlias;
    }

    public String getP10Alias() {
        return p10Alias;
    }

    public void setCert(X509Cert cert) {
        this.cert = cert;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setRepacleAlias(String repacleAlias) {
        this.repacleAlias = repacleAlias;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setP10Alias(String p10Alias) {
        this.p10Alias = p10Alias;
    }

    /**
     * 密码是否与文件记录的一致（文件记录口令摘要，见KeyStoreManager.passwordDigest；早先的文件记录口令本身）
     */
    public boolean isEquals(String pwd) {
        // Returns false while no password is set. The digest is computed from p10Alias at call
        // time, so p10Alias must be set before checking.
        return password != null && (password.equals(KeyStoreManager.passwordDigest(p10Alias, pwd)) || password.equals(pwd));
    }
}
