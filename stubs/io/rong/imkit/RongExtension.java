// Stand-in for the IM SDK io.rong (closed vendor SDK): chat input bar: a row of plugin buttons, a text field and a send button.
package io.rong.imkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private final LinearLayout pluginBar;
    private final EditText input;
    private final Button send;
    private final List<IPluginModule> pluginModules = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pluginBar = new LinearLayout(context);
        addView(pluginBar);
        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        inputRow.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setText("发送");
        inputRow.addView(send);
        addView(inputRow);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Loads the plugins of every registered extension module for this conversation. */
    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        pluginModules.clear();
        // Modules are asked in registration order, and the default module here returns an empty
        // list, so only plugins from modules the app registers itself appear; the real default
        // module adds built-in plugins such as image and file.
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            pluginModules.addAll(module.getPluginModules(conversationType));
        }
        showPlugins();
    }

    private void showPlugins() {
        pluginBar.removeAllViews();
        for (final IPluginModule plugin : pluginModules) {
            Button button = new Button(getContext());
            button.setText(plugin.obtainTitle(getContext()));
            button.setOnClickListener(v -> plugin.onClick(fragment, this));
            pluginBar.addView(button);
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public List<IPluginModule> getPluginModules() {
        return pluginModules;
    }

    public void removePlugin(IPluginModule plugin) {
        pluginModules.remove(plugin);
        showPlugins();
    }

    public EditText getInputEditText() {
        return input;
    }

    public void setSendClickListener(View.OnClickListener listener) {
        send.setOnClickListener(listener);
    }
}
