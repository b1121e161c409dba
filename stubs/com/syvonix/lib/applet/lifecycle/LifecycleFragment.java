// Stand-in for the syvonix applet (mini-program) container SDK (closed vendor SDK): headless fragment that forwards the activity lifecycle to a host.
package com.syvonix.lib.applet.lifecycle;

import androidx.fragment.app.Fragment;

public class LifecycleFragment extends Fragment {
}
