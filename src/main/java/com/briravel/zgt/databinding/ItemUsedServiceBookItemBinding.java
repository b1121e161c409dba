/*
 * Binds the item_used_service_book_item layout, exposing two images and a title text view under a
 * LinearLayout root. inflate creates the view tree and passes its root to bind. bind finds
 * serviceConer, serviceImg and serviceTitle in that order and builds the binding only when all
 * three exist. Any absent child stops binding with a NullPointerException naming that child's
 * resource.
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

public final class ItemUsedServiceBookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceConer;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemUsedServiceBookItemBinding(@NonNull LinearLayout rootView,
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
  public static ItemUsedServiceBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params, so the caller must add the root
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsedServiceBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false at inflation, so attaching is handled only by the explicit branch below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_used_service_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsedServiceBookItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // With service_coner found but service_img missing, id is left at R.id.service_img, and
    // service_img is the view that gets reported.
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

      // The root is cast to LinearLayout only after every child is found; a root of another class
      // throws ClassCastException here.
      return new ItemUsedServiceBookItemBinding((LinearLayout) rootView, serviceConer, serviceImg,
          serviceTitle);
    }
    // Names only the first missing id, for example "com.briravel.zgt:id/service_coner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
