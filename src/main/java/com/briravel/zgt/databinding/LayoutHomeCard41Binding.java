/*
 * Binds the layout_home_card_41 layout: a LinearLayout root with a LinearLayout card, an ImageView
 * image_1441 and a RecyclerView. Both inflate paths end in bind, which resolves the three children
 * in a fixed order. It builds the holder only when all three are found; otherwise it throws naming
 * the first id that is missing.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class LayoutHomeCard41Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView image1441;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHomeCard41Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
      @NonNull ImageView image1441, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.card = card;
    this.image1441 = image1441;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCard41Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. The parent only supplies layout params, and the view is
    // added by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_card_41, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard41Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in the order card, image_1441, recyclerView and stop at the first miss. For
      // example, with card present but image_1441 absent, the exception names image_1441 and
      // recyclerView is never searched.
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image_1441;
      ImageView image1441 = ViewBindings.findChildViewById(rootView, id);
      if (image1441 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new LayoutHomeCard41Binding((LinearLayout) rootView, card, image1441, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
