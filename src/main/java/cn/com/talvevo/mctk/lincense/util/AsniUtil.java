/*
 * Reads and writes the license record as a DER SEQUENCE of OCTET STRINGs in the app's license
 * file. parseAsni decodes the first three elements into a Lic and then attaches the built-in key
 * from getCert(). createAsniFile encodes a Lic together with the type and bytes of its first
 * public key. Strings are stored as UTF-8 bytes and null is written as an empty octet string, so a
 * null field comes back as "" after a round trip.
 */
package cn.com.talvevo.mctk.lincense.util;

import android.content.Context;

import cn.com.talvevo.ida.util.pki.asn1.ASN1InputStream;
import cn.com.talvevo.ida.util.pki.asn1.ASN1OctetString;
import cn.com.talvevo.ida.util.pki.asn1.ASN1Sequence;
import cn.com.talvevo.ida.util.pki.asn1.DEREncodableVector;
import cn.com.talvevo.ida.util.pki.asn1.DEROctetString;
import cn.com.talvevo.ida.util.pki.asn1.DERSequence;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.mctk.lincense.bean.Lic;
import cn.com.talvevo.mctk.lincense.exception.PNXLicException;
import cn.com.talvevo.mctk.log.config.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 授权文件(mctk.lic)：DER SEQUENCE { result, hardId, signature, keyType, key }（均为OCTET STRING）。
 * 验签公钥只取内置的getCert()，不用文件中带的公钥。
 */
public class AsniUtil {

    /**
     * 验证授权签名的内置公钥。本构建不带厂商公钥，所以总是抛出C0400006，授权检查不会通过。
     */
    public static JKey getCert() throws PNXLicException {
        throw new PNXLicException("C0400006", "license verify key not available");
    }

    public static Lic parseAsni(Context context) throws PNXLicException {
        File file = LicUtil.getLicFile(context);
        ASN1InputStream in = null;
        Lic lic = new Lic();
        try {
            in = new ASN1InputStream(new FileInputStream(file));
            // Only the first ASN.1 object in the file is read, and only its elements 0 to 2. Any
            // read or decoding failure is logged and rethrown as C0400010 with the cause.
            ASN1Sequence seq = ASN1Sequence.getInstance(in.readObject());
            lic.setResult(text(seq, 0));
            lic.setHardId(text(seq, 1));
            lic.setSignature(text(seq, 2));
        } catch (Exception e) {
            MLog.e(LicUtil.TAG, "parseAsni", e);
            throw new PNXLicException("C0400010", "parse license file error", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // The key list is built after the stream is closed. An exception from getCert() propagates
        // unchanged rather than being wrapped as C0400010.
        List<JKey> keys = new ArrayList<JKey>();
        keys.add(getCert());
        lic.setPubkeyList(keys);
        return lic;
    }

    public static void createAsniFile(Lic lic, Context context) {
        FileOutputStream out = null;
        try {
            // Failures anywhere here, such as an empty key list or an unwritable file, are only
            // logged and the method returns normally. If the failure comes after the output stream
            // opens, the existing file has already been truncated.
            JKey key = lic.getPubkeyList().get(0);
            DEREncodableVector v = new DEREncodableVector();
            v.add(octets(lic.getResult()));
            v.add(octets(lic.getHardId()));
            v.add(octets(lic.getSignature()));
            v.add(octets(key.getKeyType()));
            // The key bytes are stored raw, unlike the other four elements, which are UTF-8 text.
            v.add(new DEROctetString(key.getKey()));
            out = new FileOutputStream(LicUtil.getLicFile(context));
            out.write(new DERSequence(v).getDEREncoded());
        } catch (Exception e) {
            MLog.e(LicUtil.TAG, "createAsniFile", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    private static DEROctetString octets(String s) throws Exception {
        return new DEROctetString((s == null ? "" : s).getBytes("UTF-8"));
    }

    private static String text(ASN1Sequence seq, int i) throws Exception {
        return new String(ASN1OctetString.getInstance(seq.getObjectAt(i)).getOctets(), "UTF-8");
    }
}
