/*
 * Exposes the item_home_people_my_service layout, a RelativeLayout root with an image view and a
 * title text view, through typed fields. The inflate overloads create the tree and call bind,
 * which resolves both children by id under this root. bind throws a NullPointerException carrying
 * the resource name of the first child it fails to find.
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

public final class ItemHomePeopleMyServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemHomePeopleMyServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView serviceImg, @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePeopleMyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePeopleMyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root detached; the parent, if given, only informs its layout params, and
    // addView below attaches it on request.
    View root = inflater.inflate(R.layout.item_home_people_my_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePeopleMyServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The service_img and service_title ids also appear in other item layouts. Each lookup
      // searches only below this root, so those layouts do not interfere.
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

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemHomePeopleMyServiceBinding((RelativeLayout) rootView, serviceImg, serviceTitle);
    }
    // When the image is missing, for instance, the message ends with a name such as
    // com.briravel.zgt:id/service_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
