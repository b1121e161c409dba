/*
 * Inflates the item_message_center layout, or wraps an existing view of it, and holds typed
 * references to its BLRelativeLayout root and five children: three TextViews, an ImageView and a
 * BLView. Each inflate path ends in bind. bind finds every child below the root before building
 * the instance, and throws on the first child it cannot find.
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

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.iflytek.scmpframebase.background.view.BLView;
import com.briravel.zgt.R;

public final class ItemMessageCenterBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as BLView, so the view found under dot_icon must be that class for the binding to work
   * as declared.
   */
  @NonNull
  public final BLView dotIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private ItemMessageCenterBinding(@NonNull BLRelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull BLView dotIcon, @NonNull ImageView icon,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.dotIcon = dotIcon;
    this.icon = icon;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params. The addView step that follows attaches on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run content_tv, dot_icon, icon, time_tv, title_tv. For example, if icon and time_tv
    // are both missing, the third check breaks with id at icon, so time_tv is never looked up or
    // named.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.dot_icon;
      BLView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The three TextView arguments must stay in the constructor's order: contentTv, timeTv, then
      // titleTv. Swapping two of them would still compile but bind the wrong text fields.
      return new ItemMessageCenterBinding((BLRelativeLayout) rootView, contentTv, dotIcon, icon,
          timeTv, titleTv);
    }
    // getResourceName turns the stored int ID back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
