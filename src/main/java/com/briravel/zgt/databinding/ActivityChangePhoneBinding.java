/*
 * Binds the activity_change_phone layout, with a RelativeLayout root, to twenty-two public view
 * fields. These cover the phone and code inputs, the BLTextView views under button, get_msg_code
 * and get_new_msg_code, close layouts, the new_phone_ll and newPhoneRl groups, and the title
 * views. Both inflate overloads produce the view tree and pass it to bind, the only caller of the
 * private constructor. bind resolves each id in order and stops at the first missing one. A
 * constructed binding therefore always has every field set, and because the fields are final the
 * references never change after bind returns.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivityChangePhoneBinding implements ViewBinding {
  /**
   * Same object the caller passed to bind; getRoot returns it typed as RelativeLayout, so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final BLTextView button;

  @NonNull
  public final LinearLayout change;

  @NonNull
  public final RelativeLayout closeMsgCode;

  @NonNull
  public final RelativeLayout closeNewMsgCode;

  @NonNull
  public final RelativeLayout closeNewPhone;

  @NonNull
  public final LinearLayout faceLogin;

  @NonNull
  public final BLTextView getMsgCode;

  @NonNull
  public final BLTextView getNewMsgCode;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final EditText inputNewMsgCode;

  @NonNull
  public final EditText inputNewPhone;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final LinearLayout newPhoneLl;

  @NonNull
  public final RelativeLayout newPhoneRl;

  @NonNull
  public final TextView notUsePhone;

  @NonNull
  public final TextView nowPhone;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout thirdLoginBg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way in. Of the twenty-three parameters, eight are RelativeLayout
   * including the root, five LinearLayout, four TextView, three BLTextView and three EditText. A
   * swap between two of the same type would compile and silently bind the wrong view, so the call
   * at the end of bind must keep this order.
   */
  private ActivityChangePhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull BLTextView button, @NonNull LinearLayout change,
      @NonNull RelativeLayout closeMsgCode, @NonNull RelativeLayout closeNewMsgCode,
      @NonNull RelativeLayout closeNewPhone, @NonNull LinearLayout faceLogin,
      @NonNull BLTextView getMsgCode, @NonNull BLTextView getNewMsgCode,
      @NonNull EditText inputMsgCode, @NonNull EditText inputNewMsgCode,
      @NonNull EditText inputNewPhone, @NonNull LinearLayout msgCodeLayout,
      @NonNull LinearLayout newPhoneLl, @NonNull RelativeLayout newPhoneRl,
      @NonNull TextView notUsePhone, @NonNull TextView nowPhone, @NonNull RelativeLayout oneLayout,
      @NonNull TextView phoneNumber, @NonNull LinearLayout thirdLoginBg,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.button = button;
    this.change = change;
    this.closeMsgCode = closeMsgCode;
    this.closeNewMsgCode = closeNewMsgCode;
    this.closeNewPhone = closeNewPhone;
    this.faceLogin = faceLogin;
    this.getMsgCode = getMsgCode;
    this.getNewMsgCode = getNewMsgCode;
    this.inputMsgCode = inputMsgCode;
    this.inputNewMsgCode = inputNewMsgCode;
    this.inputNewPhone = inputNewPhone;
    this.msgCodeLayout = msgCodeLayout;
    this.newPhoneLl = newPhoneLl;
    this.newPhoneRl = newPhoneRl;
    this.notUsePhone = notUsePhone;
    this.nowPhone = nowPhone;
    this.oneLayout = oneLayout;
    this.phoneNumber = phoneNumber;
    this.thirdLoginBg = thirdLoginBg;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the layout's root layout params are dropped and
    // the caller is left to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by addView afterwards, so inflate
    // returns the layout's own root, the view bind must receive and cast.
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      // The generic result is cast to BLTextView on assignment; a view of a different class under
      // button throws ClassCastException here instead of taking the missing-view path.
      id = R.id.button;
      BLTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.change;
      LinearLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.close_msg_code;
      RelativeLayout closeMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (closeMsgCode == null) {
        break missingId;
      }

      id = R.id.close_new_msg_code;
      RelativeLayout closeNewMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (closeNewMsgCode == null) {
        break missingId;
      }

      id = R.id.close_new_phone;
      RelativeLayout closeNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (closeNewPhone == null) {
        break missingId;
      }

      id = R.id.faceLogin;
      LinearLayout faceLogin = ViewBindings.findChildViewById(rootView, id);
      if (faceLogin == null) {
        break missingId;
      }

      id = R.id.get_msg_code;
      BLTextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
        break missingId;
      }

      id = R.id.get_new_msg_code;
      BLTextView getNewMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getNewMsgCode == null) {
        break missingId;
      }

      id = R.id.input_msg_code;
      EditText inputMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgCode == null) {
        break missingId;
      }

      id = R.id.input_new_msg_code;
      EditText inputNewMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputNewMsgCode == null) {
        break missingId;
      }

      id = R.id.input_new_phone;
      EditText inputNewPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPhone == null) {
        break missingId;
      }

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
        break missingId;
      }

      id = R.id.new_phone_ll;
      LinearLayout newPhoneLl = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLl == null) {
        break missingId;
      }

      // R.id names mirror the XML ids exactly, so this camel-case id, like faceLogin and
      // thirdLoginBg, must be renamed here in step with any rename in the layout.
      id = R.id.newPhoneRl;
      RelativeLayout newPhoneRl = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneRl == null) {
        break missingId;
      }

      id = R.id.not_use_phone;
      TextView notUsePhone = ViewBindings.findChildViewById(rootView, id);
      if (notUsePhone == null) {
        break missingId;
      }

      id = R.id.now_phone;
      TextView nowPhone = ViewBindings.findChildViewById(rootView, id);
      if (nowPhone == null) {
        break missingId;
      }

      id = R.id.one_layout;
      RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.thirdLoginBg;
      LinearLayout thirdLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginBg == null) {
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

      // Runs only after all twenty-two lookups succeed. The root is cast without a check, so a
      // root that is not a RelativeLayout still passes every child lookup and then fails here with
      // ClassCastException.
      return new ActivityChangePhoneBinding((RelativeLayout) rootView, backLayout, button, change,
          closeMsgCode, closeNewMsgCode, closeNewPhone, faceLogin, getMsgCode, getNewMsgCode,
          inputMsgCode, inputNewMsgCode, inputNewPhone, msgCodeLayout, newPhoneLl, newPhoneRl,
          notUsePhone, nowPhone, oneLayout, phoneNumber, thirdLoginBg, titleLayout, titleTv);
    }
    // id still holds the failed lookup's value. If now_phone is the first absent view, for
    // example, the message ends with its full resource name in package:id/now_phone form. Views
    // checked after it, such as one_layout and title_tv, are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
