/*
 * Binds layout_swiper_single, a LinearLayout root whose required child is a ViewPagerComponent
 * with the id mine_swiper_pager. The inflate overloads produce the view tree, and bind checks for
 * that child, returning the holder or throwing a NullPointerException that names the id.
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

import com.briravel.zgt.R;
import com.briravel.zgt.ui.view.ViewPagerComponent;

public final class LayoutSwiperSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup's generic result is assigned to ViewPagerComponent, so a view of another class
   * under mine_swiper_pager throws ClassCastException rather than being reported missing.
   */
  @NonNull
  public final ViewPagerComponent mineSwiperPager;

  private LayoutSwiperSingleBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPagerComponent mineSwiperPager) {
    this.rootView = rootView;
    this.mineSwiperPager = mineSwiperPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwiperSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwiperSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_swiper_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwiperSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      ViewPagerComponent mineSwiperPager = ViewBindings.findChildViewById(rootView, R.id.mine_swiper_pager);
      // Only the failure path sets id, which suffices with a single lookup before the break.
      if (mineSwiperPager == null) {
        id = R.id.mine_swiper_pager;
        break missingId;
      }

      // Reached once the pager is found; a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutSwiperSingleBinding((LinearLayout) rootView, mineSwiperPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
