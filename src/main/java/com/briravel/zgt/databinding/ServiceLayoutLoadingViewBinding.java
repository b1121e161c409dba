/*
 * Binds the service_layout_loading_view layout, a LinearLayout root that also serves as the
 * llLoading field, plus one image view found by id. inflate builds the tree and hands its root to
 * bind, which casts the root, looks up the image and then builds the binding.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ServiceLayoutLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ImageView loadingImg;

  private ServiceLayoutLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull ImageView loadingImg) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.loadingImg = loadingImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLayoutLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_layout_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLayoutLoadingViewBinding bind(@NonNull View rootView) {
      // The root itself is the llLoading view. Because this cast runs before the lookup, a root
      // that is not a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout llLoading=(LinearLayout) rootView;
      int id;
      // Only loading_img is looked up. If it is missing, the break leaves id at R.id.loading_img
      // so the exception names it.
      missingId: {
      id = R.id.loading_img;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      return new ServiceLayoutLoadingViewBinding((LinearLayout) rootView, llLoading, loadingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
