/*
 * A start and end port kept as Strings and set separately, with no check that the start is not
 * above the end.
 */
package cn.com.talvevo.pnxclient.pojo;

/**
 * 端口范围
 */
public class PortScope {
    private String startPort;
    private String endPort;

    public void setStartPort(String startPort) {
        this.startPort = startPort;
    }

    public void setEndPort(String endPort) {
        this.endPort = endPort;
    }
}
