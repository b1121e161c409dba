/*
 * Holds typed references into the layout_home_card_33 layout, whose root is a LinearLayout
 * containing the RecyclerView homeCardBanner33. Both inflate overloads end in bind. bind resolves
 * that child under the root and returns a holder with both views, or throws naming the id when the
 * child is absent.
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

public final class LayoutHomeCard33Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeCardBanner33;

  private LayoutHomeCard33Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeCardBanner33) {
    this.rootView = rootView;
    this.homeCardBanner33 = homeCardBanner33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCard33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_card_33, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard33Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets a failed lookup skip the return and reach the single error path
    // below, with id still naming the view that was sought.
    missingId: {
      id = R.id.homeCardBanner33;
      RecyclerView homeCardBanner33 = ViewBindings.findChildViewById(rootView, id);
      if (homeCardBanner33 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind accepts only
      // a root shaped like this layout's.
      return new LayoutHomeCard33Binding((LinearLayout) rootView, homeCardBanner33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
