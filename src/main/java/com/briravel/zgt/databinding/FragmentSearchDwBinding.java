/*
 * Binds the fragment_search_dw layout, rooted in a LinearLayout, to an object holding four things:
 * an included layout wrapped in LayoutEmptyViewBinding, a NestedScrollView, a SmartRefreshLayout
 * and a RecyclerView. The inflate overloads inflate the layout and pass its root to bind. bind can
 * also be called on a view inflated elsewhere. bind checks the four IDs in order and throws on the
 * first absent one, so a returned object has every field set.
 */
package com.briravel.zgt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.briravel.zgt.R;

public final class FragmentSearchDwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutEmptyViewBinding empty;

  @NonNull
  public final NestedScrollView noEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLxr;

  /**
   * Private, so the only instances are those bind builds after all four lookups succeed.
   */
  private FragmentSearchDwBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutEmptyViewBinding empty, @NonNull NestedScrollView noEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLxr) {
    this.rootView = rootView;
    this.empty = empty;
    this.noEmpty = noEmpty;
    this.refreshLayout = refreshLayout;
    this.rvLxr = rvLxr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchDwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchDwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The root is added to parent below only when attachToParent
    // is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_search_dw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchDwBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The include is wrapped in its nested binding before the other lookups run. That object is
      // simply dropped if a later ID is missing.
      LayoutEmptyViewBinding binding_empty = LayoutEmptyViewBinding.bind(empty);

      id = R.id.no_empty;
      NestedScrollView noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_lxr;
      RecyclerView rvLxr = ViewBindings.findChildViewById(rootView, id);
      if (rvLxr == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentSearchDwBinding((LinearLayout) rootView, binding_empty, noEmpty,
          refreshLayout, rvLxr);
    }
    // id still holds the ID whose lookup returned null, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
