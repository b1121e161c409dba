/*
 * Maps the adapter_search_qz layout to final fields: an ImageView, a LinearLayout, a
 * RelativeLayout, a TextView and the RelativeLayout root, which is exposed both as getRoot() and
 * as item. inflate builds the tree and delegates to bind. bind can also be called on an already
 * inflated root, and either path fails fast if a required child is missing.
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

public final class AdapterSearchQzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgName;

  /**
   * Alias of rootView assigned in bind, not a separate child view.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView txtName;

  private AdapterSearchQzBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgName,
      @NonNull RelativeLayout item, @NonNull LinearLayout llOne, @NonNull RelativeLayout rlLeft,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgName = imgName;
    this.item = item;
    this.llOne = llOne;
    this.rlLeft = rlLeft;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchQzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchQzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is deferred to the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_search_qz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchQzBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order imgName, llOne, rlLeft, txtName. With all four present the
    // constructor runs; otherwise the first absent id is stored and control leaves the block.
    missingId: {
      ImageView imgName = ViewBindings.findChildViewById(rootView, R.id.img_name);
      if (imgName == null) {
        id = R.id.img_name;
        break missingId;
      }
      RelativeLayout item = (RelativeLayout) rootView;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, R.id.ll_one);
      if (llOne == null) {
        id = R.id.ll_one;
        break missingId;
      }
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, R.id.rl_left);
      if (rlLeft == null) {
        id = R.id.rl_left;
        break missingId;
      }
      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txt_name);
      if (txtName == null) {
        id = R.id.txt_name;
        break missingId;
      }
      return new AdapterSearchQzBinding((RelativeLayout) rootView, imgName, item, llOne, rlLeft,
          txtName);
    }
    // getResourceName converts the stored int id to its full resource name, so a missing txt_name
    // yields a message ending in id/txt_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
