/*
 * Holds the views of one adapter_chathistory row under a RelativeLayout root: a round head image,
 * a button, a layout and three text views, plus item, which is the root again. Both inflate
 * overloads end in bind, the only caller of the private constructor. bind resolves the ids in a
 * fixed order and either builds the holder or throws, naming the first id it could not find.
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

public final class AdapterChathistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final Button imgName;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView txtJob;

  @NonNull
  public final TextView txtName;

  private AdapterChathistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgHead, @NonNull Button imgName, @NonNull RelativeLayout item,
      @NonNull LinearLayout llOne, @NonNull TextView textTime, @NonNull TextView txtJob,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgHead = imgHead;
    this.imgName = imgName;
    this.item = item;
    this.llOne = llOne;
    this.textTime = textTime;
    this.txtJob = txtJob;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChathistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChathistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated row as the view handed to bind; attaching follows by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_chathistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChathistoryBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the exception.
    int id;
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

      // item reuses the root rather than looking up an id, so it matches getRoot; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout item = (RelativeLayout) rootView;

      id = R.id.ll_one;
      LinearLayout llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      // text_time is checked after ll_one and before the last two text ids, and this order decides
      // which id is reported when several are missing.
      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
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

      return new AdapterChathistoryBinding((RelativeLayout) rootView, imgHead, imgName, item, llOne,
          textTime, txtJob, txtName);
    }
    // Example: with every view present except txt_job, id is R.id.txt_job here and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
