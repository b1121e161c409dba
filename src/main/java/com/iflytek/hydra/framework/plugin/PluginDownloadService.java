/*
 * Hands out a plugin download service whose download call answers through DownloadCallback with
 * either a local file path or an error text. getService builds a new MockService on every call.
 * The mock resolves two test plugin names, ignoring case, to jar files under the external storage
 * root and fails for any other name.
 */
package com.iflytek.hydra.framework.plugin;

import android.os.Environment;

import java.io.File;

/**
 * 插件下载服务
 */

public abstract class PluginDownloadService {

    //获取实例对象
    public static PluginDownloadService getService() {
        return new MockService();
    }

    //下载服务
    public abstract void downloadPlugin(PluginInfo info, DownloadCallback callback);


    //测试用，返回外部存储根目录下的测试插件路径
    private static class MockService extends PluginDownloadService {
        @Override
        public void downloadPlugin(PluginInfo info, DownloadCallback callback) {
            // With no callback there is nobody to notify, so the call returns silently, as it also
            // does for a null info.
            if (callback == null || info == null) {
                return;
            }
            if (info.pluginName.equalsIgnoreCase("TestPlugin0")) {
                callback.onSuccess(Environment.getExternalStorageDirectory().toString() + File.separator + "testPlugin0" + ".jar");
            } else if (info.pluginName.equalsIgnoreCase("TestPlugin1")) {
                callback.onSuccess(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "testplugin1" + ".jar");
            } else {
                callback.onFail("plugin not exist");
            }
        }
    }

    //回调接口
    public interface DownloadCallback {
        /**
         * Receives the local path of the plugin jar.
         */
        void onSuccess(String path);

        void onFail(String error);
    }
}
