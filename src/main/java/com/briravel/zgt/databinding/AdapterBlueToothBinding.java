/*
 * Holds one adapter_blue_tooth row: a BLTextView, an ImageView and a TextView under a LinearLayout
 * root. inflate creates the view and hands it to bind. bind finds btnBind, logo and name in that
 * order. It either builds the holder through the private constructor or throws, naming the first
 * id it could not find.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class AdapterBlueToothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView btnBind;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  private AdapterBlueToothBinding(@NonNull LinearLayout rootView, @NonNull BLTextView btnBind,
      @NonNull ImageView logo, @NonNull TextView name) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.logo = logo;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBlueToothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBlueToothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row itself while parent still lends layout
    // params; the manual addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_blue_tooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBlueToothBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnBind;
      // findChildViewById is generic, so its result is typed by this declaration; a view with this
      // id but of another class fails with ClassCastException, not with the missing-id message.
      BLTextView btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new AdapterBlueToothBinding((LinearLayout) rootView, btnBind, logo, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
