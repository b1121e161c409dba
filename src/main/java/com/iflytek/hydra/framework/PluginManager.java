/*
 * Supplies JsBridge with plugin instances for service names. getPlugin searches the running
 * plugins keyed by JsMessage, then cached instances, then class names resolved with Class.forName,
 * then registered classes. Plugins are created by reflection through a constructor that takes
 * HydraEngine. Adding a plugin to the running map also registers it as a network observer. Static
 * plugins are created in the constructor and held under empty messages. Classes downloaded as dex
 * files can be added later through the download callback.
 */
package com.iflytek.hydra.framework;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.plugin.BasePlugin;
import com.iflytek.hydra.framework.plugin.PluginDownloadService;
import com.iflytek.hydra.framework.plugin.PluginInfo;
import com.iflytek.hydra.framework.plugin.additional.contacts.ContactsPlugin;
import com.iflytek.hydra.framework.plugin.additional.deeplink.PluginDeepLink;
import com.iflytek.hydra.framework.plugin.additional.file.FilePlugin;
import com.iflytek.hydra.framework.plugin.additional.prefer.StoragePlugin;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginManager {
    /**
     * Shared by every manager and maps plugin name to class name. loadStaticPlugins reads it only
     * in the constructor, so changes reach managers built afterwards. removeUnregisteredPlugins
     * also checks its values.
     */
    private static Map<String, String> staticPlugins = new HashMap<String, String>() {
    };
    Context context;
    private HydraEngine engine;
    private Map<String, String> pluginClassNames = new HashMap();
    private Map<String, Class> pluginClasses = new HashMap();
    private Map<String, HydraPlugin> pluginInstances = new HashMap();
    /**
     * One plugin can appear under several messages, one for each call still in progress.
     */
    private Map<JsMessage, HydraPlugin> runningPlugins = new ConcurrentHashMap();

    PluginManager(HydraEngine engine) {
        if (engine == null) {
            throw new IllegalArgumentException("engine is null");
        } else {
            this.engine = engine;
            this.context = engine.getWebViewContainer().getActivity();

            // Built-in classes are registered before static plugins are instantiated.
            this.registerBuiltinPlugins();
            this.loadStaticPlugins();

        }
    }

    /**
     * Returns null when the class is null, is not a HydraPlugin, lacks a HydraEngine constructor
     * or throws while being built. Callers must handle null.
     */
    private HydraPlugin createPlugin(Class clazz) {
        HydraPlugin plugin = null;

        try {
            if (clazz != null && HydraPlugin.class.isAssignableFrom(clazz)) {
                Constructor constructor = clazz.getDeclaredConstructor(HydraEngine.class);//反射获取参数为HydraEngine的构造器
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
                plugin = (HydraPlugin) constructor.newInstance(this.engine);//反射创建实例方法——参数列表（hy的实例）
            }
        } catch (Exception e) {
            HydraLog.e("Error create plugin with class: " + clazz + ", error:" + e.getMessage());
            HydraLog.e(e);
        }

        return plugin;
    }

    private void loadStaticPlugins() {
        Iterator iterator = staticPlugins.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Class clazz = null;
            try {
                // When the class is missing, clazz stays null, createPlugin returns null and the
                // warning below names the plugin key.
                clazz = Class.forName((String) entry.getValue());//反射为类新建
            } catch (ClassNotFoundException e) {
                HydraLog.w(e.getMessage());
            }

            HydraPlugin plugin = this.createPlugin(clazz);//获取插件实例
            if (plugin == null) {
                HydraLog.w(String.format("%s not found", new Object[]{entry.getKey()}));
            } else {
                this.addRunningPlugin(plugin, JsMessage.createEmptyMessage());
            }
        }

    }

    private void registerNamedPluginClass(String name, Class clazz) {
        // Throws for any class that is not a HydraPlugin. An empty name falls back to the class's
        // simple name.
        if (!HydraPlugin.class.isAssignableFrom(clazz)) {
            HydraLog.e("Cannot register plugin with the class that not extends from HydraPlugin");
            throw new IllegalArgumentException("Cannot register plugin with the class that not extends from HydraPlugin");
        } else {
            if (TextUtils.isEmpty(name)) {
                name = clazz.getSimpleName();
            }

            this.pluginClasses.put(name, clazz);
        }
    }

    private void registerBuiltinPlugins() {
        this.registerPluginClass(BasePlugin.class);
        this.registerPluginClass(PluginDeepLink.class);
        this.registerPluginClass(ContactsPlugin.class);
        this.registerPluginClass(StoragePlugin.class);
        this.registerPluginClass(FilePlugin.class);
        // These entries store names only. The classes are resolved in getPlugin, so a module that
        // is absent shows up only as a log line when its service is looked up.
        this.addPluginClassName("VideoPlugin", "com.iflytek.plugin.video.VideoPlugin");
        this.addPluginClassName("QRCodePlugin", "com.iflytek.plugin.qrcode.QRCodePlugin");
        this.addPluginClassName("LivenessPlugin", "com.iflytek.plugin.liveness.LivenessPlugin");
        this.addPluginClassName("SharePlugin", "com.iflytek.plugin.share.SharePlugin");
        this.addPluginClassName("FileUploadPlugin", "com.iflytek.plugin.upload.UploadPlugin");
        this.addPluginClassName("DownloadPlugin", "com.iflytek.plugin.download.DownloadPlugin");
        this.addPluginClassName("SpeechPlugin", "com.iflytek.plugin.speech.SpeechPlugin");
        this.addPluginClassName("AppReleasePlugin", "com.iflytek.plugin.apprelease.AppReleasePlugin");
        this.addPluginClassName("WebSocketPlugin", "com.iflytek.plugin.websocket.WebSocketPlugin");
    }

    public static void registerStaticPlugin(String pluginName, String className) {
        staticPlugins.put(pluginName, className);
    }

    public static void removeStaticPlugin(String pluginName) {
        staticPlugins.remove(pluginName);
    }

    void removeRunningPlugin(HydraPlugin plugin, JsMessage jsMsg) {
        // The entry is removed by its message key alone.
        this.runningPlugins.remove(jsMsg);
    }

    void putPluginInstance(String serviceName, HydraPlugin plugin) {
        this.pluginInstances.put(serviceName, plugin);
    }

    void addPluginClass(String name, Class clazz) {
        this.registerNamedPluginClass(name, clazz);
    }

    void addPluginClassName(String name, String className) {
        this.pluginClassNames.put(name, className);
    }

    Collection<HydraPlugin> getRunningPlugins() {
        // Duplicates are dropped with contains, which uses equals, because one plugin can be
        // running for several messages.
        ArrayList<HydraPlugin> uniquePluginList = new ArrayList();
        Collection<HydraPlugin> allPlugins = this.runningPlugins.values();
        Iterator it = allPlugins.iterator();

        while (it.hasNext()) {
            HydraPlugin plugin = (HydraPlugin) it.next();
            if (!uniquePluginList.contains(plugin)) {
                uniquePluginList.add(plugin);//用于去除重复
            }
        }
        return uniquePluginList;

    }

    void addRunningPlugin(HydraPlugin plugin, JsMessage jsMsg) {
        //注册网络变化观察者
        NetStateChangeReceiver.registerObserver(plugin);
        this.runningPlugins.put(jsMsg, plugin);

    }

    void registerPluginClass(Class clazz) {
        this.addPluginClass(clazz.getSimpleName(), clazz);
    }

    public void clearPlugins() {
        this.pluginInstances.clear();
        this.runningPlugins.clear();
    }

    void removeUnregisteredPlugins() {
        Iterator iterator = this.runningPlugins.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            HydraPlugin plugin = (HydraPlugin) entry.getValue();
            //通过Iterator删除元素
            if (!staticPlugins.values().contains(plugin.getClass().getCanonicalName())) {
                iterator.remove();
                //同步注销网络观察者
                NetStateChangeReceiver.unRegisterObserver(plugin);
            }
        }

    }

    public HydraPlugin getPlugin(String service) {
        HydraPlugin plugin = null;
        Iterator it = this.runningPlugins.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();
            JsMessage key = (JsMessage) next.getKey();
            // The first message whose service matches wins, so a plugin still running serves later
            // calls for the same service.
            if (key.service.equals(service)) {
                plugin = (HydraPlugin) next.getValue();
                break;
            }
        }

        if (plugin != null) {
            HydraLog.d("Get plugin from running list, service: " + service + ", plugin: " + plugin);
        } else {
            // Instances created below are not stored in pluginInstances. Each lookup that reaches
            // the class tables builds a fresh plugin, which dispatchMessage then adds to the
            // running list.
            plugin = pluginInstances.get(service);
            if (plugin == null) {
                String className = pluginClassNames.get(service);
                if (className != null) {
                    try {
                        Class clazz = Class.forName(className);
                        plugin = createPlugin(clazz);
                        HydraLog.d("Lookup and create plugin from name list, service: " + service + ", plugin: " + plugin);
                        // Returns even when createPlugin gave null, so pluginClasses is consulted
                        // only when the named class cannot be found.
                        return plugin;
                    } catch (ClassNotFoundException e) {
                        HydraLog.e("Can not find class:" + className + " by service:" + service);
                    }
                }
                Class clazz = pluginClasses.get(service);
                if (clazz != null) {
                    plugin = createPlugin(clazz);
                    HydraLog.d("Create plugin from exist class list, service: " + service + ", pluginClass: " + clazz + ", plugin: " + plugin);
                }
            } else {
                HydraLog.d("Get plugin from exist instance list, service: " + service + ", plugin: " + plugin);
            }

        }

        return plugin;
    }

    /**
     * 最少遍历，如果存在时候遍历结束
     *
     * @param plugin 插件
     */
    public void removePlugin(HydraPlugin plugin) {
        Iterator it = this.pluginInstances.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // The loop stops right after removing an entry, so the HashMap iterator is never
            // advanced once the map has changed.
            if (((HydraPlugin) entry.getValue()).equals(plugin)) {
                this.pluginInstances.remove(entry.getKey());
                break;
            }
        }
    }

    public void removePlugin(String serviceName) {
        pluginInstances.remove(serviceName);
    }

    /**
     * pluginInfo and pluginManager must be set before onSuccess runs. A failed download does
     * nothing.
     */
    private static class PluginDownloadCallback implements PluginDownloadService.DownloadCallback {
        PluginInfo pluginInfo;
        PluginManager pluginManager;

        @Override
        public void onFail(String e) {

        }

        @Override
        public void onSuccess(String path) {

            // Loads the downloaded file at path with the app's data directory as the optimized
            // directory and the context class loader as parent. The class is registered under
            // pluginInfo.pluginName, and a class that is not a HydraPlugin throws
            // IllegalArgumentException, which is not caught here.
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

}
