/*
 * Wraps the layout adapter_home_banner_waterfall, exposing its RelativeLayout root and the
 * RoundedImageView ivWaterfall. Either inflate overload inflates the layout and passes the root to
 * bind. bind looks up iv_waterfall and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briravel.zgt.R;

public final class AdapterHomeBannerWaterfallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivWaterfall;

  private AdapterHomeBannerWaterfallBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivWaterfall) {
    this.rootView = rootView;
    this.ivWaterfall = ivWaterfall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBannerWaterfallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBannerWaterfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. addView below attaches when attachToParent is
    // true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_home_banner_waterfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBannerWaterfallBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_waterfall;
      // The result is typed by this assignment, so a view with this id that is not a
      // RoundedImageView fails with ClassCastException rather than the missing-view error.
      RoundedImageView ivWaterfall = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterfall == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new AdapterHomeBannerWaterfallBinding((RelativeLayout) rootView, ivWaterfall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
