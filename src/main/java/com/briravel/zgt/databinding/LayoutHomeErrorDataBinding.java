/*
 * Holds the views of layout_home_error_data: a root RelativeLayout, which doubles as rlErrorData,
 * and two ImageViews, bt_refresh and iv_tips. bind checks both ImageViews in a fixed order and
 * reports only the first one missing. The inflate overloads inflate the layout without attaching,
 * add it to the parent if asked, and then call bind.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/** ViewBinding for layout_home_error_data.xml */
public final class LayoutHomeErrorDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btRefresh;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final RelativeLayout rlErrorData;

  private LayoutHomeErrorDataBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btRefresh, @NonNull ImageView ivTips,
      @NonNull RelativeLayout rlErrorData) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
    this.ivTips = ivTips;
    this.rlErrorData = rlErrorData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeErrorDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeErrorDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_error_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeErrorDataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_refresh;
      ImageView btRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btRefresh == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so on failure it still holds the id just tried. If
      // bt_refresh is found but iv_tips is not, the exception names iv_tips.
      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      // rlErrorData aliases the root, so any change made through it is a change to the view
      // returned by getRoot().
      RelativeLayout rlErrorData = (RelativeLayout) rootView;

      return new LayoutHomeErrorDataBinding((RelativeLayout) rootView, btRefresh, ivTips,
          rlErrorData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
