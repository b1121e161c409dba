/*
 * Holds typed references to the views of the fragment_all_service layout: a FrameLayout root with
 * 16 required children, one of which is wrapped in a nested ServiceLayoutEmptyViewBinding. Both
 * inflate methods end in bind, and callers that already have an inflated root can call bind
 * directly. bind looks up every child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. As a result, any instance it returns has every field
 * non-null. References are fixed at construction, and the class keeps no other state.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * The constructor is private, so instances come only from bind, after every lookup has succeeded.
 */
public final class FragmentAllServiceBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentRoleSelect;

  @NonNull
  public final RelativeLayout editLayout;

  /**
   * Holds the binding built from the view found under empty_view, not the raw view.
   */
  @NonNull
  public final ServiceLayoutEmptyViewBinding emptyView;

  @NonNull
  public final TextView mineServiceHint;

  @NonNull
  public final TextView recentlyServiceHint;

  @NonNull
  public final RecyclerView recyclerViewAll;

  @NonNull
  public final RecyclerView recyclerViewMy;

  @NonNull
  public final RecyclerView recyclerViewUsed;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView roleSelect;

  @NonNull
  public final BLLinearLayout roleSelectBg;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final BLRelativeLayout searchLayout;

  @NonNull
  public final TextView searchTxt;

  @NonNull
  public final TextView title;

  @NonNull
  public final BLLinearLayout zsmkView;

  /**
   * Stores each reference as given; bind has already rejected nulls, so nothing is checked again
   * here.
   */
  private FragmentAllServiceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currentRoleSelect, @NonNull RelativeLayout editLayout,
      @NonNull ServiceLayoutEmptyViewBinding emptyView, @NonNull TextView mineServiceHint,
      @NonNull TextView recentlyServiceHint, @NonNull RecyclerView recyclerViewAll,
      @NonNull RecyclerView recyclerViewMy, @NonNull RecyclerView recyclerViewUsed,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView roleSelect,
      @NonNull BLLinearLayout roleSelectBg, @NonNull ImageView searchIcon,
      @NonNull BLRelativeLayout searchLayout, @NonNull TextView searchTxt, @NonNull TextView title,
      @NonNull BLLinearLayout zsmkView) {
    this.rootView = rootView;
    this.currentRoleSelect = currentRoleSelect;
    this.editLayout = editLayout;
    this.emptyView = emptyView;
    this.mineServiceHint = mineServiceHint;
    this.recentlyServiceHint = recentlyServiceHint;
    this.recyclerViewAll = recyclerViewAll;
    this.recyclerViewMy = recyclerViewMy;
    this.recyclerViewUsed = recyclerViewUsed;
    this.refreshLayout = refreshLayout;
    this.roleSelect = roleSelect;
    this.roleSelectBg = roleSelectBg;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchTxt = searchTxt;
    this.title = title;
    this.zsmkView = zsmkView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached anywhere and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only lets the inflater build layout params for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_all_service, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAllServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is written before its lookup, so a break carries exactly the failing id. For
      // example, if currentRoleSelect is found but edit_layout and title are both absent, the
      // block exits at edit_layout and only that id is reported.
      id = R.id.currentRoleSelect;
      TextView currentRoleSelect = ViewBindings.findChildViewById(rootView, id);
      if (currentRoleSelect == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      RelativeLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because the field holds a nested binding; the view reaches
      // ServiceLayoutEmptyViewBinding.bind only after the null check.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      ServiceLayoutEmptyViewBinding binding_emptyView = ServiceLayoutEmptyViewBinding.bind(emptyView);

      id = R.id.mine_service_hint;
      TextView mineServiceHint = ViewBindings.findChildViewById(rootView, id);
      if (mineServiceHint == null) {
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

      id = R.id.recyclerViewMy;
      RecyclerView recyclerViewMy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMy == null) {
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

      id = R.id.roleSelect;
      TextView roleSelect = ViewBindings.findChildViewById(rootView, id);
      if (roleSelect == null) {
        break missingId;
      }

      id = R.id.roleSelectBg;
      BLLinearLayout roleSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (roleSelectBg == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zsmk_view;
      BLLinearLayout zsmkView = ViewBindings.findChildViewById(rootView, id);
      if (zsmkView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type ends in a ClassCastException
      // even when every child was found.
      return new FragmentAllServiceBinding((FrameLayout) rootView, currentRoleSelect, editLayout,
          binding_emptyView, mineServiceHint, recentlyServiceHint, recyclerViewAll, recyclerViewMy,
          recyclerViewUsed, refreshLayout, roleSelect, roleSelectBg, searchIcon, searchLayout,
          searchTxt, title, zsmkView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle a layout that lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
