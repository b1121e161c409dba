/*
 * Gives typed access to the views of the item_shortcut_page_item layout: an icon image, a text
 * view and the root LinearLayout. inflate creates the tree and delegates to bind. bind finds the
 * icon first and the text second, so when both are absent the error names only the icon id.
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

public final class ItemShortcutPageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconSource;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvSource;

  private ItemShortcutPageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconSource, @NonNull LinearLayout llRoot, @NonNull TextView tvSource) {
    this.rootView = rootView;
    this.iconSource = iconSource;
    this.llRoot = llRoot;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortcutPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and carries no parent-derived layout params;
    // the caller adds it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShortcutPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached, so it gets that parent's layout
    // params; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_shortcut_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShortcutPageItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.icon_source;
      ImageView iconSource = ViewBindings.findChildViewById(rootView, id);
      if (iconSource == null) {
        break missingId;
      }

      // llRoot is the root view cast to LinearLayout, not a found child, so it and getRoot() are
      // one object. A root of any other class throws ClassCastException here.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      return new ItemShortcutPageItemBinding((LinearLayout) rootView, iconSource, llRoot,
          tvSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
