/*
 * Common accessor for types that can give their value as text.
 */
package cn.com.talvevo.ida.util.pki.asn1;

/**
 * ASN.1字符串类型
 */
public interface DERString {
    String getString();
}
