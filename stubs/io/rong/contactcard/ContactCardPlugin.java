// Stand-in for the IM SDK io.rong (closed vendor SDK): contact-card plugin of the input bar; the app's subclass supplies the click.
package io.rong.contactcard;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

public class ContactCardPlugin implements IPluginModule {

    @Override
    public String obtainTitle(Context context) {
        return "个人名片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }
}
