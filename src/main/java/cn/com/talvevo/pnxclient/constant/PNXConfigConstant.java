/*
 * Stores the certificate directory and builds the key store file path from it.
 */
package cn.com.talvevo.pnxclient.constant;

/**
 * PNX客户端配置：证书存储目录（PNXClientContext设置）和BKS证书库文件路径
 */
public class PNXConfigConstant {

    /** 证书存储目录 */
    public static String CACHEDIR = null;

    /** 证书库文件名 */
    public static final String KEYSTOREFILENAME = "keystore.bks";

    /** 证书库文件路径：CACHEDIR下的keystore.bks */
    public static String KEYSTOREFILEPATH() {
        // While CACHEDIR is unset this yields "null/keystore.bks", so set it first.
        return CACHEDIR + "/" + KEYSTOREFILENAME;
    }
}
