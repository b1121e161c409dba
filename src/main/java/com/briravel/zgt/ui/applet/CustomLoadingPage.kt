/*
 * Shows the default applet loading page, but overrides hideTechSupport to return true, so the
 * tech-support section is suppressed.
 */
package com.briravel.zgt.ui.applet

import android.content.Context
import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletDefaultLoadingPage

class CustomLoadingPage @JvmOverloads constructor(
    context: Context,
) : FinAppletDefaultLoadingPage(context) {
    override fun hideTechSupport(): Boolean {
        return true
    }
}
