/*
 * Reads and writes SM2 key files. genSM2FileFromJIT takes the private scalar out of a PKCS#8 key,
 * encrypts it with crypt and wraps it with the certificate in the documented SEQUENCE. The three
 * parseSMFile overloads read a path, a stream or bytes and end in the byte version, which decodes
 * the SEQUENCE, decrypts the scalar, checks it against the certificate's public key and stores the
 * results in thread-local fields for getCert and getPrvKey. Callers must run parseSMFile and the
 * getters on the same thread; a failed parse leaves that thread's earlier results in place.
 */
package cn.com.talvevo.ida.util.pki.util;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.Provider;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECPrivateKeySpec;

/**
 * SM2密钥文件（国密SM2证书文件）的生成与解析。
 * <pre>
 * SM2File ::= SEQUENCE {
 *     version        INTEGER (1),
 *     sm2PrivateKey  SEQUENCE { type OID sm2Data, alg OID SM4, encrypted OCTET STRING },
 *     sm2Cert        SEQUENCE { type OID sm2Data, cert OCTET STRING } }
 * </pre>
 * 私钥（32字节的d）用SM4/CBC/PKCS7Padding加密，密钥与IV取口令SM3摘要的后、前16字节。
 * 解析结果（证书、私钥）按线程保存在本类的静态状态中，由同一线程的 getCert/getPrvKey 取出。
 */
public class SMFileTool {

    /**
     * Written as the type tag of both inner sequences. Parsing reads only the octet strings, so
     * the version, type and algorithm OIDs are written but never checked.
     */
    private static final ASN1ObjectIdentifier SM2_DATA = new ASN1ObjectIdentifier("1.2.156.10197.6.1.4.2.1");
    private static final ASN1ObjectIdentifier SM4 = new ASN1ObjectIdentifier("1.2.156.10197.1.104");
    private static final Provider BC = new BouncyCastleProvider();

    /**
     * The fields are per thread, so parses on different threads never overwrite each other's
     * results.
     */
    private static final ThreadLocal<X509Cert> cert = new ThreadLocal<X509Cert>();
    private static final ThreadLocal<JKey> prvKey = new ThreadLocal<JKey>();

    /** 本线程最近一次解析得到的证书 */
    public static X509Cert getCert() {
        return cert.get();
    }

    /** 本线程最近一次解析得到的私钥（PKCS#8编码的SM2私钥） */
    public static JKey getPrvKey() {
        return prvKey.get();
    }

