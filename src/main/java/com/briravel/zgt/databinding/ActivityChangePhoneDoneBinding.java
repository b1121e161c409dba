/*
 * Gives typed access to the views of the activity_change_phone_done layout, so callers reach each
 * view through a field instead of searching the hierarchy themselves. Both inflate methods end in
 * bind, and a caller that already has an inflated root can call bind directly. bind looks up
 * thirteen required child IDs in a fixed order and stops at the first one that is absent, throwing
 * an error that names that ID. Only when every lookup succeeds does it call the private
 * constructor, which sets each final field once, so a binding never changes which views it holds.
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

public final class ActivityChangePhoneDoneBinding implements ViewBinding {
  /**
   * Top view of the layout; it is private, so callers reach it only through getRoot.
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
  public final RelativeLayout closeNewMsgCode;

  @NonNull
  public final RelativeLayout closeNewPhone;

  @NonNull
  public final BLTextView getNewMsgCode;

  @NonNull
  public final EditText inputNewMsgCode;

  @NonNull
  public final EditText inputNewPhone;

  @NonNull
  public final LinearLayout newPhoneLl;

  @NonNull
  public final RelativeLayout newPhoneRl;

  @NonNull
  public final TextView notUsePhone;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, and only after checking that each view is non-null, so every NonNull
   * mark on the fields holds.
   */
  private ActivityChangePhoneDoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull BLTextView button, @NonNull LinearLayout change,
      @NonNull RelativeLayout closeNewMsgCode, @NonNull RelativeLayout closeNewPhone,
      @NonNull BLTextView getNewMsgCode, @NonNull EditText inputNewMsgCode,
      @NonNull EditText inputNewPhone, @NonNull LinearLayout newPhoneLl,
      @NonNull RelativeLayout newPhoneRl, @NonNull TextView notUsePhone,
      @NonNull RelativeLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.button = button;
    this.change = change;
    this.closeNewMsgCode = closeNewMsgCode;
    this.closeNewPhone = closeNewPhone;
    this.getNewMsgCode = getNewMsgCode;
    this.inputNewMsgCode = inputNewMsgCode;
    this.inputNewPhone = inputNewPhone;
    this.newPhoneLl = newPhoneLl;
    this.newPhoneRl = newPhoneRl;
    this.notUsePhone = notUsePhone;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must place it, for example as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater.inflate returns the parent, not the
    // layout's own view, when it attaches. The parent is still passed so the inflater can build
    // matching layout params for the root.
    View root = inflater.inflate(R.layout.activity_change_phone_done, parent, false);
    // With attachToParent true the parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneDoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID being
    // searched, so the code after the block knows which view was missing. For example, if
    // back_layout is found but button is not, the break happens while id equals R.id.button and
    // the error names button.
    missingId: {
      id = R.id.back_layout;
      // A null result means the ID is not among the views under rootView.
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

      id = R.id.get_new_msg_code;
      BLTextView getNewMsgCode = ViewBindings.findChildViewById(rootView, id);
      if (getNewMsgCode == null) {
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

      id = R.id.new_phone_ll;
      LinearLayout newPhoneLl = ViewBindings.findChildViewById(rootView, id);
      if (newPhoneLl == null) {
        break missingId;
      }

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

      // Reached only after all thirteen lookups succeed. The cast requires rootView itself to be a
      // RelativeLayout; any other type fails here with a ClassCastException rather than the
      // missing-ID error.
      return new ActivityChangePhoneDoneBinding((RelativeLayout) rootView, backLayout, button,
          change, closeNewMsgCode, closeNewPhone, getNewMsgCode, inputNewMsgCode, inputNewPhone,
          newPhoneLl, newPhoneRl, notUsePhone, titleLayout, titleTv);
    }
    // Converts the int ID into its readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent ID in lookup order is reported, even if later ones are also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
