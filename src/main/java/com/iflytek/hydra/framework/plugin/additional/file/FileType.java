/*
 * Maps a File to one of three ints: UNKNOWN when it is null or does not exist, DIRECTORY for a
 * directory, FILE for anything else that exists.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import java.io.File;

/**
 * The "fileType" FilePlugin reports for each search hit.
 */
public class FileType {

    public static final int UNKNOWN = 0;
    public static final int DIRECTORY = 1;
    public static final int FILE = 2;

    private FileType() {
    }

    public static int getFileType(File file) {
        if (file == null || !file.exists()) {
            return UNKNOWN;
        }
        return file.isDirectory() ? DIRECTORY : FILE;
    }
}
