/*
 * Data holder for an authentication request. It carries the OAuth client and redirect, server
 * token and auth mode, certificate, signature data and algorithm ids, original text, custom
 * attributes, client IP and hardware fingerprint.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 认证请求
 */
public class AuthRequest {
    private String client_id;
    private String redirect_uri;
    private String server_token;
    private String authmode;
    /**
     * The accessors spell these as CERTB64, SINGDATA, SIGNALGID, ALGID and ORIGINAL; callers must
     * use exactly these names, including SINGDATA.
     */
    private String cERTB64;
    private String sINGDATA;
    /**
     * These match in name the cert, signdata, signalgid, algid and original elements of the
     * credential XML built by AuthenticationSupport.
     */
    private String sIGNALGID;
    private String aLGID;
    private String oRIGINAL;
    private String customAttributes;
    private String clientip;
    private String hardwarefinger;
    private String hardwareext;

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public void setServer_token(String server_token) {
        this.server_token = server_token;
    }

    public void setAuthmode(String authmode) {
        this.authmode = authmode;
    }

    public void setCERTB64(String cERTB64) {
        this.cERTB64 = cERTB64;
    }

    public void setSINGDATA(String sINGDATA) {
        this.sINGDATA = sINGDATA;
    }

    public void setSIGNALGID(String sIGNALGID) {
        this.sIGNALGID = sIGNALGID;
    }

    public void setALGID(String aLGID) {
        this.aLGID = aLGID;
    }

    public void setORIGINAL(String oRIGINAL) {
        this.oRIGINAL = oRIGINAL;
    }

    public void setCustomAttributes(String customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setClientip(String clientip) {
        this.clientip = clientip;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public String getServer_token() {
        return server_token;
    }

    public String getAuthmode() {
        return authmode;
    }

    public String getCERTB64() {
        return cERTB64;
    }

    public String getORIGINAL() {
        return oRIGINAL;
    }

    public String getALGID() {
        return aLGID;
    }

    public String getSIGNALGID() {
        return sIGNALGID;
    }

    public String getSINGDATA() {
        return sINGDATA;
    }

    public String getHardwarefinger() {
        return hardwarefinger;
    }

    public String getHardwareext() {
        return hardwareext;
    }

    public String getClientip() {
        return clientip;
    }

    public void setHardwarefinger(String hardwarefinger) {
        this.hardwarefinger = hardwarefinger;
    }
}
