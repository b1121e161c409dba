package cn.com.talvevo.ida.util.pki.asn1;

/**
 * ASN.1对象列表
 */
public class ASN1EncodableVector extends DEREncodableVector {
}
