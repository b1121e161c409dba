/*
 * Android subclass that adds no members, so it behaves exactly like PKCS7Signer.
 */
package cn.com.talvevo.mctk.process;

/**
 * Android平台的PKCS#7签名支持类，签名与验签同PKCS7Signer。
 */
public class PKCS7SignerAndroid extends PKCS7Signer {

    public PKCS7SignerAndroid() {
    }
}
