/*
 * Binds the item_smart_search_app_list layout: an image, an inner LinearLayout, three text views
 * and the BLTextView fields zd1 and zd2. inflate builds the view tree and hands the root to bind.
 * bind checks for each of the seven children and builds the binding only when all are present. The
 * fields are final and set once by the private constructor, so a binding keeps pointing at the
 * views it was created with.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ItemSmartSearchAppListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCard;

  @NonNull
  public final TextView txtName;

  /**
   * Typed as BLTextView, so the view with this id in the layout must be of that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BLTextView zd1;

  @NonNull
  public final BLTextView zd2;

  private ItemSmartSearchAppListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgHead, @NonNull LinearLayout llOne, @NonNull TextView txtAddress,
      @NonNull TextView txtCard, @NonNull TextView txtName, @NonNull BLTextView zd1,
      @NonNull BLTextView zd2) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.llOne = llOne;
    this.txtAddress = txtAddress;
    this.txtCard = txtCard;
    this.txtName = txtName;
    this.zd1 = zd1;
    this.zd2 = zd2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartSearchAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartSearchAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater give the root layout params for
    // that parent without adding it.
    View root = inflater.inflate(R.layout.item_smart_search_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartSearchAppListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Each step writes id before its lookup, so a break reports the view that was just searched.
    // With img_head present and ll_one absent, the message ends in id/ll_one.
    missingId: {
      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_card;
      TextView txtCard = ViewBindings.findChildViewById(rootView, id);
      if (txtCard == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.zd1;
      BLTextView zd1 = ViewBindings.findChildViewById(rootView, id);
      if (zd1 == null) {
        break missingId;
      }

      id = R.id.zd2;
      BLTextView zd2 = ViewBindings.findChildViewById(rootView, id);
      if (zd2 == null) {
        break missingId;
      }

      return new ItemSmartSearchAppListBinding((LinearLayout) rootView, imgHead, llOne, txtAddress,
          txtCard, txtName, zd1, zd2);
    }
    // Reached only through a break; the successful path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
