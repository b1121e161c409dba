/*
 * Holds typed references to the views of the activity_code_login layout, so callers need no
 * repeated id lookups. inflate builds the view tree from that layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order, wraps the included title layout in its
 * own LayoutTitleBinding, and only then calls the private constructor. A binding therefore exists
 * only when every required view was found, and its fields do not change afterwards.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityCodeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSend;

  @NonNull
  public final TextView changePhone;

  @NonNull
  public final EditText code;

  @NonNull
  public final LinearLayout faceLogin;

  /**
   * This is the binding of the included title layout, not a plain View, so the include's inner
   * views are reached through this object's own fields.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final LinearLayout thirdLoginBg;

  @NonNull
  public final TextView updatePhone;

  /**
   * Only bind calls this, and only after checking each view for null, so every field set here is
   * non-null.
   */
  private ActivityCodeLoginBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnSend,
      @NonNull TextView changePhone, @NonNull EditText code, @NonNull LinearLayout faceLogin,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llPerson,
      @NonNull EditText phone, @NonNull Button sureBtn, @NonNull LinearLayout thirdLoginBg,
      @NonNull TextView updatePhone) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.changePhone = changePhone;
    this.code = code;
    this.faceLogin = faceLogin;
    this.layoutTitle = layoutTitle;
    this.llPerson = llPerson;
    this.phone = phone;
    this.sureBtn = sureBtn;
    this.thirdLoginBg = thirdLoginBg;
    this.updatePhone = updatePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top LinearLayout that bind received, for use with setContentView or for adding
    // to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. The attach flag is
    // fixed to false here and attaching is done by hand below, so root is the inflated layout
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_code_login, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was missing, and later views are not searched at all.
    missingId: {
      id = R.id.btn_send;
      BLTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.changePhone;
      TextView changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.faceLogin;
      LinearLayout faceLogin = ViewBindings.findChildViewById(rootView, id);
      if (faceLogin == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The raw include root found above is turned into a LayoutTitleBinding, and that object, not
      // the View, is what the constructor stores.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.thirdLoginBg;
      LinearLayout thirdLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginBg == null) {
        break missingId;
      }

      id = R.id.updatePhone;
      TextView updatePhone = ViewBindings.findChildViewById(rootView, id);
      if (updatePhone == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityCodeLoginBinding((LinearLayout) rootView, btnSend, changePhone, code,
          faceLogin, binding_layoutTitle, llPerson, phone, sureBtn, thirdLoginBg, updatePhone);
    }
    // Reached only through a break. getResourceName turns the int back into a full name of the
    // form package:id/entry, so a missing code field gives a message ending in id/code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
