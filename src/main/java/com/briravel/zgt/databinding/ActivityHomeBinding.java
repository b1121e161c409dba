/*
 * Binds the activity_home layout to typed fields. inflate builds the view tree and hands its root
 * to bind, which looks up the layout_tab include, the ViewPager2 and the yindaoBg include under
 * that root, and wraps each of the two includes in its own binding. The private constructor runs
 * only after all three lookups succeed, so a returned binding never holds a null field; otherwise
 * bind throws a NullPointerException naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.briravel.zgt.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutTabBinding layoutTab;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final LayoutHomeYindaoBinding yindaoBg;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull LayoutTabBinding layoutTab,
      @NonNull ViewPager2 viewPager2, @NonNull LayoutHomeYindaoBinding yindaoBg) {
    this.rootView = rootView;
    this.layoutTab = layoutTab;
    this.viewPager2 = viewPager2;
    this.yindaoBg = yindaoBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new layout's root rather than the
    // parent, and the parent only supplies layout params. The attach flag is honored by the
    // addView below, so bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_tab;
      View layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }
      // The included tab layout is bound at once, so a view missing inside it fails in
      // LayoutTabBinding.bind before view_pager2 is even checked.
      LayoutTabBinding binding_layoutTab = LayoutTabBinding.bind(layoutTab);

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.yindaoBg;
      View yindaoBg = ViewBindings.findChildViewById(rootView, id);
      if (yindaoBg == null) {
        break missingId;
      }
      LayoutHomeYindaoBinding binding_yindaoBg = LayoutHomeYindaoBinding.bind(yindaoBg);

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityHomeBinding((RelativeLayout) rootView, binding_layoutTab, viewPager2,
          binding_yindaoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
