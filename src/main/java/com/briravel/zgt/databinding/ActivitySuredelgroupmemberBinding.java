/*
 * Wraps the activity_suredelgroupmember layout, whose root is a LinearLayout, and holds its two
 * header RelativeLayouts, the del_list RecyclerView, a name TextView and a SmartRefreshLayout.
 * Either inflate method builds the tree and passes it to bind, or bind is called directly on an
 * existing tree. bind looks up the five children in a fixed order and stops at the first one
 * missing. The binding is built only after all five are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivitySuredelgroupmemberBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; all public fields are children found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RelativeLayout appRight;

  @NonNull
  public final RecyclerView delList;

  @NonNull
  public final TextView name;

  /**
   * SmartRefreshLayout from the refresh library, looked up under the shared id refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivitySuredelgroupmemberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RelativeLayout appRight,
      @NonNull RecyclerView delList, @NonNull TextView name,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.appRight = appRight;
    this.delList = delList;
    this.name = name;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuredelgroupmemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuredelgroupmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so the parent only supplies layout params. Attaching
    // happens on the next line, and only when asked.
    View root = inflater.inflate(R.layout.activity_suredelgroupmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuredelgroupmemberBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Lookups run app_back, app_right, del_list, name, refreshLayout; when several are missing,
    // only the first in this order is reported.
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

      id = R.id.del_list;
      RecyclerView delList = ViewBindings.findChildViewById(rootView, id);
      if (delList == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivitySuredelgroupmemberBinding((LinearLayout) rootView, appBack, appRight,
          delList, name, refreshLayout);
    }
    // For a missing del_list, id is R.id.del_list, getResourceName gives
    // "com.briravel.zgt:id/del_list", and the exception reads "Missing required view with ID:
    // com.briravel.zgt:id/del_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
