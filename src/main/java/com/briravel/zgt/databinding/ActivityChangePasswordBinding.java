/*
 * Binds the activity_change_password layout, whose root is a RelativeLayout, to sixteen public
 * fields covering its two password inputs, eye icons with their containers, close layouts, hint
 * and title views. Neither inflate overload touches the fields; both inflate the layout and call
 * bind. bind checks each id in turn and constructs the object only after all sixteen are found. No
 * view here is wrapped in a nested binding; title_layout and title_tv are held as plain views.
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

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The view bind receives, cast to RelativeLayout; that cast is the only type check on the root,
   * and a root of another class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView button;

  @NonNull
  public final RelativeLayout closeNewPasswordLayout;

  @NonNull
  public final RelativeLayout closeOldPasswordLayout;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final EditText inputOldPassword;

  /**
   * newEyeIcon and newEyeLayout come from separate ids, so the icon and its container are distinct
   * objects, and both must exist in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView newEyeIcon;

  @NonNull
  public final RelativeLayout newEyeLayout;

  @NonNull
  public final LinearLayout newPasswordLayout;

  @NonNull
  public final ImageView oldEyeIcon;

  @NonNull
  public final RelativeLayout oldEyeLayout;

  @NonNull
  public final LinearLayout oldPasswordLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so instances come only from bind, which supplies all seventeen references including
   * the root. Several neighbouring parameters share a type, such as closeNewPasswordLayout and
   * closeOldPasswordLayout, so a swapped argument in the call at the end of bind would still
   * compile; only the argument order keeps them straight.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull TextView button,
      @NonNull RelativeLayout closeNewPasswordLayout,
      @NonNull RelativeLayout closeOldPasswordLayout, @NonNull TextView forgetPassword,
      @NonNull TextView hintTv, @NonNull EditText inputNewPassword,
      @NonNull EditText inputOldPassword, @NonNull ImageView newEyeIcon,
      @NonNull RelativeLayout newEyeLayout, @NonNull LinearLayout newPasswordLayout,
      @NonNull ImageView oldEyeIcon, @NonNull RelativeLayout oldEyeLayout,
      @NonNull LinearLayout oldPasswordLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.button = button;
    this.closeNewPasswordLayout = closeNewPasswordLayout;
    this.closeOldPasswordLayout = closeOldPasswordLayout;
    this.forgetPassword = forgetPassword;
    this.hintTv = hintTv;
    this.inputNewPassword = inputNewPassword;
    this.inputOldPassword = inputOldPassword;
    this.newEyeIcon = newEyeIcon;
    this.newEyeLayout = newEyeLayout;
    this.newPasswordLayout = newPasswordLayout;
    this.oldEyeIcon = oldEyeIcon;
    this.oldEyeLayout = oldEyeLayout;
    this.oldPasswordLayout = oldPasswordLayout;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree unattached; with null as parent, the root's layout attributes from the XML
    // are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root itself, so the view
    // handed to bind is the layout's own top view rather than the parent; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_layout;
      // Assigning id before the search is what the error path depends on; a lookup that searched
      // with a literal id would leave the previous id in place, and the exception would name the
      // wrong view.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_new_password_layout;
      RelativeLayout closeNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.close_old_password_layout;
      RelativeLayout closeOldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeOldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.input_new_password;
      EditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.input_old_password;
      EditText inputOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputOldPassword == null) {
        break missingId;
      }

      id = R.id.new_eye_icon;
      // Assignment to ImageView casts the generic result, so a view of another class under
      // new_eye_icon fails with ClassCastException rather than the NullPointerException at the
      // end.
      ImageView newEyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (newEyeIcon == null) {
        break missingId;
      }

      id = R.id.new_eye_layout;
      RelativeLayout newEyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (newEyeLayout == null) {
        break missingId;
      }

      id = R.id.new_password_layout;
      LinearLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLayout == null) {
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

      id = R.id.old_password_layout;
      LinearLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Only reached after the sixteenth check, title_tv, passes; if both hint_tv and title_tv
      // were missing, the break at hint_tv would fire first and title_tv would never be searched.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, backLayout, button,
          closeNewPasswordLayout, closeOldPasswordLayout, forgetPassword, hintTv, inputNewPassword,
          inputOldPassword, newEyeIcon, newEyeLayout, newPasswordLayout, oldEyeIcon, oldEyeLayout,
          oldPasswordLayout, titleLayout, titleTv);
    }
    // getResourceName resolves the int id to package:type/entry form, so the message carries the
    // readable name of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
