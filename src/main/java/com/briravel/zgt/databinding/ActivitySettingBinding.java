/*
 * Binds the activity_setting layout: a LinearLayout root with an included title view wrapped in
 * LayoutTitleBinding, a BLTextView, fourteen BLRelativeLayout views, an ImageView, a TextView and
 * a BLImageView. The inflate overloads create the view tree and pass it to bind. bind looks up all
 * nineteen children in a fixed order and either builds the binding or throws, naming the first id
 * not found. The fields are final and public, so callers read views straight off the binding but
 * cannot reassign them.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLImageView;
import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the view found under R.id.layout_title; the view itself is not stored as a
   * separate field.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final BLTextView loginOut;

  @NonNull
  public final BLRelativeLayout settingAd;

  @NonNull
  public final BLRelativeLayout settingClear;

  @NonNull
  public final BLRelativeLayout settingDevicePower;

  @NonNull
  public final BLRelativeLayout settingDeviceUse;

  @NonNull
  public final BLRelativeLayout settingPersonalize;

  @NonNull
  public final BLRelativeLayout settingPower;

  @NonNull
  public final BLRelativeLayout settingSafe;

  /**
   * settingSecret1 through settingSecret5 come from five distinct required ids; each is looked up
   * and checked on its own.
   */
  @NonNull
  public final BLRelativeLayout settingSecret1;

  @NonNull
  public final BLRelativeLayout settingSecret2;

  @NonNull
  public final BLRelativeLayout settingSecret3;

  @NonNull
  public final BLRelativeLayout settingSecret4;

  @NonNull
  public final BLRelativeLayout settingSecret5;

  @NonNull
  public final BLRelativeLayout settingTrustedCommunicationAuth;

  @NonNull
  public final BLRelativeLayout settingUpdate;

  @NonNull
  public final ImageView updateGo;

  @NonNull
  public final TextView updateNum;

  @NonNull
  public final BLImageView updateTip;

  /**
   * Takes the nineteen children after rootView in the same order bind finds them; only bind calls
   * it, so every argument has passed a null check.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull BLTextView loginOut,
      @NonNull BLRelativeLayout settingAd, @NonNull BLRelativeLayout settingClear,
      @NonNull BLRelativeLayout settingDevicePower, @NonNull BLRelativeLayout settingDeviceUse,
      @NonNull BLRelativeLayout settingPersonalize, @NonNull BLRelativeLayout settingPower,
      @NonNull BLRelativeLayout settingSafe, @NonNull BLRelativeLayout settingSecret1,
      @NonNull BLRelativeLayout settingSecret2, @NonNull BLRelativeLayout settingSecret3,
      @NonNull BLRelativeLayout settingSecret4, @NonNull BLRelativeLayout settingSecret5,
      @NonNull BLRelativeLayout settingTrustedCommunicationAuth,
      @NonNull BLRelativeLayout settingUpdate, @NonNull ImageView updateGo,
      @NonNull TextView updateNum, @NonNull BLImageView updateTip) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.loginOut = loginOut;
    this.settingAd = settingAd;
    this.settingClear = settingClear;
    this.settingDevicePower = settingDevicePower;
    this.settingDeviceUse = settingDeviceUse;
    this.settingPersonalize = settingPersonalize;
    this.settingPower = settingPower;
    this.settingSafe = settingSafe;
    this.settingSecret1 = settingSecret1;
    this.settingSecret2 = settingSecret2;
    this.settingSecret3 = settingSecret3;
    this.settingSecret4 = settingSecret4;
    this.settingSecret5 = settingSecret5;
    this.settingTrustedCommunicationAuth = settingTrustedCommunicationAuth;
    this.settingUpdate = settingUpdate;
    this.updateGo = updateGo;
    this.updateNum = updateNum;
    this.updateTip = updateTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form, with no parent and no attach.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView runs without a
   * check.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root itself, which is what bind
    // expects and casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For an already inflated tree; rootView must be this layout's LinearLayout root.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first writes its id into id, so a break from any of the nineteen checks leaves
    // id pointing at the view that was missing.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Bound only once the included view is known to be non-null.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.login_out;
      BLTextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.setting_ad;
      BLRelativeLayout settingAd = ViewBindings.findChildViewById(rootView, id);
      if (settingAd == null) {
        break missingId;
      }

      id = R.id.setting_clear;
      BLRelativeLayout settingClear = ViewBindings.findChildViewById(rootView, id);
      if (settingClear == null) {
        break missingId;
      }

      id = R.id.setting_device_power;
      BLRelativeLayout settingDevicePower = ViewBindings.findChildViewById(rootView, id);
      if (settingDevicePower == null) {
        break missingId;
      }

      id = R.id.setting_device_use;
      BLRelativeLayout settingDeviceUse = ViewBindings.findChildViewById(rootView, id);
      if (settingDeviceUse == null) {
        break missingId;
      }

      id = R.id.setting_personalize;
      BLRelativeLayout settingPersonalize = ViewBindings.findChildViewById(rootView, id);
      if (settingPersonalize == null) {
        break missingId;
      }

      id = R.id.setting_power;
      BLRelativeLayout settingPower = ViewBindings.findChildViewById(rootView, id);
      if (settingPower == null) {
        break missingId;
      }

      id = R.id.setting_safe;
      BLRelativeLayout settingSafe = ViewBindings.findChildViewById(rootView, id);
      if (settingSafe == null) {
        break missingId;
      }

      id = R.id.setting_secret1;
      BLRelativeLayout settingSecret1 = ViewBindings.findChildViewById(rootView, id);
      if (settingSecret1 == null) {
        break missingId;
      }

      id = R.id.setting_secret2;
      BLRelativeLayout settingSecret2 = ViewBindings.findChildViewById(rootView, id);
      if (settingSecret2 == null) {
        break missingId;
      }

      id = R.id.setting_secret3;
      BLRelativeLayout settingSecret3 = ViewBindings.findChildViewById(rootView, id);
      if (settingSecret3 == null) {
        break missingId;
      }

      id = R.id.setting_secret4;
      BLRelativeLayout settingSecret4 = ViewBindings.findChildViewById(rootView, id);
      if (settingSecret4 == null) {
        break missingId;
      }

      id = R.id.setting_secret5;
      BLRelativeLayout settingSecret5 = ViewBindings.findChildViewById(rootView, id);
      if (settingSecret5 == null) {
        break missingId;
      }

      id = R.id.setting_trusted_communication_auth;
      BLRelativeLayout settingTrustedCommunicationAuth = ViewBindings.findChildViewById(rootView, id);
      if (settingTrustedCommunicationAuth == null) {
        break missingId;
      }

      id = R.id.setting_update;
      BLRelativeLayout settingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (settingUpdate == null) {
        break missingId;
      }

      id = R.id.update_go;
      ImageView updateGo = ViewBindings.findChildViewById(rootView, id);
      if (updateGo == null) {
        break missingId;
      }

      // updateNum and updateTip use camelCase ids, unlike the snake_case ids above; lookups match
      // the id exactly, so the layout and this code must agree on the spelling.
      id = R.id.updateNum;
      TextView updateNum = ViewBindings.findChildViewById(rootView, id);
      if (updateNum == null) {
        break missingId;
      }

      id = R.id.updateTip;
      BLImageView updateTip = ViewBindings.findChildViewById(rootView, id);
      if (updateTip == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_layoutTitle, loginOut,
          settingAd, settingClear, settingDevicePower, settingDeviceUse, settingPersonalize,
          settingPower, settingSafe, settingSecret1, settingSecret2, settingSecret3, settingSecret4,
          settingSecret5, settingTrustedCommunicationAuth, settingUpdate, updateGo, updateNum,
          updateTip);
    }
    // Example: if setting_secret3 is absent, the first eleven lookups pass, id equals
    // R.id.setting_secret3 here, and the seven lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so the exception text has the same
    // shape in every binding here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
