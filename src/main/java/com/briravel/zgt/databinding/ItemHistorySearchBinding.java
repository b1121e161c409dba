/*
 * Binds the item_history_search layout, whose root is itself a BLTextView. getRoot and
 * itemHistorySearchTv therefore return the same view. inflate builds the tree, and bind only casts
 * the root without searching for any child.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ItemHistorySearchBinding implements ViewBinding {
  @NonNull
  private final BLTextView rootView;

  /**
   * Same object as rootView; no separate child view exists.
   */
  @NonNull
  public final BLTextView itemHistorySearchTv;

  private ItemHistorySearchBinding(@NonNull BLTextView rootView,
      @NonNull BLTextView itemHistorySearchTv) {
    this.rootView = rootView;
    this.itemHistorySearchTv = itemHistorySearchTv;
  }

  @Override
  @NonNull
  public BLTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here; attachment, if requested, is done by addView below.
    View root = inflater.inflate(R.layout.item_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySearchBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException naming rootView before the cast is
    // reached. A root that is not a BLTextView instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BLTextView itemHistorySearchTv = (BLTextView) rootView;

    return new ItemHistorySearchBinding((BLTextView) rootView, itemHistorySearchTv);
  }
}
