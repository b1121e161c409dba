package com.bouncycastle.util.encoders;

/**
 * Relocated Bouncy Castle Base64 encoder used by the cert core; the work is done by
 * org.bouncycastle.util.encoders.Base64.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.encode(data);
    }
}
