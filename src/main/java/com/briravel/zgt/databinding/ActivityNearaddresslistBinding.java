/*
 * Binds a LinearLayout root holding an empty-view include, a NestedScrollView, a RecyclerView, a
 * SmartRefreshLayout and a title include. Both the empty-state include and the no_empty scroll
 * view are kept as fields, so callers can switch between them. The inflate overloads build the
 * tree and pass it to bind. bind checks five ids in order, wraps the two includes in their own
 * bindings and calls the private constructor. If any id is not found, it throws a
 * NullPointerException naming the first one missing.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityNearaddresslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the empty-state include; its inner views are reached through this field.
   */
  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final RecyclerView nearAddressList;

  /**
   * Held alongside empty so both states are reachable from one binding.
   */
  @NonNull
  public final NestedScrollView noEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutTitleBinding title;

  private ActivityNearaddresslistBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyViewBinding empty, @NonNull RecyclerView nearAddressList,
      @NonNull NestedScrollView noEmpty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.empty = empty;
    this.nearAddressList = nearAddressList;
    this.noEmpty = noEmpty;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearaddresslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearaddresslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_nearaddresslist, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearaddresslistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks here to the throw, skipping the constructor.
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Built before the other four checks; if any later check fails, this binding is dropped.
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

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is checked last, so its absence is reported only when the four earlier ids all
      // resolve.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityNearaddresslistBinding((LinearLayout) rootView, binding_empty,
          nearAddressList, noEmpty, refreshLayout, binding_title);
    }
    // id holds the failed lookup, for example the no_empty id if only that scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
