/*
 * Binds the fragment_new_message layout: a RelativeLayout root with a RecyclerView, a
 * SmartRefreshLayout and three included sub-layouts. inflate inflates without attaching,
 * optionally adds the root to parent, then calls bind. bind checks the IDs in order and wraps each
 * included view in its own nested binding as soon as it is found. It throws a NullPointerException
 * naming the first ID not found.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class FragmentNewMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view under empty_view. The error and exception fields below
   * follow the same pattern with their own binding classes.
   */
  @NonNull
  public final LayoutEmptyViewBinding emptyView;

  @NonNull
  public final LayoutErrorViewBinding errorView;

  @NonNull
  public final LayoutExceptionViewBinding exceptionView;

  @NonNull
  public final RecyclerView itemRecycler;

  @NonNull
  public final SmartRefreshLayout messageRefreshLayout;

  private FragmentNewMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEmptyViewBinding emptyView, @NonNull LayoutErrorViewBinding errorView,
      @NonNull LayoutExceptionViewBinding exceptionView, @NonNull RecyclerView itemRecycler,
      @NonNull SmartRefreshLayout messageRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.exceptionView = exceptionView;
    this.itemRecycler = itemRecycler;
    this.messageRefreshLayout = messageRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachment happens below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found. A failure inside it therefore
      // surfaces before the lookups for error_view, exception_view and the rest.
      LayoutEmptyViewBinding binding_emptyView = LayoutEmptyViewBinding.bind(emptyView);

      id = R.id.error_view;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      LayoutErrorViewBinding binding_errorView = LayoutErrorViewBinding.bind(errorView);

      id = R.id.exception_view;
      View exceptionView = ViewBindings.findChildViewById(rootView, id);
      if (exceptionView == null) {
        break missingId;
      }
      LayoutExceptionViewBinding binding_exceptionView = LayoutExceptionViewBinding.bind(exceptionView);

      id = R.id.item_recycler;
      RecyclerView itemRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemRecycler == null) {
        break missingId;
      }

      // The found view is cast to SmartRefreshLayout from the scwang refresh library, so a
      // different view class under this ID throws ClassCastException instead of the missing-view
      // error.
      id = R.id.message_refreshLayout;
      SmartRefreshLayout messageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageRefreshLayout == null) {
        break missingId;
      }

      // The three nested bindings are stored instead of their root views, so callers reach the
      // empty, error and exception views through those objects.
      return new FragmentNewMessageBinding((RelativeLayout) rootView, binding_emptyView,
          binding_errorView, binding_exceptionView, itemRecycler, messageRefreshLayout);
    }
    // Converts the failing ID to its package:type/entry resource name, so a missing item_recycler,
    // for example, is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
