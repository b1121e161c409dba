// Stand-in for the iFlytek native Speex encoder (closed native library, not in the tree): a handle is handed out, nothing is encoded.
package com.iflytek.msc;

public class JniSpeex {

    public static long EncodeInit(int mode) {
        return 1;
    }

    /**
     * @return number of encoded bytes written to out; always 0 here
     */
    public static int Encode(long handle, byte[] in, int inLen, int outLen, short level, byte[] out) {
        return 0;
    }

    public static int EncodeFini(long handle) {
        return 0;
    }
}
