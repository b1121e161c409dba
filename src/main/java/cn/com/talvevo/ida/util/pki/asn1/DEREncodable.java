/*
 * Any value that can give its DER object; conversion and encoding start here.
 */
package cn.com.talvevo.ida.util.pki.asn1;

/**
 * 可编码为DER的对象（旧版Bouncy Castle接口）
 */
public interface DEREncodable {
    DERObject getDERObject();
}
