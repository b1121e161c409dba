/*
 * Wraps the view tree of layout_home_card_waterfall in a holder whose one public field is the
 * RecyclerView under the root LinearLayout. Callers either inflate the layout through the inflate
 * overloads or pass an existing tree to bind. Both routes end in bind, which looks the
 * RecyclerView up by id and either builds the holder or throws naming the absent view.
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

/** ViewBinding for layout_home_card_waterfall.xml */
public final class LayoutHomeCardWaterfallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView homeCardBannerWaterfall;

  private LayoutHomeCardWaterfallBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView homeCardBannerWaterfall) {
    this.rootView = rootView;
    this.homeCardBannerWaterfall = homeCardBannerWaterfall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeCardWaterfallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeCardWaterfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root picks up layout params from it. Attaching is left to
    // the addView step below, so the view is added to the parent at most once.
    View root = inflater.inflate(R.layout.layout_home_card_waterfall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeCardWaterfallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.homeCardBannerWaterfall;
      RecyclerView homeCardBannerWaterfall = ViewBindings.findChildViewById(rootView, id);
      if (homeCardBannerWaterfall == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A tree whose root is another type fails with
      // ClassCastException instead of the missing-view exception.
      return new LayoutHomeCardWaterfallBinding((LinearLayout) rootView, homeCardBannerWaterfall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
