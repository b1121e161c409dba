/*
 * Binds layout_home_card_wja to a holder that exposes the FrameLayout banner slot, plus the root
 * LinearLayout twice: once as the root and once as wjaBg. The inflate overloads inflate the layout
 * and hand the result to bind. bind looks up the one child by id and throws if it is missing.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

/** ViewBinding for layout_home_card_wja.xml */
public final class LayoutHomeCardWjaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout wjaBg;

  private LayoutHomeCardWjaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull LinearLayout wjaBg) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.wjaBg = wjaBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCardWjaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardWjaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_card_wja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardWjaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // wjaBg is the root view itself, not a child lookup, so wjaBg and getRoot() return the same
      // object.
      LinearLayout wjaBg = (LinearLayout) rootView;

      return new LayoutHomeCardWjaBinding((LinearLayout) rootView, bannerContainer, wjaBg);
    }
    // Reached only after a break. The numeric id is turned into its full resource name, ending in
    // id/bannerContainer here, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
