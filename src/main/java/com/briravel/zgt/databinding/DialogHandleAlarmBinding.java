/*
 * Gives typed access to the views of the dialog_handle_alarm layout: a FrameLayout root and five
 * TextViews named ck, contentBottom, contentTop, title and zdl. Both inflate overloads inflate the
 * layout and hand the new root to bind, which finds each child by id and passes them to the
 * private constructor. bind can also be called on a view inflated some other way. If any of the
 * five ids is missing, bind throws rather than building a partial binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogHandleAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ck;

  @NonNull
  public final TextView contentBottom;

  @NonNull
  public final TextView contentTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView zdl;

  private DialogHandleAlarmBinding(@NonNull FrameLayout rootView, @NonNull TextView ck,
      @NonNull TextView contentBottom, @NonNull TextView contentTop, @NonNull TextView title,
      @NonNull TextView zdl) {
    this.rootView = rootView;
    this.ck = ck;
    this.contentBottom = contentBottom;
    this.contentTop = contentTop;
    this.title = title;
    this.zdl = zdl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandleAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout_* attributes
    // on the layout's root are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandleAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind needs.
    // The parent, when given, only supplies layout params, and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_handle_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandleAlarmBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    // Children are checked in this order, so when several are absent the message names the first:
    // ck, then content_bottom, content_top, title and zdl.
    missingId: {
      id = R.id.ck;
      TextView ck = ViewBindings.findChildViewById(rootView, id);
      if (ck == null) {
        break missingId;
      }

      id = R.id.content_bottom;
      TextView contentBottom = ViewBindings.findChildViewById(rootView, id);
      if (contentBottom == null) {
        break missingId;
      }

      id = R.id.content_top;
      TextView contentTop = ViewBindings.findChildViewById(rootView, id);
      if (contentTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zdl;
      TextView zdl = ViewBindings.findChildViewById(rootView, id);
      if (zdl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; another root type raises
      // ClassCastException here.
      return new DialogHandleAlarmBinding((FrameLayout) rootView, ck, contentBottom, contentTop,
          title, zdl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
