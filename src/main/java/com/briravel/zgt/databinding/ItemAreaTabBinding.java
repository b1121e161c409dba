/*
 * Binds the line and name views of the item_area_tab layout under a LinearLayout root. inflate
 * builds the layout and calls bind, which looks up line first, as a BLView, and then name. bind
 * throws a NullPointerException naming the first id not found.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLView;
import com.briravel.zgt.R;

public final class ItemAreaTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as BLView, so the view with id line is assigned as that type; a view of another type
   * under that id would throw ClassCastException at the lookup.
   */
  @NonNull
  public final BLView line;

  @NonNull
  public final TextView name;

  private ItemAreaTabBinding(@NonNull LinearLayout rootView, @NonNull BLView line,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.line = line;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated top view, not parent; attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_area_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaTabBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block, and id then still holds the missing view's id.
    missingId: {
      id = R.id.line;
      BLView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new ItemAreaTabBinding((LinearLayout) rootView, line, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
