package com.iflytek.hydra.framework.plugin;

/**
 * A downloadable plugin: the service name pages call and the class to load from its jar.
 */
public class PluginInfo {
    public String pluginName;
    public String className;

    public PluginInfo() {
    }

    public PluginInfo(String pluginName, String className) {
        this.pluginName = pluginName;
        this.className = className;
    }
}
