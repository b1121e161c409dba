/*
 * Exposes the single ViewPager2 of layout_smart_search_result through a final field, with a
 * LinearLayout root. inflate creates the hierarchy, and bind checks that the pager exists before
 * constructing the holder, throwing otherwise.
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

import com.briravel.zgt.R;

public final class LayoutSmartSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 searchPager;

  private LayoutSmartSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 searchPager) {
    this.rootView = rootView;
    this.searchPager = searchPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added afterwards when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_smart_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned only on the failure path, which is enough because there is a single lookup
      // and the break follows directly.
      ViewPager2 searchPager = ViewBindings.findChildViewById(rootView, R.id.search_pager);
      if (searchPager == null) {
        id = R.id.search_pager;
        break missingId;
      }

      // The cast comes after the lookup, so a missing pager is reported before any
      // ClassCastException from a root that is not a LinearLayout.
      return new LayoutSmartSearchResultBinding((LinearLayout) rootView, searchPager);
    }
    // The message names the full resource, for example com.briravel.zgt:id/search_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
