/*
 * Wraps the item_home_service_book layout, a RelativeLayout root with two image views and one
 * title text view, behind typed fields. The inflate overloads create the tree and hand it to bind.
 * bind looks each child up by id in declaration order and throws on the first absent one. The
 * binding holds direct references only and does no further work once built.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemHomeServiceBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the service_coner id; its type is checked only as an ImageView.
   */
  @NonNull
  public final ImageView serviceConer;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemHomeServiceBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serviceConer, @NonNull ImageView serviceImg,
      @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceConer = serviceConer;
    this.serviceImg = serviceImg;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeServiceBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeServiceBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. attachToParent true makes addView attach it, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.item_home_service_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeServiceBookBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Three lookups run in the order service_coner, service_img, service_title. The first one
      // that returns null skips the others.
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

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException.
      return new ItemHomeServiceBookBinding((RelativeLayout) rootView, serviceConer, serviceImg,
          serviceTitle);
    }
    // The stored id belongs to the lookup that failed, such as service_coner, whose full name then
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
