/*
 * Binds the activity_addressotherzz layout, a LinearLayout root holding a RecyclerView and an
 * included title layout. inflate builds the tree and calls bind, which checks other_list first and
 * title second, wraps the title view in a LayoutTitleBinding and only then constructs the object,
 * so both fields are non-null.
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

public final class ActivityAddressotherzzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView otherList;

  /**
   * A nested binding for the included title layout, so its children are reached through this
   * object rather than looked up again.
   */
  @NonNull
  public final LayoutTitleBinding title;

  private ActivityAddressotherzzBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView otherList, @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.otherList = otherList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressotherzzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressotherzzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view; a true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_addressotherzz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressotherzzBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.other_list;
      RecyclerView otherList = ViewBindings.findChildViewById(rootView, id);
      if (otherList == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The plain view found above goes to LayoutTitleBinding.bind, which returns the nested
      // binding the constructor stores.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      return new ActivityAddressotherzzBinding((LinearLayout) rootView, otherList, binding_title);
    }
    // Only a break reaches here; the id is that of the first missing view, other_list before
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
