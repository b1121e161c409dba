/*
 * Gives typed access to the views of the activity_account_security layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up each required child by ID and
 * passes all of them to the private constructor at once. Every public field is final and non-null,
 * so bind either returns a binding holding the whole set of views or throws; it never returns a
 * partial object. The included title bar is wrapped in its own LayoutTitleBinding instead of being
 * exposed as a raw view.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * Root view handed to bind, cast to RelativeLayout there and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final ImageView alipayArrow;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final TextView changePhone;

  @NonNull
  public final RelativeLayout changePhoneLayout;

  @NonNull
  public final CheckBox fingerCb;

  @NonNull
  public final CheckBox gestureCb;

  @NonNull
  public final RelativeLayout highSafetyRl;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout modifyGesturePwdRl;

  @NonNull
  public final View oneLine;

  @NonNull
  public final ImageView phoneArrow;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TextView qyAccount;

  @NonNull
  public final RelativeLayout qyAccountHandle;

  @NonNull
  public final CheckBox safetyCb;

  @NonNull
  public final RelativeLayout settingFingerRl;

  @NonNull
  public final RelativeLayout settingGestureRl;

  /**
   * Nested binding built by LayoutTitleBinding.bind from the view with ID title_layout, so that
   * included layout's own children are reached through this object rather than through a raw View.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final RelativeLayout zxGXZhangHao;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityAccountSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountLayout, @NonNull ImageView alipayArrow,
      @NonNull RelativeLayout changePasswordLayout, @NonNull TextView changePhone,
      @NonNull RelativeLayout changePhoneLayout, @NonNull CheckBox fingerCb,
      @NonNull CheckBox gestureCb, @NonNull RelativeLayout highSafetyRl, @NonNull TextView hintTv,
      @NonNull RelativeLayout modifyGesturePwdRl, @NonNull View oneLine,
      @NonNull ImageView phoneArrow, @NonNull TextView phoneTv, @NonNull TextView qyAccount,
      @NonNull RelativeLayout qyAccountHandle, @NonNull CheckBox safetyCb,
      @NonNull RelativeLayout settingFingerRl, @NonNull RelativeLayout settingGestureRl,
      @NonNull LayoutTitleBinding titleLayout, @NonNull RelativeLayout zxGXZhangHao) {
    this.rootView = rootView;
    this.accountLayout = accountLayout;
    this.alipayArrow = alipayArrow;
    this.changePasswordLayout = changePasswordLayout;
    this.changePhone = changePhone;
    this.changePhoneLayout = changePhoneLayout;
    this.fingerCb = fingerCb;
    this.gestureCb = gestureCb;
    this.highSafetyRl = highSafetyRl;
    this.hintTv = hintTv;
    this.modifyGesturePwdRl = modifyGesturePwdRl;
    this.oneLine = oneLine;
    this.phoneArrow = phoneArrow;
    this.phoneTv = phoneTv;
    this.qyAccount = qyAccount;
    this.qyAccountHandle = qyAccountHandle;
    this.safetyCb = safetyCb;
    this.settingFingerRl = settingFingerRl;
    this.settingGestureRl = settingGestureRl;
    this.titleLayout = titleLayout;
    this.zxGXZhangHao = zxGXZhangHao;
  }

  /**
   * Returns the same RelativeLayout passed to bind; this is the view to hand to setContentView or
   * to add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into layout params and
   * the view is attached nowhere; the caller must place getRoot itself.
   */
  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build the root's layout
    // params from parent without adding it, so attaching stays under the control of the flag
    // below.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a break leaves this labeled block, id still
    // names the view that was not found. Checks run in field order, and only the first missing
    // view is reported.
    missingId: {
      id = R.id.accountLayout;
      // findChildViewById searches the views beneath rootView and returns null when none has this
      // ID; that null is the only failure the checks below handle.
      RelativeLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.alipay_arrow;
      ImageView alipayArrow = ViewBindings.findChildViewById(rootView, id);
      if (alipayArrow == null) {
        break missingId;
      }

      id = R.id.change_password_layout;
      RelativeLayout changePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.change_phone;
      TextView changePhone = ViewBindings.findChildViewById(rootView, id);
      if (changePhone == null) {
        break missingId;
      }

      id = R.id.change_phone_layout;
      RelativeLayout changePhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneLayout == null) {
        break missingId;
      }

      id = R.id.finger_cb;
      CheckBox fingerCb = ViewBindings.findChildViewById(rootView, id);
      if (fingerCb == null) {
        break missingId;
      }

      id = R.id.gesture_cb;
      CheckBox gestureCb = ViewBindings.findChildViewById(rootView, id);
      if (gestureCb == null) {
        break missingId;
      }

      id = R.id.high_safety_rl;
      RelativeLayout highSafetyRl = ViewBindings.findChildViewById(rootView, id);
      if (highSafetyRl == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.modify_gesture_pwd_rl;
      RelativeLayout modifyGesturePwdRl = ViewBindings.findChildViewById(rootView, id);
      if (modifyGesturePwdRl == null) {
        break missingId;
      }

      id = R.id.one_line;
      View oneLine = ViewBindings.findChildViewById(rootView, id);
      if (oneLine == null) {
        break missingId;
      }

      id = R.id.phone_arrow;
      ImageView phoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (phoneArrow == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.qyAccount;
      TextView qyAccount = ViewBindings.findChildViewById(rootView, id);
      if (qyAccount == null) {
        break missingId;
      }

      id = R.id.qyAccountHandle;
      RelativeLayout qyAccountHandle = ViewBindings.findChildViewById(rootView, id);
      if (qyAccountHandle == null) {
        break missingId;
      }

      id = R.id.safety_cb;
      CheckBox safetyCb = ViewBindings.findChildViewById(rootView, id);
      if (safetyCb == null) {
        break missingId;
      }

      id = R.id.setting_finger_rl;
      RelativeLayout settingFingerRl = ViewBindings.findChildViewById(rootView, id);
      if (settingFingerRl == null) {
        break missingId;
      }

      id = R.id.setting_gesture_rl;
      RelativeLayout settingGestureRl = ViewBindings.findChildViewById(rootView, id);
      if (settingGestureRl == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title bar view is wrapped in its own binding before the last lookup, so the
      // constructor receives the nested binding object rather than the raw view.
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      id = R.id.zxGXZhangHao;
      RelativeLayout zxGXZhangHao = ViewBindings.findChildViewById(rootView, id);
      if (zxGXZhangHao == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The cast requires the layout's root
      // element to be a RelativeLayout; any other root type throws ClassCastException here.
      return new ActivityAccountSecurityBinding((RelativeLayout) rootView, accountLayout,
          alipayArrow, changePasswordLayout, changePhone, changePhoneLayout, fingerCb, gestureCb,
          highSafetyRl, hintTv, modifyGesturePwdRl, oneLine, phoneArrow, phoneTv, qyAccount,
          qyAccountHandle, safetyCb, settingFingerRl, settingGestureRl, binding_titleLayout,
          zxGXZhangHao);
    }
    // Turns the numeric ID into its resource name for the message. For example, if hint_tv is
    // absent, the block breaks with id = R.id.hint_tv, and the exception text is "Missing required
    // view with ID: " followed by a name ending in ":id/hint_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
