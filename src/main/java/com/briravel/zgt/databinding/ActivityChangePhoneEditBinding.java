/*
 * Gives typed access to the views of the activity_change_phone_edit layout. Callers either inflate
 * through one of the two inflate methods, which hand the new root to bind, or pass an existing
 * root to bind themselves. bind searches for thirteen required IDs one after another; the first ID
 * not found ends the search with an exception naming it. Once every view is found, the private
 * constructor stores them in final fields, which keep the same views for the life of the binding.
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

public final class ActivityChangePhoneEditBinding implements ViewBinding {
  /**
   * Layout root, kept private and exposed only by getRoot.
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
  public final BLTextView getMsgCode;

  @NonNull
  public final EditText inputMsgCode;

  @NonNull
  public final LinearLayout msgCodeLayout;

  @NonNull
  public final TextView notUsePhone;

  @NonNull
  public final TextView nowPhone;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees no argument is
   * null.
   */
  private ActivityChangePhoneEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull BLTextView button, @NonNull LinearLayout change,
      @NonNull RelativeLayout closeMsgCode, @NonNull BLTextView getMsgCode,
      @NonNull EditText inputMsgCode, @NonNull LinearLayout msgCodeLayout,
      @NonNull TextView notUsePhone, @NonNull TextView nowPhone, @NonNull RelativeLayout oneLayout,
      @NonNull TextView phoneNumber, @NonNull RelativeLayout titleLayout,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.button = button;
    this.change = change;
    this.closeMsgCode = closeMsgCode;
    this.getMsgCode = getMsgCode;
    this.inputMsgCode = inputMsgCode;
    this.msgCodeLayout = msgCodeLayout;
    this.notUsePhone = notUsePhone;
    this.nowPhone = nowPhone;
    this.oneLayout = oneLayout;
    this.phoneNumber = phoneNumber;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no parent layout params and is not
    // attached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, while attaching is left
    // to the next step. Letting the inflater attach would make it return the parent instead of
    // this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_change_phone_edit, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return; id keeps the last ID that was tried, which is
    // exactly the one not found. For example, with all views present except now_phone, the lookups
    // stop there and the error names now_phone, not any ID after it.
    missingId: {
      id = R.id.back_layout;
      // Each lookup searches only under rootView, and a null result sends control to the error
      // path.
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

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

      id = R.id.get_msg_code;
      BLTextView getMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getMsgCode == null) {
        break missingId;
      }

      id = R.id.input_msg_code;
      EditText inputMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (inputMsgCode == null) {
        break missingId;
      }

      id = R.id.msg_code_layout;
      LinearLayout msgCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCodeLayout == null) {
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

      // Reached only when all thirteen views were found. rootView must itself be a RelativeLayout,
      // or this cast fails with a ClassCastException.
      return new ActivityChangePhoneEditBinding((RelativeLayout) rootView, backLayout, button,
          change, closeMsgCode, getMsgCode, inputMsgCode, msgCodeLayout, notUsePhone, nowPhone,
          oneLayout, phoneNumber, titleLayout, titleTv);
    }
    // Turns the numeric ID into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID in lookup order, not every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
