/*
 * Binds the ten views of the activity_personalize layout, four CheckBox views and six
 * RelativeLayout views, to final fields under a RelativeLayout root. The inflate overloads inflate
 * the layout and feed its root to bind, attaching it to a parent only on request. bind resolves
 * each id in a fixed order and calls the private constructor only once all ten are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityPersonalizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox adCb;

  @NonNull
  public final CheckBox adDialogCb;

  @NonNull
  public final CheckBox adFlowCb;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final CheckBox h5AdCb;

  @NonNull
  public final RelativeLayout settingAdDialog;

  @NonNull
  public final RelativeLayout settingAdFlow;

  @NonNull
  public final RelativeLayout settingAdRl;

  @NonNull
  public final RelativeLayout settingH5Ad;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Reachable only from bind after all ten lookups returned non-null views, which is why every
   * field can be declared NonNull.
   */
  private ActivityPersonalizeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox adCb,
      @NonNull CheckBox adDialogCb, @NonNull CheckBox adFlowCb,
      @NonNull RelativeLayout backLayout, @NonNull CheckBox h5AdCb,
      @NonNull RelativeLayout settingAdDialog, @NonNull RelativeLayout settingAdFlow,
      @NonNull RelativeLayout settingAdRl, @NonNull RelativeLayout settingH5Ad,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.adCb = adCb;
    this.adDialogCb = adDialogCb;
    this.adFlowCb = adFlowCb;
    this.backLayout = backLayout;
    this.h5AdCb = h5AdCb;
    this.settingAdDialog = settingAdDialog;
    this.settingAdFlow = settingAdFlow;
    this.settingAdRl = settingAdRl;
    this.settingH5Ad = settingH5Ad;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root; a non-null parent still
    // shapes the layout params the root receives.
    View root = inflater.inflate(R.layout.activity_personalize, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; a true flag with a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizeBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported after the block.
    int id;
    // Lookups go in field order, from ad_cb through title_layout. If ad_flow_cb is the only
    // missing view, the first two lookups succeed, id is left at R.id.ad_flow_cb, and that name
    // appears in the exception.
    missingId: {
      id = R.id.ad_cb;
      // The generic lookup casts to CheckBox; a view of another class under ad_cb throws
      // ClassCastException rather than breaking out.
      CheckBox adCb = ViewBindings.findChildViewById(rootView, id);
      if (adCb == null) {
        break missingId;
      }

      id = R.id.ad_dialog_cb;
      CheckBox adDialogCb = ViewBindings.findChildViewById(rootView, id);
      if (adDialogCb == null) {
        break missingId;
      }

      id = R.id.ad_flow_cb;
      CheckBox adFlowCb = ViewBindings.findChildViewById(rootView, id);
      if (adFlowCb == null) {
        break missingId;
      }

      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.h5_ad_cb;
      CheckBox h5AdCb = ViewBindings.findChildViewById(rootView, id);
      if (h5AdCb == null) {
        break missingId;
      }

      id = R.id.setting_ad_dialog;
      RelativeLayout settingAdDialog = ViewBindings.findChildViewById(rootView, id);
      if (settingAdDialog == null) {
        break missingId;
      }

      id = R.id.setting_ad_flow;
      RelativeLayout settingAdFlow = ViewBindings.findChildViewById(rootView, id);
      if (settingAdFlow == null) {
        break missingId;
      }

      id = R.id.setting_ad_rl;
      RelativeLayout settingAdRl = ViewBindings.findChildViewById(rootView, id);
      if (settingAdRl == null) {
        break missingId;
      }

      id = R.id.setting_h5_ad;
      RelativeLayout settingH5Ad = ViewBindings.findChildViewById(rootView, id);
      if (settingH5Ad == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityPersonalizeBinding((RelativeLayout) rootView, adCb, adDialogCb, adFlowCb,
          backLayout, h5AdCb, settingAdDialog, settingAdFlow, settingAdRl, settingH5Ad,
          titleLayout);
    }
    // Reached only through a break, so id holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
