/*
 * GZIP compression helpers over byte arrays, files and streams. The byte-array and file overloads
 * all funnel into the stream pair compress(InputStream, OutputStream) and decompress(InputStream,
 * OutputStream), which copy data through a 1024-byte buffer. Compressing a file writes a sibling
 * file whose name has .gz appended.
 */
package cn.gov.velsatia.gt4.bundle.tpass.depend.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZipUtils {

    public static final String zip = "1";
    public static final String unzip = "0";
    public static final int BUFFER = 1024;
    public static final String EXT = ".gz";

    /**
     * 数据压缩，失败时返回null
     */
    public static byte[] compress(byte[] data) {
        // Stays null if compression throws; the exception is printed and swallowed here, whereas
        // decompress(byte[]) propagates it.
        byte[] output = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            compress(bais, baos);

            // Read after the stream helper has already closed baos through the GZIP wrapper; a
            // ByteArrayOutputStream keeps its contents after close, so this still works.
            output = baos.toByteArray();

            baos.flush();
            baos.close();

            bais.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * 数据解压缩
     */
    public static byte[] decompress(byte[] data) throws Exception {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        decompress(bais, baos);

        data = baos.toByteArray();

        baos.flush();
        baos.close();

        bais.close();

        return data;
    }

    /**
     * 文件压缩
     */
    public static void compress(File file) throws Exception {
        compress(file, true);
    }

    /**
     * 文件压缩，输出到原路径加.gz的文件，原始文件保留
     */
    public static void compress(File file, boolean delete) throws Exception {
        // Nested try/finally blocks close both streams even if compression fails; the output is
        // closed before the input.
        FileInputStream fis = new FileInputStream(file);
        try {
            // For "log.txt" the output is "log.txt.gz", and an existing file of that name is
            // overwritten.
            FileOutputStream fos = new FileOutputStream(file.getPath() + EXT);
            try {
                compress(fis, fos);

                fos.flush();
            } finally {
                fos.close();
            }
        } finally {
            fis.close();
        }
    }

    /**
     * 文件压缩
     */
    public static void compress(String filePath) throws Exception {
        compress(filePath, true);
    }

    /**
     * 文件压缩
     */
    public static void compress(String filePath, boolean delete)
            throws Exception {
        File file = new File(filePath);
        compress(file, delete);
    }

    /**
     * 数据压缩
     */
    public static void compress(InputStream is, OutputStream os)
            throws Exception {

        // Closing this wrapper at the end also closes the caller's os, so nothing more can be
        // written to it afterwards.
        GZIPOutputStream gos = new GZIPOutputStream(os);

        int count;
        byte data[] = new byte[BUFFER];
        // read returns -1 at end of input, and the last chunk may hold fewer than BUFFER bytes, so
        // only count bytes are written.
        while ((count = is.read(data, 0, BUFFER)) != -1) {
            gos.write(data, 0, count);
        }

        // finish writes the GZIP trailer; without it the output would be truncated.
        gos.finish();
        gos.flush();
        gos.close();
    }

    /**
     * 数据解压缩
     */
    public static void decompress(InputStream is, OutputStream os)
            throws Exception {

        // The constructor reads the GZIP header at once and throws if the input is not in GZIP
        // format. Closing gis closes is but leaves os open.
        GZIPInputStream gis = new GZIPInputStream(is);

        int count;
        byte data[] = new byte[BUFFER];
        while ((count = gis.read(data, 0, BUFFER)) != -1) {
            os.write(data, 0, count);
        }
        gis.close();
    }

}
