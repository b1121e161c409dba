/*
 * Binds the adapter_specialaddresslist layout, a LinearLayout root containing a RoundImageView
 * img_head, a Button img_name and a TextView txt_name. Both inflate overloads reach bind, which
 * resolves the three children in that order. The binding is built only when all three exist.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

public final class AdapterSpecialaddresslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  /**
   * Held as a Button, so the img_name view in the layout must be a Button or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button imgName;

  @NonNull
  public final TextView txtName;

  private AdapterSpecialaddresslistBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull Button imgName, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgName = imgName;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSpecialaddresslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSpecialaddresslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so attaching is done by the addView below. That call throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.adapter_specialaddresslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpecialaddresslistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result records its id and breaks to the code after the block. For example, with
    // img_head present and img_name absent, id becomes R.id.img_name and txt_name is never looked
    // up.
    missingId: {
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        id = R.id.img_head;
        break missingId;
      }
      Button imgName = ViewBindings.findChildViewById(rootView, R.id.img_name);
      if (imgName == null) {
        id = R.id.img_name;
        break missingId;
      }
      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txt_name);
      if (txtName == null) {
        id = R.id.txt_name;
        break missingId;
      }
      return new AdapterSpecialaddresslistBinding((LinearLayout) rootView, imgHead, imgName,
          txtName);
    }
    // The message names the missing view by its resource name rather than by its raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
