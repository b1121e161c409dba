/*
 * Binds layout_home_meeting, a RelativeLayout root holding one AutoViewFlipper found by the id
 * home_meeting_vf. Both inflate overloads route through bind, which either returns the holder or
 * throws a NullPointerException naming the missing id.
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

import com.briravel.zgt.R;
import com.briravel.zgt.customview.AutoViewFlipper;

/** ViewBinding for layout_home_meeting.xml */
public final class LayoutHomeMeetingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup returns a generic view type that is cast on assignment. A view under
   * home_meeting_vf that is not an AutoViewFlipper fails with ClassCastException.
   */
  @NonNull
  public final AutoViewFlipper homeMeetingVf;

  private LayoutHomeMeetingBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoViewFlipper homeMeetingVf) {
    this.rootView = rootView;
    this.homeMeetingVf = homeMeetingVf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument inflate always passes, the root gets no layout
    // params from a container.
    View root = inflater.inflate(R.layout.layout_home_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMeetingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.home_meeting_vf;
      AutoViewFlipper homeMeetingVf = ViewBindings.findChildViewById(rootView, id);
      if (homeMeetingVf == null) {
        break missingId;
      }

      // Reached only when the flipper was found. The root is then cast to RelativeLayout.
      return new LayoutHomeMeetingBinding((RelativeLayout) rootView, homeMeetingVf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
