/*
 * Writes package objects to a stream as their DER bytes. writeObject picks the encoding path by
 * type, and a null value is written as NULL.
 */
package cn.com.talvevo.ida.util.pki.asn1;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 按DER编码写出对象
 */
public class DEROutputStream extends FilterOutputStream {

    public DEROutputStream(OutputStream os) {
        super(os);
    }

    public void writeObject(Object obj) throws IOException {
        if (obj == null) {
            // A null value is written as the DER NULL encoding rather than rejected.
            DERNull.INSTANCE.encode(this);
        } else if (obj instanceof DERObject) {
            ((DERObject) obj).encode(this);
        } else if (obj instanceof DEREncodable) {
            ((DEREncodable) obj).getDERObject().encode(this);
        } else {
            throw new IOException("object not DEREncodable");
        }
    }

    public void write(byte[] b) throws IOException {
        // Passes the whole array to the wrapped stream in one call, instead of
        // FilterOutputStream's byte-by-byte path.
        out.write(b, 0, b.length);
    }
}
