/*
 * Holds three string fields of a certificate plugin description, set one by one. Only original has
 * a getter, which returns the stored string as is.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书插件信息
 */
public class CertPlugin {
    private String authmode;
    private String typeid;
    private String original;

    public void setAuthmode(String authmode) {
        this.authmode = authmode;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getOriginal() {
        return original;
    }
}
