/*
 * Gives typed access to the dialog_home_page layout: a LinearLayout root and two ImageViews,
 * homePageAd and homePageCancel. inflate builds the tree and passes its root to bind, which finds
 * both images by id. If either is absent, bind throws with the missing one's resource name.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class DialogHomePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homePageAd;

  @NonNull
  public final ImageView homePageCancel;

  private DialogHomePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView homePageAd,
      @NonNull ImageView homePageCancel) {
    this.rootView = rootView;
    this.homePageAd = homePageAd;
    this.homePageCancel = homePageCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the layout root. The manual addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // home_page_ad is checked first, so if both images are missing only that id is reported.
      id = R.id.home_page_ad;
      ImageView homePageAd = ViewBindings.findChildViewById(rootView, id);
      if (homePageAd == null) {
        break missingId;
      }

      id = R.id.home_page_cancel;
      ImageView homePageCancel = ViewBindings.findChildViewById(rootView, id);
      if (homePageCancel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogHomePageBinding((LinearLayout) rootView, homePageAd, homePageCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
