/*
 * Holds final references to two images and a title inside a layout with a LinearLayout root. Both
 * inflate overloads inflate the layout and hand its root to bind, which looks up service_coner,
 * service_img and service_title in that order. The first one not found stops the search and its id
 * is reported in a NullPointerException, so later ids are not checked.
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

public final class ItemMyServiceBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view found by the service_coner id; like the other fields it is non-null once bind
   * returns.
   */
  @NonNull
  public final ImageView serviceConer;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemMyServiceBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceConer, @NonNull ImageView serviceImg,
      @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceConer = serviceConer;
    this.serviceImg = serviceImg;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyServiceBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyServiceBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that attaching stays under the flag below; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_service_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyServiceBookItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.service_coner;
      ImageView serviceConer = ViewBindings.findChildViewById(rootView, id);
      if (serviceConer == null) {
        break missingId;
      }

      id = R.id.service_img;
      ImageView serviceImg = ViewBindings.findChildViewById(rootView, id);
      if (serviceImg == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      return new ItemMyServiceBookItemBinding((LinearLayout) rootView, serviceConer, serviceImg,
          serviceTitle);
    }
    // With service_coner present and service_img absent, for example, id equals R.id.service_img
    // here and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
