/*
 * Holds typed references to the fragment_home layout: a FrameLayout root, the root itself exposed
 * again as fragmentHome, and 28 children looked up by id. Seven of those children are wrapped in
 * nested layout bindings, and the rest are kept as plain views of their declared types. Both
 * inflate methods funnel into bind. bind checks every child in a fixed order and throws a
 * NullPointerException naming the first missing id, so a returned instance has no null field.
 * Nothing changes after construction.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.HomeScrollView;

/**
 * Only bind can create an instance, because the constructor is private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout fragmentHome;

  @NonNull
  public final ImageView homeBg;

  @NonNull
  public final LinearLayout homeData;

  /**
   * This and the other fields typed as Layout…Binding or ViewFloatingResumeBinding hold nested
   * bindings, each built from the view found under its id.
   */
  @NonNull
  public final LayoutHomeErrorDataBinding homeErrorData;

  @NonNull
  public final LayoutHomeMsgBinding homeMsgBg;

  @NonNull
  public final LayoutHomeMsgZyBinding homeMsgZyBg;

  @NonNull
  public final LayoutHomeSearchBinding homeSearch;

  /**
   * Kept as a plain View; no narrower type is required for this id.
   */
  @NonNull
  public final View homeSearchCover;

  @NonNull
  public final LayoutHomeCardTitleBinding homeTitle;

  @NonNull
  public final RelativeLayout homeTitleBg;

  @NonNull
  public final BLRelativeLayout locationLayout;

  @NonNull
  public final ImageView locationLayoutClose;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final LayoutHomeMeetingBinding meetingBg;

  @NonNull
  public final BLRelativeLayout netLayout;

  @NonNull
  public final ImageView netLayoutClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Also a plain View, so any view type under refreshHead satisfies the lookup.
   */
  @NonNull
  public final View refreshHead;

  /**
   * Typed as SwipeRefreshLayout, so a view under refreshLayout that does not match this type fails
   * the assignment in bind.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlHomeSearch;

  @NonNull
  public final RecyclerView rvCard1Bottom;

  @NonNull
  public final RecyclerView rvCard1Top;

  /**
   * Held as the HomeScrollView type, so the view under sv_home must be of that class.
   */
  @NonNull
  public final HomeScrollView svHome;

  @NonNull
  public final ViewFloatingResumeBinding updateAppFloatingResume;

  @NonNull
  public final TextView zyDw;

  @NonNull
  public final TextView zyGw;

  @NonNull
  public final ImageView zyHead;

  @NonNull
  public final LinearLayout zyHeadBg;

  @NonNull
  public final TextView zyName;

  /**
   * Assigns the 30 arguments to fields unchanged; bind has already rejected every missing child.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentHome,
      @NonNull ImageView homeBg, @NonNull LinearLayout homeData,
      @NonNull LayoutHomeErrorDataBinding homeErrorData, @NonNull LayoutHomeMsgBinding homeMsgBg,
      @NonNull LayoutHomeMsgZyBinding homeMsgZyBg, @NonNull LayoutHomeSearchBinding homeSearch,
      @NonNull View homeSearchCover, @NonNull LayoutHomeCardTitleBinding homeTitle,
      @NonNull RelativeLayout homeTitleBg, @NonNull BLRelativeLayout locationLayout,
      @NonNull ImageView locationLayoutClose, @NonNull TextView locationTv,
      @NonNull LayoutHomeMeetingBinding meetingBg, @NonNull BLRelativeLayout netLayout,
      @NonNull ImageView netLayoutClose, @NonNull RecyclerView recyclerView,
      @NonNull View refreshHead, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlHomeSearch, @NonNull RecyclerView rvCard1Bottom,
      @NonNull RecyclerView rvCard1Top, @NonNull HomeScrollView svHome,
      @NonNull ViewFloatingResumeBinding updateAppFloatingResume, @NonNull TextView zyDw,
      @NonNull TextView zyGw, @NonNull ImageView zyHead, @NonNull LinearLayout zyHeadBg,
      @NonNull TextView zyName) {
    this.rootView = rootView;
    this.fragmentHome = fragmentHome;
    this.homeBg = homeBg;
    this.homeData = homeData;
    this.homeErrorData = homeErrorData;
    this.homeMsgBg = homeMsgBg;
    this.homeMsgZyBg = homeMsgZyBg;
    this.homeSearch = homeSearch;
    this.homeSearchCover = homeSearchCover;
    this.homeTitle = homeTitle;
    this.homeTitleBg = homeTitleBg;
    this.locationLayout = locationLayout;
    this.locationLayoutClose = locationLayoutClose;
    this.locationTv = locationTv;
    this.meetingBg = meetingBg;
    this.netLayout = netLayout;
    this.netLayoutClose = netLayoutClose;
    this.recyclerView = recyclerView;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
    this.rlHomeSearch = rlHomeSearch;
    this.rvCard1Bottom = rvCard1Bottom;
    this.rvCard1Top = rvCard1Top;
    this.svHome = svHome;
    this.updateAppFloatingResume = updateAppFloatingResume;
    this.zyDw = zyDw;
    this.zyGw = zyGw;
    this.zyHead = zyHead;
    this.zyHeadBg = zyHeadBg;
    this.zyName = zyName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted; the parent only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    // bind runs after addView, so a failure leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root itself is used as fragmentHome without any lookup. The cast runs before any child
      // is checked, so a root that is not a FrameLayout throws ClassCastException before any
      // missing id can be reported.
      FrameLayout fragmentHome = (FrameLayout) rootView;

      // Each id is written just before its lookup. For example, if homeBg is present but home_data
      // and zyName are both absent, the block exits at home_data and only home_data appears in the
      // message.
      id = R.id.homeBg;
      ImageView homeBg = ViewBindings.findChildViewById(rootView, id);
      if (homeBg == null) {
        break missingId;
      }

      id = R.id.home_data;
      LinearLayout homeData = ViewBindings.findChildViewById(rootView, id);
      if (homeData == null) {
        break missingId;
      }

      id = R.id.home_error_data;
      // Fetched as a plain View and passed to LayoutHomeErrorDataBinding.bind only after the null
      // check; the later nested bindings follow the same pattern.
      View homeErrorData = ViewBindings.findChildViewById(rootView, id);
      if (homeErrorData == null) {
        break missingId;
      }
      LayoutHomeErrorDataBinding binding_homeErrorData = LayoutHomeErrorDataBinding.bind(homeErrorData);

      id = R.id.homeMsgBg;
      View homeMsgBg = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgBg == null) {
        break missingId;
      }
      LayoutHomeMsgBinding binding_homeMsgBg = LayoutHomeMsgBinding.bind(homeMsgBg);

      id = R.id.homeMsgZyBg;
      View homeMsgZyBg = ViewBindings.findChildViewById(rootView, id);
      if (homeMsgZyBg == null) {
        break missingId;
      }
      LayoutHomeMsgZyBinding binding_homeMsgZyBg = LayoutHomeMsgZyBinding.bind(homeMsgZyBg);

      id = R.id.home_search;
      View homeSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeSearch == null) {
        break missingId;
      }
      LayoutHomeSearchBinding binding_homeSearch = LayoutHomeSearchBinding.bind(homeSearch);

      // Unlike the nested views around it, home_search_cover is stored as found, with no wrapping
      // binding.
      id = R.id.home_search_cover;
      View homeSearchCover = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchCover == null) {
        break missingId;
      }

      id = R.id.homeTitle;
      View homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }
      LayoutHomeCardTitleBinding binding_homeTitle = LayoutHomeCardTitleBinding.bind(homeTitle);

      id = R.id.homeTitleBg;
      RelativeLayout homeTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (homeTitleBg == null) {
        break missingId;
      }

      id = R.id.location_layout;
      BLRelativeLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_layout_close;
      ImageView locationLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (locationLayoutClose == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.meetingBg;
      View meetingBg = ViewBindings.findChildViewById(rootView, id);
      if (meetingBg == null) {
        break missingId;
      }
      LayoutHomeMeetingBinding binding_meetingBg = LayoutHomeMeetingBinding.bind(meetingBg);

      id = R.id.net_layout;
      BLRelativeLayout netLayout = ViewBindings.findChildViewById(rootView, id);
      if (netLayout == null) {
        break missingId;
      }

      id = R.id.net_layout_close;
      ImageView netLayoutClose = ViewBindings.findChildViewById(rootView, id);
      if (netLayoutClose == null) {
        break missingId;
      }

      // The id recyclerView is distinct from rv_card1_bottom and rv_card1_top, which are looked up
      // further down as separate lists.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshHead;
      View refreshHead = ViewBindings.findChildViewById(rootView, id);
      if (refreshHead == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_home_search;
      RelativeLayout rlHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSearch == null) {
        break missingId;
      }

      id = R.id.rv_card1_bottom;
      RecyclerView rvCard1Bottom = ViewBindings.findChildViewById(rootView, id);
      if (rvCard1Bottom == null) {
        break missingId;
      }

      id = R.id.rv_card1_top;
      RecyclerView rvCard1Top = ViewBindings.findChildViewById(rootView, id);
      if (rvCard1Top == null) {
        break missingId;
      }

      id = R.id.sv_home;
      HomeScrollView svHome = ViewBindings.findChildViewById(rootView, id);
      if (svHome == null) {
        break missingId;
      }

      // Bound last among the nested views; a failure here means all 20 earlier lookups in this
      // method succeeded.
      id = R.id.update_app_floating_resume;
      View updateAppFloatingResume = ViewBindings.findChildViewById(rootView, id);
      if (updateAppFloatingResume == null) {
        break missingId;
      }
      ViewFloatingResumeBinding binding_updateAppFloatingResume = ViewFloatingResumeBinding.bind(updateAppFloatingResume);

      id = R.id.zyDw;
      TextView zyDw = ViewBindings.findChildViewById(rootView, id);
      if (zyDw == null) {
        break missingId;
      }

      id = R.id.zyGw;
      TextView zyGw = ViewBindings.findChildViewById(rootView, id);
      if (zyGw == null) {
        break missingId;
      }

      id = R.id.zyHead;
      ImageView zyHead = ViewBindings.findChildViewById(rootView, id);
      if (zyHead == null) {
        break missingId;
      }

      id = R.id.zyHeadBg;
      LinearLayout zyHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (zyHeadBg == null) {
        break missingId;
      }

      id = R.id.zyName;
      TextView zyName = ViewBindings.findChildViewById(rootView, id);
      if (zyName == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and, through fragmentHome, as a field,
      // so getRoot and fragmentHome return the same object.
      return new FragmentHomeBinding((FrameLayout) rootView, fragmentHome, homeBg, homeData,
          binding_homeErrorData, binding_homeMsgBg, binding_homeMsgZyBg, binding_homeSearch,
          homeSearchCover, binding_homeTitle, homeTitleBg, locationLayout, locationLayoutClose,
          locationTv, binding_meetingBg, netLayout, netLayoutClose, recyclerView, refreshHead,
          refreshLayout, rlHomeSearch, rvCard1Bottom, rvCard1Top, svHome,
          binding_updateAppFloatingResume, zyDw, zyGw, zyHead, zyHeadBg, zyName);
    }
    // Reached only by a break; converts the numeric id kept from the failed lookup into its
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, yet any layout that lacks one of the 28 ids fails
    // at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
