/*
 * Binds the adapter_creategroup layout to typed fields: a RoundImageView, an ImageView, a Button,
 * two LinearLayouts and two TextViews under a RelativeLayout root. Callers either inflate a new
 * tree or pass an existing one to bind. Both paths end in bind, which looks up each child in a
 * fixed order and then either fills every field or throws before any instance exists.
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

public final class AdapterCreategroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final ImageView imgMessage;

  @NonNull
  public final Button imgName;

  /**
   * item is the same RelativeLayout object as rootView, because bind takes it from the root rather
   * than from a child lookup. getRoot() and item therefore return one view.
   */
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

  private AdapterCreategroupBinding(@NonNull RelativeLayout rootView,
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
  public static AdapterCreategroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCreategroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting parent supply layout
    // parameters. The explicit addView below does the attaching, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_creategroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCreategroupBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is img_head, img_message, img_name, ll_check, ll_one, txt_job, txt_name. id
    // is reassigned before each lookup, so a break carries the failing ID out of the block. Only
    // the first missing view is named, even when several are absent.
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

      // item needs no lookup and no id because it is the root itself. This step cannot take the
      // break path, but a root that is not a RelativeLayout throws ClassCastException here.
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

      return new AdapterCreategroupBinding((RelativeLayout) rootView, imgHead, imgMessage, imgName,
          item, llCheck, llOne, txtJob, txtName);
    }
    // getResourceName turns the int ID into text of the form package:id/entry. For example, a
    // missing ll_check gives "Missing required view with ID: " followed by the app package and
    // id/ll_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
