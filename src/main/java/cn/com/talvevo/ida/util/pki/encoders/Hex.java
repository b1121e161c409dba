/*
 * Static pass-throughs to the Bouncy Castle hex codec; encode returns the hex digits as ASCII
 * bytes and library errors propagate unchanged.
 */
package cn.com.talvevo.ida.util.pki.encoders;

/**
 * 十六进制编解码（由Bouncy Castle完成）
 */
public class Hex {

    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.encode(data);
    }

    public static byte[] decode(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.decode(data);
    }

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Hex.decode(data);
    }
}
