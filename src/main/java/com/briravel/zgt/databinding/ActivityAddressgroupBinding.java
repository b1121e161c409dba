/*
 * Wraps the views of the activity_addressgroup layout: a LinearLayout root holding a title bar, an
 * included empty-state layout, a scroll container, a refresh layout and a RecyclerView. Either
 * inflate overload builds the view tree and hands it to bind, and bind can also be called on a
 * tree the caller already holds. bind looks up each required child by id and calls the private
 * constructor only when all eight are found, so no public field is null once an instance exists.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityAddressgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RelativeLayout appTitle;

  @NonNull
  public final TextView appTitleName;

  /**
   * Holds a binding object for the included layout, not a plain view, so that layout's children
   * are reached through this field.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final RecyclerView nearAddressList;

  @NonNull
  public final NestedScrollView noEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityAddressgroupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RelativeLayout appTitle, @NonNull TextView appTitleName,
      @NonNull LayoutEmptyViewBinding empty, @NonNull RecyclerView nearAddressList,
      @NonNull NestedScrollView noEmpty, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.appTitle = appTitle;
    this.appTitleName = appTitleName;
    this.empty = empty;
    this.nearAddressList = nearAddressList;
    this.noEmpty = noEmpty;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting a non-null
    // parent supply layout params; attaching happens below only on request, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_addressgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressgroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in this fixed order, so only the first missing view is reported: with app_back
    // present and app_right absent, id still holds R.id.app_right at the break and later ids are
    // never checked.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.app_right;
      RelativeLayout appRight = ViewBindings.findChildViewById(rootView, id);
      if (appRight == null) {
        break missingId;
      }

      id = R.id.app_title;
      RelativeLayout appTitle = ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.app_title_name;
      TextView appTitleName = ViewBindings.findChildViewById(rootView, id);
      if (appTitleName == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The found view goes to LayoutEmptyViewBinding.bind, which yields the nested binding stored
      // in the empty field.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      id = R.id.near_address_list;
      RecyclerView nearAddressList = ViewBindings.findChildViewById(rootView, id);
      if (nearAddressList == null) {
        break missingId;
      }

      id = R.id.no_empty;
      NestedScrollView noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAddressgroupBinding((LinearLayout) rootView, appBack, appRight, appTitle,
          appTitleName, binding_empty, nearAddressList, noEmpty, refreshLayout);
    }
    // Reached only through a break; converts the numeric id of the first missing view into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
