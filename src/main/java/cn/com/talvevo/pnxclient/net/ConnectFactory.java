/*
 * Chooses a connection implementation by its type name.
 */
package cn.com.talvevo.pnxclient.net;

/**
 * 按类型取得连接实现："httpclient"为HTTP(S)连接
 */
public class ConnectFactory {

    public static IConnect getConnect(String type) {
        // The match ignores case, so "HttpClient" also works; any other value, including null,
        // throws IllegalArgumentException.
        if ("httpclient".equalsIgnoreCase(type)) {
            return HttpConnect.getInstance();
        }
        throw new IllegalArgumentException("unknown connect type: " + type);
    }
}
