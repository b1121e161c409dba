/*
 * Holds typed references into the adapter_search_lxr layout: a RelativeLayout root, two
 * ImageViews, a LinearLayout, a nested RelativeLayout and two TextViews. Both inflate overloads
 * funnel into bind, which resolves each required child by id. bind throws a NullPointerException
 * naming the first child it cannot find. Once built, the binding never re-queries the tree, and
 * its fields are final.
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

public final class AdapterSearchLxrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgName;

  @NonNull
  public final ImageView imgRog;

  /**
   * Refers to the root view itself, so item and getRoot() return the same instance.
   */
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

  private AdapterSearchLxrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgName,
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
  public static AdapterSearchLxrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchLxrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the root the parent's layout params without adding
    // it. The optional addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_search_lxr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchLxrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup searches below rootView for the id and yields null when it is absent. The
      // following check turns that null into a break out of missingId with the id recorded.
      ImageView imgName = ViewBindings.findChildViewById(rootView, R.id.img_name);
      if (imgName == null) {
        id = R.id.img_name;
        break missingId;
      }
      ImageView imgRog = ViewBindings.findChildViewById(rootView, R.id.img_rog);
      if (imgRog == null) {
        id = R.id.img_rog;
        break missingId;
      }
      // Taken straight from the root rather than searched for, so item never causes a missing-view
      // failure.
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
      return new AdapterSearchLxrBinding((RelativeLayout) rootView, imgName, imgRog, item, llOne,
          rlLeft, txtJob, txtName);
    }
    // Only reached by break. The resource name, for example one ending in id/img_rog if imgRog was
    // null, makes the message readable instead of showing a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
