/*
 * Carries only the error code and message of a request for an identify code. Both start as null
 * and are set through the setters.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 获取验证码应答
 */
public class GetIdentifyCodeResponse {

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
