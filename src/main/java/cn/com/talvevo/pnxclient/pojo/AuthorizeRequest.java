package cn.com.talvevo.pnxclient.pojo;

/**
 * 授权请求
 */
public class AuthorizeRequest {
    private String token;
    private String appid;
    private String appname;
    private String customAttributes;

    public AuthorizeRequest(String appid, String appname, String customAttributes) {
        this.appid = appid;
        this.appname = appname;
        this.customAttributes = customAttributes;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * 授权请求报文
     */
    public String generateXML() {
        StringBuilder buff = new StringBuilder();
        buff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buff.append("<message>");
        buff.append("<token>").append(token).append("</token>");
        buff.append("<appid>").append(appid).append("</appid>");
        buff.append("<appname>").append(appname).append("</appname>");
        buff.append("<customattributes>").append(customAttributes == null ? "" : customAttributes)
                .append("</customattributes>");
        buff.append("</message>");
        return buff.toString();
    }
}
