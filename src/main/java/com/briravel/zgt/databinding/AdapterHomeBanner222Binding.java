/*
 * Wraps the layout adapter_home_banner_222, exposing its LinearLayout root together with img, tv1
 * and tv2. Callers inflate through either inflate overload, which hands the new root to bind, or
 * call bind on a root inflated elsewhere from the same layout. bind looks up img, tv1 and tv2 in
 * that order and throws a NullPointerException naming the first missing id, so every field of a
 * returned binding is non-null.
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

public final class AdapterHomeBanner222Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private AdapterHomeBanner222Binding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.img = img;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterHomeBanner222Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterHomeBanner222Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and only when attachToParent is true. A null parent in that
    // case makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.adapter_home_banner_222, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterHomeBanner222Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // If only tv2 is missing, both earlier lookups pass and the break leaves id as R.id.tv2,
      // which the message then names.
      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a root of another type throws
      // ClassCastException only once all children were found.
      return new AdapterHomeBanner222Binding((LinearLayout) rootView, img, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
