package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书导出条目
 */
public class CertExportEntry {
}
