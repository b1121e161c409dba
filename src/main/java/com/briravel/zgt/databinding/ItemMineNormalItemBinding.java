/*
 * Holds direct references to the views of one inflated row whose root is a RelativeLayout, so
 * callers do not look them up again. Both inflate overloads end in bind, which finds each child in
 * a fixed order and throws on the first that is missing; bind can also be called on a root
 * inflated elsewhere. The fields are final, and llRoot is the same object as the root returned by
 * getRoot.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemMineNormalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView rightText;

  private ItemMineNormalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView iconImage, @NonNull View line,
      @NonNull RelativeLayout llRoot, @NonNull TextView mainTitle, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.iconImage = iconImage;
    this.line = line;
    this.llRoot = llRoot;
    this.mainTitle = mainTitle;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself; the parent is still passed so
    // that layout params are built from it. With attachToParent true the parent must not be null,
    // as addView is called on it.
    View root = inflater.inflate(R.layout.item_mine_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineNormalItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes llRoot, so a root that is not a RelativeLayout
      // fails with ClassCastException, not the missing-view error.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      return new ItemMineNormalItemBinding((RelativeLayout) rootView, arrowImage, iconImage, line,
          llRoot, mainTitle, rightText);
    }
    // id holds the last id tried: if arrow_image is found but icon_image is not, the message ends
    // with the entry name id/icon_image in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
