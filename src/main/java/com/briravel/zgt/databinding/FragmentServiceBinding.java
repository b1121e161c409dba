/*
 * Wraps an inflated fragment_service layout and holds a typed reference to each of its required
 * child views, so callers reach them as fields instead of looking them up by id. Both inflate
 * overloads end in bind, and bind is the only path to the private constructor. bind looks up every
 * view in a fixed order and throws at the first one it cannot find. Two children, empty_view and
 * loading_view, are handed to their own binding classes and kept as those nested bindings. Every
 * field is final, so a binding stays tied to the one view tree it was built from, and inflating
 * again yields a separate instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the public fields are
 * the layout's children and are set only once, by the constructor.
 */
public final class FragmentServiceBinding implements ViewBinding {
  /**
   * Top of the inflated tree, private and exposed through getRoot; typed FrameLayout because bind
   * casts the root view to that class before constructing.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout autoRelativeLayoutCopy;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Nested binding over the empty_view subtree, produced by ServiceLayoutEmptyViewBinding.bind
   * rather than kept as a bare View.
   */
  @NonNull
  public final ServiceLayoutEmptyViewBinding emptyView;

  @NonNull
  public final ImageView ivShortcut;

  @NonNull
  public final LinearLayout llTab;

  /**
   * Nested binding over the loading_view subtree, built the same way as emptyView.
   */
  @NonNull
  public final ServiceLayoutLoadingViewBinding loadingView;

  @NonNull
  public final BLRelativeLayout locationLayout;

  @NonNull
  public final ImageView locationLayoutClose;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final TextView recentlyServiceHint;

  @NonNull
  public final RecyclerView recyclerViewAll;

  @NonNull
  public final RecyclerView recyclerViewUsed;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAllService;

  @NonNull
  public final RelativeLayout rlSortedService;

  @NonNull
  public final RelativeLayout roleBg;

  @NonNull
  public final BLLinearLayout roleChange;

  @NonNull
  public final ImageView roleOnly;

  @NonNull
  public final RecyclerView rvListAll;

  @NonNull
  public final RecyclerView rvListSoredService;

  @NonNull
  public final LinearLayout searchArea;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final BLRelativeLayout searchLayout;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final TextView serviceAreaTxt;

  @NonNull
  public final ImageView servicePageLocation;

  @NonNull
  public final RelativeLayout serviceSearch;

  @NonNull
  public final BLLinearLayout soredServiceView;

  @NonNull
  public final RecyclerView tabLayoutRecycler;

  @NonNull
  public final TextView textAllService;

  @NonNull
  public final TextView textSortedService;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final BLLinearLayout usedRecentlyLl;

  @NonNull
  public final View viewLineAllService;

  @NonNull
  public final View viewSortedService;

  @NonNull
  public final BLLinearLayout zsmkView;

