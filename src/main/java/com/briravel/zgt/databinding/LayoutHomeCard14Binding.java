/*
 * Binds home card layout 14. bind finds three views below a LinearLayout root in a fixed order:
 * the card layout, the image_1441 ImageView and a RecyclerView. It keeps them in final fields next
 * to the root. inflate builds the tree and defers to bind, which throws on the first missing id
 * instead of returning a partial binding.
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

public final class LayoutHomeCard14Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id below the root, so this is a child view and never the root itself.
   */
  @NonNull
  public final LinearLayout card;

  @NonNull
  public final ImageView image1441;

  /**
   * The binding only holds this list. Any adapter or layout manager must be set by the code that
   * uses it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHomeCard14Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout card,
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
  public static LayoutHomeCard14Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard14Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the call returns the new root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_card_14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard14Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.card;
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Reached only if card was found. A missing image_1441 stops the search before recyclerView
      // is checked.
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

      // A root that is not a LinearLayout fails at this cast, after the three lookups.
      return new LayoutHomeCard14Binding((LinearLayout) rootView, card, image1441, recyclerView);
    }
    // For example, with only recyclerView missing, the message ends in the full
    // package:id/recyclerView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
