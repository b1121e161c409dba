package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书条目
 */
public class CertEntry {
}
