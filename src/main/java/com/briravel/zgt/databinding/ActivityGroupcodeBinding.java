/*
 * Wraps the layout with a share button, two images, two linear sections, a relative section, two
 * text views and a title bar, and exposes each one as a final typed field. Both inflate overloads
 * inflate without attaching, add the root to the parent only on request, and then hand off to
 * bind. bind resolves nine required ids in a fixed order and fails fast on the first absent one,
 * reporting it by resource name. Only a complete tree whose root is a LinearLayout produces an
 * instance.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityGroupcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView imgCode;

  @NonNull
  public final ImageView imgRog;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final RelativeLayout rlLeft;

  /**
   * Holds the binding for the child with id title, wrapped so that the title's own views are
   * reached through it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  private ActivityGroupcodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView imgCode, @NonNull ImageView imgRog, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llOne, @NonNull RelativeLayout rlLeft,
      @NonNull LayoutTitleBinding title, @NonNull TextView txtJob, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imgCode = imgCode;
    this.imgRog = imgRog;
    this.llCode = llCode;
    this.llOne = llOne;
    this.rlLeft = rlLeft;
    this.title = title;
    this.txtJob = txtJob;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false flag: the root comes back detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build matching layout params without adding
    // the view. The manual addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_groupcode, parent, false);
    // The parent must be non-null whenever this flag is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_code;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.img_rog;
      ImageView imgRog = ViewBindings.findChildViewById(rootView, id);
      if (imgRog == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      // This id is checked after rl_left and before txt_job, so its position decides which name is
      // reported when several views are missing.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title subtree is bound here, in the middle of the sequence, before txt_job and
      // txt_name are checked.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.txt_job;
      TextView txtJob = ViewBindings.findChildViewById(rootView, id);
      if (txtJob == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast here means bind accepts only a root that is a LinearLayout. Other root types
      // throw ClassCastException once all nine lookups pass.
      return new ActivityGroupcodeBinding((LinearLayout) rootView, btnShare, imgCode, imgRog,
          llCode, llOne, rlLeft, binding_title, txtJob, txtName);
    }
    // For example, if img_rog and txt_name are both missing, the break at img_rog leaves id there,
    // so img_rog is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
