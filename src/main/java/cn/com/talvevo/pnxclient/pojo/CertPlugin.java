package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书插件信息
 */
public class CertPlugin {
}
