/*
 * Binds the item_home_service_book_content layout to typed fields: the RelativeLayout root, two
 * image views and a title text view. Its shape matches the item_home_service_book binding, but it
 * inflates its own layout resource. Inflation runs through the inflate overloads into bind, which
 * resolves the three children by id. bind fails with the resource name of the first one missing.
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

public final class ItemHomeServiceBookContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView serviceConer;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemHomeServiceBookContentBinding(@NonNull RelativeLayout rootView,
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
  public static ItemHomeServiceBookContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeServiceBookContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only borrows the parent for layout params. Attachment is done
    // afterwards by addView, and only when attachToParent is true, with a non-null parent.
    View root = inflater.inflate(R.layout.item_home_service_book_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeServiceBookContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup updates id before searching, so a break leaves id pointing at the absent view.
      // For example, if service_img is missing, service_title is never tried.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemHomeServiceBookContentBinding((RelativeLayout) rootView, serviceConer,
          serviceImg, serviceTitle);
    }
    // getResourceName gives a name such as com.briravel.zgt:id/service_img for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
