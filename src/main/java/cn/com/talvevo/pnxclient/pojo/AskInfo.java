/*
 * Data holder for authentication original information: version, gateway name, error code and
 * message, and certificate plugin settings.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 认证原文信息
 */
public class AskInfo {
    /**
     * version and gateway_name have setters only; readers get the error code, the message and the
     * plugin.
     */
    private String version;
    private String gateway_name;
    private String errormsg;

    private String errorcode;
    private CertPlugin certplugin;

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setCertplugin(CertPlugin certplugin) {
        this.certplugin = certplugin;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public CertPlugin getCertplugin() {
        return certplugin;
    }
}
