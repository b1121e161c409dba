/*
 * Inflates the item_home_service_book_title layout, or wraps a view already inflated from it, and
 * holds typed references to its root, one RecyclerView and one TextView. Both inflate overloads
 * end in bind. bind is the only caller of the private constructor, so any returned instance has
 * every field set. bind throws if a child is missing or if the root is not a RelativeLayout.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemHomeServiceBookTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final TextView sectionTitle;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout sectionView;

  private ItemHomeServiceBookTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSection, @NonNull TextView sectionTitle,
      @NonNull RelativeLayout sectionView) {
    this.rootView = rootView;
    this.rvSection = rvSection;
    this.sectionTitle = sectionTitle;
    this.sectionView = sectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeServiceBookTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeServiceBookTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching happens in the
    // next step, which calls addView on parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_service_book_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeServiceBookTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the missing view. Only a pass
    // with both children found reaches the return.
    missingId: {
      id = R.id.rv_section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // This cast runs after both lookups, so a missing child is reported before a wrongly typed
      // root raises ClassCastException.
      RelativeLayout sectionView = (RelativeLayout) rootView;

      return new ItemHomeServiceBookTitleBinding((RelativeLayout) rootView, rvSection, sectionTitle,
          sectionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
