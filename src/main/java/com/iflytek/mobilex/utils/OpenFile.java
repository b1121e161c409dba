/*
 * Builds a view Intent that lets another app open a local file: it shares a content URI with a
 * read grant and sets the MIME type from the extension.
 */
package com.iflytek.mobilex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 用系统中其他应用打开文件
 */
public class OpenFile {

    /**
     * 查看文件的Intent，按扩展名设置MIME类型；文件通过FileProvider（授权名为包名+".provider"）共享
     */
    public static Intent getFileIntent(Context context, String filePath) {
        File file = new File(filePath);
        // FileProvider throws IllegalArgumentException when the file lies outside the roots
        // configured for this authority.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, FileUtils.getMimeType(filePath));
        return intent;
    }
}
