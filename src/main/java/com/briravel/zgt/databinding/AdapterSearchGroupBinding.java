/*
 * Binds the adapter_search_group layout to typed final fields: a RelativeLayout root holding two
 * ImageViews, a Button, two TextViews and nested layouts. inflate creates the tree and hands its
 * root to bind. bind looks up each child by id in a fixed order, and either builds the binding or
 * throws on the first absent child. The root doubles as item, so getRoot() and item return the
 * same view.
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

public final class AdapterSearchGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMessage;

  /**
   * Typed as Button, so the view with id img_name in this layout must be a Button or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button imgName;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ImageView userHead;

  private AdapterSearchGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMessage, @NonNull Button imgName, @NonNull RelativeLayout item,
      @NonNull LinearLayout llCheck, @NonNull LinearLayout llOne, @NonNull RelativeLayout rlLeft,
      @NonNull TextView txtJob, @NonNull TextView txtName, @NonNull ImageView userHead) {
    this.rootView = rootView;
    this.imgMessage = imgMessage;
    this.imgName = imgName;
    this.item = item;
    this.llCheck = llCheck;
    this.llOne = llOne;
    this.rlLeft = rlLeft;
    this.txtJob = txtJob;
    this.txtName = txtName;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters during inflation; the root is added afterwards, and
    // only if requested. Passing true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSearchGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup records its id and breaks out, skipping the constructor, so only a
    // complete set of views reaches the return. Lookups run top to bottom: if both img_message and
    // txt_job were missing, the exception would name img_message alone.
    missingId: {
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, R.id.img_message);
      if (imgMessage == null) {
        id = R.id.img_message;
        break missingId;
      }
      Button imgName = ViewBindings.findChildViewById(rootView, R.id.img_name);
      if (imgName == null) {
        id = R.id.img_name;
        break missingId;
      }
      // No lookup and no null check here, because the root itself serves as item. The cast still
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout item = (RelativeLayout) rootView;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, R.id.ll_check);
      if (llCheck == null) {
        id = R.id.ll_check;
        break missingId;
      }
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
      ImageView userHead = ViewBindings.findChildViewById(rootView, R.id.user_head);
      if (userHead == null) {
        id = R.id.user_head;
        break missingId;
      }
      return new AdapterSearchGroupBinding((RelativeLayout) rootView, imgMessage, imgName, item,
          llCheck, llOne, rlLeft, txtJob, txtName, userHead);
    }
    // Reached only via break. getResourceName turns the int id into its package:type/entry name,
    // for example one ending in id/user_head when that view was missing, and the exception message
    // ends with that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
