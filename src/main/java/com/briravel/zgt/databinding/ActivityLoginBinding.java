/*
 * Gives the login screen typed access to its views. Either inflate method builds the tree from
 * R.layout.activity_login and passes the root to bind. bind looks up seventeen child views by id
 * in a fixed order and hands them, together with the root cast to RelativeLayout, to the private
 * constructor. Every field is final and set once, so a binding stays tied to the tree it was built
 * from; each inflate call creates a new, separate set of views.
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
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing which fields this layout
 * has.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  /**
   * The declared type must match the widget class in the XML. The lookup in bind assigns a generic
   * result to this type, so a different class there fails with ClassCastException, not the
   * missing-view exception.
   */
  @NonNull
  public final BLCheckBox checkBoxView;

  @NonNull
  public final TextView checkBoxViewTxt;

  @NonNull
  public final LinearLayout faceLogin;

  @NonNull
  public final LinearLayout legalLogin;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText loginName;

  @NonNull
  public final BLLinearLayout loginNameBg;

  @NonNull
  public final RelativeLayout loginNameClear;

  @NonNull
  public final TextView loginType;

  @NonNull
  public final BLLinearLayout loginTypeBg;

  @NonNull
  public final LinearLayout loginTypeTip;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout trustedLogin;

  @NonNull
  public final BLTextView versionCode;

  @NonNull
  public final LinearLayout wxLogin;

  @NonNull
  public final LinearLayout zfbLogin;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout appBack,
      @NonNull BLCheckBox checkBoxView, @NonNull TextView checkBoxViewTxt,
      @NonNull LinearLayout faceLogin, @NonNull LinearLayout legalLogin, @NonNull Button loginBtn,
      @NonNull EditText loginName, @NonNull BLLinearLayout loginNameBg,
      @NonNull RelativeLayout loginNameClear, @NonNull TextView loginType,
      @NonNull BLLinearLayout loginTypeBg, @NonNull LinearLayout loginTypeTip,
      @NonNull TextView question, @NonNull LinearLayout trustedLogin,
      @NonNull BLTextView versionCode, @NonNull LinearLayout wxLogin,
      @NonNull LinearLayout zfbLogin) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.checkBoxView = checkBoxView;
    this.checkBoxViewTxt = checkBoxViewTxt;
    this.faceLogin = faceLogin;
    this.legalLogin = legalLogin;
    this.loginBtn = loginBtn;
    this.loginName = loginName;
    this.loginNameBg = loginNameBg;
    this.loginNameClear = loginNameClear;
    this.loginType = loginType;
    this.loginTypeBg = loginTypeBg;
    this.loginTypeTip = loginTypeTip;
    this.question = question;
    this.trustedLogin = trustedLogin;
    this.versionCode = versionCode;
    this.wxLogin = wxLogin;
    this.zfbLogin = zfbLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root has no parent to build layout params from and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching so that inflate returns the layout root rather than
    // parent, while a non-null parent still supplies layout params. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is still set when the block is left by break, so
    // it names the view that was not found.
    int id;
    // Any break skips the constructor call and falls through to the exception below. Only a full
    // run of lookups reaches the return.
    missingId: {
      id = R.id.appBack;
      // findChildViewById searches the root's child subtrees and does not match the root view
      // itself.
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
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

      id = R.id.faceLogin;
      LinearLayout faceLogin = ViewBindings.findChildViewById(rootView, id);
      if (faceLogin == null) {
        break missingId;
      }

      id = R.id.legalLogin;
      LinearLayout legalLogin = ViewBindings.findChildViewById(rootView, id);
      if (legalLogin == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginName;
      EditText loginName = ViewBindings.findChildViewById(rootView, id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.loginNameBg;
      BLLinearLayout loginNameBg = ViewBindings.findChildViewById(rootView, id);
      if (loginNameBg == null) {
        break missingId;
      }

      id = R.id.loginNameClear;
      RelativeLayout loginNameClear = ViewBindings.findChildViewById(rootView, id);
      if (loginNameClear == null) {
        break missingId;
      }

      id = R.id.loginType;
      TextView loginType = ViewBindings.findChildViewById(rootView, id);
      if (loginType == null) {
        break missingId;
      }

      id = R.id.loginTypeBg;
      BLLinearLayout loginTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeBg == null) {
        break missingId;
      }

      id = R.id.loginTypeTip;
      LinearLayout loginTypeTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeTip == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.trustedLogin;
      LinearLayout trustedLogin = ViewBindings.findChildViewById(rootView, id);
      if (trustedLogin == null) {
        break missingId;
      }

      id = R.id.versionCode;
      BLTextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.wxLogin;
      LinearLayout wxLogin = ViewBindings.findChildViewById(rootView, id);
      if (wxLogin == null) {
        break missingId;
      }

      id = R.id.zfbLogin;
      LinearLayout zfbLogin = ViewBindings.findChildViewById(rootView, id);
      if (zfbLogin == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a RelativeLayout; any other root fails
      // here.
      return new ActivityLoginBinding((RelativeLayout) rootView, appBack, checkBoxView,
          checkBoxViewTxt, faceLogin, legalLogin, loginBtn, loginName, loginNameBg, loginNameClear,
          loginType, loginTypeBg, loginTypeTip, question, trustedLogin, versionCode, wxLogin,
          zfbLogin);
    }
    // Reached only through a break. Example: if loginName is absent, the lookups from appBack
    // through loginBtn succeed, id is left at R.id.loginName, and the message ends in
    // id/loginName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
