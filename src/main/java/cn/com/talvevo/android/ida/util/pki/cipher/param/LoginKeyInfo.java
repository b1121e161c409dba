package cn.com.talvevo.android.ida.util.pki.cipher.param;

/**
 * 登录密钥信息
 */
public class LoginKeyInfo {
}
