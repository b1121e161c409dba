/*
 * Holds two strings, cKID and p10Request, as a plain mutable bean; both stay null until their
 * setters are called.
 */
package cn.com.talvevo.android.ida.util.pki.keystore;

/**
 * P10请求数据
 */
public class P10RequestData {
    private String cKID;
    private String p10Request;

    public String getP10Request() {
        return p10Request;
    }

    public String getCKID() {
        return cKID;
    }

    public void setCKID(String cKID) {
        this.cKID = cKID;
    }

    public void setP10Request(String p10Request) {
        this.p10Request = p10Request;
    }
}
