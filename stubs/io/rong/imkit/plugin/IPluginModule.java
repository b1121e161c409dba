// Stand-in for the IM SDK io.rong (closed vendor SDK): a button of the chat input bar.
package io.rong.imkit.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);
}
