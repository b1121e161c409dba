/*
 * Wraps the layout adapter_home_banner_444, exposing its LinearLayout root with middleImg and
 * middleTxt. The inflate overloads inflate the layout and hand the root to bind. bind finds
 * middle_img, then middle_txt, and throws a NullPointerException naming the first id it cannot
 * find, so no field of a returned binding is null.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class AdapterHomeBanner444Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final TextView middleTxt;

  private AdapterHomeBanner444Binding(@NonNull LinearLayout rootView, @NonNull ImageView middleImg,
      @NonNull TextView middleTxt) {
    this.rootView = rootView;
    this.middleImg = middleImg;
    this.middleTxt = middleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBanner444Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBanner444Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching is done below through addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_banner_444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBanner444Binding bind(@NonNull View rootView) {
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

      // The root is cast to LinearLayout only after both lookups succeed, and the cast throws
      // ClassCastException for any other root type.
      return new AdapterHomeBanner444Binding((LinearLayout) rootView, middleImg, middleTxt);
    }
    // If middle_img is missing, the break happens before middle_txt is searched, so the message
    // names middle_img even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
