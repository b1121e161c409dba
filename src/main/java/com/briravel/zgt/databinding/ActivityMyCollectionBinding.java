/*
 * Binds a LinearLayout root with a back control, a title bar and a RecyclerView, each looked up
 * directly with no nested bindings. The inflate overloads build the view tree and pass it to bind,
 * which checks the three ids in declaration order. Only when all three are found does bind call
 * the private constructor. Otherwise it throws a NullPointerException naming the first id not
 * found, so layout and binding must keep the same ids and view types.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briravel.zgt.R;

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with this id in the layout must be a RelativeLayout for
   * the typed lookup to hold.
   */
  @NonNull
  public final RelativeLayout appBack;

  @NonNull
  public final RecyclerView recycleCollection;

  @NonNull
  public final RelativeLayout titleLayout;

  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout appBack, @NonNull RecyclerView recycleCollection,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.appBack = appBack;
    this.recycleCollection = recycleCollection;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the return value is this layout's root, which bind
    // expects, and not the parent.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break statements inside exit to the throw below, with id set to the lookup that failed.
    missingId: {
      id = R.id.app_back;
      RelativeLayout appBack = ViewBindings.findChildViewById(rootView, id);
      if (appBack == null) {
        break missingId;
      }

      // The list's id is checked after app_back, so if both are absent the error names app_back.
      id = R.id.recycle_collection;
      RecyclerView recycleCollection = ViewBindings.findChildViewById(rootView, id);
      if (recycleCollection == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityMyCollectionBinding((LinearLayout) rootView, appBack, recycleCollection,
          titleLayout);
    }
    // Resolves the failed numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
