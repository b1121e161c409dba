// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): the SDK entry point; the extension API registries and the applet starter (there is no applet runtime here).
package com.syvonix.lib.applet.client

object FinAppClient {
    val extensionApiManager = ExtensionApiManager()

    val extensionWebApiManager = ExtensionApiManager()

    val appletApiManager = AppletApiManager()
}
