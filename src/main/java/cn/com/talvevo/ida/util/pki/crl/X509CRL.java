/*
 * Parses a CRL from DER or PEM/Base64 text into a CRLEntry kept for the object's lifetime, and
 * re-encodes it to DER on demand through Parser.
 */
package cn.com.talvevo.ida.util.pki.crl;

import cn.com.talvevo.ida.util.pki.PKIException;
import cn.com.talvevo.ida.util.pki.Parser;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.x509.CRLEntry;
import cn.com.talvevo.ida.util.pki.encoders.Base64;

/**
 * X.509证书撤销列表。DER或Base64（可带PEM头）编码均可读入。
 */
public class X509CRL {
    private CRLEntry certificateList;

    public X509CRL(byte[] data) throws PKIException {
        if (data == null || data.length == 0) {
            throw new PKIException("8173", "\u8bc1\u4e66\u64a4\u9500\u5217\u8868\u6570\u636e\u4e3a\u7a7a");
        }
        try {
            byte[] der = data;
            // 0x30 is the DER SEQUENCE tag; any other first byte means text, read byte-for-byte
            // via ISO-8859-1, stripped of -----...----- armor lines and all whitespace, then
            // Base64-decoded.
            if ((data[0] & 0xff) != 0x30) {
                String s = new String(data, "ISO-8859-1")
                        .replaceAll("-----[A-Z0-9 ]+-----", "").replaceAll("\\s", "");
                der = Base64.decode(s);
            }
            certificateList = new CRLEntry(ASN1Sequence.getInstance(Parser.writeBytes2DERObj(der)));
        } catch (PKIException e) {
            throw e;
        } catch (Exception e) {
            throw new PKIException("8173", "\u89e3\u6790\u8bc1\u4e66\u64a4\u9500\u5217\u8868\u5931\u8d25", e);
        }
    }

    /** CRL结构 */
    public CRLEntry getCertificateList() {
        return certificateList;
    }

    /** DER编码 */
    public byte[] getEncoded() throws PKIException {
        return Parser.writeDERObj2Bytes(certificateList);
    }
}
