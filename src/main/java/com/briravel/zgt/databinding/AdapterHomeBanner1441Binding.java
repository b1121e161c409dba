/*
 * Wraps the layout adapter_home_banner_1441, exposing its FrameLayout root plus middleImg and
 * middleTxt. The inflate overloads inflate that layout and pass the root to bind. bind finds
 * middle_img and then middle_txt by id and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding holds no null field.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class AdapterHomeBanner1441Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final TextView middleTxt;

  private AdapterHomeBanner1441Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView middleImg, @NonNull TextView middleTxt) {
    this.rootView = rootView;
    this.middleImg = middleImg;
    this.middleTxt = middleTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBanner1441Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBanner1441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_banner_1441, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBanner1441Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.middle_img;
      ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
      if (middleImg == null) {
        break missingId;
      }

      id = R.id.middle_txt;
      TextView middleTxt = ViewBindings.findChildViewById(rootView, id);
      if (middleTxt == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException, and it is reached
      // only after both children are found.
      return new AdapterHomeBanner1441Binding((FrameLayout) rootView, middleImg, middleTxt);
    }
    // For example, with middle_img present but middle_txt absent, id is R.id.middle_txt here, so
    // the message names middle_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
