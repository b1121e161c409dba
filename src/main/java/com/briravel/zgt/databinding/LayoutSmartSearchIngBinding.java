/*
 * Wraps layout_smart_search_ing, a LinearLayout root holding one RecyclerView. bind casts the
 * root, finds the rv_ing_list child and builds the holder, reusing the root as activityRootView.
 * inflate only creates the views and delegates to bind.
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

public final class LayoutSmartSearchIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both, so this field never needs a
   * lookup and cannot be missing.
   */
  @NonNull
  public final LinearLayout activityRootView;

  @NonNull
  public final RecyclerView rvIngList;

  private LayoutSmartSearchIngBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRootView, @NonNull RecyclerView rvIngList) {
    this.rootView = rootView;
    this.activityRootView = activityRootView;
    this.rvIngList = rvIngList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartSearchIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartSearchIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent by hand, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_smart_search_ing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartSearchIngBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type throws ClassCastException ahead of any
      // missing-id check.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_ing_list;
      // Searches below the root only; a null result leads to the exception naming rv_ing_list.
      RecyclerView rvIngList = ViewBindings.findChildViewById(rootView, id);
      if (rvIngList == null) {
        break missingId;
      }

      return new LayoutSmartSearchIngBinding(root, root, rvIngList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
