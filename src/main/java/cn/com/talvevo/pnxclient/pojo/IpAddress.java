package cn.com.talvevo.pnxclient.pojo;

/**
 * IP地址
 */
public class IpAddress {
}
