/*
 * Converts between the library's ASN.1 wrapper objects and DER bytes, wrapping any failure in a
 * PKIException with its own code. It also offers a quick Base64 shape test and strips whitespace
 * before decoding. The two struct converters only return the given object's DER form.
 */
package cn.com.talvevo.ida.util.pki;

import cn.com.talvevo.ida.util.pki.asn1.ASN1InputStream;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodable;
import cn.com.talvevo.ida.util.pki.asn1.DERObject;
import cn.com.talvevo.ida.util.pki.asn1.x509.CRLEntry;
import cn.com.talvevo.ida.util.pki.asn1.x509.X509CertificateStructure;
import cn.com.talvevo.ida.util.pki.encoders.Base64;

import java.io.IOException;

/**
 * DER对象与字节之间的转换、Base64判断与解码
 */
public class Parser {

    /**
     * DER对象编码为字节
     */
    public static byte[] writeDERObj2Bytes(DEREncodable obj) throws PKIException {
        try {
            return obj.getDERObject().getEncoded("DER");
        } catch (Exception e) {
            throw new PKIException("PKI0001", "DER编码失败", e);
        }
    }

    /**
     * 字节解码为DER对象
     */
    public static DERObject writeBytes2DERObj(byte[] data) throws PKIException {
        ASN1InputStream in = new ASN1InputStream(data);
        try {
            // Only the first object in the data is read; any bytes after it are neither read nor
            // checked.
            return in.readObject();
        } catch (Exception e) {
            throw new PKIException("PKI0002", "DER解码失败", e);
        } finally {
            // Closing is best effort, so a close failure never hides the decoded result or the
            // decoding error.
            try {
                in.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * 是否Base64编码（只含Base64字符和空白，去掉空白后长度为4的倍数）
     */
    public static boolean isBase64Encode(byte[] data) {
        if (data == null || data.length == 0) {
            return false;
        }
        int count = 0;
        for (byte b : data) {
            // Each byte is masked to 0–255 and treated as one character, so text with non-ASCII
            // bytes fails the test.
            char c = (char) (b & 0xff);
            if (c == '\r' || c == '\n' || c == ' ' || c == '\t') {
                continue;
            }
            if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '+' || c == '/' || c == '=')) {
                return false;
            }
            count++;
        }
        // This is only a shape test, and the position of padding is not checked, so "A=BC" passes.
        // For example, "QUJD\r\n" counts 4 and passes, "QUJ" counts 3 and fails, and whitespace
        // alone counts 0 and fails.
        return count > 0 && count % 4 == 0;
    }

    /**
     * 去掉Base64数据中的换行和空白，调用方再解码
     */
    public static byte[] convertBase64(byte[] data) {
        // Uses the platform default charset in both directions; \s removes spaces, tabs, CR and
        // LF, and a null array throws.
        return new String(data).replaceAll("\\s", "").getBytes();
    }

    /**
     * 证书结构转为DER对象（本库的ASN.1结构即Bouncy Castle旧版结构）
     */
    public static DERObject convertJITCertStruct2BCCertStruct(X509CertificateStructure cert) {
        return cert.getDERObject();
    }

    /**
     * CRL结构转为DER对象
     */
    public static DERObject convertJITCertList2BCCertList(CRLEntry crl) {
        return crl.getDERObject();
    }
}