    public static void parseSMFile(String filePath, String password) throws PKIException {
        try {
            // The file is closed after parsing whether it succeeds or not; an open failure such as
            // a missing file is reported as code 8170.
            InputStream in = new FileInputStream(filePath);
            try {
                parseSMFile(in, password);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new PKIException("8170", "\u8bfb\u53d6SM2\u5bc6\u94a5\u6587\u4ef6\u5931\u8d25", e);
        }
    }

    public static void parseSMFile(InputStream in, String password) throws PKIException {
        try {
            // The stream is read to the end but not closed here; the caller owns it.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            parseSMFile(out.toByteArray(), password);
        } catch (IOException e) {
            throw new PKIException("8170", "\u8bfb\u53d6SM2\u5bc6\u94a5\u6587\u4ef6\u5931\u8d25", e);
        }
    }

    /**
     * 解析SM2密钥文件；口令错误或文件格式错误时抛出PKIException
     */
    public static synchronized void parseSMFile(byte[] content, String password) throws PKIException {
        // The method is synchronized on the class, so parses run one at a time even though each
        // thread gets its own results.
        X509Cert c;
        byte[] d;
        try {
            // Element 0, the version, is skipped; element 1 holds the encrypted key and element 2
            // the certificate.
            ASN1Sequence seq = ASN1Sequence.getInstance(ASN1Primitive.fromByteArray(content));
            ASN1Sequence prv = ASN1Sequence.getInstance(seq.getObjectAt(1));
            ASN1Sequence crt = ASN1Sequence.getInstance(seq.getObjectAt(2));
            byte[] encPrv = ASN1OctetString.getInstance(prv.getObjectAt(2)).getOctets();
            c = new X509Cert(ASN1OctetString.getInstance(crt.getObjectAt(1)).getOctets());
            // A wrong password usually fails the padding check here and is wrapped as 8171. One
            // whose output happens to pass is caught by the key-match check below.
            d = crypt(Cipher.DECRYPT_MODE, password, encPrv);
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8171", "\u89e3\u6790SM2\u5bc6\u94a5\u6587\u4ef6\u5931\u8d25\uff0c\u53e3\u4ee4\u9519\u8bef\u6216\u6587\u4ef6\u683c\u5f0f\u9519\u8bef", e);
        }
        try {
            // The decrypted bytes are read as an unsigned big-endian scalar, so a leading 0x80
            // byte does not make d negative.
            BigInteger k = new BigInteger(1, d);
            ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec("sm2p256v1");
            // Recomputes the public point d·G on sm2p256v1 in uncompressed form and compares it
            // byte for byte with the certificate's subjectPublicKey bits. A mismatch means the
            // password was wrong or the key does not belong to this certificate.
            byte[] q = spec.getG().multiply(k).normalize().getEncoded(false);
            byte[] certQ = SubjectPublicKeyInfo.getInstance(c.getPublicKey().getKey()).getPublicKeyData().getBytes();
            if (!Arrays.equals(q, certQ)) {
                throw new PKIException("8171", "\u53e3\u4ee4\u9519\u8bef\uff0c\u79c1\u94a5\u4e0e\u8bc1\u4e66\u4e0d\u5339\u914d");
            }
            // Rebuilds a PKCS#8 encoding from the scalar and the named curve, the form
            // JKey.SM2_PRV_KEY holds.
            byte[] pkcs8 = KeyFactory.getInstance("EC", BC).generatePrivate(new ECPrivateKeySpec(k, spec)).getEncoded();
            // Both thread-locals are set only after every check has passed, so they always hold a
            // matching certificate and key.
            cert.set(c);
            prvKey.set(new JKey(JKey.SM2_PRV_KEY, pkcs8));
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8171", "\u89e3\u6790SM2\u5bc6\u94a5\u6587\u4ef6\u5931\u8d25", e);
        }
    }

    /**
     * 用口令加密私钥，和证书一起生成SM2密钥文件内容
     */
    public static byte[] genSM2FileFromJIT(String password, X509Cert x509Cert, JKey key) throws PKIException {
        try {
            // The key must be a PKCS#8 EC private key; any other key fails the cast or the spec
            // and is wrapped as 8172.
            ECPrivateKey ecKey = (ECPrivateKey) KeyFactory.getInstance("EC", BC)
                    .generatePrivate(new PKCS8EncodedKeySpec(key.getKey()));
            // The scalar is stored as exactly 32 bytes, so parsing gets d back whatever its
            // leading zero bytes.
            byte[] d = to32(ecKey.getS());
            ASN1EncodableVector prv = new ASN1EncodableVector();
            prv.add(SM2_DATA);
            prv.add(SM4);
            prv.add(new DEROctetString(crypt(Cipher.ENCRYPT_MODE, password, d)));
            ASN1EncodableVector crt = new ASN1EncodableVector();
            crt.add(SM2_DATA);
            crt.add(new DEROctetString(x509Cert.getEncoded()));
            ASN1EncodableVector all = new ASN1EncodableVector();
            all.add(new ASN1Integer(1));
            all.add(new DERSequence(prv));
            all.add(new DERSequence(crt));
            return new DERSequence(all).getEncoded("DER");
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8172", "\u751f\u6210SM2\u5bc6\u94a5\u6587\u4ef6\u5931\u8d25", e);
        }
    }

    private static byte[] crypt(int mode, String password, byte[] data) throws Exception {
        // A null password is treated as an empty one; the password is hashed as UTF-8 bytes.
        byte[] pwd = password == null ? new byte[0] : password.getBytes("UTF-8");
        SM3Digest sm3 = new SM3Digest();
        sm3.update(pwd, 0, pwd.length);
        byte[] h = new byte[32];
        sm3.doFinal(h, 0);
        Cipher c = Cipher.getInstance("SM4/CBC/PKCS7Padding", BC);
        // The derivation depends only on the password, so encrypting and decrypting with the same
        // password use the same key and IV. A 32-byte d encrypts to 48 bytes because PKCS7 padding
        // adds a full 16-byte block to input that is already a multiple of 16.
        c.init(mode, new SecretKeySpec(Arrays.copyOfRange(h, 16, 32), "SM4"),
                new IvParameterSpec(Arrays.copyOfRange(h, 0, 16)));
        return c.doFinal(data);
    }

    private static byte[] to32(BigInteger n) {
        // toByteArray uses two's complement, so it can hold a leading 0x00 sign byte or be shorter
        // than 32 bytes. A 33-byte result keeps its last 32 bytes; a 31-byte result is left-padded
        // with one zero.
        byte[] src = n.toByteArray();
        byte[] out = new byte[32];
        if (src.length > 32) {
            System.arraycopy(src, src.length - 32, out, 0, 32);
        } else {
            System.arraycopy(src, 0, out, 32 - src.length, src.length);
        }
        return out;
    }
}
