/*
 * Gives typed access to the four required views of the activity_common_use_device layout, whose
 * root is a RelativeLayout. inflate creates the tree and passes its root to bind. bind resolves
 * back_layout, device_layout, device_recycler and title_layout in that order, and builds the
 * binding only if all four exist. Otherwise it throws an exception naming the first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityCommonUseDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final LinearLayout deviceLayout;

  /**
   * This holds the list widget itself. No adapter or layout manager is set here, so the caller
   * must attach both before any item shows.
   */
  @NonNull
  public final RecyclerView deviceRecycler;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityCommonUseDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backLayout, @NonNull LinearLayout deviceLayout,
      @NonNull RecyclerView deviceRecycler, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.deviceLayout = deviceLayout;
    this.deviceRecycler = deviceRecycler;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are dropped; use the three-argument form when
    // the root will live inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_common_use_device, parent, false);
    // With attachToParent true and a null parent, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonUseDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block early by break skips the constructor and goes straight to the error path,
    // with id still naming the view that failed.
    missingId: {
      id = R.id.back_layout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.device_layout;
      LinearLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, even when
      // all four children were found.
      return new ActivityCommonUseDeviceBinding((RelativeLayout) rootView, backLayout, deviceLayout,
          deviceRecycler, titleLayout);
    }
    // Converts the numeric id into its resource name, so the exception text reads like
    // package:id/device_recycler rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
