/*
 * Binds the permission dialog layout, a LinearLayout root with a content TextView and two
 * BLTextView children with ids cancel and sure. The inflate overloads build the tree and hand it
 * to bind. bind looks up cancel, content and sure in that order and fails on the first one that is
 * absent. The binding only stores the found views and the root returned by getRoot.
 */
package com.iflytek.scmpframebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.R;
import com.iflytek.scmpframebase.background.view.BLTextView;

public final class LayoutPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final BLTextView sure;

  private LayoutPermissionDialogBinding(@NonNull LinearLayout rootView, @NonNull BLTextView cancel,
      @NonNull TextView content, @NonNull BLTextView sure) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params without adding the view;
    // the explicit addView that follows handles attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPermissionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each early break leaves id pointing at the id that was not found, and the code after the
    // block turns that id into the exception message.
    missingId: {
      id = R.id.cancel;
      // The lookup result is assigned to a BLTextView, so a view found under id cancel that is not
      // a BLTextView raises ClassCastException instead of the missing-view exception; the same
      // holds for sure.
      BLTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sure;
      BLTextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root type cannot be bound.
      return new LayoutPermissionDialogBinding((LinearLayout) rootView, cancel, content, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
