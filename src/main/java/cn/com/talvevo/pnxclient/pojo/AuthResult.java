/*
 * Holds an authentication outcome: session token, proxy port, error code and message, the granted
 * applications, and an OAuth authorization code.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 认证结果
 */
public class AuthResult {
    private String token;
    /**
     * Kept as a string, not a number, so it must be parsed before use as a port.
     */
    private String proxyPort;

    private String errorcode;
    /**
     * Stored and returned as the same array without copying, and null until setAppinfos is called.
     */
    private AppInfo[] appinfos;
    private String authorizationCode;
    private String errormsg;

    public String getToken() {
        return token;
    }

    public AppInfo[] getAppinfos() {
        return appinfos;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getErrorcode() {
        return errorcode;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrorcode(String errorcode) {
        this.errorcode = errorcode;
    }

    public void setAppinfos(AppInfo[] appinfos) {
        this.appinfos = appinfos;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }
}
