/*
 * Inflates the item_message_convenient layout, or wraps an existing view of it, and holds typed
 * references to its BLRelativeLayout root and nine descendants. These are an ImageView, a
 * RelativeLayout, a BLLinearLayout and six TextViews. bind is the single path to an instance. It
 * searches below the root for each ID in turn and either returns a binding with all nine views or
 * throws.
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

import com.iflytek.scmpframebase.background.view.BLLinearLayout;
import com.iflytek.scmpframebase.background.view.BLRelativeLayout;
import com.briravel.zgt.R;

public final class ItemMessageConvenientBinding implements ViewBinding {
  @NonNull
  private final BLRelativeLayout rootView;

  @NonNull
  public final ImageView informationIcon;

  @NonNull
  public final RelativeLayout oneLayout;

  @NonNull
  public final TextView timeOne;

  @NonNull
  public final TextView timeTwo;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView topNewsOne;

  @NonNull
  public final TextView topNewsTwo;

  @NonNull
  public final BLLinearLayout twoLayout;

  /**
   * Six of these parameters share the type TextView, so the call in bind must pass them in exactly
   * this order. A reordering there would compile but wire the wrong fields.
   */
  private ItemMessageConvenientBinding(@NonNull BLRelativeLayout rootView,
      @NonNull ImageView informationIcon, @NonNull RelativeLayout oneLayout,
      @NonNull TextView timeOne, @NonNull TextView timeTwo, @NonNull TextView titleOne,
      @NonNull TextView titleTwo, @NonNull TextView topNewsOne, @NonNull TextView topNewsTwo,
      @NonNull BLLinearLayout twoLayout) {
    this.rootView = rootView;
    this.informationIcon = informationIcon;
    this.oneLayout = oneLayout;
    this.timeOne = timeOne;
    this.timeTwo = timeTwo;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.topNewsOne = topNewsOne;
    this.topNewsTwo = topNewsTwo;
    this.twoLayout = twoLayout;
  }

  @Override
  @NonNull
  public BLRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageConvenientBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved and the returned view is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageConvenientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflater layout params, but attaching waits for the next step. That step
    // calls parent.addView and so requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_message_convenient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageConvenientBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // ViewBindings.findChildViewById searches every level below the root, though not the root
    // itself. Views nested inside one_layout or two_layout are therefore still found by their own
    // IDs.
    missingId: {
      // The nine lookups run in this fixed order. If only two_layout is missing, the first eight
      // succeed and the last check breaks with id at two_layout, which is the name reported.
      id = R.id.information_icon;
      ImageView informationIcon = ViewBindings.findChildViewById(rootView, id);
      if (informationIcon == null) {
        break missingId;
      }

      id = R.id.one_layout;
      RelativeLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.time_one;
      TextView timeOne = ViewBindings.findChildViewById(rootView, id);
      if (timeOne == null) {
        break missingId;
      }

      id = R.id.time_two;
      TextView timeTwo = ViewBindings.findChildViewById(rootView, id);
      if (timeTwo == null) {
        break missingId;
      }

      id = R.id.title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.top_news_one;
      TextView topNewsOne = ViewBindings.findChildViewById(rootView, id);
      if (topNewsOne == null) {
        break missingId;
      }

      id = R.id.top_news_two;
      TextView topNewsTwo = ViewBindings.findChildViewById(rootView, id);
      if (topNewsTwo == null) {
        break missingId;
      }

      id = R.id.two_layout;
      BLLinearLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups. A wrongly typed root therefore
      // surfaces as ClassCastException only when every child is present.
      return new ItemMessageConvenientBinding((BLRelativeLayout) rootView, informationIcon,
          oneLayout, timeOne, timeTwo, titleOne, titleTwo, topNewsOne, topNewsTwo, twoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
