/*
 * Inflates the item_message_other layout, or wraps an existing view of it, and holds typed
 * references to its RelativeLayout root and eight descendants. These include a plain View, a
 * BLRelativeLayout and three TextViews. Both inflate overloads hand the view to bind. bind looks
 * up each ID below the root in a fixed order, throws on the first one missing, and otherwise
 * builds the instance through the private constructor.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class ItemMessageOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed only as View, so any view class under the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final BLRelativeLayout messageCardLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout titleBg;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final RelativeLayout viewDetailsLayout;

  /**
   * contentTv, timeTv and titleTv are all TextViews. The argument order in bind must match this
   * order, or fields would be silently misassigned.
   */
  private ItemMessageOtherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView contentTv, @NonNull View line,
      @NonNull BLRelativeLayout messageCardLayout, @NonNull TextView timeTv,
      @NonNull LinearLayout titleBg, @NonNull TextView titleTv,
      @NonNull RelativeLayout viewDetailsLayout) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentTv = contentTv;
    this.line = line;
    this.messageCardLayout = messageCardLayout;
    this.timeTv = timeTv;
    this.titleBg = titleBg;
    this.titleTv = titleTv;
    this.viewDetailsLayout = viewDetailsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach. addView below attaches on request and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_message_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOtherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups find descendants at any depth below the root but never the root itself. The root
    // is typed by the cast before the return instead.
    missingId: {
      // Order is arrow, content_tv, line, message_card_layout, time_tv, title_bg, title_tv,
      // view_details_layout. If time_tv and title_tv are both absent, the break at time_tv leaves
      // id there, and only time_tv is named.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message_card_layout;
      BLRelativeLayout messageCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageCardLayout == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_bg;
      LinearLayout titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_details_layout;
      RelativeLayout viewDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsLayout == null) {
        break missingId;
      }

      return new ItemMessageOtherBinding((RelativeLayout) rootView, arrow, contentTv, line,
          messageCardLayout, timeTv, titleBg, titleTv, viewDetailsLayout);
    }
    // The message carries the full package:type/entry resource name of the ID held when the break
    // fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
