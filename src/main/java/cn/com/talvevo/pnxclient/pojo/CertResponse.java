package cn.com.talvevo.pnxclient.pojo;

/**
 * CA/MCS证书应答
 */
public class CertResponse {
}
