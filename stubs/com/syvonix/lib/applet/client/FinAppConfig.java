// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): SDK configuration (read back from JSON by the host).
package com.syvonix.lib.applet.client;

public class FinAppConfig {
}
