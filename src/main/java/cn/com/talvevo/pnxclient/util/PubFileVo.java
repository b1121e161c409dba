package cn.com.talvevo.pnxclient.util;

/**
 * 公钥文件信息
 */
public class PubFileVo {
}
