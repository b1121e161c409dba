/*
 * Wraps a Bouncy Castle ASN1InputStream over the same source and converts each object it reads
 * into the library's DERObject.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1Primitive;

/**
 * 读取DER/BER编码对象，解码由Bouncy Castle完成
 */
public class ASN1InputStream extends FilterInputStream {
    private final org.bouncycastle.asn1.ASN1InputStream in;

    public ASN1InputStream(InputStream is) {
        super(is);
        this.in = new org.bouncycastle.asn1.ASN1InputStream(is);
    }

    public ASN1InputStream(byte[] input) {
        this(new ByteArrayInputStream(input));
    }

    public DERObject readObject() throws IOException {
        ASN1Primitive p = in.readObject();
        return DERObject.fromBC(p);
    }

    public void close() throws IOException {
        // Closes the Bouncy Castle stream, which closes the shared source; the inherited
        // FilterInputStream close is not called.
        in.close();
    }
}
