/*
 * Wraps the horizontal pager layout. inflate builds a LinearLayout tree from the layout resource
 * and passes its root to bind. bind finds the indicator container and the ViewPager2 below that
 * root and keeps them, with the root, in final fields. The root also serves as the card field, so
 * card and getRoot always refer to the same view. If either child lookup fails, bind throws
 * instead of returning a partial binding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.briravel.zgt.R;

public final class LayoutComponentHorizontalPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout card;

  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutComponentHorizontalPagerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout card, @NonNull LinearLayout indicatorContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.card = card;
    this.indicatorContainer = indicatorContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutComponentHorizontalPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutComponentHorizontalPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the new root rather than the
    // parent. Attaching is done by hand below, and a true flag with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_component_horizontal_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutComponentHorizontalPagerBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root itself is the card, so no lookup is needed here. A root that is not a
      // LinearLayout fails at this cast with a ClassCastException.
      LinearLayout card = (LinearLayout) rootView;

      id = R.id.indicatorContainer;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This lookup runs only if indicatorContainer was found, so at most one missing id is ever
      // reported.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutComponentHorizontalPagerBinding((LinearLayout) rootView, card,
          indicatorContainer, viewPager);
    }
    // For example, with viewPager absent, id still holds its id, and the message ends in the full
    // package:id/viewPager resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
