/*
 * Binds home card layout 21, which has the same shape as card 12 but is inflated from its own
 * layout resource. Below the LinearLayout root, bind finds a card layout and three groups of one
 * ImageView and two TextViews, always in the order card, zt1, zt2, zt3. It keeps the ten views in
 * final fields alongside the root. The first missing id stops the search and is reported in a
 * NullPointerException, so no binding ever holds a null view.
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

import com.briravel.zgt.R;

public final class LayoutHomeCard21Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child found by id below the root, not the root itself, so getRoot and card return different
   * views.
   */
  @NonNull
  public final LinearLayout card;

  /**
   * Each zt group is an ImageView followed by its two TextViews. Lookups inside a group follow
   * that same order.
   */
  @NonNull
  public final ImageView zt1;

  @NonNull
  public final TextView zt1Tv1;

  @NonNull
  public final TextView zt1Tv2;

  @NonNull
  public final ImageView zt2;

  @NonNull
  public final TextView zt2Tv1;

  @NonNull
  public final TextView zt2Tv2;

  @NonNull
  public final ImageView zt3;

  @NonNull
  public final TextView zt3Tv1;

  @NonNull
  public final TextView zt3Tv2;

  /**
   * Only bind calls this constructor, so each instance holds ten views that were all found.
   */
  private LayoutHomeCard21Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull ImageView zt1, @NonNull TextView zt1Tv1, @NonNull TextView zt1Tv2,
      @NonNull ImageView zt2, @NonNull TextView zt2Tv1, @NonNull TextView zt2Tv2,
      @NonNull ImageView zt3, @NonNull TextView zt3Tv1, @NonNull TextView zt3Tv2) {
    this.rootView = rootView;
    this.card = card;
    this.zt1 = zt1;
    this.zt1Tv1 = zt1Tv1;
    this.zt1Tv2 = zt1Tv2;
    this.zt2 = zt2;
    this.zt2Tv1 = zt2Tv1;
    this.zt2Tv2 = zt2Tv2;
    this.zt3 = zt3;
    this.zt3Tv1 = zt3Tv1;
    this.zt3Tv2 = zt3Tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCard21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so this returns the root. Attaching to a null parent
    // would throw at addView.
    View root = inflater.inflate(R.layout.layout_home_card_21, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard21Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Searching stops at the first null. If card and zt3 are both missing, only card is
      // reported, and zt3 surfaces on a later failure once card exists.
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.zt1;
      ImageView zt1 = ViewBindings.findChildViewById(rootView, id);
      if (zt1 == null) {
        break missingId;
      }

      id = R.id.zt1_tv1;
      TextView zt1Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (zt1Tv1 == null) {
        break missingId;
      }

      id = R.id.zt1_tv2;
      TextView zt1Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (zt1Tv2 == null) {
        break missingId;
      }

      id = R.id.zt2;
      ImageView zt2 = ViewBindings.findChildViewById(rootView, id);
      if (zt2 == null) {
        break missingId;
      }

      id = R.id.zt2_tv1;
      TextView zt2Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (zt2Tv1 == null) {
        break missingId;
      }

      id = R.id.zt2_tv2;
      TextView zt2Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (zt2Tv2 == null) {
        break missingId;
      }

      id = R.id.zt3;
      ImageView zt3 = ViewBindings.findChildViewById(rootView, id);
      if (zt3 == null) {
        break missingId;
      }

      // The last group's TextViews are checked last, so a missing zt3_tv2 means every other view
      // was found.
      id = R.id.zt3_tv1;
      TextView zt3Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (zt3Tv1 == null) {
        break missingId;
      }

      id = R.id.zt3_tv2;
      TextView zt3Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (zt3Tv2 == null) {
        break missingId;
      }

      // The root is cast after all lookups pass. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutHomeCard21Binding((LinearLayout) rootView, card, zt1, zt1Tv1, zt1Tv2, zt2,
          zt2Tv1, zt2Tv2, zt3, zt3Tv1, zt3Tv2);
    }
    // The reported name has the full package:type/entry form, for example one ending in id/zt1_tv2
    // when that TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
