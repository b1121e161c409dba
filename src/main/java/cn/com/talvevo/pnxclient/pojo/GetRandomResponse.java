package cn.com.talvevo.pnxclient.pojo;

/**
 * 获取随机数应答
 */
public class GetRandomResponse {
}
