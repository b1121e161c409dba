/*
 * Converts between non-negative BigIntegers and fixed-width big-endian byte arrays of 32 or 48
 * bytes.
 */
package cn.com.talvevo.ida.util.pki.cipher.softsm;

import java.math.BigInteger;

/**
 * 大整数与定长字节的转换
 */
public class Util {

    /**
     * 大整数转32字节（大端，高位补0或去掉符号位）
     */
    public static byte[] byteconvert32(BigInteger n) {
        return byteconvert(n, 32);
    }

    /**
     * 大整数转48字节（大端，高位补0或去掉符号位）
     */
    public static byte[] byteconvert48(BigInteger n) {
        return byteconvert(n, 48);
    }

    /**
     * 字节（大端，无符号）转大整数
     */
    public static BigInteger byteconvertInteger(byte[] b) {
        return new BigInteger(1, b);
    }

    /**
     * toByteArray is two's complement: a 256-bit value with its top bit set yields 33 bytes with a
     * leading zero, which the first branch drops, while 255 yields {00, FF}, copied into the last
     * two of 32 zeroed bytes. Longer values keep only their low len bytes.
     */
    private static byte[] byteconvert(BigInteger n, int len) {
        byte[] src = n.toByteArray();
        byte[] out = new byte[len];
        if (src.length > len) {
            System.arraycopy(src, src.length - len, out, 0, len);
        } else {
            System.arraycopy(src, 0, out, len - src.length, src.length);
        }
        return out;
    }
}
