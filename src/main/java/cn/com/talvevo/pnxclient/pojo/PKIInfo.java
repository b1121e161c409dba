/*
 * Holds PKI service details from a reply: version, address and port, plus the error code and
 * message. The port is kept as a String, and only errorcode has a getter.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * PKI信息
 */
public class PKIInfo {
    private String version;
    private String errormsg;
    private String address;
    private String port;

    private String errorcode;

    public String getErrorcode() {
        return errorcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
