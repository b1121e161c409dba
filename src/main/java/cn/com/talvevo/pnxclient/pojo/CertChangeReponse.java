/*
 * Carries the error code and message of a certificate status change reply. Both start as null and
 * are filled through the setters.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书状态变更应答
 */
public class CertChangeReponse {

    private String errorcode;
    private String errormsg;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
