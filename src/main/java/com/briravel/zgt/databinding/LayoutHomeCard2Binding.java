/*
 * Holds typed references into the layout_home_card_2 layout, whose root is a LinearLayout
 * containing one RecyclerView. Both inflate overloads end in bind. bind looks the RecyclerView up
 * under the root and returns a holder with both views, or throws when the RecyclerView is absent.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class LayoutHomeCard2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeCardBanner2;

  private LayoutHomeCard2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeCardBanner2) {
    this.rootView = rootView;
    this.homeCardBanner2 = homeCardBanner2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCard2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches the view. The parent only shapes the root's layout params,
    // and the view is added to it below when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_card_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.homeCardBanner2;
      RecyclerView homeCardBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (homeCardBanner2 == null) {
        break missingId;
      }

      return new LayoutHomeCard2Binding((LinearLayout) rootView, homeCardBanner2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
