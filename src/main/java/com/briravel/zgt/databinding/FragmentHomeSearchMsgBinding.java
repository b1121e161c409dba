/*
 * Wraps the views of the fragment_home_search_msg layout, a LinearLayout root holding a
 * SmartRefreshLayout and a RecyclerView, in one immutable object. Callers go through inflate,
 * which loads the layout and hands the root to bind. bind looks up both views by id and either
 * builds the holder or throws an exception naming the absent id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

/**
 * A view binding class for the layout R.layout.fragment_home_search_msg.
 */
public final class FragmentHomeSearchMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private, so only bind constructs instances, and only after both lookups returned non-null
   * views.
   */
  private FragmentHomeSearchMsgBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a view for the layout R.layout.fragment_home_search_msg.
   */
  @NonNull
  public static FragmentHomeSearchMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view for the layout R.layout.fragment_home_search_msg.
   */
  @NonNull
  public static FragmentHomeSearchMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the root itself for bind; the addView below
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_search_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind a view to an instance of this class.
   */
  @NonNull
  public static FragmentHomeSearchMsgBinding bind(@NonNull View rootView) {
    int id;
    // Checks run on refreshLayout first, then rv; if both are missing, the message names
    // refreshLayout, because the first break ends the block.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, R.id.rv);
      if (rv == null) {
        break missingId;
      }

      return new FragmentHomeSearchMsgBinding((LinearLayout) rootView, refreshLayout, rv);
    }
    // getResourceName expands the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
