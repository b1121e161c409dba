/*
 * Wraps the layout adapter_home_middle, exposing its FrameLayout root and six descendants: an
 * image and text, a tip TextView, a FrameLayout tipContainer and two overlay ImageViews. Callers
 * use either inflate overload, which inflates the layout and hands the root to bind, or call bind
 * on a root inflated elsewhere from the same layout. bind looks up the six ids in field order and
 * throws a NullPointerException naming the first one missing. A returned binding therefore never
 * holds a null field.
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

/**
 * Built only through bind, because the constructor is private. All six child fields point into the
 * tree under rootView.
 */
public final class AdapterHomeMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView middleImg;

  @NonNull
  public final TextView middleTxt;

  @NonNull
  public final TextView tip;

  /**
   * tipContainer is found by its own id under the root, not derived from tip or the overlays, even
   * though all are separate lookups.
   */
  @NonNull
  public final FrameLayout tipContainer;

  @NonNull
  public final ImageView tipOverlay;

  @NonNull
  public final ImageView tipOverlay2;

  private AdapterHomeMiddleBinding(@NonNull FrameLayout rootView, @NonNull ImageView middleImg,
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
  public static AdapterHomeMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the root's layout params. Attaching is done below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeMiddleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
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

      // Lookup order sets the error message. If tip_container and tip_overlay are both missing,
      // the break happens here with id as R.id.tip_container, so tip_overlay and tip_overlay_2 are
      // never searched.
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

      // The root is cast only after all six lookups succeed. A root that is not a FrameLayout
      // throws ClassCastException here instead.
      return new AdapterHomeMiddleBinding((FrameLayout) rootView, middleImg, middleTxt, tip,
          tipContainer, tipOverlay, tipOverlay2);
    }
    // id holds the value assigned just before the failed lookup, and getResourceName expands it
    // into the package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
