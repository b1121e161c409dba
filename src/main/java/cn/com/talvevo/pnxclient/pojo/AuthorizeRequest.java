/*
 * Holds the parameters of an authorization request and renders them as a small UTF-8 XML message
 * for the gateway. The token is not part of the constructor, so it can be filled in later through
 * setToken, and it has to be set before generateXML. generateXML escapes each value and wraps it
 * in its own element.
 */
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
        // Only customAttributes becomes empty text when null. The other values pass through
        // escapeXml as null, and StringBuilder appends a null as the four letters null.
        StringBuilder buff = new StringBuilder();
        buff.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buff.append("<message>");
        buff.append("<token>").append(escapeXml(token)).append("</token>");
        buff.append("<appid>").append(escapeXml(appid)).append("</appid>");
        buff.append("<appname>").append(escapeXml(appname)).append("</appname>");
        buff.append("<customattributes>").append(customAttributes == null ? "" : escapeXml(customAttributes))
                .append("</customattributes>");
        buff.append("</message>");
        return buff.toString();
    }

    /**
     * The ampersand is replaced first so the entities added by the later replacements are not
     * escaped again. For example, a<b&c becomes a&lt;b&amp;c.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
