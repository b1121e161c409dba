// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): activity helpers.
package com.syvonix.lib.applet.modules.ext

import android.app.Activity

fun Activity.isActivityClosing(): Boolean = isFinishing || isDestroyed
