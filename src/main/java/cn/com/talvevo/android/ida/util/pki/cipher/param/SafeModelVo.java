package cn.com.talvevo.android.ida.util.pki.cipher.param;

/**
 * 安全模块参数
 */
public class SafeModelVo {
}
