/*
 * Gives typed access to the six required children and the RelativeLayout root of
 * R.layout.dialog_copy. inflate inflates the layout and passes the root to bind. bind returns an
 * instance only if all six ids resolve, which guarantees every field is non-null.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogCopyBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind constructs instances, after each lookup has returned a view.
   */
  private DialogCopyBinding(@NonNull RelativeLayout rootView, @NonNull TextView button1,
      @NonNull TextView contentTv, @NonNull ImageView img, @NonNull ImageView imgClose,
      @NonNull LinearLayout llContent, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.button1 = button1;
    this.contentTv = contentTv;
    this.img = img;
    this.imgClose = imgClose;
    this.llContent = llContent;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the inflated root carries no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for LayoutParams but false for attach; the addView below attaches only
    // on request and requires a non-null parent then.
    View root = inflater.inflate(R.layout.dialog_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // On a break, id identifies the child that was not found; control then falls to the throw.
    missingId: {
      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.img;
      // Two ImageView children, img and imgClose, are resolved by separate ids. Both must be
      // ImageView instances or the cast inside findChildViewById's result fails.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The layout root has to be a RelativeLayout for this cast.
      return new DialogCopyBinding((RelativeLayout) rootView, button1, contentTv, img, imgClose,
          llContent, titleTv);
    }
    // For example, a layout without img_close ends here with a message whose name ends in
    // id/img_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
