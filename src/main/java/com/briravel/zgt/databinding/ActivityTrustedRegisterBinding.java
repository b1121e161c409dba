/*
 * Gives typed access to the views of the activity_trusted_register layout. The inflate overloads
 * create that layout and hand the root to bind. bind looks up fourteen child views by ID and
 * builds the binding only if every one is found; otherwise it throws before any instance exists.
 * Callers reach the root through getRoot and the children through the public final fields, all set
 * once in the private constructor.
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
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityTrustedRegisterBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts it to RelativeLayout, so the
   * layout's top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout agreementContainer;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final BLTextView btnSendSms;

  @NonNull
  public final RelativeLayout certTypeContainer;

  @NonNull
  public final BLCheckBox checkBoxView;

  @NonNull
  public final EditText etIdNo;

  @NonNull
  public final EditText etLoginAccount;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final ImageView ivCertTypeArrow;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCertType;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes in only views it
   * has already checked are non-null.
   */
  private ActivityTrustedRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout agreementContainer, @NonNull RelativeLayout appBack,
      @NonNull Button btnRegister, @NonNull BLTextView btnSendSms,
      @NonNull RelativeLayout certTypeContainer, @NonNull BLCheckBox checkBoxView,
      @NonNull EditText etIdNo, @NonNull EditText etLoginAccount, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull EditText etSmsCode, @NonNull ImageView ivCertTypeArrow,
      @NonNull TextView tvAgreement, @NonNull TextView tvCertType) {
    this.rootView = rootView;
    this.agreementContainer = agreementContainer;
    this.appBack = appBack;
    this.btnRegister = btnRegister;
    this.btnSendSms = btnSendSms;
    this.certTypeContainer = certTypeContainer;
    this.checkBoxView = checkBoxView;
    this.etIdNo = etIdNo;
    this.etLoginAccount = etLoginAccount;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.ivCertTypeArrow = ivCertTypeArrow;
    this.tvAgreement = tvAgreement;
    this.tvCertType = tvCertType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent is given, so the inflated view is created detached and the caller
   * must place it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityTrustedRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrustedRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false and attaches manually afterwards; a non-null parent
    // still supplies layout params for the root. Calling with attachToParent true and a null
    // parent fails at parent.addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_trusted_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the same lookups run whether or not the view was
    // added to a parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrustedRegisterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, with id still holding
    // the ID that was being searched. For example, if et_phone is absent, the nine earlier lookups
    // succeed and id is R.id.et_phone when the break runs.
    missingId: {
      id = R.id.agreement_container;
      LinearLayout agreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (agreementContainer == null) {
        break missingId;
      }

      id = R.id.appBack;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_send_sms;
      BLTextView btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.cert_type_container;
      RelativeLayout certTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (certTypeContainer == null) {
        break missingId;
      }

      id = R.id.check_box_view;
      BLCheckBox checkBoxView = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxView == null) {
        break missingId;
      }

      id = R.id.et_id_no;
      EditText etIdNo = ViewBindings.findChildViewById(rootView, id);
      if (etIdNo == null) {
        break missingId;
      }

      id = R.id.et_login_account;
      EditText etLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (etLoginAccount == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.iv_cert_type_arrow;
      ImageView ivCertTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCertTypeArrow == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cert_type;
      TextView tvCertType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertType == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a RelativeLayout.
      return new ActivityTrustedRegisterBinding((RelativeLayout) rootView, agreementContainer,
          appBack, btnRegister, btnSendSms, certTypeContainer, checkBoxView, etIdNo, etLoginAccount,
          etName, etPhone, etSmsCode, ivCertTypeArrow, tvAgreement, tvCertType);
    }
    // getResourceName returns the full "package:type/entry" name, so the message points to the
    // exact ID. It throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than returning null, which keeps the @NonNull
    // contract on bind and on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
