/*
 * Wraps an inflated layout_home_yindao view whose RelativeLayout root is also exposed as ydBg, so
 * getRoot and ydBg return the same object. There are no child lookups, so bind can fail only on a
 * null root or a root that is not a RelativeLayout.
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

public final class LayoutHomeYindaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ydBg;

  private LayoutHomeYindaoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ydBg) {
    this.rootView = rootView;
    this.ydBg = ydBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeYindaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeYindaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_yindao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeYindaoBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would be stored and fail only
    // later, at first use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout ydBg = (RelativeLayout) rootView;

    return new LayoutHomeYindaoBinding((RelativeLayout) rootView, ydBg);
  }
}
