/*
 * Hosts an applet inside a view hierarchy of a FragmentActivity, and swaps itself out for a fresh
 * host when the applet is restarted or started again. Both swap paths run the same steps. They
 * take the parent of this host's content view and detach this host, which removes the lifecycle
 * fragment and the view. HostManager then builds a new ComponentHost, adds its content view to
 * that same parent and starts it. The raw config and info JSON strings and the callback are passed
 * into every new host, so later restarts can rebuild from them.
 */
package com.syvonix.lib.applet.main.host

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.lifecycle.LifecycleFragment
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.isActivityClosing
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.component.ComponentCallback

class ComponentHost(
    activity: FragmentActivity,
    finAppInfo: FinAppInfo,
    isSingleTask: Boolean,
    isSingleProcess: Boolean,
    registeredApiNameList: List<String>,
    registeredWebApiNameList: List<String>,
    extensionApiWhiteList: List<String>?,
    error: Error?,
    private val originalFinAppConfig: String,
    private val originalFinAppInfo: String,
    private val callback: ComponentCallback
) : Host(
    activity,
    finAppInfo,
    isSingleTask,
    isSingleProcess,
    registeredApiNameList,
    registeredWebApiNameList,
    extensionApiWhiteList,
    error
) {

    fun getComponentCallback(): ComponentCallback = callback

    /**
     * Rebuilds the applet from the stored JSON with a new page path and query. If createFinAppInfo
     * returns null, nothing happens and this host stays in place.
     */
    override fun restartApplet(appId: String, pagePath: String, query: String) {
        FLog.d(TAG, "restartApplet pagePath:$pagePath query:$query")
        createFinAppInfo(originalFinAppInfo, pagePath, query)?.let { newApp ->
            val finAppConfig = try {
                gSon.fromJson(originalFinAppConfig, FinAppConfig::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Returning here leaves the current host attached, because detaching happens only
                // after the config has parsed.
                return
            }
            // The parent must be read before detachHost, since removing the content view clears
            // its parent.
            val parent = getContentView().parent as ViewGroup
            detachHost(parent)
            // The environment is set up again from the parsed config before the replacement host
            // exists.
            FinAppEnv.setup(finAppConfig, isSingleTask())
            createAndAddHost(
                parent,
                activity,
                newApp,
                isSingleTask(),
                isSingleProcess(),
                getExtensionApiWhiteList(),
                getError(),
                originalFinAppConfig,
                originalFinAppInfo,
                callback
            )
        }
    }

    override fun onDestroy() {
        if (activity.isActivityClosing()) {
            onActivityClosing()
        }
        super.onDestroy()
        // These calls remove whatever entries sit under this host's appId and appRunId. The run-id
        // entry exists only when appRunId was set.
        HostManager.removeHostByAppId(appId)
        finAppInfo.appRunId?.let { HostManager.removeHostByRunId(it) }
    }

    /**
     * Replaces this host with one built from the given arguments. If loading has not completed, it
     * first starts loading finAppInfo. When shouldWaitForLoad holds, the replacement is queued as
     * a completion action instead of running now.
     */
    fun startApplet(
        activity: FragmentActivity,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        extensionApiWhiteList: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ) {
        FLog.d(TAG, "onNewStart")
        val task = {
            val parent = getContentView().parent as ViewGroup
            detachHost(parent)
            createAndAddHost(
                parent,
                activity,
                finAppInfo,
                isSingleTask,
                isSingleProcess,
                extensionApiWhiteList,
                error,
                originalFinAppConfig,
                originalFinAppInfo,
                callback
            )
        }
        if (getAppletLoader().getLoadState().isCompleted()) {
            task()
        } else {
            // A launch flagged as pending is recorded before loading begins.
            if (finAppInfo.pendingRecordAppletLaunch) {
                recordAppletLaunch()
            }
            setLoadResult(getAppletLoader().load(finAppInfo))
            if (shouldWaitForLoad()) {
                // Defer the start until loading has completed
                getAppletLoader().getLoadState().addCompletionAction(NewStartAction(task))
            } else {
                task()
            }
        }
    }

    /**
     * HostManager registers the new host in its maps before its view is added and start is called.
     */
    private fun createAndAddHost(
        parent: ViewGroup,
        activity: FragmentActivity,
        newApp: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        extensionApiWhiteList: List<String>?,
        error: Error?,
        originalFinAppConfig: String,
        originalFinAppInfo: String,
        callback: ComponentCallback
    ) {
        val newHost = HostManager.createHost(
            activity,
            newApp,
            isSingleTask,
            isSingleProcess,
            extensionApiWhiteList,
            error,
            originalFinAppConfig,
            originalFinAppInfo,
            callback
        )
        parent.addView(newHost.getContentView())
        newHost.start()
    }

    /**
     * Removes the lifecycle fragment synchronously. State loss is allowed, so this still works
     * after the activity has saved its state.
     */
    fun detachHost(parent: ViewGroup? = null) {
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentByTag("lifecycle_host_fragment_tag") as? LifecycleFragment
        if (fragment != null) {
            fragmentManager.beginTransaction()
                .remove(fragment)
                .commitNowAllowingStateLoss()
        }
        // With no parent argument, the view must still be attached, because casting a null parent
        // to ViewGroup throws.
        parent?.removeView(getContentView()) ?: (getContentView().parent as ViewGroup).removeView(getContentView())
    }

    companion object {
        private const val TAG = "ComponentHost"
    }

}
