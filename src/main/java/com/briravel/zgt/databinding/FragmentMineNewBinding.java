/*
 * Binds the fragment_mine_new layout, whose root is a RelativeLayout. Either inflate overload
 * inflates the layout without attaching it, optionally adds the root to the given parent, and
 * passes it to bind. bind looks up eight descendants in order and stops at the first missing ID.
 * One of them, header_content, is wrapped in a nested UserInfoHeaderBinding, so the views inside
 * the header are reached through headerContent rather than through fields here.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class FragmentMineNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgMineTop;

  /**
   * Holds a binding object, not a view. It is built by passing the view found under header_content
   * to UserInfoHeaderBinding.bind.
   */
  @NonNull
  public final UserInfoHeaderBinding headerContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Typed as plain View, so any view class under top_view is accepted without a cast failure.
   */
  @NonNull
  public final View topView;

  private FragmentMineNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgMineTop,
      @NonNull UserInfoHeaderBinding headerContent, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTop, @NonNull ImageView scanButton,
      @NonNull ImageView settingButton, @NonNull RelativeLayout topBar, @NonNull View topView) {
    this.rootView = rootView;
    this.bgMineTop = bgMineTop;
    this.headerContent = headerContent;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.scanButton = scanButton;
    this.settingButton = settingButton;
    this.topBar = topBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment set to false lets the root take layout params from parent,
    // while adding it to parent is left to the branch below.
    View root = inflater.inflate(R.layout.fragment_mine_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_mine_top;
      ImageView bgMineTop = ViewBindings.findChildViewById(rootView, id);
      if (bgMineTop == null) {
        break missingId;
      }

      id = R.id.header_content;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the nested binding built next.
      View headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, that exception propagates
      // from here even when later IDs such as recycler_view are also missing.
      UserInfoHeaderBinding binding_headerContent = UserInfoHeaderBinding.bind(headerContent);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scan_button;
      ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // binding_headerContent is stored rather than the raw view, matching the field's binding
      // type.
      return new FragmentMineNewBinding((RelativeLayout) rootView, bgMineTop,
          binding_headerContent, recyclerView, rlTop, scanButton, settingButton, topBar, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
