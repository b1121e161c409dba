/*
 * Search parameters for FilePlugin.choose, mapped from the JSON keys "path", "reg" and
 * "recursive". The defaults are the external storage root, the pattern "^.+$" and a flat search.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import android.os.Environment;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName Request
 * @Description 文件搜索的请求参数
 **/
public class Request {
    // 搜索的根目录
    @SerializedName("path")
    private String rootDir;
    // 文件名匹配的正则表达式
    @SerializedName("reg")
    private String regular = "^.+$";
    // 是否递归搜索子目录
    @SerializedName("recursive")
    private boolean recursive = false;

    /**
     * @Description : 初始化根目录rootDir
     * @Title: Request
     */
    public Request() {
        // Gson builds objects through this no-argument constructor, so a request without "path"
        // searches from the external storage root. findFiles then requires the root to lie inside
        // that directory.
        super();
        // 初始化根目录为外部存储的根目录
        this.rootDir = Environment.getExternalStorageDirectory().getPath();
    }

    public String getRegular() {
        return regular;
    }

    public String getRootDir() {
        return rootDir;
    }

    public boolean isRecursive() {
        return recursive;
    }

    public void setRecursive(boolean recursive) {
        this.recursive = recursive;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }

    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }
}
