/*
 * Manages key material files under the certificate cache directory. It builds paths, checks and
 * deletes files, loads the first private key from a PKCS#12 store, and opens SM2 key files either
 * whole or as split parts. The split-file helpers all build the same base path from alias and
 * suffix and let SmSplitFile name each of its PART_COUNT parts, so loading, checking, verifying
 * and deleting address the same files. parseSM2 decodes SM2 content, trying the plain and the
 * device-derived password in an order set by the bind flag. Public key files written during P10
 * requests are read back as properties.
 */
package cn.com.talvevo.pnxclient.util;

import android.content.Context;

import cn.com.talvevo.android.ida.util.pki.keystore.KeyStoreManager;
import cn.com.talvevo.android.ida.util.pki.util.SmSplitFile;
import cn.com.talvevo.ida.util.pki.cert.X509Cert;
import cn.com.talvevo.ida.util.pki.cipher.JKey;
import cn.com.talvevo.ida.util.pki.keystore.KeyEntry;
import cn.com.talvevo.ida.util.pki.util.SMFileTool;
import cn.com.talvevo.pnxclient.constant.PNXConfigConstant;
import cn.com.talvevo.pnxclient.exception.PNXClientException;
import cn.com.talvevo.pnxclient.log.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.cert.Certificate;
import java.security.interfaces.ECPrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 证书缓存目录（PNXConfigConstant.CACHEDIR）下的文件操作：P12文件、SM2密钥文件（.p12）与
 * SM2分段密钥文件（alias_1/_2/_3 + .jit 或 .doublejit）、P10申请时的公钥文件（.softpub）。
 */
public class FileUtil {

    private static final String TAG = "FileUtil";

    private static final String SIGN_SPLIT_SUFFIX = ".jit";

    private static final String DOUBLE_SPLIT_SUFFIX = ".doublejit";

    /**
     * One BouncyCastle provider instance shared by every PKCS12 load. It is passed directly, so it
     * need not be registered with Security.
     */
    private static final Provider BC = new BouncyCastleProvider();

    /**
     * Base64别名中的"/"不能出现在文件名中，换成"-"
     */
    public static String convertBase64Biagonal(String alias) {
        if (alias == null) {
            return null;
        }
        // replaceAll takes a regex, but "/" has no special meaning in one, so every slash becomes
        // a dash; ab/c+ becomes ab-c+.
        return alias.replaceAll("/", "-");
    }

    /**
     * 缓存目录下的文件路径：CACHEDIR/名称+后缀（名称中的"/"换成"-"）
     */
    public static String buildFilePathByChdir(String name, String suffix) {
        // A null name puts the text null into the path, because convertBase64Biagonal passes null
        // through.
        return PNXConfigConstant.CACHEDIR + File.separator + convertBase64Biagonal(name) + suffix;
    }

    public static boolean isFileExist(String path) {
        // Directories and a null path both count as absent.
        return path != null && new File(path).isFile();
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * 把输入流写到文件，写完关闭输入流
     */
    public static void copyFile(InputStream input, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            // Both streams are closed even if copying fails.
            out.close();
            input.close();
        }
    }

    /**
     * 目录下以ext结尾的文件
     */
    public static File[] loadFilesByEXT(String dir, final String ext) {
        File[] files = new File(dir).listFiles(new FileFilter() {
            public boolean accept(File f) {
                return f.isFile() && f.getName().endsWith(ext);
            }
        });
        // listFiles returns null for a missing or unreadable directory. An empty array is returned
        // instead, so callers can loop without a null check.
        return files == null ? new File[0] : files;
    }

    /**
     * 目录下以suffix结尾的文件名（去掉后缀）
     */
    public static List<String> findFileName(String dir, String suffix) {
        List<String> names = new ArrayList<String>();
        for (File f : loadFilesByEXT(dir, suffix)) {
            String name = f.getName();
            names.add(name.substring(0, name.length() - suffix.length()));
        }
        return names;
    }

    // ---------------------------------------------------------------- P12

    public static KeyEntry loadP12File(byte[] pfx, char[] password) throws PNXClientException {
        return loadP12File(new ByteArrayInputStream(pfx), password);
    }

