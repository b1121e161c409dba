/*
 * Binds a LinearLayout root with a RecyclerView, a SmartRefreshLayout and a nested title binding.
 * Either inflate overload builds the view tree and passes its root to bind. bind resolves the
 * three ids in order and builds the title's own binding from the view it finds. On the first id
 * not found it throws a NullPointerException that names that id, and the constructor is never
 * reached.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class ActivityMyCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is a nested binding and not a View; the title's inner views are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding title;

  private ActivityMyCollectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LayoutTitleBinding title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the root itself; the parent is used
    // only to build its layout params.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks straight to the throw, so the views found before it are dropped and
    // no partial binding is returned.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // The title include is fetched as a plain View because its type is fixed by its own layout;
      // its binding is built on the next line.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Runs only after the recyclerView and refreshLayout checks have passed, so a missing list
      // throws before the title is wrapped.
      LayoutTitleBinding binding_title = LayoutTitleBinding.bind(title);

      // Casting to LinearLayout throws ClassCastException if the inflated root has another type.
      return new ActivityMyCollectBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          binding_title);
    }
    // The id here is the lookup that failed, for example the title id when only the title include
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
