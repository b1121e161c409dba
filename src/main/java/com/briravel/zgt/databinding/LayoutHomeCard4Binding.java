/*
 * Holds typed references into the layout_home_card_4 layout, whose root is a LinearLayout
 * containing the RecyclerView homeCardBanner4. Both inflate overloads end in bind. bind resolves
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

public final class LayoutHomeCard4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeCardBanner4;

  private LayoutHomeCard4Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeCardBanner4) {
    this.rootView = rootView;
    this.homeCardBanner4 = homeCardBanner4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCard4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_card_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard4Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets a failed lookup jump past the return to the single error path, with
    // id still holding the id that was not found.
    missingId: {
      id = R.id.homeCardBanner4;
      RecyclerView homeCardBanner4 = ViewBindings.findChildViewById(rootView, id);
      if (homeCardBanner4 == null) {
        break missingId;
      }

      return new LayoutHomeCard4Binding((LinearLayout) rootView, homeCardBanner4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
