// Stand-in for Keyou SSM crypto client (closed vendor SDK): hex codec.
package cn.keyou.api.utils;

public class Hex {
    public static byte[] decode(String hex) {
        return org.bouncycastle.util.encoders.Hex.decode(hex);
    }

    public static String encode(byte[] data) {
        return org.bouncycastle.util.encoders.Hex.toHexString(data);
    }
}
