package com.iflytek.hydra.framework;

import com.iflytek.hydra.framework.plugin.PluginDownloadService;
import com.iflytek.hydra.framework.plugin.PluginInfo;

import dalvik.system.DexClassLoader;

class PluginManager$2 implements PluginDownloadService.DownloadCallback {
    PluginInfo pluginInfo;
    PluginManager pluginManager;

    @Override
    public void onFail(String e) {

    }

    @Override
    public void onSuccess(String path) {

        DexClassLoader dexclassloader = new DexClassLoader(path, pluginManager.context.getApplicationInfo().dataDir, null,
                pluginManager.context.getClassLoader());
        try {
            Class clazz = dexclassloader.loadClass(pluginInfo.className);
            pluginManager.addPluginClass(pluginInfo.pluginName, clazz);
        } catch (ClassNotFoundException e) {
            HydraLog.e(e);
        }
    }
}
