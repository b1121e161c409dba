// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): the SDK's shared Gson.
package com.syvonix.lib.applet.modules.common

import com.google.gson.Gson

val gSon: Gson = Gson()
