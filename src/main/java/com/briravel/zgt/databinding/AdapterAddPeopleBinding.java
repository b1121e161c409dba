/*
 * Holds the views of one inflated adapter_add_people row, a RelativeLayout root with seven
 * required children, so callers read fields instead of searching by id. Both inflate overloads end
 * in bind, which is the only caller of the private constructor. bind looks the ids up in a fixed
 * order and either builds the holder or throws, naming the first id it could not find. The root is
 * kept twice, as rootView behind getRoot and as the public item field.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

public final class AdapterAddPeopleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final Button imgName;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  /**
   * Reached only from bind after every lookup has succeeded, so no field of a built instance is
   * null.
   */
  private AdapterAddPeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull ImageView imgMessage, @NonNull Button imgName,
      @NonNull RelativeLayout item, @NonNull LinearLayout llCheck, @NonNull LinearLayout llOne,
      @NonNull TextView txtJob, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgMessage = imgMessage;
    this.imgName = imgName;
    this.item = item;
    this.llCheck = llCheck;
    this.llOne = llOne;
    this.txtJob = txtJob;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the row itself while
    // parent still supplies layout params; attaching is then done by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_add_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddPeopleBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block, so falling past its end means id names a
    // missing view.
    missingId: {
      id = R.id.img_head;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_name;
      Button imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      // item is the root itself, not a child lookup; a root of another type fails with
      // ClassCastException rather than with the missing-id message.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.txt_job;
      TextView txtJob = ViewBindings.findChildViewById(rootView, id);
      if (txtJob == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new AdapterAddPeopleBinding((RelativeLayout) rootView, imgHead, imgMessage, imgName,
          item, llCheck, llOne, txtJob, txtName);
    }
    // Example: if img_head and img_message are found but img_name is absent, id is R.id.img_name
    // here and the message ends with its full resource name, whose entry is img_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