    /**
     * 读取P12（PFX）中的第一个私钥条目：证书 + PKCS#8私钥
     */
    public static KeyEntry loadP12File(InputStream in, char[] password) throws PNXClientException {
        try {
            // A wrong password or corrupt data surfaces from this load as C0000202.
            KeyStore ks = KeyStore.getInstance("PKCS12", BC);
            ks.load(in, password);
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                // Certificate-only entries are skipped. The first key entry in enumeration order
                // is returned and the rest are ignored.
                if (!ks.isKeyEntry(alias)) {
                    continue;
                }
                PrivateKey key = (PrivateKey) ks.getKey(alias, password);
                Certificate cert = ks.getCertificate(alias);
                X509Cert x509Cert = new X509Cert(cert.getEncoded());
                KeyEntry entry = new KeyEntry();
                entry.setAilas(alias);
                entry.setCert(x509Cert);
                // The key is stored in encoded form with a type tag that privateKeyType picks from
                // the key class and the certificate.
                entry.setKey(new JKey(privateKeyType(key, x509Cert), key.getEncoded()));
                return entry;
            }
            // Reached when the store has no key entry at all. The next catch rethrows this code
            // unchanged.
            throw new PNXClientException("C0000111", "P12\u6587\u4ef6\u4e2d\u6ca1\u6709\u79c1\u94a5");
        } catch (PNXClientException e) {
            throw e;
        } catch (Exception e) {
            Log.e(TAG, "load p12 file error: " + e.toString());
            throw new PNXClientException("C0000202", e);
        }
    }

    private static String privateKeyType(PrivateKey key, X509Cert cert) {
        // EC keys are split by certificate: SM2 certificates give the SM2 tag and other EC keys
        // the ECDSA tag. Keys that are neither EC nor DSA are tagged RSA.
        if (key instanceof ECPrivateKey) {
            return CommonUtil.isSM2Cert(cert) ? JKey.SM2_PRV_KEY : JKey.ECDSA_PRV_KEY;
        }
        if ("DSA".equals(key.getAlgorithm())) {
            return JKey.DSA_PRV_KEY;
        }
        return JKey.RSA_PRV_KEY;
    }

    // ---------------------------------------------------------------- SM2密钥文件

    /**
     * 用口令读取SM2密钥文件
     */
    public static KeyEntry loadSM2KeyEntry(String password, String path) throws PNXClientException {
        return loadSM2KeyEntry(password, path, null, null);
    }

    /**
     * 读取SM2密钥文件。绑定手机（bind为"1"）时先用二次生成的口令，再用原始口令；否则顺序相反。
     */
    public static KeyEntry loadSM2KeyEntry(String password, String path, Context context, String bind)
            throws PNXClientException {
        byte[] content;
        try {
            // Read errors get C0000001, while content or password failures get C0000202 from
            // parseSM2, so callers can tell a missing file from a bad password.
            content = readFile(path);
        } catch (IOException e) {
            throw new PNXClientException("C0000001", e);
        }
        KeyEntry entry = parseSM2(content, password, context, bind);
        File f = new File(path);
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // The alias is the file name without its last extension, so /cache/key1.p12 gives key1. A
        // name whose only dot is its first character stays whole.
        entry.setAilas(dot > 0 ? name.substring(0, dot) : name);
        return entry;
    }

    /**
     * Same as loadSM2KeyEntry, with the first two parameters in swapped order.
     */
    public static KeyEntry loadSM2File(String path, String password, Context context, String bind)
            throws PNXClientException {
        return loadSM2KeyEntry(password, path, context, bind);
    }

    public static KeyEntry loadSM2SplitFile(String alias, String password, Context context, String bind)
            throws PNXClientException {
        return loadSM2SplitFile(alias, password, context, bind, SIGN_SPLIT_SUFFIX);
    }

    /**
     * 读取SM2分段密钥文件：依次尝试 alias_1、alias_2、alias_3，取第一份能读出的
     */
    public static KeyEntry loadSM2SplitFile(String alias, String password, Context context, String bind,
                                            String suffix) throws PNXClientException {
        String base = buildFilePathByChdir(alias, suffix);
        // Default error thrown when no part file exists. Otherwise the error from the last part
        // tried is thrown.
        PNXClientException last = new PNXClientException("C0000202");
        for (int i = 1; i <= SmSplitFile.PART_COUNT; i++) {
            String part = SmSplitFile.getPartPath(base, i);
            if (!isFileExist(part)) {
                continue;
            }
            try {
                // A part that fails to read or parse does not stop the loop, so a damaged copy is
                // skipped as long as a later one decodes.
                KeyEntry entry = parseSM2(readFile(part), password, context, bind);
                // The alias given by the caller is used, not one taken from the file name.
                entry.setAilas(alias);
                return entry;
            } catch (PNXClientException e) {
                last = e;
            } catch (IOException e) {
                last = new PNXClientException("C0000001", e);
            }
        }
        throw last;
    }

    public static boolean isSm2SplitFileExists(String alias) {
        return isSm2SplitFileExists(alias, SIGN_SPLIT_SUFFIX);
    }

    /**
     * 全部分段文件都存在
     */
    public static boolean isSm2SplitFileExists(String alias, String suffix) {
        // Stops at the first missing part, so true requires every part from 1 to PART_COUNT.
        String base = buildFilePathByChdir(alias, suffix);
        for (int i = 1; i <= SmSplitFile.PART_COUNT; i++) {
            if (!isFileExist(SmSplitFile.getPartPath(base, i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 签名与加密两组分段文件都存在
     */
    public static boolean isSm2AllSplitFileExists(String alias) {
        // The .jit and .doublejit groups share the alias but are checked independently, and both
        // must be complete.
        return isSm2SplitFileExists(alias, SIGN_SPLIT_SUFFIX) && isSm2SplitFileExists(alias, DOUBLE_SPLIT_SUFFIX);
    }

    public static boolean isSm2SplitFileVerify(String alias) {
        return isSm2SplitFileVerify(alias, SIGN_SPLIT_SUFFIX);
    }

    /**
     * 分段文件都存在且内容一致
     */
    public static boolean isSm2SplitFileVerify(String alias, String suffix) {
        if (!isSm2SplitFileExists(alias, suffix)) {
            return false;
        }
        String base = buildFilePathByChdir(alias, suffix);
        try {
            byte[] first = readFile(SmSplitFile.getPartPath(base, 1));
            for (int i = 2; i <= SmSplitFile.PART_COUNT; i++) {
                // Each later part is compared byte for byte with part 1, so all parts must be
                // identical copies; if they are all empty, verification still fails.
                if (!Arrays.equals(first, readFile(SmSplitFile.getPartPath(base, i)))) {
                    return false;
                }
            }
            return first.length > 0;
        } catch (IOException e) {
            // An unreadable part is logged and reported as not verified rather than thrown.
            Log.e(TAG, "verify split file error: " + e.toString());
            return false;
        }
    }

    public static void deleteSignleSplitFile(String alias) {
        deleteSplitFile(alias, SIGN_SPLIT_SUFFIX);
    }

    public static void deleteDoubleSplitFile(String alias) {
        deleteSplitFile(alias, DOUBLE_SPLIT_SUFFIX);
    }

    /**
     * Each part is deleted independently; a missing part is passed over, because deleteFile then
     * returns false.
     */
    private static void deleteSplitFile(String alias, String suffix) {
        String base = buildFilePathByChdir(alias, suffix);
        for (int i = 1; i <= SmSplitFile.PART_COUNT; i++) {
            deleteFile(SmSplitFile.getPartPath(base, i));
        }
    }

    private static KeyEntry parseSM2(byte[] content, String password, Context context, String bind)
            throws PNXClientException {
        List<String> pwds = new ArrayList<String>();
        String derived = null;
        // The derived password needs a context. Without one, or when the device id cannot be read,
        // only the plain password is tried.
        if (context != null) {
            try {
                derived = CommonUtil.genPassWord(context, password);
            } catch (PNXClientException e) {
                Log.e(TAG, "genPassWord error: " + e.toString());
            }
        }
        // With bind "1" the order is [derived, plain]. Any other value, null included, tries
        // [plain, derived].
        if ("1".equals(bind) && derived != null) {
            pwds.add(derived);
            pwds.add(password);
        } else {
            pwds.add(password);
            if (derived != null) {
                pwds.add(derived);
            }
        }
        Exception last = null;
        for (String pwd : pwds) {
            try {
                // SMFileTool keeps the parsed certificate and key in static state. The parse and
                // both getters therefore run under one lock on that class, so another thread's
                // parse cannot interleave.
                synchronized (SMFileTool.class) {
                    SMFileTool.parseSMFile(content, pwd);
                    KeyEntry entry = new KeyEntry();
                    entry.setCert(SMFileTool.getCert());
                    entry.setKey(SMFileTool.getPrvKey());
                    return entry;
                }
            } catch (Exception e) {
                last = e;
            }
        }
        // Carries the failure from the last password tried; earlier failures are dropped.
        throw new PNXClientException("C0000202", last);
    }

    // ---------------------------------------------------------------- P10公钥文件

    /**
     * 读取目录下以ext结尾的公钥文件（P10申请时记录的别名与口令摘要）
     */
    public static List<PubFileVo> getPubFileContent(String dir, String ext) {
        List<PubFileVo> list = new ArrayList<PubFileVo>();
        for (File f : loadFilesByEXT(dir, ext)) {
            try {
                // Each file is read as Java properties with alias and password keys. Files without
                // an alias are skipped, and unreadable ones are logged and left out.
                Properties p = new Properties();
                InputStream in = new FileInputStream(f);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
                PubFileVo vo = new PubFileVo();
                vo.setPath(f.getPath());
                vo.setP10Alias(p.getProperty("alias"));
                vo.setPassword(p.getProperty("password"));
                if (vo.getP10Alias() != null) {
                    list.add(vo);
                }
            } catch (IOException e) {
                Log.e(TAG, "read pub file error: " + e.toString());
            }
        }
        return list;
    }

    private static byte[] readFile(String path) throws IOException {
        return KeyStoreManager.readFile(path);
    }
}
