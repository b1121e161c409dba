/*
 * Computes a CRC32 over a zip archive's central directory. findEndOfCentralDir scans back from the
 * end of the file for the end-of-central-directory record and reads the directory's size and
 * offset. computeCentralDirectoryCrc then checksums exactly that byte range, and
 * getCentralDirectoryCrc chains the two and closes the file in every case.
 */
package com.jalvatix;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public abstract class ZipChecksum {

    public static long getCentralDirectoryCrc(File zipFile) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(zipFile, "r");
        try {
            EndOfCentralDir eocd = findEndOfCentralDir(raf);
            long crc32 = computeCentralDirectoryCrc(raf, eocd);
            return crc32;
        } finally {
            raf.close();
        }
    }

    public static class EndOfCentralDir {
        public long centralDirOffset;
        public long centralDirSize;
    }

    public static EndOfCentralDir findEndOfCentralDir(RandomAccessFile raf) throws IOException {
        long rafLength = raf.length();
        // 22 bytes is the record without a comment, so a shorter file can't hold one.
        long offset = rafLength - 22;
        if (offset >= 0) {
            // The record may be followed by a comment of up to 65535 bytes
            long stop = rafLength - 65558;
            if (stop < 0) {
                stop = 0;
            }
            // End of central directory signature "PK\5\6", stored little-endian
            int endSig = Integer.reverseBytes(0x06054b50);
            do {
                raf.seek(offset);
                // readInt reads big-endian, hence the comparison against the byte-reversed
                // signature.
                if (raf.readInt() == endSig) {
                    // Skips the four 2-byte disk-number and entry-count fields to reach the size
                    // and offset.
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    raf.skipBytes(2);
                    EndOfCentralDir eocd = new EndOfCentralDir();
                    // Both fields are little-endian; masking with 0xFFFFFFFF keeps them unsigned,
                    // so values above 2^31 don't become negative.
                    eocd.centralDirSize = ((long) Integer.reverseBytes(raf.readInt())) & 4294967295L;
                    eocd.centralDirOffset = ((long) Integer.reverseBytes(raf.readInt())) & 4294967295L;
                    return eocd;
                }
                offset--;
            } while (offset >= stop);
            throw new ZipException("End Of Central Directory signature not found");
        }
        throw new ZipException("File too short to be a zip file: " + raf.length());
    }

    public static long computeCentralDirectoryCrc(RandomAccessFile raf, EndOfCentralDir centralDirDescriptor) throws IOException {
        CRC32 crc = new CRC32();
        long centralDirCountRemaining = centralDirDescriptor.centralDirSize;
        raf.seek(centralDirDescriptor.centralDirOffset);
        byte[] buffer = new byte[16384];
        // Reads at most 16 KiB or the remaining count. A zero-size directory reads 0 bytes, hits
        // the zero check and returns the empty CRC, 0.
        int bytesRead = raf.read(buffer, 0, (int) Math.min(16384, centralDirCountRemaining));
        while (bytesRead != -1) {
            crc.update(buffer, 0, bytesRead);
            centralDirCountRemaining -= (long) bytesRead;
            if (centralDirCountRemaining == 0) {
                break;
            }
            bytesRead = raf.read(buffer, 0, (int) Math.min(16384, centralDirCountRemaining));
        }
        return crc.getValue();
    }
}
