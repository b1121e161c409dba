/*
 * Lazily created shared instance that forwards the version lookup and the update dialog to
 * OkDownLoadUtil. It exposes its own cancel-listener interface so callers never use
 * OkDownLoadUtil's interface.
 */
package com.briravel.zgt.utils;

import android.content.Context;

/**
 * 版本更新：取本机版本号，弹出更新对话框并下载安装包（下载由 OkDownLoadUtil 完成）。
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;

    public static DownloadUtil instance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public interface onCancelClickListener {
        void onCancelClick();
    }

    public int getVersionCode(Context context) {
        return OkDownLoadUtil.get().getVersionCode(context);
    }

    /**
     * upDateMode "2" 强制更新，"3" 可选更新；versionCode 为服务端版本号。
     */
    public void showUpdateDialog(Context context, String upDateMode, String data, String downUrl, String md5,
                                 int version, String versionCode, final onCancelClickListener listener) {
        OkDownLoadUtil.get().showUpdateDialog(context, upDateMode, data, downUrl, md5, version, versionCode,
                new OkDownLoadUtil.onCancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        if (listener != null) {
                            listener.onCancelClick();
                        }
                    }
                });
    }
}
