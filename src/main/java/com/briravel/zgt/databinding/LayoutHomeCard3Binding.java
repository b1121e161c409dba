/*
 * Holds typed references into the layout_home_card_3 layout, whose root is a LinearLayout
 * containing the RecyclerView homeCardBanner3. Both inflate overloads end in bind. bind resolves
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

public final class LayoutHomeCard3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeCardBanner3;

  private LayoutHomeCard3Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeCardBanner3) {
    this.rootView = rootView;
    this.homeCardBanner3 = homeCardBanner3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCard3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit it. Attaching happens in the next
    // step, and that step calls addView on parent, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.layout_home_card_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard3Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.homeCardBanner3;
      RecyclerView homeCardBanner3 = ViewBindings.findChildViewById(rootView, id);
      if (homeCardBanner3 == null) {
        break missingId;
      }

      return new LayoutHomeCard3Binding((LinearLayout) rootView, homeCardBanner3);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message names the missing view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
