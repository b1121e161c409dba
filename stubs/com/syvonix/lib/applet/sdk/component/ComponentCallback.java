// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): callback of an applet shown as a component.
package com.syvonix.lib.applet.sdk.component;

public interface ComponentCallback {
}
