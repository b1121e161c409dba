/*
 * Binds the activity_legal layout's eighteen named children under a RelativeLayout root, among
 * them two EditTexts, a Button, a BLCheckBox, a BLLinearLayout, several TextViews, ImageViews and
 * RelativeLayouts, and an included title. inflate builds the tree and passes its root to bind,
 * which resolves every child by id in the order listed and wraps the included title in
 * LegalLoginLayoutTitleBinding. The private constructor runs only after every lookup succeeds, so
 * each public field of a returned binding refers to a view in that tree. A missing view instead
 * yields a NullPointerException naming the first absent id.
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

import com.iflytek.scmpframebase.background.view.BLCheckBox;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ActivityLegalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * BLCheckBox and BLLinearLayout come from an imported view library; bind requires only that the
   * views under these ids are of those classes.
   */
  @NonNull
  public final BLCheckBox checkBoxView;

  @NonNull
  public final TextView checkBoxViewTxt;

  @NonNull
  public final RelativeLayout closeAccountLayout;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final RelativeLayout eyeLayout;

  @NonNull
  public final TextView forget;

  @NonNull
  public final LinearLayout loginBeforeBg;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText loginName;

  @NonNull
  public final EditText loginPwd;

  @NonNull
  public final LinearLayout loginTypeTip;

  @NonNull
  public final TextView loginWelcome;

  @NonNull
  public final BLLinearLayout passwordLayout;

  @NonNull
  public final LegalLoginLayoutTitleBinding title;

  @NonNull
  public final TextView txtAgree;

  @NonNull
  public final TextView txtRegister;

  @NonNull
  public final ImageView worning;

  @NonNull
  public final RelativeLayout worningRl;

  /**
   * Only bind calls this constructor, after all lookups succeed. The argument order matches the
   * field order and bind's call, so an added view has to be threaded through all three places.
   */
  private ActivityLegalBinding(@NonNull RelativeLayout rootView, @NonNull BLCheckBox checkBoxView,
      @NonNull TextView checkBoxViewTxt, @NonNull RelativeLayout closeAccountLayout,
      @NonNull ImageView eyeIcon, @NonNull RelativeLayout eyeLayout, @NonNull TextView forget,
      @NonNull LinearLayout loginBeforeBg, @NonNull Button loginBtn, @NonNull EditText loginName,
      @NonNull EditText loginPwd, @NonNull LinearLayout loginTypeTip,
      @NonNull TextView loginWelcome, @NonNull BLLinearLayout passwordLayout,
      @NonNull LegalLoginLayoutTitleBinding title, @NonNull TextView txtAgree,
      @NonNull TextView txtRegister, @NonNull ImageView worning,
      @NonNull RelativeLayout worningRl) {
    this.rootView = rootView;
    this.checkBoxView = checkBoxView;
    this.checkBoxViewTxt = checkBoxViewTxt;
    this.closeAccountLayout = closeAccountLayout;
    this.eyeIcon = eyeIcon;
    this.eyeLayout = eyeLayout;
    this.forget = forget;
    this.loginBeforeBg = loginBeforeBg;
    this.loginBtn = loginBtn;
    this.loginName = loginName;
    this.loginPwd = loginPwd;
    this.loginTypeTip = loginTypeTip;
    this.loginWelcome = loginWelcome;
    this.passwordLayout = passwordLayout;
    this.title = title;
    this.txtAgree = txtAgree;
    this.txtRegister = txtRegister;
    this.worning = worning;
    this.worningRl = worningRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The addView below performs the attach, so bind
    // receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_legal, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBoxView;
      // The lookup's generic result is cast to BLCheckBox on assignment. A view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      BLCheckBox checkBoxView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxView == null) {
        break missingId;
      }

      id = R.id.checkBoxViewTxt;
      TextView checkBoxViewTxt = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxViewTxt == null) {
        break missingId;
      }

      id = R.id.close_account_layout;
      RelativeLayout closeAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeAccountLayout == null) {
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

      id = R.id.forget;
      TextView forget = ViewBindings.findChildViewById(rootView, id);
      if (forget == null) {
        break missingId;
      }

      id = R.id.loginBeforeBg;
      LinearLayout loginBeforeBg = ViewBindings.findChildViewById(rootView, id);
      if (loginBeforeBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_name;
      EditText loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.login_pwd;
      EditText loginPwd = ViewBindings.findChildViewById(rootView, id);
      if (loginPwd == null) {
        break missingId;
      }

      id = R.id.loginTypeTip;
      LinearLayout loginTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeTip == null) {
        break missingId;
      }

      id = R.id.loginWelcome;
      TextView loginWelcome = ViewBindings.findChildViewById(rootView, id);
      if (loginWelcome == null) {
        break missingId;
      }

      id = R.id.password_layout;
      BLLinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The included title is fetched as a plain View and becomes the root passed to
      // LegalLoginLayoutTitleBinding.bind. An error raised there stops binding before txt_agree
      // and the views after it are checked.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LegalLoginLayoutTitleBinding binding_title = LegalLoginLayoutTitleBinding.bind(title);

      id = R.id.txt_agree;
      TextView txtAgree = ViewBindings.findChildViewById(rootView, id);
      if (txtAgree == null) {
        break missingId;
      }

      id = R.id.txt_register;
      TextView txtRegister = ViewBindings.findChildViewById(rootView, id);
      if (txtRegister == null) {
        break missingId;
      }

      // worning and worning_rl are looked up last, so their absence is reported only when every
      // earlier view exists.
      id = R.id.worning;
      ImageView worning = ViewBindings.findChildViewById(rootView, id);
      if (worning == null) {
        break missingId;
      }

      id = R.id.worning_rl;
      RelativeLayout worningRl = ViewBindings.findChildViewById(rootView, id);
      if (worningRl == null) {
        break missingId;
      }

      // Reaching this line means all eighteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityLegalBinding((RelativeLayout) rootView, checkBoxView, checkBoxViewTxt,
          closeAccountLayout, eyeIcon, eyeLayout, forget, loginBeforeBg, loginBtn, loginName,
          loginPwd, loginTypeTip, loginWelcome, passwordLayout, binding_title, txtAgree, txtRegister,
          worning, worningRl);
    }
    // id holds the id tried last, which is the missing one. For a layout lacking both login_pwd
    // and worning, the message names login_pwd, since the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
