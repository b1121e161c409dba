/*
 * Wraps the item_home_people_service_item layout: a LinearLayout root holding an image view and a
 * title text view. Callers use the typed fields instead of repeated lookups. Both inflate
 * overloads end in bind, which resolves the two children by id. bind raises a NullPointerException
 * naming the first one not found.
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

public final class ItemHomePeopleServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView serviceImg;

  @NonNull
  public final TextView serviceTitle;

  private ItemHomePeopleServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView serviceImg, @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceImg = serviceImg;
    this.serviceTitle = serviceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePeopleServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePeopleServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself. When attachToParent is true, a non-null parent
    // must be given so addView can attach it.
    View root = inflater.inflate(R.layout.item_home_people_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePeopleServiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The image is tried first. If it is absent, the loop breaks before the title lookup, and
      // the error names service_img.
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

      // Unlike the similar item bindings with a RelativeLayout root, this one requires a
      // LinearLayout root; any other type throws ClassCastException here.
      return new ItemHomePeopleServiceItemBinding((LinearLayout) rootView, serviceImg,
          serviceTitle);
    }
    // The id left over from the failed lookup is converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
