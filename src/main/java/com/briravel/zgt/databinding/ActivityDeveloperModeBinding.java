/*
 * Binds the layout R.layout.activity_developer_mode to typed, final view fields so callers can
 * reach each widget without their own lookups. Both inflate methods build the view tree and pass
 * its root to bind. bind looks up each required child by id in a fixed order and either builds the
 * binding or throws, naming the first id it could not find. The included title layout is wrapped
 * in its own LayoutTitleBinding. The constructor is private, so every instance comes from bind
 * with no null field.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ActivityDeveloperModeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to LinearLayout, so a layout whose root is another
   * type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView developerAddDomain;

  @NonNull
  public final SwitchCompat developerDebugSwitch;

  @NonNull
  public final LinearLayout developerDomainContainer;

  @NonNull
  public final TextView developerDomainCount;

  /**
   * The five channel RadioButtons are looked up by id from the root, not through their RadioGroup,
   * so each button needs its own id in the layout.
   */
  @NonNull
  public final RadioButton developerInAppInterstitialChannelBeizi;

  @NonNull
  public final BLLinearLayout developerInAppInterstitialChannelContainer;

  @NonNull
  public final RadioGroup developerInAppInterstitialChannelGroup;

  @NonNull
  public final RadioButton developerInAppInterstitialChannelLy;

  @NonNull
  public final RadioButton developerInAppInterstitialChannelNone;

  @NonNull
  public final RadioButton developerInAppInterstitialChannelSelf;

  @NonNull
  public final RadioButton developerInAppInterstitialChannelWja;

  @NonNull
  public final EditText developerInAppInterstitialLimitInput;

  @NonNull
  public final TextView developerSave;

  @NonNull
  public final TextView developerScan;

  @NonNull
  public final TextView developerTestPage;

  /**
   * This is a binding for the included title layout rather than a raw View. bind builds it with
   * LayoutTitleBinding.bind on the view found under R.id.layout_title.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * The constructor only stores references. It is called solely from bind, after every lookup has
   * returned non-null.
   */
  private ActivityDeveloperModeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView developerAddDomain, @NonNull SwitchCompat developerDebugSwitch,
      @NonNull LinearLayout developerDomainContainer, @NonNull TextView developerDomainCount,
      @NonNull RadioButton developerInAppInterstitialChannelBeizi,
      @NonNull BLLinearLayout developerInAppInterstitialChannelContainer,
      @NonNull RadioGroup developerInAppInterstitialChannelGroup,
      @NonNull RadioButton developerInAppInterstitialChannelLy,
      @NonNull RadioButton developerInAppInterstitialChannelNone,
      @NonNull RadioButton developerInAppInterstitialChannelSelf,
      @NonNull RadioButton developerInAppInterstitialChannelWja,
      @NonNull EditText developerInAppInterstitialLimitInput, @NonNull TextView developerSave,
      @NonNull TextView developerScan, @NonNull TextView developerTestPage,
      @NonNull LayoutTitleBinding layoutTitle) {
    this.rootView = rootView;
    this.developerAddDomain = developerAddDomain;
    this.developerDebugSwitch = developerDebugSwitch;
    this.developerDomainContainer = developerDomainContainer;
    this.developerDomainCount = developerDomainCount;
    this.developerInAppInterstitialChannelBeizi = developerInAppInterstitialChannelBeizi;
    this.developerInAppInterstitialChannelContainer = developerInAppInterstitialChannelContainer;
    this.developerInAppInterstitialChannelGroup = developerInAppInterstitialChannelGroup;
    this.developerInAppInterstitialChannelLy = developerInAppInterstitialChannelLy;
    this.developerInAppInterstitialChannelNone = developerInAppInterstitialChannelNone;
    this.developerInAppInterstitialChannelSelf = developerInAppInterstitialChannelSelf;
    this.developerInAppInterstitialChannelWja = developerInAppInterstitialChannelWja;
    this.developerInAppInterstitialLimitInput = developerInAppInterstitialLimitInput;
    this.developerSave = developerSave;
    this.developerScan = developerScan;
    this.developerTestPage = developerTestPage;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root comes back detached, and with no parent the inflater
   * builds no layout params from the root's layout attributes.
   */
  @NonNull
  public static ActivityDeveloperModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater only so it can generate matching layout params for the
   * root. attachToRoot is always false, so the returned view is the layout root, which bind needs,
   * and not the parent.
   */
  @NonNull
  public static ActivityDeveloperModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_developer_mode, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperModeBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching. When a break leaves the block, id therefore holds
    // exactly the id that was not found.
    int id;
    // The labelled block gives a single failure exit. Every miss breaks to the throw below, and
    // success returns from inside, so control never falls through.
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one missing id is reported
      // even when several views are absent.
      id = R.id.developer_add_domain;
      TextView developerAddDomain = ViewBindings.findChildViewById(rootView, id);
      if (developerAddDomain == null) {
        break missingId;
      }

      id = R.id.developer_debug_switch;
      SwitchCompat developerDebugSwitch = ViewBindings.findChildViewById(rootView, id);
      if (developerDebugSwitch == null) {
        break missingId;
      }

      id = R.id.developer_domain_container;
      LinearLayout developerDomainContainer = ViewBindings.findChildViewById(rootView, id);
      if (developerDomainContainer == null) {
        break missingId;
      }

      id = R.id.developer_domain_count;
      TextView developerDomainCount = ViewBindings.findChildViewById(rootView, id);
      if (developerDomainCount == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_channel_beizi;
      RadioButton developerInAppInterstitialChannelBeizi = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialChannelBeizi == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_channel_container;
      BLLinearLayout developerInAppInterstitialChannelContainer = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialChannelContainer == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_channel_group;
      RadioGroup developerInAppInterstitialChannelGroup = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialChannelGroup == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_channel_ly;
      RadioButton developerInAppInterstitialChannelLy = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialChannelLy == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_channel_none;
      RadioButton developerInAppInterstitialChannelNone = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialChannelNone == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_channel_self;
      RadioButton developerInAppInterstitialChannelSelf = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialChannelSelf == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_channel_wja;
      RadioButton developerInAppInterstitialChannelWja = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialChannelWja == null) {
        break missingId;
      }

      id = R.id.developer_in_app_interstitial_limit_input;
      EditText developerInAppInterstitialLimitInput = ViewBindings.findChildViewById(rootView, id);
      if (developerInAppInterstitialLimitInput == null) {
        break missingId;
      }

      id = R.id.developer_save;
      TextView developerSave = ViewBindings.findChildViewById(rootView, id);
      if (developerSave == null) {
        break missingId;
      }

      id = R.id.developer_scan;
      TextView developerScan = ViewBindings.findChildViewById(rootView, id);
      if (developerScan == null) {
        break missingId;
      }

      id = R.id.developer_test_page;
      TextView developerTestPage = ViewBindings.findChildViewById(rootView, id);
      if (developerTestPage == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because the included layout is handed whole to
      // LayoutTitleBinding.bind. That call resolves its own inner ids and can throw for them.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      // Every argument here has been checked non-null. The cast assumes the layout root is a
      // LinearLayout.
      return new ActivityDeveloperModeBinding((LinearLayout) rootView, developerAddDomain,
          developerDebugSwitch, developerDomainContainer, developerDomainCount,
          developerInAppInterstitialChannelBeizi, developerInAppInterstitialChannelContainer,
          developerInAppInterstitialChannelGroup, developerInAppInterstitialChannelLy,
          developerInAppInterstitialChannelNone, developerInAppInterstitialChannelSelf,
          developerInAppInterstitialChannelWja, developerInAppInterstitialLimitInput,
          developerSave, developerScan, developerTestPage, binding_layoutTitle);
    }
    // Example: if developer_save is absent, the first twelve lookups succeed and the thirteenth
    // breaks with id = R.id.developer_save. getResourceName turns it into a name of the form
    // package:id/developer_save, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
