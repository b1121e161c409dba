package cn.com.talvevo.pnxclient.pojo;

/**
 * 认证结果
 */
public class AuthResult {
}
