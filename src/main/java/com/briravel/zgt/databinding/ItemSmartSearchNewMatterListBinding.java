/*
 * Wraps the item_smart_search_new_matter_list layout: a RelativeLayout root holding an image, a
 * title text view and the BLTextView wybl. inflate creates the views and calls bind. bind locates
 * each child by id and fails with a NullPointerException naming the first one that is absent.
 * Every binding it returns has all three children non-null.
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

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ItemSmartSearchNewMatterListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMatter;

  @NonNull
  public final TextView title;

  /**
   * Declared as BLTextView, so the layout's view with id wybl must be of that class; a plain
   * TextView there throws ClassCastException in bind.
   */
  @NonNull
  public final BLTextView wybl;

  private ItemSmartSearchNewMatterListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMatter, @NonNull TextView title, @NonNull BLTextView wybl) {
    this.rootView = rootView;
    this.ivMatter = ivMatter;
    this.title = title;
    this.wybl = wybl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartSearchNewMatterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartSearchNewMatterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says; attaching happens in the branch
    // below.
    View root = inflater.inflate(R.layout.item_smart_search_new_matter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartSearchNewMatterListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Children are found in the order iv_matter, title, wybl; the first null one ends the block
    // and is the only id reported.
    missingId: {
      id = R.id.iv_matter;
      ImageView ivMatter = ViewBindings.findChildViewById(rootView, id);
      if (ivMatter == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wybl;
      BLTextView wybl = ViewBindings.findChildViewById(rootView, id);
      if (wybl == null) {
        break missingId;
      }

      // Returns from inside the labelled block, so the code after it runs only when a child is
      // missing.
      return new ItemSmartSearchNewMatterListBinding((RelativeLayout) rootView, ivMatter, title,
          wybl);
    }
    // Reported as the full resource name, for example "com.briravel.zgt:id/wybl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
