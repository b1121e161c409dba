package cn.com.talvevo.pnxclient.pojo;

/**
 * 证书状态变更应答
 */
public class CertChangeReponse {
}
