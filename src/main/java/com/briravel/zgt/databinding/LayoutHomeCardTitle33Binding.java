/*
 * Binds the layout_home_card_title_33 layout, whose root is a RelativeLayout, unlike the
 * LinearLayout roots of the card layouts. The root holds a LinearLayout title, an ImageView
 * titleImg and a TextView titleTxt. Both inflate paths end in bind, which resolves the three
 * children in order and builds the holder only when all are found; otherwise it throws naming the
 * first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class LayoutHomeCardTitle33Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final ImageView titleImg;

  @NonNull
  public final TextView titleTxt;

  private LayoutHomeCardTitle33Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout title, @NonNull ImageView titleImg, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.title = title;
    this.titleImg = titleImg;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCardTitle33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardTitle33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, and attaching is done below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_card_title_33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardTitle33Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run title, titleImg, titleTxt and stop at the first miss. For example, with title
      // and titleImg present but titleTxt absent, the exception names titleTxt.
      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so passing a root that is a LinearLayout throws
      // ClassCastException.
      return new LayoutHomeCardTitle33Binding((RelativeLayout) rootView, title, titleImg, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
