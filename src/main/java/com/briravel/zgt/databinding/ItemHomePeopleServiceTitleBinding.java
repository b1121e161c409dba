/*
 * Binds the item_home_people_service_title layout, a RelativeLayout root with a LinearLayout, a
 * RecyclerView and two text views. The root is also exposed as sectionView, so sectionView and
 * getRoot return the same object. The inflate overloads pass the new tree to bind, which resolves
 * each child by id in field order. bind throws with the first missing id's name.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ItemHomePeopleServiceTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout all;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final TextView sectionTitle;

  /**
   * Same object as rootView, not a nested child.
   */
  @NonNull
  public final RelativeLayout sectionView;

  @NonNull
  public final TextView txt;

  private ItemHomePeopleServiceTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout all, @NonNull RecyclerView rvSection,
      @NonNull TextView sectionTitle, @NonNull RelativeLayout sectionView,
      @NonNull TextView txt) {
    this.rootView = rootView;
    this.all = all;
    this.rvSection = rvSection;
    this.sectionTitle = sectionTitle;
    this.sectionView = sectionView;
    this.txt = txt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePeopleServiceTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePeopleServiceTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; addView attaches it only when attachToParent is true, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_people_service_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePeopleServiceTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Four children are looked up in the order all, rv_section, section_title, txt. The first
      // null skips the remaining ones.
      id = R.id.all;
      LinearLayout all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.rv_section;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // sectionView is the root, so it is cast rather than searched for. This step can never break
      // out of the block, and its id is never reported.
      RelativeLayout sectionView = (RelativeLayout) rootView;

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, or a ClassCastException is thrown.
      return new ItemHomePeopleServiceTitleBinding((RelativeLayout) rootView, all, rvSection,
          sectionTitle, sectionView, txt);
    }
    // If rv_section is missing, for example, the message carries a name such as
    // com.briravel.zgt:id/rv_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
