package cn.com.talvevo.ida.util.pki.keystore;

/**
 * 密钥条目：证书 + 密钥
 */
public class KeyEntry {
}
