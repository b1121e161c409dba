package cn.com.talvevo.pnxclient.pojo.GA;

/**
 * 证书下载应答
 */
public class CertDownloadResponse {
}
