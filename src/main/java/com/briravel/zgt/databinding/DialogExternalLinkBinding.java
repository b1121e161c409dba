/*
 * Gives typed access to the dialog_external_link layout: two buttons, three text views, an image
 * view and a whitelistLayout container under a LinearLayout root. The one-argument inflate builds
 * a detached tree, and the three-argument form can add it to a parent. Both end in bind, the only
 * place instances are created, since the constructor is private.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogExternalLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView linkTextView;

  @NonNull
  public final Button openBtn;

  @NonNull
  public final ImageView warningIcon;

  /**
   * whitelistLayout and whitelistTextView are looked up from the root independently, and neither
   * is found through the other. Each id must exist somewhere in the tree.
   */
  @NonNull
  public final LinearLayout whitelistLayout;

  @NonNull
  public final TextView whitelistTextView;

  private DialogExternalLinkBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView dialogTitle, @NonNull TextView linkTextView, @NonNull Button openBtn,
      @NonNull ImageView warningIcon, @NonNull LinearLayout whitelistLayout,
      @NonNull TextView whitelistTextView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogTitle = dialogTitle;
    this.linkTextView = linkTextView;
    this.openBtn = openBtn;
    this.warningIcon = warningIcon;
    this.whitelistLayout = whitelistLayout;
    this.whitelistTextView = whitelistTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExternalLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not resolved against any
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExternalLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_external_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExternalLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    // Check order matters only for the error: when several ids are absent, the one checked first,
    // starting at cancelBtn, is reported.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.linkTextView;
      TextView linkTextView = ViewBindings.findChildViewById(rootView, id);
      if (linkTextView == null) {
        break missingId;
      }

      id = R.id.openBtn;
      Button openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      id = R.id.whitelistLayout;
      LinearLayout whitelistLayout = ViewBindings.findChildViewById(rootView, id);
      if (whitelistLayout == null) {
        break missingId;
      }

      id = R.id.whitelistTextView;
      TextView whitelistTextView = ViewBindings.findChildViewById(rootView, id);
      if (whitelistTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every argument is non-null, matching the
      // @NonNull fields.
      return new DialogExternalLinkBinding((LinearLayout) rootView, cancelBtn, dialogTitle,
          linkTextView, openBtn, warningIcon, whitelistLayout, whitelistTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull contract. Callers must catch this
    // or ensure the layout has every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
