/*
 * Binds a section layout whose RelativeLayout root, also kept as sectionView, contains a
 * RecyclerView. The inflate overloads pass the root to bind, which requires rv_section and throws
 * a NullPointerException naming it if it is absent. This class sets no adapter or layout manager
 * on the RecyclerView.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemMoreServiceTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final RelativeLayout sectionView;

  private ItemMoreServiceTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvSection, @NonNull RelativeLayout sectionView) {
    this.rootView = rootView;
    this.rvSection = rvSection;
    this.sectionView = sectionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreServiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreServiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_more_service_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreServiceTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      // Runs after rv_section is found, so a root of another type gives ClassCastException here
      // instead of the missing-view error.
      RelativeLayout sectionView = (RelativeLayout) rootView;

      return new ItemMoreServiceTitleBinding((RelativeLayout) rootView, rvSection, sectionView);
    }
    // rv_section is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
