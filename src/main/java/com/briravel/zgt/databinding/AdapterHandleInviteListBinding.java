/*
 * Binds the adapter_handle_invite_list layout: an ImageView head and TextViews name and org under
 * a LinearLayout root. inflate creates the tree and passes it to bind. bind resolves all three
 * children before calling the private constructor, so callers never receive a partly filled
 * binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class AdapterHandleInviteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView org;

  private AdapterHandleInviteListBinding(@NonNull LinearLayout rootView, @NonNull ImageView head,
      @NonNull TextView name, @NonNull TextView org) {
    this.rootView = rootView;
    this.head = head;
    this.name = name;
    this.org = org;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHandleInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHandleInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout parameters. addView below
    // attaches the view, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_handle_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHandleInviteListBinding bind(@NonNull View rootView) {
    int id;
    // Checks run head, name, org, and id tracks the current one. For example, a layout that has
    // head but lacks name and org breaks at name and reports id/name.
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.org;
      TextView org = ViewBindings.findChildViewById(rootView, id);
      if (org == null) {
        break missingId;
      }

      // This runs only after all three lookups succeed. The root cast then throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterHandleInviteListBinding((LinearLayout) rootView, head, name, org);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
