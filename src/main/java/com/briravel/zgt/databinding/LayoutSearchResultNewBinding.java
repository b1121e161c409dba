/*
 * Gives typed access to layout_search_result_new: a divider view, a TabLayout and a ViewPager2
 * under a LinearLayout root. The inflate overloads build the views and delegate to bind. bind
 * looks up the three children in order and returns the holder only when every one exists. Nothing
 * here connects the tab strip to the pager; callers reach both through the public fields.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.briravel.zgt.R;

public final class LayoutSearchResultNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TabLayout searchLayout;

  @NonNull
  public final ViewPager2 searchPager;

  private LayoutSearchResultNewBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TabLayout searchLayout, @NonNull ViewPager2 searchPager) {
    this.rootView = rootView;
    this.line = line;
    this.searchLayout = searchLayout;
    this.searchPager = searchPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams generated from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so the result is the layout
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order line, search_layout, search_pager. id always names the latest
      // attempt, so the one that failed is the id reported below.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TabLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_pager;
      ViewPager2 searchPager = ViewBindings.findChildViewById(rootView, id);
      if (searchPager == null) {
        break missingId;
      }

      // Reached only with all three views found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutSearchResultNewBinding((LinearLayout) rootView, line, searchLayout,
          searchPager);
    }
    // Builds a message such as Missing required view with ID: com.briravel.zgt:id/search_pager
    // from the id carried out by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
