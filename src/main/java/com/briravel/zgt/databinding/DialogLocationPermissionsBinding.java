/*
 * Binds the dialog_location_permissions layout. Its RelativeLayout root contains the TextView
 * btnOpen and the LinearLayout llBtn. Both inflate overloads inflate the layout and pass the root
 * to bind, which looks up the two children and casts the root. The three public fields are final
 * and set once through the private constructor.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogLocationPermissionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * This is the same object as rootView, cast from the root rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private DialogLocationPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOpen, @NonNull LinearLayout llBtn, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.llBtn = llBtn;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built; attaching is done below, so true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_location_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationPermissionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_open;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // Only btn_open and ll_btn are looked up, so only these two ids can appear in the exception;
      // btn_open is reported if both are missing.
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new DialogLocationPermissionsBinding((RelativeLayout) rootView, btnOpen, llBtn,
          rlRoot);
    }
    // The message reads, for example, "Missing required view with ID: com.briravel.zgt:id/ll_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
