/*
 * Binds home card layout 222, the smallest card binding here. Below the LinearLayout root, bind
 * needs just one child, the RecyclerView, and stores it with the root. inflate builds the tree and
 * defers to bind. If the RecyclerView is missing, bind throws rather than returning a binding.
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

public final class LayoutHomeCard222Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds this view. The adapter and layout manager must be supplied by the code
   * that uses it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutHomeCard222Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCard222Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCard222Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so the inflater returns the root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_card_222, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCard222Binding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // The lookup covers only views below the root, so a RecyclerView that is itself the root
      // would not match.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, and must be a LinearLayout.
      return new LayoutHomeCard222Binding((LinearLayout) rootView, recyclerView);
    }
    // With a single lookup, id always holds recyclerView here, and the message names its full
    // package:id/recyclerView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
