package cn.com.talvevo.pnxclient.pojo;

/**
 * 获取验证码应答
 */
public class GetIdentifyCodeResponse {
}
