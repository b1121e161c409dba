/*
 * Gives typed access to the adapter_tuijian layout: its root FrameLayout plus six child views held
 * in final fields. Both inflate overloads build the view tree and pass its root to bind. Bind
 * looks the children up by id in field order and constructs the binding only if all six are
 * present. The first absent id aborts with a NullPointerException naming that resource.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class AdapterTuijianBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final TextView middleTxt;

  @NonNull
  public final TextView tip;

  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final ImageView tipOverlay;

  @NonNull
  public final ImageView tipOverlay2;

  private AdapterTuijianBinding(@NonNull FrameLayout rootView, @NonNull ImageView middleImg,
      @NonNull TextView middleTxt, @NonNull TextView tip, @NonNull FrameLayout tipContainer,
      @NonNull ImageView tipOverlay, @NonNull ImageView tipOverlay2) {
    this.rootView = rootView;
    this.middleImg = middleImg;
    this.middleTxt = middleTxt;
    this.tip = tip;
    this.tipContainer = tipContainer;
    this.tipOverlay = tipOverlay;
    this.tipOverlay2 = tipOverlay2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTuijianBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater generates no layout params for the root, so the caller must
    // supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTuijianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but still
    // returns the root itself, which bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.adapter_tuijian, parent, false);
    // A true attachToParent requires a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTuijianBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.middle_img;
      ImageView middleImg = ViewBindings.findChildViewById(rootView, id);
      if (middleImg == null) {
        break missingId;
      }

      id = R.id.middle_txt;
      TextView middleTxt = ViewBindings.findChildViewById(rootView, id);
      if (middleTxt == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tip_container;
      FrameLayout tipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipContainer == null) {
        break missingId;
      }

      id = R.id.tip_overlay;
      ImageView tipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tipOverlay == null) {
        break missingId;
      }

      id = R.id.tip_overlay_2;
      ImageView tipOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (tipOverlay2 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new AdapterTuijianBinding((FrameLayout) rootView, middleImg, middleTxt, tip,
          tipContainer, tipOverlay, tipOverlay2);
    }
    // Reached only by a break, so id still holds the failed lookup; a missing middle_txt, for
    // example, gives a message ending in com.briravel.zgt:id/middle_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
