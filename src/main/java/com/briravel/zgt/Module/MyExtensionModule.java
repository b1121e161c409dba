/*
 * Customises the chat input's plugin list by taking the default module's plugins for a
 * conversation type and removing every audio, video, contact-card and combined-location plugin. It
 * then appends the app's permission-checking and picker versions. Each call builds fresh plugin
 * instances.
 */
package com.briravel.zgt.Module;

import com.briravel.zgt.Module.IMPlugin.GxContactCardPlugin;
import com.briravel.zgt.Module.IMPlugin.MyAudioPlugin;
import com.briravel.zgt.Module.IMPlugin.MyLocationPlugin;
import com.briravel.zgt.Module.IMPlugin.MyVideoPlugin;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.contactcard.ContactCardPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.CombineLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.ListIterator;

public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(final Conversation.ConversationType conversationType) {

        // Replace the default plugins with the app's own versions
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        // A ListIterator is used so that entries can be removed while walking the list; calling
        // pluginModules.remove inside a for-each loop would throw ConcurrentModificationException.
        // Both remove and the later add calls require the list returned by super to be modifiable.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();
        while (iterator.hasNext()) {
            IPluginModule module = iterator.next();
            // instanceof also matches subclasses, so any subclass of these four types already in
            // the list is dropped as well.
            if (module instanceof AudioPlugin) {
                iterator.remove();
            }
            if (module instanceof VideoPlugin) {
                iterator.remove();
            }
            if (module instanceof ContactCardPlugin) {
                iterator.remove();
            }
            if (module instanceof CombineLocationPlugin) {
                iterator.remove();
            }
        }
        // The replacements go at the end, after whatever default plugins survive, in the fixed
        // order contact card, audio, location, video.
        pluginModules.add(new GxContactCardPlugin());
        pluginModules.add(new MyAudioPlugin());
        pluginModules.add(new MyLocationPlugin());
        pluginModules.add(new MyVideoPlugin());
        return pluginModules;
    }

}
