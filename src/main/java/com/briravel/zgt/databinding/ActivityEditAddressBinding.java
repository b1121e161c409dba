/*
 * Binds the layout R.layout.activity_edit_address to seven typed view fields. inflate builds the
 * tree and passes its root to bind. bind looks up each view by id in order and constructs the
 * binding only when all are found; otherwise it throws, naming the first missing id.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressCancel;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final RelativeLayout addressRel;

  @NonNull
  public final TextView addressSave;

  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final TextView detailAddress;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * This constructor is private, so instances come only from bind, once every view is known to be
   * non-null.
   */
  private ActivityEditAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressCancel, @NonNull EditText addressEdit,
      @NonNull RelativeLayout addressRel, @NonNull TextView addressSave,
      @NonNull RelativeLayout appBack, @NonNull TextView detailAddress,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.addressCancel = addressCancel;
    this.addressEdit = addressEdit;
    this.addressRel = addressRel;
    this.addressSave = addressSave;
    this.appBack = appBack;
    this.detailAddress = detailAddress;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root and not the parent. The
    // parent is used only for layout params. attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAddressBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, id keeps the value just searched, and the throw below turns it back into a
    // resource name.
    missingId: {
      id = R.id.address_cancel;
      TextView addressCancel = ViewBindings.findChildViewById(rootView, id);
      if (addressCancel == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is written addressEdit. It must match the layout's id
      // exactly.
      id = R.id.addressEdit;
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.address_rel;
      RelativeLayout addressRel = ViewBindings.findChildViewById(rootView, id);
      if (addressRel == null) {
        break missingId;
      }

      id = R.id.address_save;
      TextView addressSave = ViewBindings.findChildViewById(rootView, id);
      if (addressSave == null) {
        break missingId;
      }

      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      id = R.id.detail_address;
      TextView detailAddress = ViewBindings.findChildViewById(rootView, id);
      if (detailAddress == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise it throws ClassCastException
      // instead of the missing-view error.
      return new ActivityEditAddressBinding((LinearLayout) rootView, addressCancel, addressEdit,
          addressRel, addressSave, appBack, detailAddress, titleLayout);
    }
    // Example: with app_back absent, the first four lookups succeed and the fifth breaks with id =
    // R.id.app_back. The message then ends with that id's resource name, in the form
    // package:id/app_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
