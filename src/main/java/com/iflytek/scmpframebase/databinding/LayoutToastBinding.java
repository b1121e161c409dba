/*
 * Binds the toast layout, a RelativeLayout root with a single BLTextView with id text. The inflate
 * overloads create the tree and pass it to bind. bind finds that one child or throws with the id's
 * resource name.
 */
package com.iflytek.scmpframebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.R;
import com.iflytek.scmpframebase.background.view.BLTextView;

public final class LayoutToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView text;

  private LayoutToastBinding(@NonNull RelativeLayout rootView, @NonNull BLTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; if attachToParent is true, the root is added to
    // parent here, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain null check replaces the labeled-block pattern, and id is
    // fixed to text for the message.
    int id = R.id.text;
    BLTextView text = ViewBindings.findChildViewById(rootView, id);
    if (text == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs a RelativeLayout root; any other root type throws ClassCastException.
    return new LayoutToastBinding((RelativeLayout) rootView, text);
  }
}
