/*
 * Binds the adapter_search_zzdw layout: a RelativeLayout root, used again as item, plus a Button,
 * an ImageView, a LinearLayout, a nested RelativeLayout and two TextViews. inflate creates the
 * views from the layout and calls bind. bind resolves the children by id in sequence and builds
 * the binding only when all are present. A missing child ends in a NullPointerException carrying
 * its resource name.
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

public final class AdapterSearchZzdwBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as Button, so bind casts the img_name view to Button and throws ClassCastException if
   * the layout holds another view type there.
   */
  @NonNull
  public final Button imgName;

  @NonNull
  public final ImageView imgRog;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  private AdapterSearchZzdwBinding(@NonNull RelativeLayout rootView, @NonNull Button imgName,
      @NonNull ImageView imgRog, @NonNull RelativeLayout item, @NonNull LinearLayout llOne,
      @NonNull RelativeLayout rlLeft, @NonNull TextView txtJob, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgName = imgName;
    this.imgRog = imgRog;
    this.item = item;
    this.llOne = llOne;
    this.rlLeft = rlLeft;
    this.txtJob = txtJob;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchZzdwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchZzdwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false third argument leaves attaching to the code below, so one inflate call serves both
    // attached and detached use. A null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.adapter_search_zzdw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchZzdwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup sets id and breaks out of this block, while a fully successful pass returns
    // from inside it. Code after the block therefore runs only on failure.
    missingId: {
      Button imgName = ViewBindings.findChildViewById(rootView, R.id.img_name);
      if (imgName == null) {
        id = R.id.img_name;
        break missingId;
      }
      ImageView imgRog = ViewBindings.findChildViewById(rootView, R.id.img_rog);
      if (imgRog == null) {
        id = R.id.img_rog;
        break missingId;
      }
      // A cast of the root, not a search. If the root is not a RelativeLayout, this throws
      // ClassCastException before the remaining lookups run.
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
      TextView txtJob = ViewBindings.findChildViewById(rootView, R.id.txt_job);
      if (txtJob == null) {
        id = R.id.txt_job;
        break missingId;
      }
      TextView txtName = ViewBindings.findChildViewById(rootView, R.id.txt_name);
      if (txtName == null) {
        id = R.id.txt_name;
        break missingId;
      }
      return new AdapterSearchZzdwBinding((RelativeLayout) rootView, imgName, imgRog, item, llOne,
          rlLeft, txtJob, txtName);
    }
    // For example, if rlLeft is null, id holds R.id.rl_left and the message ends with its resource
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
