/*
 * Plain container for a CA/MCS certificate reply, with ten String fields that each have a getter
 * and a setter. Nothing is parsed or validated here, and no field depends on another. A reply
 * carrying an error code may therefore leave the certificate fields null.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * CA/MCS证书应答
 */
public class CertResponse {

    private String p7b;
    private String doubleP7b;
    private String doubleEncryptedPrivateKey;
    private String doubleEncryptedSessionKey;
    private String sessionKeyAlg;
    /**
     * Serial number of an earlier certificate, kept only as text, unlike CertEntry, which stores
     * both a string and a BigInteger.
     */
    private String oldCertSn;
    /**
     * errorcode and errormsg have no default, so they stay null until a setter is called, as in
     * the other reply classes of this package.
     */
    private String errorcode;
    private String errormsg;
    private String algo;
    private String certPasswd;

    public String getOldCertSn() {
        return oldCertSn;
    }

    public String getP7b() {
        return p7b;
    }

    public String getDoubleP7b() {
        return doubleP7b;
    }

    public String getDoubleEncryptedSessionKey() {
        return doubleEncryptedSessionKey;
    }

    public String getSessionKeyAlg() {
        return sessionKeyAlg;
    }

    public String getDoubleEncryptedPrivateKey() {
        return doubleEncryptedPrivateKey;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public String getAlgo() {
        return algo;
    }

    public String getCertPasswd() {
        return certPasswd;
    }

    public void setP7b(String p7b) {
        this.p7b = p7b;
    }

    public void setDoubleP7b(String doubleP7b) {
        this.doubleP7b = doubleP7b;
    }

    public void setDoubleEncryptedPrivateKey(String doubleEncryptedPrivateKey) {
        this.doubleEncryptedPrivateKey = doubleEncryptedPrivateKey;
    }

    public void setDoubleEncryptedSessionKey(String doubleEncryptedSessionKey) {
        this.doubleEncryptedSessionKey = doubleEncryptedSessionKey;
    }

    public void setSessionKeyAlg(String sessionKeyAlg) {
        this.sessionKeyAlg = sessionKeyAlg;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setOldCertSn(String oldCertSn) {
        this.oldCertSn = oldCertSn;
    }

    public void setCertPasswd(String certPasswd) {
        this.certPasswd = certPasswd;
    }

    public void setAlgo(String algo) {
        this.algo = algo;
    }
}