  /**
   * Private so that bind is the only caller, which means each looked-up view has already passed
   * bind's null check before it arrives here; arguments follow the order in which the fields are
   * declared.
   */
  private FragmentServiceBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout autoRelativeLayoutCopy, @NonNull RelativeLayout editLayout,
      @NonNull ServiceLayoutEmptyViewBinding emptyView, @NonNull ImageView ivShortcut,
      @NonNull LinearLayout llTab, @NonNull ServiceLayoutLoadingViewBinding loadingView,
      @NonNull BLRelativeLayout locationLayout, @NonNull ImageView locationLayoutClose,
      @NonNull TextView locationTv, @NonNull TextView recentlyServiceHint,
      @NonNull RecyclerView recyclerViewAll, @NonNull RecyclerView recyclerViewUsed,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlAllService,
      @NonNull RelativeLayout rlSortedService, @NonNull RelativeLayout roleBg,
      @NonNull BLLinearLayout roleChange, @NonNull ImageView roleOnly,
      @NonNull RecyclerView rvListAll, @NonNull RecyclerView rvListSoredService,
      @NonNull LinearLayout searchArea, @NonNull ImageView searchIcon,
      @NonNull BLRelativeLayout searchLayout, @NonNull TextView searchTxt,
      @NonNull TextView serviceAreaTxt, @NonNull ImageView servicePageLocation,
      @NonNull RelativeLayout serviceSearch, @NonNull BLLinearLayout soredServiceView,
      @NonNull RecyclerView tabLayoutRecycler, @NonNull TextView textAllService,
      @NonNull TextView textSortedService, @NonNull TextView tvRole,
      @NonNull BLLinearLayout usedRecentlyLl, @NonNull View viewLineAllService,
      @NonNull View viewSortedService, @NonNull BLLinearLayout zsmkView) {
    // Plain assignments only; no view is touched or reconfigured, so building the binding leaves
    // the layout exactly as inflated.
    this.rootView = rootView;
    this.autoRelativeLayoutCopy = autoRelativeLayoutCopy;
    this.editLayout = editLayout;
    this.emptyView = emptyView;
    this.ivShortcut = ivShortcut;
    this.llTab = llTab;
    this.loadingView = loadingView;
    this.locationLayout = locationLayout;
    this.locationLayoutClose = locationLayoutClose;
    this.locationTv = locationTv;
    this.recentlyServiceHint = recentlyServiceHint;
    this.recyclerViewAll = recyclerViewAll;
    this.recyclerViewUsed = recyclerViewUsed;
    this.refreshLayout = refreshLayout;
    this.rlAllService = rlAllService;
    this.rlSortedService = rlSortedService;
    this.roleBg = roleBg;
    this.roleChange = roleChange;
    this.roleOnly = roleOnly;
    this.rvListAll = rvListAll;
    this.rvListSoredService = rvListSoredService;
    this.searchArea = searchArea;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchTxt = searchTxt;
    this.serviceAreaTxt = serviceAreaTxt;
    this.servicePageLocation = servicePageLocation;
    this.serviceSearch = serviceSearch;
    this.soredServiceView = soredServiceView;
    this.tabLayoutRecycler = tabLayoutRecycler;
    this.textAllService = textAllService;
    this.textSortedService = textSortedService;
    this.tvRole = tvRole;
    this.usedRecentlyLl = usedRecentlyLl;
    this.viewLineAllService = viewLineAllService;
    this.viewSortedService = viewSortedService;
    this.zsmkView = zsmkView;
  }

  /**
   * Returns the same object bind cast to FrameLayout; the narrowed return type lets callers use
   * FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated detached, gets no parent-generated layout params,
   * and the caller must attach it.
   */
  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching was asked for: the parent, if
    // given, still supplies layout params for the root, and LayoutInflater returns the layout's
    // own top view instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_service, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup sets id before searching, so on break the variable names exactly the view that
    // failed; the block cannot fall through because it ends in a return. Order decides the report:
    // if both edit_layout and tv_role were absent, edit_layout is named because it is checked
    // first.
    missingId: {
      id = R.id.autoRelativeLayoutCopy;
      // findChildViewById searches only among rootView's descendants, never rootView itself; its
      // generic result is cast at assignment, so a view of another class carrying this id fails
      // with ClassCastException rather than a null.
      RelativeLayout autoRelativeLayoutCopy = ViewBindings.findChildViewById(rootView, id);
      if (autoRelativeLayoutCopy == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Kept as a plain View because only the nested binding below needs its concrete type.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs at once, so whatever it does with its own missing children happens
      // before any later view of this layout is checked.
      ServiceLayoutEmptyViewBinding binding_emptyView = ServiceLayoutEmptyViewBinding.bind(emptyView);

      id = R.id.iv_shortcut;
      ImageView ivShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ivShortcut == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // Same pattern as the empty view: the loading subtree is bound before the checks that follow
      // it.
      ServiceLayoutLoadingViewBinding binding_loadingView = ServiceLayoutLoadingViewBinding.bind(loadingView);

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

      id = R.id.recently_service_hint;
      TextView recentlyServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (recentlyServiceHint == null) {
        break missingId;
      }

      id = R.id.recyclerViewAll;
      RecyclerView recyclerViewAll = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAll == null) {
        break missingId;
      }

      id = R.id.recyclerViewUsed;
      RecyclerView recyclerViewUsed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUsed == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_all_service;
      RelativeLayout rlAllService = ViewBindings.findChildViewById(rootView, id);
      if (rlAllService == null) {
        break missingId;
      }

      id = R.id.rl_sorted_service;
      RelativeLayout rlSortedService = ViewBindings.findChildViewById(rootView, id);
      if (rlSortedService == null) {
        break missingId;
      }

      id = R.id.roleBg;
      RelativeLayout roleBg = ViewBindings.findChildViewById(rootView, id);
      if (roleBg == null) {
        break missingId;
      }

      id = R.id.roleChange;
      BLLinearLayout roleChange = ViewBindings.findChildViewById(rootView, id);
      if (roleChange == null) {
        break missingId;
      }

      id = R.id.roleOnly;
      ImageView roleOnly = ViewBindings.findChildViewById(rootView, id);
      if (roleOnly == null) {
        break missingId;
      }

      id = R.id.rv_list_all;
      RecyclerView rvListAll = ViewBindings.findChildViewById(rootView, id);
      if (rvListAll == null) {
        break missingId;
      }

      id = R.id.rv_list_sored_service;
      RecyclerView rvListSoredService = ViewBindings.findChildViewById(rootView, id);
      if (rvListSoredService == null) {
        break missingId;
      }

      id = R.id.search_area;
      LinearLayout searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_layout;
      BLRelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_txt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.service_area_txt;
      TextView serviceAreaTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceAreaTxt == null) {
        break missingId;
      }

      id = R.id.service_page_location;
      ImageView servicePageLocation = ViewBindings.findChildViewById(rootView, id);
      if (servicePageLocation == null) {
        break missingId;
      }

      id = R.id.service_search;
      RelativeLayout serviceSearch = ViewBindings.findChildViewById(rootView, id);
      if (serviceSearch == null) {
        break missingId;
      }

      id = R.id.sored_service_view;
      BLLinearLayout soredServiceView = ViewBindings.findChildViewById(rootView, id);
      if (soredServiceView == null) {
        break missingId;
      }

      id = R.id.tab_layout_recycler;
      RecyclerView tabLayoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRecycler == null) {
        break missingId;
      }

      id = R.id.text_all_service;
      TextView textAllService = ViewBindings.findChildViewById(rootView, id);
      if (textAllService == null) {
        break missingId;
      }

      id = R.id.text_sorted_service;
      TextView textSortedService = ViewBindings.findChildViewById(rootView, id);
      if (textSortedService == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.used_recently_ll;
      BLLinearLayout usedRecentlyLl = ViewBindings.findChildViewById(rootView, id);
      if (usedRecentlyLl == null) {
        break missingId;
      }

      id = R.id.view_line_all_service;
      View viewLineAllService = ViewBindings.findChildViewById(rootView, id);
      if (viewLineAllService == null) {
        break missingId;
      }

      id = R.id.view_sorted_service;
      View viewSortedService = ViewBindings.findChildViewById(rootView, id);
      if (viewSortedService == null) {
        break missingId;
      }

      id = R.id.zsmk_view;
      BLLinearLayout zsmkView = ViewBindings.findChildViewById(rootView, id);
      if (zsmkView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the
      // layout's root element is not a FrameLayout, since none of the null checks look at
      // rootView's own type.
      return new FragmentServiceBinding((FrameLayout) rootView, autoRelativeLayoutCopy, editLayout,
          binding_emptyView, ivShortcut, llTab, binding_loadingView, locationLayout,
          locationLayoutClose, locationTv, recentlyServiceHint, recyclerViewAll, recyclerViewUsed,
          refreshLayout, rlAllService, rlSortedService, roleBg, roleChange, roleOnly, rvListAll,
          rvListSoredService, searchArea, searchIcon, searchLayout, searchTxt, serviceAreaTxt,
          servicePageLocation, serviceSearch, soredServiceView, tabLayoutRecycler, textAllService,
          textSortedService, tvRole, usedRecentlyLl, viewLineAllService, viewSortedService,
          zsmkView);
    }
    // Runs only on the failing path and turns the numeric id into its package:type/entry name; a
    // missing search_txt, for example, gives a message ending in id/search_txt.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the null that the failed lookup returned; nothing
    // here catches it, so the whole inflate or bind call fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
