package cn.com.talvevo.android.ida.util.pki.keystore;

/**
 * P10请求数据
 */
public class P10RequestData {
}
