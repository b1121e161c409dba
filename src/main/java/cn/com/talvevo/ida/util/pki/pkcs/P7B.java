/*
 * Extracts the certificates from a PKCS#7 SignedData given as DER or PEM/Base64, returning them in
 * encoded order; toDER, the format detector, is shared with PKCS10.
 */
package cn.com.talvevo.ida.util.pki.pkcs;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;

import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.bouncycastle.asn1.pkcs.SignedData;
import org.bouncycastle.util.encoders.Base64;

/**
 * P7B证书链（PKCS#7 SignedData中的证书），DER或Base64（可带PEM头）编码
 */
public class P7B {

    public P7B() {
    }

    /**
     * 解析P7B证书链
     *
     * @param data P7B数据
     * @return 证书链中的证书，按P7B中的顺序
     */
    public X509Cert[] parseP7b(byte[] data) throws PKIException {
        if (data == null || data.length == 0) {
            throw new PKIException("8172", "\u89e3\u6790P7B\u8bc1\u4e66\u94fe\u5931\u8d25 \u6570\u636e\u4e3a\u7a7a");
        }
        try {
            ContentInfo contentInfo = ContentInfo.getInstance(toDER(data));
            SignedData signedData = SignedData.getInstance(contentInfo.getContent());
            ASN1Set certs = signedData.getCertificates();
            // A SignedData without a certificates field yields an empty array rather than an
            // error.
            if (certs == null) {
                return new X509Cert[0];
            }
            X509Cert[] result = new X509Cert[certs.size()];
            for (int i = 0; i < certs.size(); i++) {
                // Each element is re-encoded as DER and parsed by X509Cert, whose PKIException
                // passes through unchanged.
                result[i] = new X509Cert(certs.getObjectAt(i).toASN1Primitive().getEncoded("DER"));
            }
            return result;
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8172", "\u89e3\u6790P7B\u8bc1\u4e66\u94fe\u5931\u8d25", e);
        }
    }

    /** DER原样返回；否则去掉PEM头尾和空白后Base64解码 */
    static byte[] toDER(byte[] data) throws java.io.UnsupportedEncodingException {
        // Requires at least one byte. 0x30 is the DER SEQUENCE tag; other input is treated as
        // text, and the armor pattern also admits '#', so a label such as BEGIN PKCS #7 SIGNED
        // DATA is removed too.
        if ((data[0] & 0xff) == 0x30) {
            return data;
        }
        String s = new String(data, "ISO-8859-1").replaceAll("-----[A-Z0-9 #]+-----", "").replaceAll("\\s", "");
        return Base64.decode(s);
    }
}
