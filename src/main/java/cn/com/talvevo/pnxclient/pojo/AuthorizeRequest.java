package cn.com.talvevo.pnxclient.pojo;

/**
 * 授权请求
 */
public class AuthorizeRequest {
}
