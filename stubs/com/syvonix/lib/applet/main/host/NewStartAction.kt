// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): a start deferred until loading completes.
package com.syvonix.lib.applet.main.host

class NewStartAction(private val task: () -> Unit) : Runnable {
    override fun run() {
        task()
    }
}
