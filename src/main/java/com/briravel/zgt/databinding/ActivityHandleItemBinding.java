/*
 * Connects the activity_handle_item layout to typed view references. inflate builds the view tree
 * and passes its root to bind. bind checks the same ids, in the same order, as
 * ActivityHandleInviteBinding, but reads them from this layout. It either returns an instance with
 * public final fields for each view or throws, naming the first missing id. The title child is
 * kept as a nested LayoutTitleBinding, and the TabLayout and ViewPager2 are only located, not
 * connected to each other.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.iflytek.scmpframebase.background.view.BLEditText;
import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class ActivityHandleItemBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLLinearLayout llLeft;

  @NonNull
  public final ImageView searchCancel;

  @NonNull
  public final BLEditText searchEt;

  @NonNull
  public final LinearLayout searchVoice;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the title section, created in bind from the child whose id is title.
   */
  @NonNull
  public final LayoutTitleBinding title;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that an instance exists only after bind has confirmed every view is present.
   */
  private ActivityHandleItemBinding(@NonNull LinearLayout rootView,
      @NonNull BLLinearLayout llLeft, @NonNull ImageView searchCancel,
      @NonNull BLEditText searchEt, @NonNull LinearLayout searchVoice,
      @NonNull TabLayout tabLayout, @NonNull LayoutTitleBinding title,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llLeft = llLeft;
    this.searchCancel = searchCancel;
    this.searchEt = searchEt;
    this.searchVoice = searchVoice;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot so that bind receives the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_handle_item, parent, false);
    // Attaching happens after inflation. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root containing all of the ids below. A different root type fails at
   * the cast, and a missing id throws a NullPointerException.
   */
  @NonNull
  public static ActivityHandleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_left;
      BLLinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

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

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built as soon as the title view is found, before viewPager is checked. If viewPager is
      // then missing, this nested binding is dropped along with the thrown exception.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached once every lookup has succeeded, so all fields of the new instance are
      // non-null.
      return new ActivityHandleItemBinding((LinearLayout) rootView, llLeft, searchCancel, searchEt,
          searchVoice, tabLayout, binding_title, viewPager);
    }
    // Converts the first missing id into its resource name, in the form package:id/entry, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
