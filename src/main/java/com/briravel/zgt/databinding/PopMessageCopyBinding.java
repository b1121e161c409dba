/*
 * Binds the pop_message_copy layout, whose root is a LinearLayout, to a content layout and two
 * text views. inflate creates the tree and forwards its root to bind. bind resolves the three ids
 * and builds an immutable binding, or throws NullPointerException naming the first id it could not
 * find.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class PopMessageCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvCopyContent;

  @NonNull
  public final TextView tvCopyTitle;

  private PopMessageCopyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvCopyContent,
      @NonNull TextView tvCopyTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvCopyContent = tvCopyContent;
    this.tvCopyTitle = tvCopyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params. Attachment is done by addView
    // when attachToParent is true, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.pop_message_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMessageCopyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order content_layout, tv_copy_content, tv_copy_title. For example, if
    // tv_copy_content is missing, id holds R.id.tv_copy_content when the break jumps past the
    // return to the throw.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_copy_content;
      TextView tvCopyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyContent == null) {
        break missingId;
      }

      id = R.id.tv_copy_title;
      TextView tvCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new PopMessageCopyBinding((LinearLayout) rootView, contentLayout, tvCopyContent,
          tvCopyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
