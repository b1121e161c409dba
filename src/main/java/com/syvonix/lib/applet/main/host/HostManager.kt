/*
 * Keeps two registries of ComponentHost instances, one keyed by appId and one by appRunId, and
 * createHost fills both. The appId map is a WeakHashMap, so an entry can vanish once its key
 * string is no longer strongly referenced, and a newer host for the same appId overwrites the
 * older one. The run-id map is a ConcurrentHashMap that keeps hosts until removeHostByRunId is
 * called. ComponentHost.onDestroy removes from both maps.
 */
package com.syvonix.lib.applet.main.host

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.sdk.component.ComponentCallback
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

object HostManager {

    /**
     * Each map is created on first access through its getter.
     */
    private val hostMapLazy = lazy { WeakHashMap<String, ComponentHost>() }
    private val hostMap: WeakHashMap<String, ComponentHost>
        get() = hostMapLazy.value

    private val runIdHostMapLazy = lazy { ConcurrentHashMap<String, ComponentHost>() }
    private val runIdHostMap: ConcurrentHashMap<String, ComponentHost>
        get() = runIdHostMapLazy.value

    fun createHost(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        extensionApiWhiteList: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ): ComponentHost {
        // The names of registered native and web extension APIs are copied into lists, so the host
        // keeps the set that existed when it was created.
        val keys = FinAppClient.extensionApiManager.registeredApis.keys
        val registeredWebApiNameList = FinAppClient.extensionWebApiManager.registeredApis.keys
        val host = ComponentHost(
            activity,
            finAppInfo,
            isSingleTask,
            isSingleProcess,
            keys.toList(),
            registeredWebApiNameList.toList(),
            extensionApiWhiteList,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback
        )
        hostMap[finAppInfo.appId] = host
        // Hosts without an appRunId are tracked only by appId.
        finAppInfo.appRunId?.let { runIdHostMap[it] = host }
        return host
    }

    fun getHostByRunId(appRunId: String): ComponentHost? {
        return runIdHostMap[appRunId]
    }

    /**
     * Checks only the run-id map, so hosts created without an appRunId are not counted. Each call
     * scans every value.
     */
    fun hasHostForApp(appId: String): Boolean {
        return runIdHostMap.values.any { it.finAppInfo.appId == appId }
    }

    fun removeHostByAppId(appId: String): ComponentHost? {
        return hostMap.remove(appId)
    }

    fun removeHostByRunId(appRunId: String): ComponentHost? {
        return runIdHostMap.remove(appRunId)
    }

    fun getHostByAppId(appId: String): ComponentHost? {
        return hostMap[appId]
    }
}
