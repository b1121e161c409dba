/*
 * Holds one request. Host, port and mode are fixed at construction; path can be changed through
 * its setter, and headers, body and the abort flag are all set afterwards.
 */
package cn.com.talvevo.pnxclient.net;

import java.util.Map;

/**
 * 连接参数：地址、端口、路径、协议(1为https，否则http)、请求头、请求体
 */
public class ConnectParam {
    private String ip;
    private int port;
    private String path;
    private int mode;
    /**
     * Null until setHeaderParams is called; the map is stored as given, not copied, so later
     * changes by the caller show through.
     */
    private Map<String, String> headerParams;
    private String bodyParams;
    /**
     * Starts false and changes only through setAbort.
     */
    private boolean abort;

    public ConnectParam(String ip, int port, String path, int mode) {
        this.ip = ip;
        this.port = port;
        this.path = path;
        this.mode = mode;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMode() {
        return mode;
    }

    public Map<String, String> getHeaderParams() {
        return headerParams;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    public String getBodyParams() {
        return bodyParams;
    }

    public void setBodyParams(String bodyParams) {
        this.bodyParams = bodyParams;
    }

    public boolean isAbort() {
        return abort;
    }

    public void setAbort(boolean abort) {
        this.abort = abort;
    }

    @Override
    public String toString() {
        // Prints headers and body in full but leaves out the abort flag.
        return "ConnectParam[ip=" + ip + ", port=" + port + ", path=" + path + ", mode=" + mode
                + ", headerParams=" + headerParams + ", bodyParams=" + bodyParams + "]";
    }
}
