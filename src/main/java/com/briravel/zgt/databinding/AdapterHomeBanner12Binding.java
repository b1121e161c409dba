/*
 * Wraps the layout adapter_home_banner_12 so callers reach its RelativeLayout root and nine child
 * views through final fields instead of repeated lookups. Callers either use one of the inflate
 * overloads, which inflates the layout and hands the root to bind, or call bind directly on a view
 * already inflated from the same layout. bind looks up each child by id in a fixed order and stops
 * at the first one it cannot find. It then throws a NullPointerException naming that id, so a
 * returned binding never holds a null field.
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

/**
 * Instances come only from bind, since the constructor is private, and each field then points at a
 * view inside the tree rooted at rootView.
 */
public final class AdapterHomeBanner12Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * zt1, zt2 and zt3 each pair one LinearLayout with two TextViews. All nine views are found by id
   * directly under the root, not through their LinearLayout.
   */
  @NonNull
  public final LinearLayout zt1;

  @NonNull
  public final TextView zt1Tv1;

  @NonNull
  public final TextView zt1Tv2;

  @NonNull
  public final LinearLayout zt2;

  @NonNull
  public final TextView zt2Tv1;

  @NonNull
  public final TextView zt2Tv2;

  @NonNull
  public final LinearLayout zt3;

  @NonNull
  public final TextView zt3Tv1;

  @NonNull
  public final TextView zt3Tv2;

  private AdapterHomeBanner12Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout zt1,
      @NonNull TextView zt1Tv1, @NonNull TextView zt1Tv2, @NonNull LinearLayout zt2,
      @NonNull TextView zt2Tv1, @NonNull TextView zt2Tv2, @NonNull LinearLayout zt3,
      @NonNull TextView zt3Tv1, @NonNull TextView zt3Tv2) {
    this.rootView = rootView;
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBanner12Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBanner12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params suit that parent's type.
    // Attaching is left false here and done by addView below when asked.
    View root = inflater.inflate(R.layout.adapter_home_banner_12, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBanner12Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.zt1;
      LinearLayout zt1 = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout zt2 = ViewBindings.findChildViewById(rootView, id);
      if (zt2 == null) {
        break missingId;
      }

      // Lookup order decides the error. If zt2_tv1 is absent, id still holds R.id.zt2_tv1 at the
      // break, so the exception names zt2_tv1 and zt2_tv2 through zt3_tv2 are never searched.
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
      LinearLayout zt3 = ViewBindings.findChildViewById(rootView, id);
      if (zt3 == null) {
        break missingId;
      }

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

      // The cast runs only after all nine lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException rather than the missing-view error.
      return new AdapterHomeBanner12Binding((RelativeLayout) rootView, zt1, zt1Tv1, zt1Tv2, zt2,
          zt2Tv1, zt2Tv2, zt3, zt3Tv1, zt3Tv2);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
