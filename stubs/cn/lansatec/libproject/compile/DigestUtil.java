// Stand-in for the lansatec (Cloudwalk-based) face liveness SDK (closed vendor SDK, native engine): SM3 digest, done with Bouncy Castle.
package cn.lansatec.libproject.compile;

import org.bouncycastle.crypto.digests.SM3Digest;

public class DigestUtil {
    public static byte[] hash(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }
}
