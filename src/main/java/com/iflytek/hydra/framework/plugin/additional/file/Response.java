/*
 * One entry of the JSON list that FilePlugin.choose sends. It is filled from a File and serialized
 * under the keys path, fileName, modificationDate, fileSize, fileType and mimeType.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import com.google.gson.annotations.SerializedName;
import com.iflytek.mobilex.utils.FileUtils;

import java.io.File;

/**
 * @ClassName Response
 * @Description 文件搜索的返回信息
 **/
public class Response {
    // 文件路径
    @SerializedName("path")
    private String filePath;
    // 文件名
    @SerializedName("fileName")
    private String fileName;
    // 修改时间
    @SerializedName("modificationDate")
    private long modifyTime;
    // 文件大小
    @SerializedName("fileSize")
    private long fileSize;
    // 文件类型
    @SerializedName("fileType")
    private int fileType;
    // MIME类型
    @SerializedName("mimeType")
    private String mimeType;

    /**
     * @Description : 将文件转换为Response类型
     * file
     */
    public Response(File file) {
        // A null file leaves every field at its default: null strings and zero numbers.
        if (file != null) {
            // 以下是文件信息的封装
            this.setFilePath(file.getAbsolutePath());
            // File.length and lastModified return 0 for a file that no longer exists, and length
            // gives no defined size for a directory.
            this.setFileSize(file.length());
            this.setFileName(file.getName());
            this.setModifyTime(file.lastModified());
            // FileType.getFileType is called once to store fileType and again to decide whether a
            // MIME type applies. Anything it does not classify as FileType.FILE keeps mimeType
            // null.
            this.setFileType(FileType.getFileType(file));
            if (FileType.FILE == FileType.getFileType(file)) {
                this.setMimeType(FileUtils.getMimeType(this.filePath));
            }
        }
    }

    /**
     * @Title: getFileName
     * @Description: 获取文件名，包含后缀
     */
    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }
}
