// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): an error to show instead of the applet.
package com.syvonix.lib.applet.model;

public class Error {
}
