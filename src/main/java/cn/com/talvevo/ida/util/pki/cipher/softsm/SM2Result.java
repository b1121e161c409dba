/*
 * Plain public fields with no checks; both stay null until assigned.
 */
package cn.com.talvevo.ida.util.pki.cipher.softsm;

import java.math.BigInteger;

/**
 * SM2签名值 (r, s)
 */
public class SM2Result {

    public BigInteger r;
    public BigInteger s;
}
