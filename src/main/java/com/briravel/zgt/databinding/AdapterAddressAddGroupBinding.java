/*
 * Holds the three required child views of one adapter_address_add_group row under a LinearLayout
 * root. Callers either go through inflate, which inflates the layout and hands the view to bind,
 * or call bind on an existing view. bind checks the ids in order and either constructs the holder
 * or throws for the first one that is absent.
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

public final class AdapterAddressAddGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button imgName;

  @NonNull
  public final RoundImageView userHead;

  @NonNull
  public final TextView userName;

  private AdapterAddressAddGroupBinding(@NonNull LinearLayout rootView, @NonNull Button imgName,
      @NonNull RoundImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.imgName = imgName;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAddressAddGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAddressAddGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done below so that bind always gets
    // the row, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_address_add_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAddressAddGroupBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run img_name, user_head, user_name, so if several are missing only the first in
      // that order is reported.
      id = R.id.img_name;
      Button imgName = ViewBindings.findChildViewById(rootView, id);
      if (imgName == null) {
        break missingId;
      }

      id = R.id.user_head;
      RoundImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AdapterAddressAddGroupBinding((LinearLayout) rootView, imgName, userHead,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
