/*
 * Binds the service_layout_empty_view layout, whose only bound view is its RelativeLayout root.
 * bind performs no id lookups, so binding succeeds for any non-null RelativeLayout root.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briravel.zgt.R;

public final class ServiceLayoutEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyView;

  private ServiceLayoutEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceLayoutEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_layout_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceLayoutEmptyViewBinding bind(@NonNull View rootView) {
    // An explicit check on the root replaces the per-id lookups the other bindings use, giving a
    // NullPointerException labelled rootView for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyView and the root are the same object. A root of another type throws ClassCastException
    // here.
    RelativeLayout emptyView = (RelativeLayout) rootView;

    return new ServiceLayoutEmptyViewBinding((RelativeLayout) rootView, emptyView);
  }
}
