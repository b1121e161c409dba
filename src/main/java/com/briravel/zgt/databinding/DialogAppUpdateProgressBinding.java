/*
 * Wraps the inflated dialog_app_update_progress layout, a FrameLayout root holding a progress bar,
 * percent, package-size and title texts, two divider views and a button row with cancel and
 * minimize buttons, and exposes each view as a typed field. Both inflate overloads lead into bind.
 * bind looks up every child by id in a fixed order and calls the private constructor only after
 * all nine are found, so no instance ever holds a missing view.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class DialogAppUpdateProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BLTextView btnCancelDownload;

  @NonNull
  public final BLTextView btnMinimize;

  @NonNull
  public final LinearLayout updateDialogBtn;

  @NonNull
  public final View updateDivider;

  @NonNull
  public final View updateDivider2;

  @NonNull
  public final TextView updatePackageSize;

  /**
   * Bound from the id update_progress__bar, spelled with a double underscore, so the layout must
   * keep that exact id for bind to succeed.
   */
  @NonNull
  public final ProgressBar updateProgressBar;

  @NonNull
  public final TextView updateProgressPercent;

  @NonNull
  public final TextView updateProgressTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private DialogAppUpdateProgressBinding(@NonNull FrameLayout rootView,
      @NonNull BLTextView btnCancelDownload, @NonNull BLTextView btnMinimize,
      @NonNull LinearLayout updateDialogBtn, @NonNull View updateDivider,
      @NonNull View updateDivider2, @NonNull TextView updatePackageSize,
      @NonNull ProgressBar updateProgressBar, @NonNull TextView updateProgressPercent,
      @NonNull TextView updateProgressTitle) {
    this.rootView = rootView;
    this.btnCancelDownload = btnCancelDownload;
    this.btnMinimize = btnMinimize;
    this.updateDialogBtn = updateDialogBtn;
    this.updateDivider = updateDivider;
    this.updateDivider2 = updateDivider2;
    this.updatePackageSize = updatePackageSize;
    this.updateProgressBar = updateProgressBar;
    this.updateProgressPercent = updateProgressPercent;
    this.updateProgressTitle = updateProgressTitle;
  }

  /**
   * The covariant return hands callers the FrameLayout type without a cast; this is the top of the
   * inflated tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root itself, with the parent only
    // supplying LayoutParams; attaching is done by hand below so bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_app_update_progress, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched, so the
    // code after the block can name it; reaching the return means all nine views exist.
    missingId: {
      id = R.id.btn_cancel_download;
      BLTextView btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.btn_minimize;
      BLTextView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.update_dialog_btn;
      LinearLayout updateDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogBtn == null) {
        break missingId;
      }

      id = R.id.update_divider;
      View updateDivider = ViewBindings.findChildViewById(rootView, id);
      if (updateDivider == null) {
        break missingId;
      }

      id = R.id.update_divider_2;
      View updateDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (updateDivider2 == null) {
        break missingId;
      }

      id = R.id.update_package_size;
      TextView updatePackageSize = ViewBindings.findChildViewById(rootView, id);
      if (updatePackageSize == null) {
        break missingId;
      }

      id = R.id.update_progress__bar;
      ProgressBar updateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressBar == null) {
        break missingId;
      }

      id = R.id.update_progress_percent;
      TextView updateProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressPercent == null) {
        break missingId;
      }

      id = R.id.update_progress_title;
      TextView updateProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateProgressTitle == null) {
        break missingId;
      }

      // rootView must really be a FrameLayout, otherwise this cast throws ClassCastException.
      return new DialogAppUpdateProgressBinding((FrameLayout) rootView, btnCancelDownload,
          btnMinimize, updateDialogBtn, updateDivider, updateDivider2, updatePackageSize,
          updateProgressBar, updateProgressPercent, updateProgressTitle);
    }
    // Example: if both buttons exist but update_dialog_btn does not, id is R.id.update_dialog_btn
    // here and the message ends with its resource name, in package:id/update_dialog_btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
