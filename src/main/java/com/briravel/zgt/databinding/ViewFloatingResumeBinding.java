/*
 * Binds the view_floating_resume layout: inflate creates the tree, and bind resolves three buttons
 * and a divider by ID and wraps them with the root in an immutable holder. The root LinearLayout
 * is exposed both through getRoot and as llFloatingResume. Lookup stops at the first missing ID
 * and bind throws a NullPointerException naming it, so a returned binding always has every field
 * non-null.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ViewFloatingResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnCancelDownload;

  @NonNull
  public final LinearLayout btnFloatingResume;

  @NonNull
  public final BLTextView btnMinimize;

  @NonNull
  public final LinearLayout llFloatingResume;

  /**
   * Typed as plain View, so any widget class with this ID satisfies the lookup.
   */
  @NonNull
  public final View updateDivider2;

  private ViewFloatingResumeBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView btnCancelDownload, @NonNull LinearLayout btnFloatingResume,
      @NonNull BLTextView btnMinimize, @NonNull LinearLayout llFloatingResume,
      @NonNull View updateDivider2) {
    this.rootView = rootView;
    this.btnCancelDownload = btnCancelDownload;
    this.btnFloatingResume = btnFloatingResume;
    this.btnMinimize = btnMinimize;
    this.llFloatingResume = llFloatingResume;
    this.updateDivider2 = updateDivider2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingResumeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; if btn_minimize is missing, id holds R.id.btn_minimize at the
    // break, and the divider is never searched.
    missingId: {
      id = R.id.btn_cancel_download;
      BLTextView btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.btn_floating_resume;
      LinearLayout btnFloatingResume = ViewBindings.findChildViewById(rootView, id);
      if (btnFloatingResume == null) {
        break missingId;
      }

      id = R.id.btn_minimize;
      BLTextView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout llFloatingResume = (LinearLayout) rootView;

      id = R.id.update_divider_2;
      View updateDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (updateDivider2 == null) {
        break missingId;
      }

      return new ViewFloatingResumeBinding((LinearLayout) rootView, btnCancelDownload,
          btnFloatingResume, btnMinimize, llFloatingResume, updateDivider2);
    }
    // Converts the last attempted integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
