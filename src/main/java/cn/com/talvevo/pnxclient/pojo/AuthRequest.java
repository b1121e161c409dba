package cn.com.talvevo.pnxclient.pojo;

/**
 * 认证请求
 */
public class AuthRequest {
}
