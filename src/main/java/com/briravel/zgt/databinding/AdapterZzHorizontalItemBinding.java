/*
 * Gives typed access to the adapter_zz_horizontal_item layout, a FrameLayout root with one
 * required ImageView child. The inflate overloads create the view tree and delegate to bind, which
 * finds middle_img under the root and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class AdapterZzHorizontalItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView middleImg;

  private AdapterZzHorizontalItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView middleImg) {
    this.rootView = rootView;
    this.middleImg = middleImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterZzHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterZzHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind receives the layout's own root rather than parent;
    // attaching, if requested, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_zz_horizontal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterZzHorizontalItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.middle_img;
      ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
      if (middleImg == null) {
        break missingId;
      }

      // Casting requires the layout root to be a FrameLayout.
      return new AdapterZzHorizontalItemBinding((FrameLayout) rootView, middleImg);
    }
    // With a single lookup, this line can only report middle_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
