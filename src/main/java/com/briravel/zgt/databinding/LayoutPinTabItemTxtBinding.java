/*
 * Wraps the layout_pin_tab_item_txt view tree so callers reach its text view through a typed field
 * instead of repeated id lookups. Both inflate overloads create the views and pass the root to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks up the one required
 * child and builds a holder whose fields never change afterwards.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.iflytek.scmpframebase.background.view.BLTextView;
import com.briravel.zgt.R;

public final class LayoutPinTabItemTxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BLTextView tabItemTextview;

  private LayoutPinTabItemTxtBinding(@NonNull RelativeLayout rootView,
      @NonNull BLTextView tabItemTextview) {
    this.rootView = rootView;
    this.tabItemTextview = tabItemTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPinTabItemTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPinTabItemTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the returned View is the layout's own root, not parent. The view is then
    // added by hand, which means a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pin_tab_item_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPinTabItemTxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Searches the root's descendants, not the root itself; a root that is not a ViewGroup
      // yields null and therefore the exception below.
      BLTextView tabItemTextview = ViewBindings.findChildViewById(rootView, R.id.tab_item_textview);
      if (tabItemTextview == null) {
        id = R.id.tab_item_textview;
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LayoutPinTabItemTxtBinding((RelativeLayout) rootView, tabItemTextview);
    }
    // getResourceName gives the full name, for example com.briravel.zgt:id/tab_item_textview, so
    // the message points at the absent layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
