/*
 * Wraps the layout adapter_home_banner_3, exposing its RelativeLayout root and one ImageView,
 * middleImg. The inflate overloads inflate the layout and feed the root to bind. bind looks up
 * middle_img and throws a NullPointerException naming that id if it is absent.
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

public final class AdapterHomeBanner3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView middleImg;

  private AdapterHomeBanner3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView middleImg) {
    this.rootView = rootView;
    this.middleImg = middleImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBanner3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBanner3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The addView below attaches when
    // attachToParent is true, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_home_banner_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBanner3Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.middle_img;
      ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
      if (middleImg == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new AdapterHomeBanner3Binding((RelativeLayout) rootView, middleImg);
    }
    // Only one lookup exists, so id here is always R.id.middle_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
