/*
 * Inflates the item_hot_news_search layout, or wraps an existing view of it, and holds typed
 * references to its BLRelativeLayout root, a RadiuImageView and two TextViews. Every inflate path
 * goes through bind. bind either returns a binding with all three children found or throws, so no
 * field of a returned instance is null.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;
import com.briravel.zgt.customview.RadiuImageView;

public final class ItemHotNewsSearchBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final RadiuImageView ivHead;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemHotNewsSearchBinding(@NonNull BLRelativeLayout rootView,
      @NonNull RadiuImageView ivHead, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotNewsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotNewsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields correct layout params. addView is then
    // called only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_news_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotNewsSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order iv_head, tv_subtitle, tv_title. If both tv_subtitle and tv_title
    // are absent, id still holds tv_subtitle when the break fires, so only that one is named.
    missingId: {
      id = R.id.iv_head;
      RadiuImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHotNewsSearchBinding((BLRelativeLayout) rootView, ivHead, tvSubtitle, tvTitle);
    }
    // getResourceName returns a package:type/entry string ending in id/ and the view's name. That
    // string is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
