/*
 * Wraps the layout with two password fields, their eye toggles, a hint, a button and a title bar,
 * and exposes each of these as a typed field. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or call bind on a view tree they already hold.
 * bind looks up every required child by id in a fixed order and builds the object only when all of
 * them are present. Otherwise it throws, naming the first id it could not find. The fields are
 * final, so each instance stays tied to the one view tree it was built from.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityForgetpwdBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the view handed to bind, cast to LinearLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView hintTv;

  /**
   * Holds the title bar's own binding rather than a bare view, so the title's children are reached
   * through this field.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final ImageView newEyeIcon;

  @NonNull
  public final RelativeLayout newEyeLayout;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final ImageView oldEyeIcon;

  @NonNull
  public final RelativeLayout oldEyeLayout;

  @NonNull
  public final EditText oldPassword;

  private ActivityForgetpwdBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull TextView hintTv, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull ImageView newEyeIcon, @NonNull RelativeLayout newEyeLayout,
      @NonNull EditText newPassword, @NonNull ImageView oldEyeIcon,
      @NonNull RelativeLayout oldEyeLayout, @NonNull EditText oldPassword) {
    this.rootView = rootView;
    this.button = button;
    this.hintTv = hintTv;
    this.layoutTitle = layoutTitle;
    this.newEyeIcon = newEyeIcon;
    this.newEyeLayout = newEyeLayout;
    this.newPassword = newPassword;
    this.oldEyeIcon = oldEyeIcon;
    this.oldEyeLayout = oldEyeLayout;
    this.oldPassword = oldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and any attaching is done by hand below. The
    // parent is still passed so that the root receives layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_forgetpwd, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetpwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Binding the title subtree here means its own lookups run before the remaining ids of this
      // layout are checked.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.new_eye_icon;
      ImageView newEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (newEyeIcon == null) {
        break missingId;
      }

      id = R.id.new_eye_layout;
      RelativeLayout newEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (newEyeLayout == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_eye_icon;
      ImageView oldEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (oldEyeIcon == null) {
        break missingId;
      }

      id = R.id.old_eye_layout;
      RelativeLayout oldEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldEyeLayout == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout. Any other type fails with
      // ClassCastException, and only after every lookup has succeeded.
      return new ActivityForgetpwdBinding((LinearLayout) rootView, button, hintTv,
          binding_layoutTitle, newEyeIcon, newEyeLayout, newPassword, oldEyeIcon, oldEyeLayout,
          oldPassword);
    }
    // This line is reached only through a break, so id holds the first absent view in lookup
    // order. For example, if both hint_tv and oldPassword are missing, the message names hint_tv
    // in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
