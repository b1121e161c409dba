/*
 * Binds the views of the acticity_forgetedit layout, whose root is a LinearLayout, to typed
 * fields. inflate builds the layout without attaching it, adds it to the parent if asked, and then
 * hands it to bind. bind looks up each required child by id in a fixed order and wraps the
 * included title layout in its own LayoutTitleBinding. If any required view is absent, bind throws
 * a NullPointerException naming the first missing id, so it never returns a partly filled binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActicityForgeteditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnSend;

  @NonNull
  public final EditText etNullPhone;

  /**
   * Holds the binding for the included title layout, not a plain View.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final LinearLayout llNullPhone;

  @NonNull
  public final LinearLayout llPerson;

  @NonNull
  public final TextView phone;

  @NonNull
  public final EditText registCode;

  @NonNull
  public final TextView sureBtn;

  /**
   * Private, so instances only come from bind after every required view has been found.
   */
  private ActicityForgeteditBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnSend,
      @NonNull EditText etNullPhone, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull LinearLayout llNullPhone, @NonNull LinearLayout llPerson, @NonNull TextView phone,
      @NonNull EditText registCode, @NonNull TextView sureBtn) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.etNullPhone = etNullPhone;
    this.layoutTitle = layoutTitle;
    this.llNullPhone = llNullPhone;
    this.llPerson = llPerson;
    this.phone = phone;
    this.registCode = registCode;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActicityForgeteditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActicityForgeteditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here and the view is added separately, parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.acticity_forgetedit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActicityForgeteditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_send;
      BLTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etNullPhone;
      EditText etNullPhone = ViewBindings.findChildViewById(rootView, id);
      if (etNullPhone == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The view found here is the root of the include, and it is wrapped rather than stored
      // directly.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.llNullPhone;
      LinearLayout llNullPhone = ViewBindings.findChildViewById(rootView, id);
      if (llNullPhone == null) {
        break missingId;
      }

      id = R.id.ll_person;
      LinearLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.regist_code;
      EditText registCode = ViewBindings.findChildViewById(rootView, id);
      if (registCode == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActicityForgeteditBinding((LinearLayout) rootView, btnSend, etNullPhone,
          binding_layoutTitle, llNullPhone, llPerson, phone, registCode, sureBtn);
    }
    // id still holds the last value assigned, which is the view that failed; for example, a
    // missing sure_btn gives a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
