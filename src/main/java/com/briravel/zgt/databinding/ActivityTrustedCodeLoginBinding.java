/*
 * Wraps the activity_trusted_code_login layout, whose root is a RelativeLayout, and holds nine
 * children. These are a back area, a send BLTextView, a BLCheckBox and its label, phone and code
 * EditTexts, a LinearLayout tip, a confirm Button and a TextView. inflate builds the tree and
 * passes it to bind, which can also be called on an existing tree. bind looks up the nine children
 * in a fixed order and throws on the first absent one. The binding is built only when all are
 * found, so no public field is ever null.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityTrustedCodeLoginBinding implements ViewBinding {
  /**
   * Root RelativeLayout returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.appBack, a different id from the R.id.app_back used by
   * ActivitySuredelgroupmemberBinding, although both fields are named appBack.
   */
  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final BLTextView btnSend;

  /**
   * BLCheckBox; its text is a separate TextView, checkBoxViewTxt, found by its own id.
   */
  @NonNull
  public final BLCheckBox checkBoxView;

  @NonNull
  public final TextView checkBoxViewTxt;

  /**
   * Code input, separate from phone; the two EditTexts are found under the ids code and phone.
   */
  @NonNull
  public final EditText code;

  @NonNull
  public final LinearLayout loginTypeTip;

  @NonNull
  public final EditText phone;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView tvRegisterNow;

  private ActivityTrustedCodeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull BLTextView btnSend,
      @NonNull BLCheckBox checkBoxView, @NonNull TextView checkBoxViewTxt, @NonNull EditText code,
      @NonNull LinearLayout loginTypeTip, @NonNull EditText phone, @NonNull Button sureBtn,
      @NonNull TextView tvRegisterNow) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.btnSend = btnSend;
    this.checkBoxView = checkBoxView;
    this.checkBoxViewTxt = checkBoxViewTxt;
    this.code = code;
    this.loginTypeTip = loginTypeTip;
    this.phone = phone;
    this.sureBtn = sureBtn;
    this.tvRegisterNow = tvRegisterNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrustedCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrustedCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and the view is attached on the next line only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trusted_code_login, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrustedCodeLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Order is appBack, btn_send, checkBoxView, checkBoxViewTxt, code, loginTypeTip, phone,
    // sure_btn, tv_register_now. The ids mix camelCase and underscores, so a renamed id in the
    // layout must match exactly.
    missingId: {
      id = R.id.appBack;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.btn_send;
      BLTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.checkBoxView;
      BLCheckBox checkBoxView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxView == null) {
        break missingId;
      }

      id = R.id.checkBoxViewTxt;
      TextView checkBoxViewTxt = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxViewTxt == null) {
        break missingId;
      }

      id = R.id.code;
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // loginTypeTip is a LinearLayout; the lookup assigns the view to that type, so a different
      // view type under this id fails with ClassCastException, not with the missing-view error.
      id = R.id.loginTypeTip;
      LinearLayout loginTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeTip == null) {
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

      id = R.id.tv_register_now;
      TextView tvRegisterNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException after all nine
      // lookups succeed.
      return new ActivityTrustedCodeLoginBinding((RelativeLayout) rootView, appBack, btnSend,
          checkBoxView, checkBoxViewTxt, code, loginTypeTip, phone, sureBtn, tvRegisterNow);
    }
    // If the code field is absent, the four earlier lookups succeed, id stays R.id.code, and the
    // message reads "Missing required view with ID: com.briravel.zgt:id/code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
