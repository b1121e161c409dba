package cn.com.talvevo.pnxclient.pojo;

/**
 * PKI信息
 */
public class PKIInfo {
}
