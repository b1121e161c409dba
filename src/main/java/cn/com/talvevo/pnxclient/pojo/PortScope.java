package cn.com.talvevo.pnxclient.pojo;

/**
 * 端口范围
 */
public class PortScope {
}
