/*
 * Wraps the layout adapter_home_banner_33, whose root is a BLLinearLayout that also serves as the
 * itemBg field, plus itemImg and itemText. The inflate overloads inflate the layout and pass its
 * root to bind. bind casts the root first, then looks up itemImg and itemText by id. It throws a
 * NullPointerException naming the first one missing.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.briravel.zgt.R;

public final class AdapterHomeBanner33Binding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final BLLinearLayout itemBg;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemText;

  private AdapterHomeBanner33Binding(@NonNull BLLinearLayout rootView,
      @NonNull BLLinearLayout itemBg, @NonNull ImageView itemImg, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemImg = itemImg;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBanner33Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBanner33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens below via addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_home_banner_33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBanner33Binding bind(@NonNull View rootView) {
    // The root view itself serves as itemBg.
    BLLinearLayout itemBg = (BLLinearLayout) rootView;

    // Because the cast above runs before any lookup, a root of the wrong type throws
    // ClassCastException even when children are also missing. From here id holds the id of
    // whichever lookup failed.
    int id;
    missingId: {
      id = R.id.itemImg;
      ImageView itemImg = ViewBindings.findChildViewById(rootView, id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // rootView and itemBg are the same object, so the constructor receives the root twice under
      // two fields.
      return new AdapterHomeBanner33Binding((BLLinearLayout) rootView, itemBg, itemImg, itemText);
    }
    // For example, with itemImg found and itemText absent, id is R.id.itemText here and the
    // message names itemText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
