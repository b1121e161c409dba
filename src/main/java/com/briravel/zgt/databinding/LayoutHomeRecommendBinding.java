/*
 * Binds layout_home_recommend: a LinearLayout root holding a plain View blurOverlay, a
 * LinearLayout card and two RecyclerViews, recyclerViewNews and recyclerViewRow. bind checks them
 * in declaration order and throws on the first missing one. inflate creates the tree, optionally
 * adds it to a parent, then binds.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/** ViewBinding for layout_home_recommend.xml */
public final class LayoutHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class under blurOverlay is accepted and no cast can fail
   * for it.
   */
  @NonNull
  public final View blurOverlay;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final RecyclerView recyclerViewNews;

  @NonNull
  public final RecyclerView recyclerViewRow;

  private LayoutHomeRecommendBinding(@NonNull LinearLayout rootView, @NonNull View blurOverlay,
      @NonNull LinearLayout card, @NonNull RecyclerView recyclerViewNews,
      @NonNull RecyclerView recyclerViewRow) {
    this.rootView = rootView;
    this.blurOverlay = blurOverlay;
    this.card = card;
    this.recyclerViewNews = recyclerViewNews;
    this.recyclerViewRow = recyclerViewRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blurOverlay;
      View blurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blurOverlay == null) {
        break missingId;
      }

      id = R.id.card;
      // card must be a LinearLayout. A view of a different class under this id fails with
      // ClassCastException instead of the missing-view exception.
      LinearLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.recyclerViewNews;
      // The two RecyclerViews share a class but not an id, so each is checked separately. For
      // example, a layout with only recyclerViewRow fails here, naming recyclerViewNews.
      RecyclerView recyclerViewNews = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNews == null) {
        break missingId;
      }

      id = R.id.recyclerViewRow;
      RecyclerView recyclerViewRow = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRow == null) {
        break missingId;
      }

      // All four children have been found by this point. The root is cast last, so a wrong root
      // type shows up only after the children check out.
      return new LayoutHomeRecommendBinding((LinearLayout) rootView, blurOverlay, card,
          recyclerViewNews, recyclerViewRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
