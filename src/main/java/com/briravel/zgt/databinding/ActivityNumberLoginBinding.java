/*
 * Gives typed, non-null references to the views of the activity_number_login layout, built in one
 * pass from a single root. Both inflate overloads lead to bind, which looks up seven child ids one
 * at a time in a fixed order. Only after all of them resolve does bind call the private
 * constructor, so no instance exists with a field left unset. If a lookup fails, bind throws a
 * NullPointerException that names the first id it could not find. getRoot returns the root view
 * that was handed to bind.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ActivityNumberLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final RelativeLayout eyeLayout;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView loginName;

  @NonNull
  public final EditText loginPwd;

  @NonNull
  public final BLLinearLayout passwordLayout;

  /**
   * Private, so bind is the only caller, and it runs only after every lookup succeeded; that is
   * what backs the NonNull mark on each public field.
   */
  private ActivityNumberLoginBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout appBack,
      @NonNull ImageView eyeIcon, @NonNull RelativeLayout eyeLayout, @NonNull Button loginBtn,
      @NonNull TextView loginName, @NonNull EditText loginPwd,
      @NonNull BLLinearLayout passwordLayout) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.eyeIcon = eyeIcon;
    this.eyeLayout = eyeLayout;
    this.loginBtn = loginBtn;
    this.loginName = loginName;
    this.loginPwd = loginPwd;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must add it somewhere, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not the
    // parent. The parent is still passed so that its layout params are generated for the root.
    View root = inflater.inflate(R.layout.activity_number_login, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberLoginBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported after the block.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the view that
    // failed. For example, if app_back resolves but eye_icon does not, id is R.id.eye_icon when
    // control reaches the throw.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.eye_icon;
      ImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.eye_layout;
      RelativeLayout eyeLayout = ViewBindings.findChildViewById(rootView, id);
      if (eyeLayout == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginName;
      TextView loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      EditText loginPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.password_layout;
      BLLinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityNumberLoginBinding((LinearLayout) rootView, appBack, eyeIcon, eyeLayout,
          loginBtn, loginName, loginPwd, passwordLayout);
    }
    // Converts the numeric id into its full resource name, so the message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
