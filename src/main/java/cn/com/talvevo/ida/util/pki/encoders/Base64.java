/*
 * Static pass-throughs to the Bouncy Castle Base64 codec; output format and decoding errors are
 * the library's, unchanged.
 */
package cn.com.talvevo.ida.util.pki.encoders;

/**
 * Base64编解码（由Bouncy Castle完成）
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.encode(data);
    }

    public static byte[] decode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }
}
