package cn.com.talvevo.ida.util.pki.asn1;

/**
 * 标记CHOICE类型（只能显式标签）
 */
public interface ASN1Choice {
}
