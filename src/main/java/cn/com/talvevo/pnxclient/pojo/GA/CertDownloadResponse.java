/*
 * Holds a certificate download reply: error code and message, the signature certificate and its
 * password. Only errorcode can be read back; the other three fields have setters alone.
 */
package cn.com.talvevo.pnxclient.pojo.GA;

/**
 * 证书下载应答
 */
public class CertDownloadResponse {
    private String errormsg;
    private String signatureCert;
    private String signatureCertPwd;

    private String errorcode;

    public String getErrorcode() {
        return errorcode;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setSignatureCert(String signatureCert) {
        this.signatureCert = signatureCert;
    }

    public void setSignatureCertPwd(String signatureCertPwd) {
        this.signatureCertPwd = signatureCertPwd;
    }
}
