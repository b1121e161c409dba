/*
 * Binds the activity_advertisement layout, whose root is a RelativeLayout holding a FrameLayout
 * container, two ImageViews, a TextView and a second RelativeLayout. inflate builds the tree and
 * calls bind, which finds the five children by id in a fixed order and constructs the object only
 * when all exist, so no public field is null. If any child is missing, bind throws with that
 * view's resource name.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityAdvertisementBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout here, so getRoot returns that type and bind casts the root view
   * to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final TextView skipNow;

  /**
   * A separate RelativeLayout inside the root, found by its own id, not the root itself.
   */
  @NonNull
  public final RelativeLayout zgtContainer;

  private ActivityAdvertisementBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView banner, @NonNull ImageView bg,
      @NonNull TextView skipNow, @NonNull RelativeLayout zgtContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.banner = banner;
    this.bg = bg;
    this.skipNow = skipNow;
    this.zgtContainer = zgtContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view while a non-null parent can still supply
    // layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertisementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Lookups stop at the first missing view: with adContainer and banner found but bg absent, id
    // holds R.id.bg at the break and skipNow and zgtContainer are never checked.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.skipNow;
      TextView skipNow = ViewBindings.findChildViewById(rootView, id);
      if (skipNow == null) {
        break missingId;
      }

      id = R.id.zgtContainer;
      RelativeLayout zgtContainer = ViewBindings.findChildViewById(rootView, id);
      if (zgtContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityAdvertisementBinding((RelativeLayout) rootView, adContainer, banner, bg,
          skipNow, zgtContainer);
    }
    // Reached only through a break; converts the first missing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
