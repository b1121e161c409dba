/*
 * Subclasses the imkit ConversationListAdapter, passes the context straight to it, and adds no
 * behavior of its own.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class CustomConversationListAdapter  extends ConversationListAdapter {
    public CustomConversationListAdapter( Context context) {
        super(context);
    }
}
