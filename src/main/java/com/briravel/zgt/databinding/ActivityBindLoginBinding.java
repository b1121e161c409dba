/*
 * Wraps the inflated activity_bind_login layout in an object whose final fields hold its eight
 * required child views, so callers reach each widget as a typed field instead of by id. Both
 * inflate overloads hand the new tree to bind. bind finds every view and wraps the layout_title
 * view in its own LayoutTitleBinding. Only then does it call the private constructor, so an
 * instance exists only when all eight views were found.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityBindLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSend;

  @NonNull
  public final EditText code;

  @NonNull
  public final LinearLayout faceLogin;

  /**
   * Held as a nested binding rather than a raw view, so the title's own children are reached
   * through that object's fields.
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

  private ActivityBindLoginBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnSend,
      @NonNull EditText code, @NonNull LinearLayout faceLogin,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull LinearLayout llPerson,
      @NonNull EditText phone, @NonNull Button sureBtn, @NonNull LinearLayout thirdLoginBg) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.code = code;
    this.faceLogin = faceLogin;
    this.layoutTitle = layoutTitle;
    this.llPerson = llPerson;
    this.phone = phone;
    this.sureBtn = sureBtn;
    this.thirdLoginBg = thirdLoginBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is attached nowhere; the caller is
    // left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while attachment is left to
    // the explicit addView below; attachToParent true with a null parent reaches parent.addView
    // and throws.
    View root = inflater.inflate(R.layout.activity_bind_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      BLTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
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

      return new ActivityBindLoginBinding((LinearLayout) rootView, btnSend, code, faceLogin,
          binding_layoutTitle, llPerson, phone, sureBtn, thirdLoginBg);
    }
    // Reached only through a break, so id still holds the first id that came back null; with
    // btn_send and phone both absent, only btn_send is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
