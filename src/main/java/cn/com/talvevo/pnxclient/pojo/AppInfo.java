/*
 * Data holder for one gateway application: name, flag, alias, URL, access, transport and protocol
 * types, attributes and address.
 */
package cn.com.talvevo.pnxclient.pojo;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关应用信息
 */
public class AppInfo {
    private String appname;
    private String appflag;
    private String alias;
    private String url;
    private String access_type;
    private String trans_mode;
    private String protocol_type;

    /**
     * attributes keeps the raw string, while attributeMap is a separate map that nothing here
     * fills from it, so setting one does not update the other.
     */
    private String attributes;
    /**
     * Both collections are created eagerly and returned by reference, so entries are added through
     * getAttributeMap and getAppAddress rather than through setters.
     */
    private Map<String, String> attributeMap = new HashMap<String, String>();
    private AppAddress appAddress = new AppAddress();

    public String getAppname() {
        return appname;
    }

    public String getAlias() {
        return alias;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public Map<String, String> getAttributeMap() {
        return attributeMap;
    }

    public AppAddress getAppAddress() {
        return appAddress;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setAppflag(String appflag) {
        this.appflag = appflag;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAccess_type(String access_type) {
        this.access_type = access_type;
    }

    public void setTrans_mode(String trans_mode) {
        this.trans_mode = trans_mode;
    }

    public void setProtocol_type(String protocol_type) {
        this.protocol_type = protocol_type;
    }
}
