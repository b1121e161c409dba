/*
 * Binds the activity_bind_new_phone layout: bind resolves nine required child views by id, turns
 * the layout_title view into a LayoutTitleBinding and passes everything to the private
 * constructor. Every public field is therefore set once and is non-null in any constructed
 * instance. The inflate overloads only create the view tree and then delegate to bind, so lookup
 * and failure handling live in one place. A missing view ends construction with a
 * NullPointerException naming its resource.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityBindNewPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSend;

  @NonNull
  public final LinearLayout faceLogin;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final EditText registCode;

  @NonNull
  public final EditText registName;

  @NonNull
  public final EditText registPhone;

  @NonNull
  public final BLTextView sureBtn;

  @NonNull
  public final LinearLayout thirdLoginBg;

  private ActivityBindNewPhoneBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnSend,
      @NonNull LinearLayout faceLogin, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull LinearLayout llPerson, @NonNull EditText registCode, @NonNull EditText registName,
      @NonNull EditText registPhone, @NonNull BLTextView sureBtn,
      @NonNull LinearLayout thirdLoginBg) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.faceLogin = faceLogin;
    this.layoutTitle = layoutTitle;
    this.llPerson = llPerson;
    this.registCode = registCode;
    this.registName = registName;
    this.registPhone = registPhone;
    this.sureBtn = sureBtn;
    this.thirdLoginBg = thirdLoginBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindNewPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs after inflation; true requires a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_bind_new_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindNewPhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_send;
      BLTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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
      // Built right after the null check so the nested binding wraps exactly the view found under
      // layout_title; the remaining lookups run only once this step returns.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.regist_code;
      EditText registCode = ViewBindings.findChildViewById(rootView, id);
      if (registCode == null) {
        break missingId;
      }

      id = R.id.regist_name;
      EditText registName = ViewBindings.findChildViewById(rootView, id);
      if (registName == null) {
        break missingId;
      }

      id = R.id.regist_phone;
      EditText registPhone = ViewBindings.findChildViewById(rootView, id);
      if (registPhone == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      BLTextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.thirdLoginBg;
      LinearLayout thirdLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which keeps the @NonNull annotations
      // on the fields true.
      return new ActivityBindNewPhoneBinding((LinearLayout) rootView, btnSend, faceLogin,
          binding_layoutTitle, llPerson, registCode, registName, registPhone, sureBtn,
          thirdLoginBg);
    }
    // Only the first failing id is reported; getResourceName turns the integer id into a name of
    // the form package:id/entry, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
