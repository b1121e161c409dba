// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): registry of extension APIs by name.
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.api.BaseApi

class ExtensionApiManager {
    private val apis = LinkedHashMap<String, BaseApi>()

    val registeredApis: Map<String, BaseApi>
        get() = apis

    fun registerApi(api: BaseApi) {
        api.apis().forEach { apis[it] = api }
    }
}
