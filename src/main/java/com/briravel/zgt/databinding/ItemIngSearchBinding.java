/*
 * Inflates the item_ing_search layout, or wraps an existing view of it, and holds typed references
 * to its RelativeLayout root, an ImageView and a TextView. Both inflate overloads delegate to
 * bind. bind returns a complete binding only when both children are found below the root, and
 * otherwise throws.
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

import com.briravel.zgt.R;

public final class ItemIngSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final TextView txtSearch;

  private ItemIngSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconSearch,
      @NonNull TextView txtSearch) {
    this.rootView = rootView;
    this.iconSearch = iconSearch;
    this.txtSearch = txtSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIngSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIngSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The following addView attaches only on request and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ing_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIngSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress. If icon_search is missing, the break fires before
    // txt_search is tried, so only icon_search is reported.
    missingId: {
      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      // The root cast happens last, so a wrongly typed root is caught only after both children
      // were found.
      return new ItemIngSearchBinding((RelativeLayout) rootView, iconSearch, txtSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
