/*
 * Replaces the contact-card plugin's click so that it opens AddressGreateGroupActivity as a
 * picker, passing extra "contact" = "1", instead of running the parent's behaviour.
 */
package com.briravel.zgt.Module.IMPlugin;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.briravel.zgt.ui.activity.AddressBook.AddressGreateGroupActivity;

import io.rong.contactcard.ContactCardPlugin;
import io.rong.imkit.RongExtension;
import io.rong.imlib.model.Conversation;

public class GxContactCardPlugin extends ContactCardPlugin {
    private Activity activity;
    private Conversation.ConversationType conversationType;

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // Both fields are overwritten on every click, so they always hold the most recent tap's
        // activity and conversation type.
        activity = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        Intent intent = new Intent(currentFragment.getContext(), AddressGreateGroupActivity.class);
        intent.putExtra("contact", "1");
        // The result is delivered to the hosting activity's onActivityResult under request code
        // 32.
        activity.startActivityForResult(intent, 32);
    }
}
