/*
 * Reply to a random-number request: error code, error message and the random value. All three are
 * Strings, so the random value is returned in whatever text form it was set with.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 获取随机数应答
 */
public class GetRandomResponse {

    private String errorcode;
    private String errormsg;
    private String random;

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public String getRandom() {
        return random;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
