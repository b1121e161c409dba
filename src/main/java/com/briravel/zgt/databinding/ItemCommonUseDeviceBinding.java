/*
 * Binds the four views of the item_common_use_device layout, whose top view is a BLRelativeLayout.
 * inflate builds the layout and passes its top view to bind. bind finds arrow, current_device,
 * device_name and device_time in that order and builds the instance only if all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class ItemCommonUseDeviceBinding implements ViewBinding {
  /**
   * Typed as BLRelativeLayout, so getRoot returns that type and bind requires the root to be one.
   */
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView currentDevice;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceTime;

  private ItemCommonUseDeviceBinding(@NonNull BLRelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView currentDevice, @NonNull TextView deviceName, @NonNull TextView deviceTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.currentDevice = currentDevice;
    this.deviceName = deviceName;
    this.deviceTime = deviceTime;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonUseDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's top view. The separate addView call needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_common_use_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonUseDeviceBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // For example, if device_name is missing, arrow and currentDevice are dropped and the message
    // reports device_name.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.current_device;
      TextView currentDevice = ViewBindings.findChildViewById(rootView, id);
      if (currentDevice == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_time;
      TextView deviceTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a BLRelativeLayout.
      return new ItemCommonUseDeviceBinding((BLRelativeLayout) rootView, arrow, currentDevice,
          deviceName, deviceTime);
    }
    // The resource name of the failing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
