/*
 * Gives typed access to the views of the activity_address_search layout. An inflate call builds
 * the layout, bind locates eight required children by ID, and the private constructor stores them
 * for callers. A missing child stops binding with a NullPointerException that names the first
 * absent ID, and getRoot returns the top-level LinearLayout.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.briravel.zgt.R;

/**
 * Every public field is final and non-null once bind returns, since the constructor is private and
 * bind builds an instance only after every lookup succeeds.
 */
public final class ActivityAddressSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgSearch;

  /**
   * The tab strip and the pager are only located here; this class does not link them or give the
   * pager an adapter.
   */
  @NonNull
  public final TabLayout searchLayout;

  @NonNull
  public final ViewPager2 searchPager;

  @NonNull
  public final LinearLayout show;

  /**
   * The editable search box; reading its text or listening for changes is left to the caller.
   */
  @NonNull
  public final EditText txtSearch;

  private ActivityAddressSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull TextView btnSearch, @NonNull ImageView imgClear,
      @NonNull ImageView imgSearch, @NonNull TabLayout searchLayout,
      @NonNull ViewPager2 searchPager, @NonNull LinearLayout show, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.btnSearch = btnSearch;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.searchLayout = searchLayout;
    this.searchPager = searchPager;
    this.show = show;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, without attaching; addView below attaches the
    // view only when asked, and it fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the ID of the lookup in progress, so a break leaves it on the missing view; for
    // example, with app_back and btn_search present but img_clear absent, the message names
    // img_clear.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TabLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_pager;
      ViewPager2 searchPager = ViewBindings.findChildViewById(rootView, id);
      if (searchPager == null) {
        break missingId;
      }

      id = R.id.show;
      LinearLayout show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.txt_search;
      EditText txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // Built only after all eight lookups return non-null; the cast requires the layout root to
      // be a LinearLayout.
      return new ActivityAddressSearchBinding((LinearLayout) rootView, appBack, btnSearch,
          imgClear, imgSearch, searchLayout, searchPager, show, txtSearch);
    }
    // Converts the numeric ID left in id into its resource name, so the error text reads as the ID
    // used in the layout rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
