/*
 * Binds the activity_smart_search layout, whose root is a LinearLayout, to typed references for
 * eleven child views and three included sub-layouts. bind resolves ids under the root one by one;
 * for the three includes it finds the included root as a plain View and immediately passes it to
 * that sub-layout's own binding class. The public fields therefore mix direct views with nested
 * binding objects, and callers reach included views through the nested binding. Any id missing at
 * this level ends the process with a NullPointerException naming it.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

/**
 * A view binding class for the layout <code>{@code activity_smart_search}</code>.
 */
public final class ActivitySmartSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, matching the cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final LinearLayout commonTitleParent;

  @NonNull
  public final BLLinearLayout llLeft;

  /**
   * A nested binding for an included layout rather than a view; the views inside it are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final LayoutSmartSearchBeforeBinding searchBefore;

  @NonNull
  public final ImageView searchCancel;

  /**
   * BLEditText comes from the scmpframebase library; bind needs only that the view carrying
   * search_et has this class.
   */
  @NonNull
  public final BLEditText searchEt;

  @NonNull
  public final LayoutSmartSearchIngBinding searchIng;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final LayoutSmartSearchResultBinding searchResult;

  @NonNull
  public final LinearLayout searchVoice;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final RelativeLayout voiceSearch;

  /**
   * Private, so instances come only from bind, with each nested binding already built from its
   * included root.
   */
  private ActivitySmartSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull LinearLayout commonTitleParent,
      @NonNull BLLinearLayout llLeft, @NonNull LayoutSmartSearchBeforeBinding searchBefore,
      @NonNull ImageView searchCancel, @NonNull BLEditText searchEt,
      @NonNull LayoutSmartSearchIngBinding searchIng, @NonNull RelativeLayout searchLayout,
      @NonNull LayoutSmartSearchResultBinding searchResult, @NonNull LinearLayout searchVoice,
      @NonNull TabLayout tabLayout, @NonNull RelativeLayout titleLayout,
      @NonNull RelativeLayout voiceSearch) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.commonTitleParent = commonTitleParent;
    this.llLeft = llLeft;
    this.searchBefore = searchBefore;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchIng = searchIng;
    this.searchLayout = searchLayout;
    this.searchResult = searchResult;
    this.searchVoice = searchVoice;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.voiceSearch = voiceSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent means no parent-derived layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params; attachment is left to the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smart_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartSearchBinding bind(@NonNull View rootView) {
    // Holds the id being resolved, so it names the failed lookup when control leaves the labeled
    // block.
    int id;
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.common_title_parent;
      LinearLayout commonTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleParent == null) {
        break missingId;
      }

      id = R.id.ll_left;
      BLLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.searchBefore;
      // Looked up as a generic View because only the nested binding needs the include's concrete
      // root type.
      View searchBefore = ViewBindings.findChildViewById(rootView, id);
      if (searchBefore == null) {
        break missingId;
      }
      // The nested bind runs immediately, before later ids here are checked, so it has already run
      // on its views even if a later id such as search_cancel turns out to be missing.
      LayoutSmartSearchBeforeBinding binding_searchBefore = LayoutSmartSearchBeforeBinding.bind(searchBefore);

      id = R.id.search_cancel;
      ImageView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      id = R.id.search_et;
      BLEditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.searchIng;
      View searchIng = ViewBindings.findChildViewById(rootView, id);
      if (searchIng == null) {
        break missingId;
      }
      LayoutSmartSearchIngBinding binding_searchIng = LayoutSmartSearchIngBinding.bind(searchIng);

      id = R.id.search_layout;
      RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchResult;
      View searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }
      // The third nested binding; all three are passed to the constructor in place of their raw
      // root views.
      LayoutSmartSearchResultBinding binding_searchResult = LayoutSmartSearchResultBinding.bind(searchResult);

      id = R.id.search_voice;
      LinearLayout searchVoice = ViewBindings.findChildViewById(rootView, id);
      if (searchVoice == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.voice_search;
      RelativeLayout voiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearch == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a different root class
      // fails only here, after every lookup has succeeded.
      return new ActivitySmartSearchBinding((LinearLayout) rootView, appBack, commonTitleParent,
          llLeft, binding_searchBefore, searchCancel, searchEt, binding_searchIng, searchLayout,
          binding_searchResult, searchVoice, tabLayout, titleLayout, voiceSearch);
    }
    // The name is taken from the id last assigned, for example id/searchResult when that include
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
