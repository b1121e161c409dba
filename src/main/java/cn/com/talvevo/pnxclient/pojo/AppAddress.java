/*
 * Holds IP ranges and TCP port ranges. Both lists start empty and are returned as-is, so callers
 * fill them through the getters.
 */
package cn.com.talvevo.pnxclient.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用地址：IP范围列表和TCP端口范围列表
 */
public class AppAddress {
    private List<IpAddress> ipList = new ArrayList<IpAddress>();
    private List<PortScope> tcpPorts = new ArrayList<PortScope>();

    public List<IpAddress> getIpList() {
        return ipList;
    }

    public List<PortScope> getTcpPorts() {
        return tcpPorts;
    }
}
