/*
 * Binds the adapter_delmember layout: a RoundImageView, a Button, two LinearLayouts and two
 * TextViews under a RelativeLayout root. Each inflate overload creates the tree and delegates to
 * bind. bind performs every lookup before constructing the binding, so a returned instance always
 * has all fields set and a broken layout fails with an exception instead.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;
import com.briravel.zgt.customview.RoundImageView;

public final class AdapterDelmemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final Button imgName;

  /**
   * item is the root RelativeLayout again, not a separate child. Changes made through item and
   * through getRoot() affect the same view.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  private AdapterDelmemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull Button imgName, @NonNull RelativeLayout item,
      @NonNull LinearLayout llDel, @NonNull LinearLayout llOne, @NonNull TextView txtJob,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgName = imgName;
    this.item = item;
    this.llDel = llDel;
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
  public static AdapterDelmemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDelmemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching is controlled only by attachToParent
    // through addView below. Calling with attachToParent true and a null parent therefore throws.
    View root = inflater.inflate(R.layout.adapter_delmember, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDelmemberBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as img_head, img_name, ll_del, ll_one, txt_job, txt_name. Each step
    // sets id first, so when a lookup returns null the break leaves id naming that view for the
    // exception after the block.
    missingId: {
      id = R.id.img_head;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_name;
      Button imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      // item is taken by casting the root, so it needs no id and no null check. It differs from
      // the other fields, which come from lookups beneath the root.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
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

      return new AdapterDelmemberBinding((RelativeLayout) rootView, imgHead, imgName, item, llDel,
          llOne, txtJob, txtName);
    }
    // Reached only through a break. For example, if txt_job is absent, id equals R.id.txt_job and
    // the message ends in id/txt_job.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
