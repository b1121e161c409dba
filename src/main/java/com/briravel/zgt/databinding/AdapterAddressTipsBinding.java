/*
 * Holds the views of one adapter_address_tips row, whose LinearLayout root also serves as its item
 * field. inflate creates the view and passes it to bind. bind finds img_right and txt_work by id
 * and reuses the root for item. It either builds the holder or throws, naming the first id it
 * could not find.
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

public final class AdapterAddressTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView txtWork;

  private AdapterAddressTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRight,
      @NonNull LinearLayout item, @NonNull TextView txtWork) {
    this.rootView = rootView;
    this.imgRight = imgRight;
    this.item = item;
    this.txtWork = txtWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddressTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddressTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row itself reaches bind; parent only lends layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_address_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddressTipsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // No lookup happens here: item is the root cast to LinearLayout, so item and getRoot return
      // the same view, and a failing cast throws ClassCastException rather than the missing-id
      // message.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.txt_work;
      TextView txtWork = ViewBindings.findChildViewById(rootView, id);
      if (txtWork == null) {
        break missingId;
      }

      return new AdapterAddressTipsBinding((LinearLayout) rootView, imgRight, item, txtWork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
