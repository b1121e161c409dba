package cn.com.talvevo.pnxclient.pojo;

/**
 * 授权结果
 */
public class AuthorizeResult {
}
