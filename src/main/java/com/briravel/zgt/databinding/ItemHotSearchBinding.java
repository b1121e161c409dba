/*
 * Inflates the item_hot_search layout, or wraps an existing view of it, and exposes its
 * LinearLayout root plus three ImageViews and a BLTextView. The root is exposed twice, as getRoot
 * and as a public field. bind is the only way to build an instance. It casts the root first, then
 * looks up each child, and throws on the first child it cannot find.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class ItemHotSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field refers to the root LinearLayout itself, not a child, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemHistorySearchTv;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconHot;

  @NonNull
  public final ImageView ivIconNew;

  @NonNull
  public final BLTextView tvHotSearch;

  private ItemHotSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemHistorySearchTv, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconHot, @NonNull ImageView ivIconNew, @NonNull BLTextView tvHotSearch) {
    this.rootView = rootView;
    this.itemHistorySearchTv = itemHistorySearchTv;
    this.ivIcon = ivIcon;
    this.ivIconHot = ivIconHot;
    this.ivIconNew = ivIconNew;
    this.tvHotSearch = tvHotSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflation from attaching. Attaching is done only below,
    // through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any ID is assigned or any lookup is made. A root that is not a
      // LinearLayout therefore fails with ClassCastException rather than the missing-view
      // exception.
      LinearLayout itemHistorySearchTv = (LinearLayout) rootView;

      // The four lookups run in the order iv_icon, iv_icon_hot, iv_icon_new, tv_hot_search. For
      // example, with iv_icon_new and tv_hot_search both absent, the break at the third check
      // leaves id at iv_icon_new.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_hot;
      ImageView ivIconHot = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHot == null) {
        break missingId;
      }

      id = R.id.iv_icon_new;
      ImageView ivIconNew = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNew == null) {
        break missingId;
      }

      id = R.id.tv_hot_search;
      BLTextView tvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearch == null) {
        break missingId;
      }

      return new ItemHotSearchBinding((LinearLayout) rootView, itemHistorySearchTv, ivIcon,
          ivIconHot, ivIconNew, tvHotSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
